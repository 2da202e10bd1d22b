/*
 * A one-argument suspend lambda that asks the owner's text classifier to update the current
 * selection. Each invoke creates a fresh instance for the given continuation. It returns Unit
 * without work when there is no selection or no classifier. Otherwise it marks itself started and
 * may suspend, and a resume only rethrows a failure.
 */
package unnamed

class SelectionUpdateCoroutine(val owner: SelectionOwner, completion: Continuation<Any?>?) : ContinuationBase(1, completion), ItemTransform {
    var started: Boolean = false

    override fun invoke(p0: Any?): Any? {
        val continuation = p0 as Continuation<Any?>?
        return SelectionUpdateCoroutine(owner, continuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val started = this.started
        if (started) {
            if (!started) {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineUtils.throwOnFailure(result)
        } else {
            CoroutineUtils.throwOnFailure(result)
            val current = owner.currentSelection()
            if (current != null) {
                val text = current.first as TextContent
                // The second element is a Timestamp whose value is the packed range passed to
                // updateSelection.
                val range = (current.second as Timestamp).value
                val classifier = owner.classifier
                if (classifier != null) {
                    // started is set before the call, so a resume goes straight to the failure
                    // check.
                    this.started = true
                    val outcome = (classifier as TextClassificationManager).updateSelection(text, range, this)
                    val suspended = SuspendState.COROUTINE_SUSPENDED
                    if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                        return suspended
                    }
                }
            }
        }
        return Unit
    }
}
