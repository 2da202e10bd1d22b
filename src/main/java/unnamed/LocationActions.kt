/*
 * Runs one of three callbacks, chosen by kind, against six untyped slots that each branch casts to
 * the types it needs. Kind 0 checks that a path is a folder and launches an add-location task,
 * returning an error message if it is not. Kind 1 reuses a picked location that has the same path,
 * or appends the new one to the settings with a compare-and-set loop, and then opens it by id. Any
 * other kind places each child of a box layout.
 */
package unnamed

import app.melromex.model.AppSettings
import app.melromex.model.LocationConfig
import app.melromex.model.LocationKind

import java.io.File

// Merged callbacks; [kind] selects which one runs.

class LocationActions(
    val scope: Any?,
    val holder: Any?,
    val locationsState: Any?,
    val settingsState: Any?,
    val extraState: Any?,
    val pathState: Any?,
    val kind: Byte,
) : UnaryCallback {

    /**
     * Takes typed arguments with holder before scope, swaps them into the matching slots and fixes
     * kind to 1, so invoke always runs the picked-location branch.
     */
    constructor(
        holder: LocationsController,
        scope: TaskScope,
        locationsState: StateBox,
        settingsState: StateBox,
        extraState: StateBox,
        pathState: PathSelection,
    ) : this(scope, holder, locationsState, settingsState, extraState, pathState, 1)

    /**
     * Kind 0 returns a message string or null. Every other kind returns Unit. A slot whose content
     * does not fit the branch makes its cast throw ClassCastException.
     */
    override fun invoke(p: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val taskScope = scope as TaskScope
                val controller = holder as LocationsController
                val locations = locationsState as StateBox
                val settings = settingsState as StateBox
                val extra = extraState as StateBox
                val selection = pathState as PathSelection
                val path = p as String
                val file = File(path)
                // isDirectory is false both for a missing path and for a regular file, so both
                // cases get the message. Null on the other path means no error, and the add then
                // runs asynchronously.
                return if (!file.isDirectory) {
                    "This folder does not exist (is the drive connected?)"
                } else {
                    Builders.launch(
                        taskScope, null, null,
                        AddLocationTask(file.absolutePath, controller, "local", locations, settings, extra, selection, null),
                        3
                    )
                    null
                }
            }
            1 -> {
                val controller = holder as LocationsController
                val taskScope = scope as TaskScope
                val locations = locationsState as StateBox
                val settings = settingsState as StateBox
                val extra = extraState as StateBox
                val selection = pathState as PathSelection
                val location = p as LocationConfig?
                if (location != null) {
                    // A quick check against the current snapshot comes first, and the loop is only
                    // entered when no entry matches. Entries match on PICKED kind and path, not
                    // id, so picking the same folder again reuses the stored entry.
                    var found = controller.settingsStore.current().locations.firstOrNull {
                        it.kind == LocationKind.PICKED && it.path == location.path
                    }
                    if (found == null) {
                        // Append the picked location, retrying until the state update succeeds.
                        val state = controller.settingsStore.state
                        // Each attempt rereads the state and looks for the path again. If another
                        // writer changed it in between, compareAndSet fails and the append is
                        // retried on the new value.
                        while (true) {
                            val current = state.value
                            val appSettings = current as AppSettings
                            found = appSettings.locations.firstOrNull { it.kind == LocationKind.PICKED && it.path == location.path }
                            // If another writer has stored the same path in the meantime, found is
                            // set and the loop ends without adding a duplicate.
                            if (found != null || state.compareAndSet(
                                    current,
                                    appSettings.copy(locations = ListOps.plusElement(appSettings.locations, location))
                                )
                            ) break
                        }
                    }
                    // Opens the id of the stored entry when one exists, otherwise the id of the
                    // location just appended.
                    LocationNavigator.open(taskScope, controller, locations, settings, extra, selection, (found ?: location).id)
                }
                return Unit
            }
            else -> {
                // placeables[i] is paired with measurables[i] for the whole length of placeables,
                // so measurables needs at least that many items.
                val placeables = scope as Array<PlaceableItem>
                val measurables = holder as List<*>
                val layoutScope = locationsState as LayoutScope
                val firstHolder = settingsState as ValueHolder
                val secondHolder = extraState as ValueHolder
                val policy = pathState as BoxPolicy
                val placementScope = p as PlacementContext
                var i = 0
                while (i < placeables.size) {
                    BoxPlacement.placeChild(
                        placementScope,
                        placeables[i],
                        measurables[i] as MeasuredChild,
                        layoutScope.layoutDirection,
                        firstHolder.value,
                        secondHolder.value,
                        policy.alignment
                    )
                    i++
                }
            }
        }
        return Unit
    }
}
