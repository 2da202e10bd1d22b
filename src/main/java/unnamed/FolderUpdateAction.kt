/*
 * Applies a stored item list to a value, with mode choosing the action. Mode 0 adds each item to
 * an EntryBuilder and returns Unit. Modes 1 and 2 return a copy of a RunRecord with the items as
 * its folders. Any other mode returns a StatusFile copy whose remindedOverdue joins the old ids
 * with the items' ids.
 */
package unnamed

import app.melromex.model.FolderRun
import app.melromex.model.RunRecord
import app.melromex.model.SourceFolder
import app.melromex.model.StatusFile

class FolderUpdateAction(val items: ArrayList<*>, val mode: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode.toInt()) {
            0 -> { // add every item to the builder
                val builder = value as EntryBuilder
                for (i in items.indices) {
                    EntryBuilder.addEntry(builder, items[i] as BuilderEntry, 0, 0)
                }
                return Unit
            }
            1 -> { // RunRecord with the items as list
                val run = value as RunRecord
                return run.copy(folders = ListUtils.toList(items) as List<FolderRun>)
            }
            2 -> { // RunRecord with the items as list
                val run = value as RunRecord
                return run.copy(folders = ListUtils.toList(items) as List<FolderRun>)
            }
            else -> { // StatusFile remindedOverdue with the folder ids
                val status = value as StatusFile
                val oldIds = status.remindedOverdue
                // Every item must be a SourceFolder here, or the cast throws.
                val newIds = items.map { (it as SourceFolder).id }
                return status.copy(remindedOverdue = Strings.plus(oldIds, newIds))
            }
        }
    }
}
