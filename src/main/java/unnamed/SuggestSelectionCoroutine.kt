/*
 * Asks a TextClassifier to suggest a selection for the packed range over sourceText, then records
 * a classification for the suggested range. On API 31 and up, a suggestion that carries its own
 * TextClassification is stored in the manager's classificationState while the manager's mutex is
 * held. Otherwise classifyText is called for the new range. label marks the resume point, 1 after
 * locking and 2 after classifyText. Every completing path returns the suggested range wrapped in a
 * Timestamp.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

class SuggestSelectionCoroutine(
    val selectionRange: Long,
    completion: Continuation<Any?>?,
    val manager: TextClassificationManager,
    val sourceText: CharSequence,
) : ContinuationBase(2, completion), ComposableContent {

    /**
     * These fields save values across the mutex suspension, and state 1 reads them back.
     */
    var heldLock: AsyncLock? = null
    var heldManager: TextClassificationManager? = null
    var heldText: CharSequence? = null
    var range: Long = 0L
    var label: Byte = 0
    /**
     * Holds the TextClassifier from invoke, then the TextSelection while waiting for the lock.
     */
    var receiver: Any? = null

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val classifier = p0 as TextClassifier
        return (create(p1 as Continuation<Any?>?, classifier) as SuggestSelectionCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val coroutine = SuggestSelectionCoroutine(selectionRange, completion, manager, sourceText)
        coroutine.receiver = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        val selected: Long
        val text: CharSequence
        val owner: TextClassificationManager
        val mutex: AsyncLock
        val selection: TextSelection
        when (label.toInt()) {
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                val classifier = receiver as TextClassifier
                val l = selectionRange
                // The packed range is split into start and end offsets for the request.
                val start = Timestamp.startOf(l)
                val end = Timestamp.endOf(l)
                text = sourceText
                val builder = TextSelection.Request.Builder(text, start, end)
                owner = manager
                val builder1 = builder.setDefaultLocales(owner.locales())
                val sdk = Build.VERSION.SDK_INT
                // The classification is only requested from API 31, the same level at which
                // selection.textClassification is read below.
                if (sdk >= 31) {
                    SelectionApi31.includeTextClassification(builder1)
                }
                selection = classifier.suggestSelection(builder1.build())
                // The start and end of the suggestion are packed into one long, the value every
                // path returns.
                selected = TextRanges.packRange(selection.selectionStartIndex, selection.selectionEndIndex)
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // A separate classifyText call is used when the platform is older than 31 or the
                // suggestion has no classification.
                if (sdk < 31 || selection.textClassification == null) {
                    range = selected
                    label = 2
                    if (owner.classifyText(sourceText, selected, classifier, this) === suspended) {
                        return suspended
                    }
                    return Timestamp(selected)
                }
                mutex = owner.mutex
                receiver = selection
                heldLock = mutex
                heldManager = owner
                heldText = text
                range = selected
                label = 1
                // If locking suspends, state 1 restores the saved fields; otherwise execution
                // falls through to store the classification.
                if (mutex.lock(this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                selected = range
                text = heldText!!
                owner = heldManager!!
                mutex = heldLock!!
                selection = receiver as TextSelection
                CoroutineUtils.throwOnFailure(result)
            }
            2 -> {
                selected = range
                CoroutineUtils.throwOnFailure(result)
                return Timestamp(selected)
            }
            else -> {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The mutex is released in finally, so a failing update still unlocks it; this path is
        // reached only with a non-null classification.
        try {
            val textClassification: TextClassification = selection.textClassification!!
            val update = ClassifiedSelection(text, selected, textClassification)
            owner.classificationState.setValue(update)
        } finally {
            mutex.unlock(null)
        }
        return Timestamp(selected)
    }
}
