package unnamed

/** Renamed throw helpers of the Kotlin standard library (failed when branches and checks); each call throws. */
object Assertions {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun illegalState(): Nothing = throw IllegalStateException()

    @JvmStatic fun noSuchElement(): Nothing = throw NoSuchElementException()

    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
}
