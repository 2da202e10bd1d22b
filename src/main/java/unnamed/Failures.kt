package unnamed

/** Renamed throw helpers of the Kotlin standard library; each call throws. */
object Failures {
    @JvmStatic fun fail(): Nothing = throw IllegalStateException()

    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun unsupported(): Nothing = throw UnsupportedOperationException()
}
