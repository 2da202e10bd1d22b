package unnamed

import kotlin.math.abs
import kotlin.math.sign

class SmoothScrollCoroutine(
    private val animatable: am1,
    private val target: dm1,
    private val offset: dm1,
    private val threshold: Float,
    private val animator: c41,
    private val step: Float,
    private val spec: ks1
)
{
    /**
     * Repeats passes until one ends without setting moved.a; moved.a starts true, so at least one
     * pass always runs.
     */
    suspend operator fun invoke(scopeState: is1) {
        val moved = zl1()
        moved.a = true

        while (moved.a) {
            moved.a = false

            val delta = animatable.a - ((target.b as kc).b.getValue() as Number).toFloat()
            val skip = (offset.b as y31).c
            // If the skip flag is set or the gap is under threshold, the whole delta goes in one
            // call and c41.e decides whether another pass follows.
            if (skip || abs(delta) < threshold) {
                animator.c(scopeState, delta)
                moved.a = c41.e(
                    animator,
                    offset,
                    animatable,
                    spec,
                    target,
                    50L
                ) as Boolean
            } else {
                // Gaps of at least the threshold are covered one threshold-sized chunk at a time.
                val chunk = sign(delta) * threshold
                animator.c(
                    scopeState,
                    chunk
                )

                val current = target.b as kc
                val moveTo = qo0.j(current, (current.b.getValue() as Number).toFloat() + chunk)
                target.b = moveTo

                var retries = u11.g0(
                    abs(animatable.a - (moveTo.b.getValue() as Number).toFloat()) / step
                )

                // Capped at 100 so a tiny step cannot make the count passed to vx.M unbounded.
                if (retries > 100) retries = 100

                val state = target.b as kc
                val end = animatable.a
                val onFrame = e4(animator, offset, animatable, spec, moved, 3.toByte())
                val start = am1()
                start.a = (state.b.getValue() as Number).toFloat()
                val tween = vx.M(retries, h50.c, 2)
                g00.g(state, end, tween, xv(start, animator, scopeState, onFrame, 5.toByte()))

                // Only when no frame reported movement; the 50L budget shrinks by retries.
                if (!moved.a) {
                    moved.a = c41.e(
                        animator,
                        offset,
                        animatable,
                        spec,
                        target,
                        50L - retries
                    ) as Boolean
                }
            }
        }
    }
}
