package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Renamed copy of the Kotlin standard library's SuspendLambda (the base of a suspend lambda's
 * class), as the compiled copies use it: they override invokeSuspend(Any?) and create with the
 * completion first, and start through invoke(receiver, completion). resumeWith runs invokeSuspend
 * the way the library's BaseContinuationImpl does, on the context's dispatcher.
 */
abstract class ContinuationBase(
    @JvmField val arity: Int,
    @JvmField val completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.Continuation<Any?> {

    open fun create(completion: kotlin.coroutines.Continuation<Any?>?, value: Any?): kotlin.coroutines.Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: kotlin.coroutines.CoroutineContext
        get() = completion!!.context

    final override fun resumeWith(result: Result<Any?>) {
        val failure = result.exceptionOrNull()
        val raw = if (failure == null) result.getOrNull() else RawResults.failure(failure)
        val context = context
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { resumeRaw(raw) })
        } else {
            resumeRaw(raw)
        }
    }

    private fun resumeRaw(raw: Any?) {
        var current = this
        var param = raw
        while (true) {
            val next = current.completion!!
            val outcome = try {
                current.invokeSuspend(param).also { if (it === COROUTINE_SUSPENDED) return }
            } catch (e: Throwable) {
                RawResults.failure(e)
            }
            if (next is ContinuationBase) {
                current = next
                param = outcome
            } else {
                RawResults.resume(next, outcome)
                return
            }
        }
    }
}
