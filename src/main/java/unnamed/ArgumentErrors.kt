package unnamed

/** Renamed require() failure of the Kotlin standard library; the call throws. */
object ArgumentErrors {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
