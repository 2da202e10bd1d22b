package unnamed

/**
 * Pushes the current selection to the classifier once per invoke, with a fresh instance each time.
 */
class SelectionUpdateCoroutine(val owner: SelectionOwner, kv1: Continuation<Any?>?) : ContinuationBase(1, kv1), ItemTransform {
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
            val f = owner
            val k = f.currentSelection()
            // With no selection or no classifier, this finishes at once with Unit and never
            // suspends.
            if (k != null) {
                val text = k.first as TextContent
                // The second element is a Timestamp whose Long value carries the range.
                val range = (k.second as Timestamp).value
                val x = f.classifier
                if (x != null) {
                    // started is set before the call so a resumption skips the work.
                    this.started = true
                    val l = (x as TextClassificationManager).updateSelection(text, range, this)
                    val h = SuspendState.COROUTINE_SUSPENDED
                    if ((if (l !== h) Unit else l) === h) {
                        return h
                    }
                }
            }
        }
        return Unit
    }
}
