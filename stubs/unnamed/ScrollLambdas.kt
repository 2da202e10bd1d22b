// Stands in for the Compose and Room lambdas that the app's library copies
// ScrollFlingBehavior, ZeroAnimation, FloatStateController, TextInputSessions and
// SharedStatementHolder create.
package unnamed

import kotlinx.coroutines.withTimeoutOrNull

/** A wheel scroll's animation block: the stand-in scrolls the whole distance at once. */
class WheelAnimationBlock(
    @JvmField val distance: FloatHolder,
    @JvmField val animationState: ObjectHolder,
    @JvmField val deltaRef: ObjectHolder,
    @JvmField val animationScale: Float,
    @JvmField val behavior: ScrollFlingBehavior,
    @JvmField val maxVelocityScale: Float,
    @JvmField val logic: ScrollLogic,
    completion: Any?
) : ScrollBlock {
    override suspend fun run() {
        // One dispatchScroll takes the whole distance, so animationScale, maxVelocityScale,
        // animationState, deltaRef and behavior are never read; Compose instead animates the wheel
        // scroll over several frames.
        logic.dispatchScroll(logic.scrollScope, logic.directedOffset(logic.floatToOffset(distance.value)), 1)
    }
}

/** Waits for the next wheel delta on [behavior]'s channel. */
class DeltaAwaitBlock(@JvmField val behavior: ScrollFlingBehavior, completion: Any?, @JvmField val kind: Int) {
    suspend fun await(): Any? = behavior.offsetChannel.receive()
}

/** kotlinx.coroutines' withTimeoutOrNull for a delta wait. */
object Timeouts {
    @JvmStatic suspend fun runWithin(timeMillis: Long, block: DeltaAwaitBlock): Any? = withTimeoutOrNull(timeMillis) { block.await() }
}

/** A frame of [animation]'s move to zero: the stand-in settles in one frame, handing the whole offset to [callback]. */
class FrameStep(@JvmField val animation: ZeroAnimation, @JvmField val scale: Float, @JvmField val callback: DeltaCallback) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? {
        if (animation.startTime == Long.MIN_VALUE) animation.startTime = frameTimeNanos
        val delta = animation.offset
        animation.offset = 0f
        callback.onDelta(delta)
        return Unit
    }
}

/** The last frame of [animation]'s move to zero: the rest of the offset goes to [callback]. */
class FrameCallback(@JvmField val animation: ZeroAnimation, @JvmField val callback: DeltaCallback, @JvmField val kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? {
        val delta = animation.offset
        animation.offset = 0f
        callback.onDelta(delta)
        return Unit
    }
}

/** A text input session's body. */
interface SessionBlock : SuspendWork

/** A suspend lambda of a drag state: kind 5 runs the drag [block] in [dragScope]. */
class ScopedTask(
    @JvmField val owner: DragState,
    @JvmField val dragScope: DragScope,
    @JvmField val block: ComposableContent,
    completion: Completion?,
    @JvmField val kind: Byte
) : ContinuationBase(2, completion), SuspendWork {
    private var started = false

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as Completion?, scope) as ScopedTask).invokeSuspend(Unit)

    override fun create(completion: Completion?, value: Any?): Completion = ScopedTask(owner, dragScope, block, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        DelayHelper.checkResult(result)
        if (!started) {
            started = true
            if (block.invoke(dragScope, this) === SuspendState.COROUTINE_SUSPENDED) return SuspendState.COROUTINE_SUSPENDED
        }
        return Unit
    }
}

/** Room's shared statement factory (kind 15): compiles [holder]'s query on its database. */
class StatementFactory(@JvmField val holder: SharedStatementHolder, @JvmField val kind: Byte) : Producer {
    override fun invoke(): Any? = holder.database.compileStatement(holder.createQuery())
}
