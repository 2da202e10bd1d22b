/*
 * Moves an offset back toward zero frame by frame, using frame steps scaled by the context's
 * duration scale and then a final frame callback if any offset remains. The finally block always
 * resets start time, velocity and the running flag.
 */
package unnamed

import unnamed.Logs.warn
import unnamed.Transforms.floatConverter
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimation(mutatorMutex: AnimationSource) {
    var isRunning = false

    var offset = 0f

    val animation = mutatorMutex.create(floatConverter)

    var startTime = Long.MIN_VALUE

    var velocity = ZERO_VALUE

    companion object {
        val ZERO_VALUE = FloatVector(0f)
    }

    suspend fun animateToZero(
        Animation: DeltaCallback,
        task: TaskStep
    ) {
        if( isRunning ) {
            warn("animateToZero called while previous animation is running")
        }
        // Without a duration scale element in the context, the scale is 1.
        val scale = coroutineContext[durationScaleKey]?.scaleFactor ?: 1f
        isRunning = true
        try {
            // A zero scale factor stops after a single frame step
            do {
                // An offset under 0.01 in magnitude counts as settled.
                if (abs(offset) < 0.01f) break
                frameClock(coroutineContext).withFrame(FrameStep(this, scale, Animation))
                task.run()
            } while (scale != 0f)
            // A leftover such as 0.005 still gets one more frame.
            if (abs(offset) != 0f) {
                frameClock(coroutineContext).withFrame(FrameCallback(this, Animation, 13))
                task.run()
            }
        } finally {
            startTime = Long.MIN_VALUE
            velocity = ZERO_VALUE
            isRunning = false
        }
    }
}
