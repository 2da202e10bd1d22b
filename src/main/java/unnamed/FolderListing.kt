package unnamed

/** A folder listing that ImportCoroutine stores: the location it came from and the listing text. */
data class StatusResult(val url: String, val value: String)

/**
 * Transforms that LocationManager.listFolder applies to a location's open file system (and
 * CollectionJoinKt to each item); kind 0: the names in the location's root folder, one per line.
 */
class ListingTransform(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as RemoteFileSystem).let { fs -> fs.list(fs.root).joinToString("\n") { it.name } }
}
