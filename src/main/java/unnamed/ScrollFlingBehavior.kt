/*
 * Turns pointer scroll events into animated scrolling followed by a fling. shouldStartFling scales
 * an event's summed scroll delta by the platform scroll factor, checks that the target can scroll
 * that way, and queues a WheelScrollDelta on offsetChannel. performFling takes a delta, merges in
 * everything still queued, and records each point in the velocity tracker. It then animates the
 * merged distance through WheelAnimationBlock and flings with the measured velocity or one derived
 * from the distance. flingAfterDelay waits for the next queued delta and resets the shared holders
 * so the animation can go on.
 */
package unnamed

import android.os.Build
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.sign

class ScrollFlingBehavior(
    logic: ScrollLogic,
    val viewConfigProvider: ViewConfigHolder,
    performer: FlingPerformer,
    densityScale: DensityScale,
) : BaseFlingBehavior(logic, performer, densityScale) {

    var flingSpec: FlingSpec? = null

    /**
     * The queue between shouldStartFling, which produces deltas, and performFling with
     * collectOffsets, which drain them.
     */
    val offsetChannel: EventChannel = ChannelFactory.create(Int.MAX_VALUE, 6, null)

    /**
     * Turns delta into a directed offset and dispatches it through the session's scroll logic. The
     * offset that dispatchScroll returns is converted back to a signed float along this axis.
     */
    fun calculateDistance(session: ScrollSession, delta: Float): Float {
        val logic = this.scrollLogic
        val offset = logic.floatToOffset(logic.directedDelta(delta))
        val sessionLogic = session.scrollLogic

        return logic.offsetToFloat(
            logic.directedOffset(
                sessionLogic.dispatchScroll(sessionLogic.scrollScope, offset, 1)
            )
        )
    }

    suspend fun performFling(
        logic: ScrollLogic,
        delta: WheelScrollDelta,
        animationScale: Float,
        maxVelocityScale: Float
    ) {
        val tracker = this.velocityTracker

        // These mutable holders are handed to WheelAnimationBlock, and flingAfterDelay replaces
        // their values while the animation runs.
        val deltaRef = ObjectHolder()
        deltaRef.value = delta
        val time = delta.timeMillis
        val offset = delta.offset
        // The packed offset holds x in the high 32 bits and y in the low 32 bits.
        (tracker.horizontal as AxisVelocityTracker).addPoint(Float.fromBits((offset shr 32).toInt()), time)
        (tracker.vertical as AxisVelocityTracker).addPoint(Float.fromBits((offset and 0xffffffffL).toInt()), time)

        // Deltas that queued up behind this one are merged into a single delta. That delta is
        // recorded as one tracker point at its own time and added to deltaRef, so one animation
        // covers the burst.
        collectOffsets(this.offsetChannel)?.let {
            val pendingTime = it.timeMillis
            val pendingOffset = it.offset
            (tracker.horizontal as AxisVelocityTracker).addPoint(Float.fromBits((pendingOffset shr 32).toInt()), pendingTime)
            (tracker.vertical as AxisVelocityTracker).addPoint(Float.fromBits((pendingOffset and 0xffffffffL).toInt()), pendingTime)
            deltaRef.value = (deltaRef.value as WheelScrollDelta).plus(it)
        }

        val distance = FloatHolder()
        distance.value = logic.offsetToFloat(logic.directedOffset((deltaRef.value as WheelScrollDelta).offset))
        // A near-zero total skips both the animation and the fling.
        if (FloatChecks.isNearZero(distance.value)) return else {
            val animationState = ObjectHolder()
            animationState.value = Builders.createState(0f, 30)
            runScrollBlock(
                WheelAnimationBlock(distance, animationState, deltaRef, animationScale, this, maxVelocityScale, logic, null)
            )

            // Velocity is read only after the animation block returns. Float.MAX_VALUE passes no
            // real cap.
            var velocity = VectorPacking.pack(
                (tracker.horizontal as AxisVelocityTracker).computeVelocity(Float.MAX_VALUE),
                (tracker.vertical as AxisVelocityTracker).computeVelocity(Float.MAX_VALUE)
            )

            // Without a measured velocity, derive one from the scrolled distance.
            if (velocity == 0L) {
                // The speed grows with distance up to maxVelocityScale. With distance 250 and a
                // cap of 2, min(2.5, 2) gives 2, so the speed is 2000 times directedDelta(1). With
                // distance 50 the speed is 500 times directedDelta(1).
                val min = minOf(abs(distance.value) / 100f, maxVelocityScale)
                val axisVelocity = logic.directedDelta(sign(distance.value)) * min * 1000.0f
                // Only the scroll axis gets the velocity, and the other component stays 0.
                velocity = if (axisVelocity == 0.0f) {
                    0L
                } else if (logic.orientation == ScrollOrientation.Horizontal) {
                    VectorPacking.pack(axisVelocity, 0.0f)
                } else {
                    VectorPacking.pack(0.0f, axisVelocity)
                }
            }

            flingPerformer.fling(VelocityVector(velocity))
        }
    }

    fun shouldStartFling(event: PointerEventData): Boolean {
        val density = this.density
        val configuration = viewConfigProvider.configuration as ViewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // Above API 26 the factors come from ViewConfiguration, otherwise 64dp in pixels is used.
        // Both are negated, so the scaled delta has the opposite sign to the raw event delta.
        val verticalFactor = -(if (sdk > 26) configuration.scaledVerticalScrollFactor else density.dpToPx(64.0f))
        val horizontalFactor = -(if (sdk > 26) configuration.scaledHorizontalScrollFactor else density.dpToPx(64.0f))
        val changes = event.changes

        // Sum of the scroll deltas of all changes.
        var total = OffsetBox(0L)
        for (change in changes) {
            total = OffsetBox(
                OffsetBox.add(
                    total.packed,
                    (change as PointerChange).scrollDelta
                )
            )
        }

        val packed = total.packed

        // For example, a raw vertical delta of 1 with a vertical factor of -64 becomes -64 here.
        val scaledX = Float.fromBits((packed shr 32).toInt()) * horizontalFactor
        val scaledY = Float.fromBits((packed and 0xffffffffL).toInt()) * verticalFactor
        // Packs the scaled values back into one Long, with x in the high 32 bits and y in the low
        // 32 bits.
        val scaled =
            (java.lang.Float.floatToRawIntBits(scaledX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(
                scaledY
            ).toLong() and 0xffffffffL)

        val logic = scrollLogic
        val axisDelta = logic.projectOnAxis(logic.directedOffset(scaled))
        var canScroll = false
        // A zero axis delta leaves canScroll false. Otherwise the sign decides which direction the
        // scrollable state is asked about.
        if (axisDelta != 0.0f) {
            val target = logic.scrollableState
            canScroll = if (axisDelta > 0.0f) target.canScrollPositive() else target.canScrollNegative()
        }

        if (canScroll) {
            // The delta is stamped with the first change's uptime and marked not immediate.
            val delta = WheelScrollDelta(
                scaled,
                (ListOps.firstElement(event.changes) as PointerChange).uptimeMillis,
                false
            )
            // True only when the delta was queued.
            return offsetChannel.trySend(delta) !is SendFailure
        }
        return fallbackResult
    }

    companion object {
        @JvmStatic
        suspend fun flingAfterDelay(
            behavior: ScrollFlingBehavior,
            deltaRef: ObjectHolder,
            distance: FloatHolder,
            logic: ScrollLogic,
            animationState: ObjectHolder,
            timeoutMillis: Long,
        ): Boolean {
            // A negative timeout gives up at once without waiting.
            if (timeoutMillis < 0L) return false
            val block = DeltaAwaitBlock(behavior, null, 6)
            // Returns false when no delta arrives within timeoutMillis.
            val next = Timeouts.runWithin(timeoutMillis, block) as WheelScrollDelta? ?: return false
            // The previous delta's immediate flag is kept. The next delta replaces the offset and
            // time instead of adding to them, and the distance comes from projectOnAxis.
            val immediate = (deltaRef.value as WheelScrollDelta).immediate
            val offset = next.offset
            val time = next.timeMillis
            deltaRef.value = WheelScrollDelta(offset, time, immediate)
            distance.value = logic.projectOnAxis(logic.directedOffset(offset))
            animationState.value = Builders.createState(0f, 30)
            val tracker = behavior.velocityTracker
            val nextTime = next.timeMillis
            val nextOffset = next.offset
            (tracker.horizontal as AxisVelocityTracker).addPoint(Float.fromBits((nextOffset shr 32).toInt()), nextTime)
            (tracker.vertical as AxisVelocityTracker).addPoint(Float.fromBits((nextOffset and 0xffffffffL).toInt()), nextTime)
            // True tells the caller that another nonzero delta arrived to animate.
            return !FloatChecks.isNearZero(distance.value)
        }

        // Drains the channel and merges all pending deltas into one.
        @JvmStatic
        fun collectOffsets(channel: EventChannel): WheelScrollDelta? {
            var merged: WheelScrollDelta? = null
            // Each delta that comes out of the iterator is folded into merged in arrival order
            // with plus. If none comes out, the result is null.
            val iterator = IteratorBuilder.build(UntilNullBlock(ChannelPollBlock(channel, 0.toByte()), null))
            for (element in iterator) {
                val delta = element as WheelScrollDelta
                var combined: WheelScrollDelta? = delta
                if (merged != null) combined = merged.plus(delta)
                merged = combined
            }
            return merged
        }
    }
}
