package unnamed

/** Renamed throw helpers of the Kotlin standard library (error(), require()); each call throws. */
object Errors {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
