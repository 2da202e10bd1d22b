/*
 * Loads a folder listing for a URL as a resumable suspend step and publishes error, loading and
 * result through shared mutable values. The first pass clears the error and raises loading. It
 * then finishes at once with a cached string, or passes itself as the continuation to the
 * repository's folder listing. A suspended listing resumes into invokeSuspend, and the started
 * flag sends that result to finish. Any failure other than cancellation ends loading and writes a
 * message into the error state.
 */
package unnamed

import java.util.concurrent.CancellationException

class ImportCoroutine(
    val cachedValue: String?,
    val repository: AppContext,
    val url: String,
    val errorState: MutableValue<String?>,
    val loadingState: MutableValue<Boolean?>,
    val resultState: MutableValue<StatusResult?>,
    val counter: MutableIntValue,
    completion: Completion?
) : ContinuationBase(2, completion), SuspendWork {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(completion as Completion?, scope as TaskScope) as ImportCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Completion?, value: Any?): Completion {
        return ImportCoroutine(
            cachedValue, repository, url, errorState, loadingState, resultState, counter,
            completion
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            try {
                DelayHelper.checkResult(result)
                return finish(result as String)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that it propagates instead of appearing as an error
                // message.
                throw e
            } catch (e: Exception) {
                handleError(e)
                return Unit
            }
        } else {
            DelayHelper.checkResult(result)
            errorState.value = null
            loadingState.value = true
            try {
                val cached = cachedValue
                if (cached != null) {
                    return finish(cached)
                }
                val callback = ListingTransform(0)
                started = true
                val found = repository.locations.listFolder(url, callback, this)
                if (found == SuspendState.COROUTINE_SUSPENDED) {
                    return found
                }
                return finish(found as String)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleError(e)
                return Unit
            }
        }
    }

    // Set once the folder listing has been requested, so a resume takes the result branch.
    var started = false

    private fun finish(value: String): Any? {
        try {
            resultState.value = StatusResult(url, value)
            // Each success raises the counter by one, for example from 3 to 4, even when the
            // listing text is unchanged.
            counter.value = counter.value + 1
            loadingState.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleError(e)
            return Unit
        }
        return Unit
    }

    private fun handleError(e: Exception) {
        val message = e.message
        // A null message falls back to the exception's simple class name, for example
        // IllegalStateException.
        errorState.value = message ?: e.javaClass.simpleName
        loadingState.value = false
    }
}
