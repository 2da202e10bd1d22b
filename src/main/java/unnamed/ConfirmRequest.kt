package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * A pending question to the user: trust [identity]? The UI shows it and calls [answer]; the
 * connecting thread waits in [await].
 */
class ConfirmRequest(@JvmField val identity: PeerIdentity) {
    private val reply = CompletableDeferred<Boolean>()

    /** Gives the user's answer; later answers are ignored. */
    fun answer(trusted: Boolean) {
        reply.complete(trusted)
    }

    suspend fun await(): Boolean = reply.await()
}
