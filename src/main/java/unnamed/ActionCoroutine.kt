package unnamed

class ActionCoroutine(
    private val action: LaunchedAction,
    private val kind: Byte
) {
    /**
     * scopeState and kind are ignored; each call runs action.run().
     */
    suspend operator fun invoke(scopeState: ActionScope) {
        action.run()
    }
}
