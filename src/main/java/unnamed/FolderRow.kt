package unnamed

import app.melromex.model.AppSettings
import app.melromex.model.LocationConfig

/** A picked folder's row: the location row (Placeholder.locationRow) under the name the picked-folder list calls. */
fun folderRow(location: LocationConfig, icon: Any?, label: String, details: List<String>, onEdit: Producer?, onRemove: Producer, composer: Any?, changed: Int) =
    Placeholder.locationRow(location, icon, label, details, onEdit, onRemove, composer, changed)

/** A picked folder's detail lines: the jobs that use it. */
fun detailLines(settings: ValueState, location: LocationConfig): ArrayList<String> = jobsUsing(settings.value as AppSettings, location)
