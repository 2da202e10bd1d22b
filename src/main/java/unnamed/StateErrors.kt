/*
 * Throws IllegalStateException with the message; the Nothing return type lets callers use it as an
 * expression.
 */
package unnamed

/** Renamed error() of the Kotlin standard library; the call throws. */
object StateErrors {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}
