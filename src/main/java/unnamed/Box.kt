package unnamed

/** A mutable holder of one value (the compiled form of a captured local, like Ref.ObjectRef). */
class Box {
    @JvmField
    var content: Any? = null
}
