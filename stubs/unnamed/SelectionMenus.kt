// Stand-in for Compose foundation's text-selection context menu as AnimateEndContinuation kind 0
// builds it (SelectionManager, SelectionRegistry, Selectable, Selection, the context-menu scope and
// its items). The menu is a plain list of items; the actions are kept, not run here.
package unnamed

/** Selection across selectables: the registry, and whether there is something to copy. */
class TextSelectionManager {
    @JvmField val registry = Registry()

    fun canCopy(): Boolean = registry.subselections.isNotEmpty()

    /** The layout coordinates of the selection container (none in the stand-in). */
    fun containerCoordinates(): Any? = null

    /** The selectables and the selected range of each, by selectable id. */
    class Registry {
        @JvmField val selectables = ArrayList<Selectable>()
        @JvmField val subselections = HashMap<Long, SelectionRange>()

        /** The selectables in layout order (here: registration order). */
        fun sort(containerCoordinates: Any?): List<Selectable> = ArrayList(selectables)

        fun getSubselections(): Map<Long, SelectionRange> = subselections
    }
}

/** A piece of selectable text. */
interface Selectable {
    val selectableId: Long
    fun getText(): RichText
}

/** A selected range from start to end (offsets in the selectable's text). */
data class SelectionRange(@JvmField val start: Anchor, @JvmField val end: Anchor) {
    data class Anchor(@JvmField val offset: Int)
}

/** A context menu being built: its items, with separators between groups. */
class ContextMenuScope {
    @JvmField val items = ArrayList<Any?>()

    fun addSeparator() {
        if (items.isNotEmpty() && items.last() !== SEPARATOR) items.add(SEPARATOR)
    }

    companion object {
        @JvmField val SEPARATOR = Any()
    }
}

enum class ContextMenuGroup { Autofill }

object MenuKeys {
    const val COPY = "copy"
    const val SELECT_ALL = "selectAll"
}

/** A menu entry: key, label, icon attribute and what a click runs. */
data class MenuItem(@JvmField val key: Any?, @JvmField val label: String, @JvmField val icon: Int, @JvmField val onClick: Any?)

/** A click handler running first, then second (when given). */
class MenuClickHandler(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte)

/** A selection action on manager; the kind picks it (5 copy, 6 close the menu, 7 select all). */
class SelectionAction(@JvmField val manager: TextSelectionManager, @JvmField val kind: Byte)
