/*
 * Reads an emoji's data from the repository's table on each call and files the emoji into a
 * code-point trie.
 */
package unnamed

/** One emoji's metadata: item [index] of the repository's list (field 6 of its root table). */
open class GlyphMetadata(@JvmField val repository: SettingsCoordinator, @JvmField val index: Int) {
    fun entry(): GlyphTable = (repository.source as GlyphTable).tableAt(6, index)

    /** Code point [i] of the emoji's sequence (field 16). */
    fun codepointAt(i: Int): Int = entry().intAt(16, i)
}

/** A trie node over code points; the node at the end of a sequence holds its metadata. */
class GlyphNode(defaultSize: Int) {
    private val children = HashMap<Int, GlyphNode>(defaultSize)

    @JvmField
    var data: GlyphMetadata? = null

    fun put(metadata: GlyphMetadata, start: Int, end: Int) {
        val node = children.getOrPut(metadata.codepointAt(start)) { GlyphNode(1) }
        // end is the inclusive index of the last code point. For a two-point sequence, put(m, 0,
        // 1) creates or reuses the first node, recurses once, and stores m on the second. A
        // repeated sequence replaces the earlier metadata.
        if (end > start) node.put(metadata, start + 1, end) else node.data = metadata
    }
}
