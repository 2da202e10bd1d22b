// Stands in for Jetpack Compose UI's geometry Offset (Compose is not served here).
package androidx.compose.ui.geometry

/** A 2-D offset in pixels. */
data class Offset(val x: Float, val y: Float)
