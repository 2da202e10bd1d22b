/*
 * A timer callback that, when run, asks owner to cancel the pending timeout held for token.
 */
package unnamed

/** The timeout that fires for [token]: it drops the token's pending timeout from [owner]. */
class TaskRunnable(@JvmField val owner: SettingsCoordinator, @JvmField val token: WorkToken, @JvmField val kind: Byte) : Runnable {
    override fun run() {
        owner.cancelTimeout(token)
    }
}
