// Lambdas of SwitchableComposable's and ComposableLambdaImpl's kinds that name app-side function
// types (Transform, Producer): menu items (kinds 4/2), lazy layout measure (18), lifecycle effect,
// cursor draw handler, animated offset producer.
package unnamed

/** Kind 4: a menu item's label, first(second) as text; kind 18: a lazy layout's measure, second measuring first's items. */
class PairLambda(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : ComposableContent {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // With kind 18, the result is second's measure of first and p2. Any other kind ignores p2,
        // passes p1 and the text first makes of second to ComposeUi.text with the remaining
        // arguments at null or zero, and returns Unit.
        if (kind.toInt() == 18) return (second as SourceState).measure(first, p2)
        ComposeUi.text(p1, (first as Transform).invoke(second), null, 0L, 0f, 0, 0, null)
        return Unit
    }
}

/** Kind 2: a menu pick: hands item to onPick and closes the menu. */
class TaskStep(@JvmField val onPick: Transform, @JvmField val item: Any?, @JvmField val menu: MutableValue<Any?>, @JvmField val kind: Byte) : Producer {
    override fun invoke(): Any? {
        onPick.invoke(item)
        menu.value = false
        return Unit
    }
}

/** Runs effect when remembered; disposes what it returned when forgotten. */
class LifecycleStateEffect(@JvmField val effect: Transform) : RememberObserver {
    /**
     * This holds effect's return value from onRemembered until onForgotten; it stays null if
     * onForgotten comes first.
     */
    private var result: Any? = null

    override fun onRemembered() {
        result = effect.invoke(null)
    }

    /**
     * Only a no-argument function result is called; any other result, or null, is dropped without
     * effect.
     */
    override fun onForgotten() {
        (result as? Function0<*>)?.invoke()
    }
}

/** Kind 4: the cursor's draw handler (the stand-in draws nothing, so it has no work). */
class HandlerLambda(
    @JvmField val cursor: ToggleState, @JvmField val scope: ScopeHandle, @JvmField val value: FieldValue,
    @JvmField val source: ItemSource, @JvmField val state: ItemState, @JvmField val kind: Byte
) : Transform {
    override fun invoke(p: Any?): Any? = Unit
}

/** Kind 4: the animated offset's current value. */
class StaticOffsetProducer(@JvmField val state: AnimationState, @JvmField val kind: Byte) : Producer {
    /**
     * currentValue is read on every call, so each call returns the latest value rather than one
     * fixed at creation.
     */
    override fun invoke(): Any? = state.currentValue.value
}
