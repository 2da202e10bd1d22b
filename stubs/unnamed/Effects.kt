// Stand-in for Compose runtime's effects and state helpers (LaunchedEffect, DisposableEffect,
// rememberCoroutineScope, rememberUpdatedState, rememberSaveable, collectAsState) and for
// androidx.activity's BackHandler, on the stand-in composer.
package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Runs coroutines on the main thread's looper, where compositions and effects live. */
object MainDispatcher : CoroutineDispatcher() {
    private val handler = Handler(Looper.getMainLooper())

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Looper.myLooper() != Looper.getMainLooper()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}

/** A coroutine scope that lives while it is remembered: cancelled when it leaves the composition. */
class CompositionScope : CoroutineScope, RememberObserver {
    override val coroutineContext: CoroutineContext = SupervisorJob() + MainDispatcher

    override fun onRemembered() {}

    override fun onForgotten() {
        cancel()
    }
}

/** A launched effect: starts its block when remembered, cancels it when forgotten (its keys changed or it left). */
class LaunchedEffectImpl(private val block: Function2<Any?, Any?, Any?>) : RememberObserver {
    private var job: Job? = null
    private val scope = CompositionScope()

    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() {
        job = scope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }

    override fun onForgotten() {
        scope.onForgotten()
    }
}

/** A disposable effect: runs effect when remembered and the result's dispose when forgotten. */
class DisposableEffectImpl(private val effect: () -> Any?) : RememberObserver {
    private var result: Any? = null

    override fun onRemembered() {
        result = effect()
    }

    override fun onForgotten() {
        when (val r = result) {
            is Function0<*> -> r.invoke()
            is Runnable -> r.run()
            is kotlinx.coroutines.DisposableHandle -> r.dispose()
        }
    }
}

object Effects {
    /** The value remembered at this point under keys: made again by factory when a key changed. */
    @JvmStatic
    fun remember(composer: Any?, keys: Array<out Any?>, factory: () -> Any?): Any? {
        val c = composer as ComposerImpl
        var changed = false
        for (key in keys) changed = c.changed(key) or changed
        var value = c.rememberedValue()
        if (changed || value === SlotMarker.EMPTY) {
            value = factory()
            c.updateRememberedValue(value)
        }
        return value
    }

    /** LaunchedEffect(keys…) { block }: block runs in a coroutine tied to this point of the content. */
    @JvmStatic
    fun launchedEffect(composer: Any?, block: Any?, vararg keys: Any?) {
        val c = composer as ComposerImpl
        c.startReplaceGroup(1036442245)
        @Suppress("UNCHECKED_CAST")
        remember(c, keys) { LaunchedEffectImpl(block as Function2<Any?, Any?, Any?>) }
        c.endGroup()
    }

    /** DisposableEffect(keys…) { … onDispose { } }: effect returns what undoes it (a function, Runnable or DisposableHandle). */
    @JvmStatic
    fun disposableEffect(composer: Any?, effect: () -> Any?, vararg keys: Any?) {
        val c = composer as ComposerImpl
        c.startReplaceGroup(-1371986847)
        remember(c, keys) { DisposableEffectImpl(effect) }
        c.endGroup()
    }

    @JvmStatic
    fun rememberCoroutineScope(composer: Any?): CoroutineScope = remember(composer, emptyArray()) { CompositionScope() } as CoroutineScope

    /** A state holding the latest value given here. */
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: Any?): MutableValue<Any?> {
        @Suppress("UNCHECKED_CAST")
        val state = remember(composer, emptyArray()) { MutableValue(value) } as MutableValue<Any?>
        state.setUnobserved(value)
        return state
    }

    /** rememberSaveable: remembered (the stand-in keeps no saved instance state across process death). */
    @JvmStatic
    fun rememberSaveable(inputs: Array<out Any?>, init: () -> Any?, composer: Any?): Any? = remember(composer, inputs, init)

    /** collectAsState: a state following flow, collected while this point stays in the content. */
    @JvmStatic
    fun collectAsState(flow: Flow<Any?>, initial: Any?, composer: Any?): MutableValue<Any?> {
        val c = composer as ComposerImpl
        @Suppress("UNCHECKED_CAST")
        val state = remember(c, arrayOf(flow)) { MutableValue(if (flow is StateFlow<*>) flow.value else initial) } as MutableValue<Any?>
        val collect: suspend CoroutineScope.() -> Unit = { flow.collect { state.value = it } }
        launchedEffect(c, collect, flow)
        return state
    }

    /** BackHandler: while enabled and composed, Back runs onBack instead of closing the activity. */
    @JvmStatic
    fun backHandler(enabled: Boolean, onBack: Function0<*>, composer: Any?) {
        val c = composer as ComposerImpl
        c.startReplaceGroup(-361453782)
        val callback = remember(c, emptyArray()) { BaseActivity.BackCallback() } as BaseActivity.BackCallback
        callback.enabled = enabled
        callback.onBack = onBack
        val activity = c.context as? BaseActivity
        disposableEffect(c, {
            activity?.backCallbacks?.add(callback)
            Runnable { activity?.backCallbacks?.remove(callback) }
        }, activity)
        c.endGroup()
    }
}
