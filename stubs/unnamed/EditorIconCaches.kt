// Stand-in for the Material icons' lazily built ImageVector holders the job editor's bodies cache
// their icons in (Outlined.Tune, ExpandLess, Inventory2, Shield): one slot per icon, filled on first use.
package unnamed

object TuneIcon { @JvmField var cache: ImageVector? = null }
object ExpandIcons { @JvmField var expandLessIcon: ImageVector? = null }
object InventoryIcons { @JvmField var inventory2: ImageVector? = null }
object UtilitiesKt { @JvmField var shieldIcon: ImageVector? = null }
