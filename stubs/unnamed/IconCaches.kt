// Stand-in for the Material icons' lazily built ImageVector holders the static content-lambda
// bodies (ComposableScreenContent) cache their icons in: one slot per icon, filled on first use;
// and for the base of path-outlined shapes (FolderKey).
package unnamed

/** The outlined icons ComposableScreenContent builds on first use, one slot per icon. */
object OutlinedIcons {
    @JvmField var arrowUpward: ImageVector? = null
    @JvmField var share: ImageVector? = null
    @JvmField var deleteSweep: ImageVector? = null
    @JvmField var driveFileRenameOutline: ImageVector? = null
    @JvmField var removeCircleOutline: ImageVector? = null
    @JvmField var playArrow: ImageVector? = null
}

/** The base of a shape outlined by a [GraphicsPath] (Compose's generic outline). */
abstract class PathOutline {
    abstract fun getPath(): GraphicsPath
}
