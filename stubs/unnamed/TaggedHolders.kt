// Stands in for the Compose runtime holders that LocationManager's second (Compose) constructor
// creates under the names TaggedValue, TaggedMap and TaggedHolder (Compose is not served).
package unnamed

/** A value slot tagged with its role. */
class TaggedValue(@JvmField val tag: Byte) {
    @JvmField
    var value: Any? = null
}

/** A map tagged with its role. */
class TaggedMap(@JvmField val tag: Byte) : HashMap<Any?, Any?>()

/** A holder tagged with its role. */
class TaggedHolder(@JvmField val tag: Byte) {
    @JvmField
    var value: Any? = null
}
