// Stand-in for Jetpack Compose UI's Modifier and Alignment (androidx.compose.ui) for source-level
// composables; a Modifier here wraps the stand-in's unnamed.Modifier chain.
package androidx.compose.ui

/** An ordered chain of modifier elements. */
interface Modifier {
    /** The stand-in chain this modifier holds. */
    val chain: unnamed.Modifier

    infix fun then(other: Modifier): Modifier = Chained(chain.then(other.chain))

    /** The empty modifier. */
    companion object : Modifier {
        override val chain: unnamed.Modifier = unnamed.Modifier.EMPTY
    }
}

/** A modifier holding a stand-in chain. */
class Chained(override val chain: unnamed.Modifier) : Modifier

/** Adds the stand-in element chain of [add] to this modifier. */
fun Modifier.with(add: (unnamed.Modifier) -> unnamed.Modifier): Modifier = Chained(add(chain))

/** Where content goes: a stand-in alignment (gravity and axis). */
interface Alignment {
    val value: unnamed.Alignment

    interface Horizontal : Alignment
    interface Vertical : Alignment

    private class H(override val value: unnamed.Alignment) : Horizontal
    private class V(override val value: unnamed.Alignment) : Vertical
    private class B(override val value: unnamed.Alignment) : Alignment

    companion object {
        val Start: Horizontal = H(unnamed.Alignment.START)
        val CenterHorizontally: Horizontal = H(unnamed.Alignment.CENTER_HORIZONTALLY)
        val End: Horizontal = H(unnamed.Alignment.END)
        val Top: Vertical = V(unnamed.Alignment.TOP)
        val CenterVertically: Vertical = V(unnamed.Alignment.CENTER_VERTICALLY)
        val Bottom: Vertical = V(unnamed.Alignment.BOTTOM)
        val TopStart: Alignment = B(unnamed.Alignment.TOP_START)
        val Center: Alignment = B(unnamed.Alignment.CENTER)
    }
}
