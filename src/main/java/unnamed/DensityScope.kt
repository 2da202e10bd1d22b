/*
 * A pointer-input scope that forwards density and unit conversions to its PointerInputNode and
 * acts as the continuation of a pointer-handling block. awaitPointerEvent parks a cancellable
 * continuation in awaiting and records the requested pass. resume removes this scope from the
 * node's handlers under the node's lock, then passes the result to completion. withTimeout runs a
 * block while a watcher job launched on the node's scope is active, and withTimeoutOrNull turns a
 * PointerTimeoutException into null.
 */
package unnamed

class DensityScope(val node: PointerInputNode, val completion: SuspendHandle) : PointerDensity, RawContinuation {
    /**
     * The continuation of the current awaitPointerEvent call; withTimeout fails it with
     * PointerTimeoutException when the time is not positive.
     */
    var awaiting: SuspendHandle? = null
    val delegate: PointerInputNode = node
    var pass: PointerPass = PointerPass.Main

    override fun pxToSp(f: Float): Long {
        return delegate.pxToSp(f)
    }

    override fun intToDp(i: Int): Float {
        return delegate.intToDp(i)
    }

    /**
     * toDp and toPx compute from density directly: 30px at density 2 is 15dp, and 15 at density 2
     * is 30px.
     */
    override fun toDp(f: Float): Float {
        return f / delegate.density()
    }

    override fun fontScale(): Float {
        return delegate.fontScale()
    }

    override fun toPx(f: Float): Float {
        return delegate.density() * f
    }

    override fun density(): Float {
        return delegate.density()
    }

    fun awaitPointerEvent(pass: PointerPass, frame: ContinuationStep): Any? {
        // The continuation is intercepted from the caller's frame; getResult gives the suspend
        // marker until awaiting is resumed.
        val cancellableContinuationImpl = SuspendHandle(1, CoroutineIntrinsics.intercepted(frame))
        cancellableContinuationImpl.initCancellability()
        this.pass = pass
        awaiting = cancellableContinuationImpl
        return cancellableContinuationImpl.getResult()
    }

    fun extendedTouchPadding(): Long {
        val stateMap = node
        // The minimum touch target from the view configuration, converted to a packed float size;
        // z is the node's packed integer bounds.
        val p0 = stateMap.toSize(NodeUtils.requireLayoutNode(stateMap).viewConfiguration.minimumTouchTargetSize())
        val z = stateMap.boundsSize

        // Each padding is half the shortfall between the target and the bounds, never negative: a
        // 48 by 48 target on a 40 by 30 node gives 4 and 9.
        val paddingX: Float =
            Math.max(0f, java.lang.Float.intBitsToFloat((p0 shr 32).toInt()) - (z shr 32).toInt()) / 2f
        val paddingY: Float =
            Math.max(0f, java.lang.Float.intBitsToFloat((p0 and 0xffffffffL).toInt()) - (z and 0xffffffffL).toInt()) / 2f

        // Packs the x padding into the high 32 bits and the y padding into the low 32 bits as raw
        // float bits.
        return (java.lang.Float.floatToRawIntBits(paddingX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(paddingY).toLong() and 0xffffffffL)
    }

    override fun roundSpToPx(l: Long): Int {
        return delegate.roundSpToPx(l)
    }

    override fun resume(result: Any?) {
        val node = this.node
        // handlers is changed under the node's lock; completion is resumed after the lock is
        // released.
        synchronized(node.lock) {
            node.handlers.remove(this)
        }
        completion.resume(result)
    }

    override fun getContext(): CoroutineContext {
        return EmptyContext.INSTANCE
    }

    fun viewConfiguration(): ViewConfig {
        return NodeUtils.requireLayoutNode(node).viewConfiguration
    }

    fun withTimeout(timeMillis: Long, block: ComposableContent, frame: ContinuationFrame?): Any? {
        val timeoutFrame: TimeoutFrame
        // a frame with the sign bit set is being resumed and is reused
        if (frame is TimeoutFrame && (frame.label and Int.MIN_VALUE) != 0) {
            frame.label = frame.label - Int.MIN_VALUE
            timeoutFrame = frame
        } else {
            // Otherwise a new frame wraps the caller's frame.
            timeoutFrame = TimeoutFrame(this, frame)
        }
        var result = timeoutFrame.result
        val job: kotlinx.coroutines.Job
        when (timeoutFrame.label) {
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                // A non-positive timeout fails any pending awaitPointerEvent at once, yet the
                // watcher and the block still run below.
                if (timeMillis <= 0L) {
                    val pending = awaiting
                    if (pending != null) {
                        val timeout = PointerTimeoutException(timeMillis)
                        pending.resume(FailureResult(timeout))
                    }
                }
                // If the block throws before suspending, the watcher is cancelled and the
                // exception is rethrown.
                val launched = ContentRenderer.launch(node.coroutineScope(), null, null, TimeoutWatcher(timeMillis, this, null), 3)
                try {
                    timeoutFrame.job = launched
                    // Label 1 is stored before the block runs, so a suspended block resumes this
                    // method in the second branch.
                    timeoutFrame.label = 1
                    result = block.invoke(this, timeoutFrame)
                } catch (e: Throwable) {
                    launched.cancel(CancelReasons.DEFAULT)
                    throw e
                }
                if (result === SuspendState.COROUTINE_SUSPENDED) {
                    return result
                }
                job = launched
            }
            1 -> {
                job = timeoutFrame.job
                try {
                    CoroutineUtils.throwOnFailure(result)
                } catch (e: Throwable) {
                    job.cancel(CancelReasons.DEFAULT)
                    throw e
                }
            }
            else -> {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Every normal completion cancels the watcher, so it cannot fire after the block has
        // returned.
        job.cancel(CancelReasons.DEFAULT)
        return result
    }

    fun withTimeoutOrNull(timeMillis: Long, block: ComposableContent, frame: ContinuationFrame?): Any? {
        val orNullFrame: TimeoutOrNullFrame
        if (frame is TimeoutOrNullFrame && (frame.label and Int.MIN_VALUE) != 0) {
            frame.label = frame.label - Int.MIN_VALUE
            orNullFrame = frame
        } else {
            orNullFrame = TimeoutOrNullFrame(this, frame)
        }
        val result = orNullFrame.result
        val label = orNullFrame.label
        if (label == 0) {
            CoroutineUtils.throwOnFailure(result)
            // A PointerTimeoutException thrown straight out of withTimeout becomes null; other
            // throwables propagate.
            val value: Any? = try {
                orNullFrame.label = 1
                withTimeout(timeMillis, block, orNullFrame)
            } catch (e: PointerTimeoutException) {
                return null
            }
            if (value === SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
            return value
        }
        if (label != 1) {
            ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // On resume a successful result is returned and any failure other than
        // PointerTimeoutException is rethrown.
        try {
            CoroutineUtils.throwOnFailure(result)
            return result
        } catch (e: PointerTimeoutException) {
            // a timeout yields null
        }
        return null
    }

    override fun roundToPx(f: Float): Int {
        return delegate.roundToPx(f)
    }

    override fun dpToSp(f: Float): Long {
        return delegate.dpToSp(f)
    }

    override fun toDpSize(l: Long): Long {
        return delegate.toDpSize(l)
    }

    override fun toSize(l: Long): Long {
        return delegate.toSize(l)
    }

    override fun spToPx(l: Long): Float {
        return delegate.spToPx(l)
    }

    override fun spToDp(l: Long): Float {
        return delegate.spToDp(l)
    }
}
