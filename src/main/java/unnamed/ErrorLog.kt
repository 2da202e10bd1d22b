package unnamed

/** Renamed throw helpers of the Kotlin standard library (error() and friends); each call throws. */
object ErrorLog {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun error(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun log(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun abort(): Nothing = throw IllegalStateException()

    /** The file systems report a failed operation here. */
    @JvmStatic fun report(message: String): Nothing = throw java.io.IOException(message)
}
