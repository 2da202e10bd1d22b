package unnamed

import app.melromex.model.AppSettings
import app.melromex.model.SyncJob
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MultiCaseLambda(
    private val target: Any?,
    private val kind: Byte
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Any kind other than 0 to 3 falls to the last branch, which needs a v11 value.
        when (kind.toInt()) {
            0 -> {
                (target as cl).cancel()
                return Unit
            }
            1 -> {
                // Flips the enabled flag of the job with the same id.
                val state = (value as AppSettings).jobs
                val index = target as SyncJob
                val transform = state.map { item: SyncJob ->
                    if (item.id == index.id) item.copy(enabled = !item.enabled)
                    else item
                }
                // An id matching no job returns settings with every job unchanged.
                val copy2 = value.copy(jobs = transform)
                return copy2
            }
            2 -> {
                (target as CancellableContinuation<Unit>).resume(Unit)
                return Unit
            }
            3 -> {
                val key = (value as bs0).a
                val selection = target as nu1
                // Returns false, leaving selection untouched, unless the key maps to as0.COPY.
                if (js0.a.q(key) != as0.COPY) return false
                selection.b()
                return true
            }
            else -> {
                val path = (value as v11).a
                val local = target as at0
                if (local.i()) {
                    h10.C(local).k(local, path)
                }
                return Unit
            }
        }
    }
}
