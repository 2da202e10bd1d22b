// Stand-in for Jetpack Compose UI's Dp (androidx.compose.ui.unit).
package androidx.compose.ui.unit

/** A length in density-independent pixels. */
data class Dp(val value: Float)

val Int.dp: Dp get() = Dp(toFloat())
val Double.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
