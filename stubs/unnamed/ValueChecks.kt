// Stand-in for the Compose/Kotlin helpers PaddingValuesImpl names: argument checks and Dp
// comparison and formatting.
package unnamed

object Preconditions {
    @JvmStatic fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

object Dps {
    /** Dp equality by value (NaN equals NaN, as Dp's packed comparison does). */
    @JvmStatic fun equal(a: Float, b: Float) = a.toRawBits() == b.toRawBits() || a == b

    /** "12.0.dp", or "Dp.Unspecified" for NaN. */
    @JvmStatic fun format(value: Float) = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}
