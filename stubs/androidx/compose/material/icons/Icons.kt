// Stand-in for Jetpack Compose's material icons (androidx.compose.material.icons): each icon is a
// named placeholder vector (the stand-in shows icons as placeholders with their description).
package androidx.compose.material.icons

/** The icon sets. */
object Icons {
    object Filled
    object AutoMirrored {
        object Filled
    }

    val Default = Filled
}

/** A placeholder vector named after the icon. */
fun icon(name: String) = unnamed.ImageVector(name, 24f, 24f, emptyList())
