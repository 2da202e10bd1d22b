package unnamed

// Reports the negated filter result for every pointer event until cancelled.
class StateCollector(
    val onChange: UnaryCallback,
) : suspend (PointerAwaitScope) -> Unit {
    override suspend fun invoke(scope: PointerAwaitScope) {
        var event = scope.awaitEvent(PointerPass.Initial)
        while (true) {
            // Every event is reported, even when the result matches the previous one.
            val pressed = !PointerEventFilter.matches(event as PointerEventData)
            onChange.invoke(pressed)
            event = scope.awaitEvent(PointerPass.Initial)
        }
    }
}
