// Stands in for the parts of Jetpack Compose's animation core (VectorizedAnimationSpec, AnimationVector,
// FloatAnimationSpec, fling decay) and nested scrolling that SettingsCoordinator's animation and
// scroll roles call (Compose is not served).
package unnamed

/** An animation vector of float components. */
interface NumVector {
    fun dimensions(): Int
    fun component(index: Int): Float
    fun setComponent(value: Float, index: Int)
    fun newVector(): NumVector
}

/** A float animation spec: duration, value and velocity at a play time. */
interface FloatSpec {
    fun durationOf(initial: Float, target: Float, velocity: Float): Long
    fun valueOf(playTimeNanos: Long, initial: Float, target: Float, velocity: Float): Float
    fun velocityOf(playTimeNanos: Long, initial: Float, target: Float, velocity: Float): Float
    fun endVelocityOf(initial: Float, target: Float, velocity: Float): Float
}

/** Gives the float spec for each vector dimension. */
fun interface FloatSpecSource {
    fun get(index: Int): FloatSpec
}

/** The specs of a vectorized spec, one per dimension. */
class FloatSpecs(@JvmField val source: FloatSpecSource, @JvmField val kind: Byte) {
    fun specFor(index: Int): FloatSpec = source.get(index)
}

/** A vectorized animation spec. */
interface VectorSpec {
    fun durationNanos(initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): Long
    fun valueAt(playTimeNanos: Long, initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): NumVector
    fun velocityAt(playTimeNanos: Long, initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): NumVector
    fun endVelocity(initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): NumVector
}

/** A fling's predicted course from its start velocity. */
class FlingEstimate(@JvmField val initialVelocity: Float, @JvmField val distance: Float, @JvmField val duration: Long)

/** Predicts flings. */
fun interface FlingCurve {
    fun estimate(velocity: Float): FlingEstimate
}

/** The fling spline's value at a point of its course. */
class FlingPoint(@JvmField val distanceCoefficient: Float, @JvmField val velocityCoefficient: Float)

/** Android's fling spline (the curve OverScroller uses), sampled at 100 points. */
object FlingSpline {
    private const val INFLEXION = 0.35f
    private const val START_TENSION = 0.5f
    private const val END_TENSION = 1.0f
    private const val P1 = START_TENSION * INFLEXION
    private const val P2 = 1.0f - END_TENSION * (1.0f - INFLEXION)
    private val positions = FloatArray(101)

    init {
        var xMin = 0.0f
        for (i in 0 until 100) {
            val alpha = i / 100f
            var xMax = 1.0f
            var x: Float
            var coef: Float
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f
                coef = 3.0f * x * (1.0f - x)
                val tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x
                if (kotlin.math.abs(tx - alpha) < 1E-5) break
                if (tx > alpha) xMax = x else xMin = x
            }
            positions[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x
        }
        positions[100] = 1.0f
    }

    /** Distance and velocity coefficients at time fraction [time] (0..1). */
    fun position(time: Float): FlingPoint {
        val index = (100 * time.coerceIn(0f, 1f)).toInt()
        if (index >= 100) return FlingPoint(1f, 0f)
        val start = positions[index]
        val velocity = (positions[index + 1] - start) * 100f
        return FlingPoint(start + (time - index / 100f) * velocity, velocity)
    }
}

/** A packed two-dimensional velocity, as nested-scroll fling calls return it. */
class ScrollVelocity(@JvmField val packed: Long)

/** A node in the nested-scroll chain. */
interface ScrollNode {
    fun parentNode(): ScrollNode?
    suspend fun preFling(available: Long): ScrollVelocity
    suspend fun postFling(consumed: Long, available: Long): ScrollVelocity
}

/** Gives the coroutine scope a nested-scroll dispatcher is attached to, or null. */
fun interface ScopeSource {
    fun current(): Any?
}
