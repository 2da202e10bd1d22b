// Stand-in for Jetpack Compose UI's TextOverflow (androidx.compose.ui.text.style).
package androidx.compose.ui.text.style

/** How text that does not fit ends. */
enum class TextOverflow { Clip, Ellipsis, Visible }
