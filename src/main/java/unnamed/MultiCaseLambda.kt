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
        // Any kind other than 0 to 3 falls to the last branch, which needs a TransformMatrix value.
        when (kind.toInt()) {
            0 -> {
                (target as Cancellable).cancel()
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
                val key = (value as ComposeKeyEvent).nativeKeyEvent
                val selection = target as CopyableSelection
                // Returns false, leaving selection untouched, unless the key maps to KeyCommand.COPY.
                if (KeyMapping.platformDefault.map(key) != KeyCommand.COPY) return false
                selection.copy()
                return true
            }
            else -> {
                val matrix = (value as TransformMatrix).values
                val coordinates = target as LayoutCoordinates
                if (coordinates.isAttached) {
                    coordinates.findRootCoordinates().transformFrom(coordinates, matrix)
                }
                return Unit
            }
        }
    }
}
