// Stand-in for Jetpack Compose's auto-mirrored material icons (androidx.compose.material.icons.automirrored.filled).
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.icon

/**
 * A placeholder with no paths, unlike Compose's drawn arrow, which mirrors in right-to-left
 * layouts.
 */
val Icons.AutoMirrored.Filled.ArrowBack: unnamed.ImageVector get() = icon("AutoMirrored.Filled.ArrowBack")
