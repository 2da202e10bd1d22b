package unnamed

class ThrottledActionCoroutine(
    private val owner: ThrottledActionOwner,
    private val value: Float,
    private val context: ThrottledContext,
    private val kind: Byte
) {
    /**
     * kind is never read; value reaches ThrottledActionOwner.send wrapped in ThrottledIntent.
     */
    suspend operator fun invoke(scopeState: ActionScope) {
        val intent = ThrottledIntent(value)
        val state = context.state
        ThrottledActionOwner.send(owner, intent, state)
    }
}
