// Stand-in for Jetpack Compose's filled material icons (androidx.compose.material.icons.filled).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.icon

/**
 * Placeholders with no paths, unlike Compose's drawn icons.
 */
val Icons.Filled.Delete: unnamed.ImageVector get() = icon("Filled.Delete")
val Icons.Filled.Edit: unnamed.ImageVector get() = icon("Filled.Edit")
val Icons.Filled.KeyboardArrowUp: unnamed.ImageVector get() = icon("Filled.KeyboardArrowUp")
