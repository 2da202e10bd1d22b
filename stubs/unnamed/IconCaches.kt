// Stand-in for the Material icons' lazily built ImageVector holders (the obfuscated names the
// static content-lambda bodies cache their icons in): one slot per icon, filled on first use.
package unnamed

/** Slot a caches an icon; also the base of path-outlined shapes (FolderKey). */
abstract class q00 {
    abstract fun getPath(): wl1

    companion object {
        @JvmField var a: wk0? = null
    }
}

object y00 {
    @JvmField var a: wk0? = null
}

object d20 {
    @JvmField var g: wk0? = null
    @JvmField var h: wk0? = null
}
