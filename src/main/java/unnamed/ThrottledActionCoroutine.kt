package unnamed

class ThrottledActionCoroutine(
    private val owner: tb,
    private val value: Float,
    private val context: b62,
    private val kind: Byte
) {
    /**
     * kind is never read; value reaches tb.a wrapped in b30.
     */
    suspend operator fun invoke(scopeState: uw) {
        val intent = b30(value)
        val state = context.s
        tb.a(owner, intent, state)
    }
}
