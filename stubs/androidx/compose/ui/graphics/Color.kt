// Stand-in for Jetpack Compose UI's Color (androidx.compose.ui.graphics): a packed sRGB colour.
package androidx.compose.ui.graphics

/** A colour packed as the stand-in packs it (ARGB int in the high 32 bits; 16 = unspecified). */
data class Color(val value: Long) {
    /** This colour with another alpha (0..1). */
    fun copy(alpha: Float): Color {
        // Only alpha can change here, while Compose's copy also takes red, green and blue.
        val argb = unnamed.Colors.argb(value)
        return Color(unnamed.Colors.color((argb and 0x00ffffff) or ((alpha * 255).toInt().coerceIn(0, 255) shl 24)))
    }

    companion object {
        val Unspecified = Color(unnamed.Colors.UNSPECIFIED)

        /** The colour of an ARGB int. */
        fun argb(argb: Int) = Color(unnamed.Colors.color(argb))
    }
}
