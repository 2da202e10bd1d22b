package unnamed

class ActionCoroutine(
    private val action: kj1,
    private val kind: Byte
) {
    /**
     * scopeState and kind are ignored; each call runs action.c().
     */
    suspend operator fun invoke(scopeState: uw) {
        action.c()
    }
}
