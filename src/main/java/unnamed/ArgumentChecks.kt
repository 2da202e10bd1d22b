package unnamed

/** Renamed require() failure of the Kotlin standard library; the call throws. */
object ArgumentChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
