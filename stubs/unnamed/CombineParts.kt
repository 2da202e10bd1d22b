package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Stand-ins: combine's array factory and the Kotlin call form of a compiled suspend lambda, as FlowBuilder and
// ChannelMergeFlow use them (they name the app's ArrayFactory and SuspendWork).

/** Calls a compiled suspend lambda (value and continuation) from Kotlin. */
suspend operator fun SuspendWork.invoke(value: Any?): Any? = suspendCoroutineUninterceptedOrReturn { invoke(value, it) }

/** combine's array factory; kind 19 makes an array as long as the source flows. */
class SourceArrayFactory(@JvmField val source: Any?, @JvmField val kind: Int) : ArrayFactory {
    override fun invoke(): Any? = arrayOfNulls<Any?>((source as Array<*>).size)
}

fun ArrayFactory(source: Any?, kind: Int): ArrayFactory = SourceArrayFactory(source, kind)
val ArrayFactory.source: Any? get() = (this as SourceArrayFactory).source

