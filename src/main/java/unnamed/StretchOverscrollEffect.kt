/*
 * Draws a stretch-style overscroll on a node by keeping edge effects sized to the node, pulling
 * them as drag deltas arrive and sharing fling velocity between the edges and a caller-supplied
 * fling. Each pull method turns a pixel delta into a fraction of the node's width or height,
 * passes it with the pointer's relative position along that edge, and returns pixels consumed.
 * fling lets stretched edges relax first, flings the rest, then absorbs what is left into the
 * edges. Redraws all go through invalidate, and from SDK S the edges report pull distances, while
 * older ones are only pulled.
 */
package unnamed

import android.content.Context
import android.os.Build
import kotlin.math.roundToInt

internal class StretchOverscrollEffect(context: Context, private val density: Density, size: Size, sd: PaddingValuesImpl) {
    /** Last pointer position; the center of the node is used while it is unspecified. */
    var lastPosition: Offset = Offset.Unspecified

    private val edges = EdgeEffects(context, size.roundToIntSize())

    /** Invalidates the effect and triggers a redraw. */
    private val invalidateTrigger = mutableStateOf(Unit, neverEqualPolicy())

    val enabled: Boolean = true

    /** Cleared once a fling has been handed to the effect. */
    var absorbing = false

    /** Current size of the node the effect paints on. */
    var size: Size = Size.Zero
        set(value) {
            // Captured before the assignment, so the first size a fresh effect gets never releases
            // edges.
            val wasZero = field == Size.Zero
            val equals = value == field
            field = value
            if (!equals) {
                val intSize = IntSize(value.width.roundToInt(), value.height.roundToInt())
                edges.size = intSize
                with(edges) {
                    top?.setSize(intSize.width, intSize.height)
                    bottom?.setSize(intSize.width, intSize.height)
                    // Side edges get height and width swapped because they run along the vertical
                    // sides; top, bottom, front and back keep the node's orientation.
                    left?.setSize(intSize.height, intSize.width)
                    right?.setSize(intSize.height, intSize.width)
                    front?.setSize(intSize.width, intSize.height)
                    back?.setSize(intSize.width, intSize.height)
                    topLeft?.setSize(intSize.height, intSize.width)
                    topRight?.setSize(intSize.height, intSize.width)
                }
            }
            // If one of the dimensions changes we may need to release old values
            if (!wasZero && !equals) releaseEdges()
        }

    var pointerId = -1L

    /**
     * The node's callback routes back to invalidate; below S the MotionState also receives the
     * padding values.
     */
    val motion: EffectNode =
        CallbackNode(null, null) { invalidate() }.let { node ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MotionState(node, this, edges)
            } else {
                MotionState(node, this, edges, sd)
            }
        }

    /** Releases the main edges and redraws if any of them is still animating. */
    fun releaseEdges() {
        // OR-ed across the four main edges, so one edge still animating after release is enough to
        // redraw; front, back and the corner edges are not released here.
        var newAnimationStarted = false
        edges.top?.let {
            it.onRelease()
            newAnimationStarted = !it.isFinished
        }
        edges.bottom?.let {
            it.onRelease()
            newAnimationStarted = !it.isFinished || newAnimationStarted
        }
        edges.left?.let {
            it.onRelease()
            newAnimationStarted = !it.isFinished || newAnimationStarted
        }
        edges.right?.let {
            it.onRelease()
            newAnimationStarted = !it.isFinished || newAnimationStarted
        }
        if (newAnimationStarted) invalidate()
    }

    /**
     * Lets stretched edges relax with part of the velocity, flings with the rest and
     * absorbs whatever the fling left over into the edges.
     */
    suspend fun fling(velocity: Velocity, performFling: suspend (Velocity) -> Velocity) {
        // With no size there is nothing to stretch and the pull fractions below would divide by
        // zero, so the whole velocity is flung.
        if (size.isEmpty()) {
            performFling(velocity)
            return
        }
        // Only a fling pushing against a stretched edge lets it relax; the right and bottom cases
        // negate the velocity going in and the result coming out, mirroring the left and top math.
        val leftoverX =
            if (EdgeEffects.isStretched(edges.left) && velocity.x < 0f) {
                edges.getOrCreateLeft().absorbToRelax(velocity.x, size.width, density)
            } else if (EdgeEffects.isStretched(edges.right) && velocity.x > 0f) {
                -edges.getOrCreateRight().absorbToRelax(-velocity.x, size.width, density)
            } else {
                0f
            }
        val leftoverY =
            if (EdgeEffects.isStretched(edges.top) && velocity.y < 0f) {
                edges.getOrCreateTop().absorbToRelax(velocity.y, size.height, density)
            } else if (EdgeEffects.isStretched(edges.bottom) && velocity.y > 0f) {
                -edges.getOrCreateBottom().absorbToRelax(-velocity.y, size.height, density)
            } else {
                0f
            }
        val toFling = Velocity(leftoverX, leftoverY)
        // A nonzero share means an edge started relaxing, which needs a redraw.
        if (toFling != Velocity.Zero) invalidate()
        // Example: velocity (0, -1200) with the top stretched, absorbToRelax returning -400 gives
        // toFling (0, -400) and remaining (0, -800).
        val remaining = velocity - toFling
        val consumed = performFling(remaining)
        // Velocity the fling could not use; positive x goes to the left edge, negative to the
        // right, and likewise positive y to top, negative to bottom.
        val leftover = remaining - consumed
        absorbing = false
        if (leftover.x > 0f) {
            val effect = edges.getOrCreateLeft()
            val amount = leftover.x.roundToInt()
            // From S an edge can absorb while still animating; below S only a finished edge
            // absorbs, so a running animation is not restarted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        } else if (leftover.x < 0f) {
            val effect = edges.getOrCreateRight()
            // The minus applies after rounding, giving a positive amount: -3.6 rounds to -4 and
            // becomes 4.
            val amount = -leftover.x.roundToInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        }
        if (leftover.y > 0f) {
            val effect = edges.getOrCreateTop()
            val amount = leftover.y.roundToInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        } else if (leftover.y < 0f) {
            val effect = edges.getOrCreateBottom()
            val amount = -leftover.y.roundToInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        }
        // Releasing after absorbing lets any edge that was pulled but not absorbed snap back.
        releaseEdges()
    }

    /** Pointer position relative to the node size, per axis. */
    fun displacement(): Offset {
        var position = lastPosition
        if (position.isUnspecified) {
            position = size.center
        }
        // Example: pointer at (50, 300) on a 200 by 600 node gives (0.25, 0.5).
        return Offset(position.x / size.width, position.y / size.height)
    }

    /** Triggers a redraw. Checks if it is enabled. */
    fun invalidate() {
        // With neverEqualPolicy, writing the same Unit still counts as a change, so every call
        // triggers a redraw.
        if (enabled) invalidateTrigger.value = Unit
    }

    /** Pulls the bottom edge by the vertical delta; returns the consumed pixels. */
    fun pullBottom(delta: Offset): Float {
        val displacementX = displacement().x
        val pullY = delta.y / size.height
        val effect = edges.getOrCreateBottom()
        // Pulling the bottom means dragging up, so the sign flips: delta.y -60 on a height of 600
        // gives pulled 0.1 and consumed -60.
        var pulled = -pullY
        // The position across is mirrored because the bottom edge runs opposite to the top; the
        // left edge does the same with y.
        val across = 1f - displacementX
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // onPullDistance returns how much of the requested fraction it actually applied, which
            // may be less than asked when releasing a stretch.
            pulled = effect.onPullDistance(pulled, across)
        } else {
            effect.onPull(pulled, across)
        }
        val consumed = size.height * -pulled
        val distance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) effect.distance else 0f
        // While the edge still holds a stretch, the whole delta is reported consumed; once the
        // stretch is back to zero only the pulled part is. Below S distance is taken as zero, so
        // the computed amount is returned.
        return if (distance == 0f) consumed else delta.y
    }

    /** Pulls the left edge by the horizontal delta; returns the consumed pixels. */
    fun pullLeft(delta: Offset): Float {
        val displacementY = displacement().y
        var pulled = delta.x / size.width
        val effect = edges.getOrCreateLeft()
        val across = 1f - displacementY
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pulled = effect.onPullDistance(pulled, across)
        } else {
            effect.onPull(pulled, across)
        }
        val consumed = size.width * pulled
        val distance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) effect.distance else 0f
        return if (distance == 0f) consumed else delta.x
    }

    /** Pulls the right edge by the horizontal delta; returns the consumed pixels. */
    fun pullRight(delta: Offset): Float {
        val displacementY = displacement().y
        val pullX = delta.x / size.width
        val effect = edges.getOrCreateRight()
        var pulled = -pullX
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Unlike left, the right edge uses the relative y directly.
            pulled = effect.onPullDistance(pulled, displacementY)
        } else {
            effect.onPull(pulled, displacementY)
        }
        // Negated back so the result is in the delta's own sign, matching pullBottom.
        val consumed = size.width * -pulled
        val distance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) effect.distance else 0f
        return if (distance == 0f) consumed else delta.x
    }

    /** Pulls the top edge by the vertical delta; returns the consumed pixels. */
    fun pullTop(delta: Offset): Float {
        val displacementX = displacement().x
        var pulled = delta.y / size.height
        val effect = edges.getOrCreateTop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pulled = effect.onPullDistance(pulled, displacementX)
        } else {
            effect.onPull(pulled, displacementX)
        }
        val consumed = size.height * pulled
        val distance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) effect.distance else 0f
        return if (distance == 0f) consumed else delta.y
    }
}
