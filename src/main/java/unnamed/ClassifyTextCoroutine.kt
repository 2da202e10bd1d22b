/*
 * A two-argument suspend lambda with two variants chosen by kind: 0 classifies text around an
 * offset through a TextClassificationManager, and 1 spring-animates a scroll toward a distance
 * derived from the offset. invoke builds a fresh instance through create, which carries over the
 * captured sources and offset and stores the lambda's first argument in classifier, then runs
 * invokeSuspend. The first invokeSuspend call starts the work and marks started. A later resume
 * only rethrows a failure result and then returns Unit.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class ClassifyTextCoroutine : ContinuationBase, ComposableContent {

    var started: Boolean = false
    /**
     * Holds the first invoke argument, which is a TextClassifier for kind 0 or a ScrollScope for
     * kind 1.
     */
    var classifier: Any? = null
    /**
     * Fixed by the constructor used: 0 for text classification, 1 for scroll animation.
     */
    val kind: Byte
    val sourceA: Any?
    val sourceB: Any?
    val offset: Long

    /**
     * In this constructor the offset comes first; in the scroll constructor it comes second.
     */
    constructor(l: Long, completion: Continuation<Any?>?, manager: TextClassificationManager, sequence: CharSequence) : super(2, completion) {
        kind = 0
        sourceA = manager
        sourceB = sequence
        offset = l
    }

    constructor(controller: ScrollController, l: Long, target: ScrollTarget, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 1
        sourceA = controller
        offset = l
        sourceB = target
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return if (kind.toInt() == 0) {
            val classifier = p0 as TextClassifier
            (create(p1 as Continuation<Any?>?, classifier) as ClassifyTextCoroutine).invokeSuspend(Unit)
        } else {
            val scope = p0 as ScrollScope
            (create(p1 as Continuation<Any?>?, scope) as ClassifyTextCoroutine).invokeSuspend(Unit)
        }
    }

    /**
     * The new coroutine gets this instance's kind, sources and offset, plus the given completion
     * and the lambda argument.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return if (kind.toInt() == 0) {
            val manager = sourceA as TextClassificationManager
            val sequence = sourceB as CharSequence
            val coroutine = ClassifyTextCoroutine(offset, completion, manager, sequence)
            coroutine.classifier = value
            coroutine
        } else {
            val coroutine = ClassifyTextCoroutine(sourceA as ScrollController, offset, sourceB as ScrollTarget, completion)
            coroutine.classifier = value
            coroutine
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        if (kind.toInt() == 0) {
            val started = this.started
            if (started) {
                if (!started) {
                    ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineUtils.throwOnFailure(result)
            } else {
                CoroutineUtils.throwOnFailure(result)
                val textClassifier = classifier as TextClassifier
                val manager = sourceA as TextClassificationManager
                val sequence = sourceB as CharSequence
                // started is set before the suspending call, so a resume goes straight to the
                // failure check and does not classify again.
                this.started = true
                if (manager.classifyText(sequence, offset, textClassifier, this) === suspended) {
                    return suspended
                }
            }
            return Unit
        } else {
            val controller = sourceA as ScrollController
            val started = this.started
            if (started) {
                if (!started) {
                    ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineUtils.throwOnFailure(result)
            } else {
                CoroutineUtils.throwOnFailure(result)
                val scope = classifier as ScrollScope
                // The animation runs from 0 toward the distance the controller derives from the
                // captured offset.
                val distance = controller.offsetToDistance(offset)
                val target = sourceB as ScrollTarget
                val step = IndexedLambda(target, controller, scope, 6)
                this.started = true
                val spec = AnimationSpecs.spring(0f, 0f, null, 7)
                val converter = ContentRenderer.floatConverter
                val startValue: Any = 0f
                val targetValue: Any = distance
                val startVelocity: Any = 0f
                val toVector = converter.convertToVector
                val velocityVector = toVector.invoke(startVelocity) as AnimationVector?
                val initialVelocity = velocityVector ?: (toVector.invoke(startValue) as AnimationVector).newInstance()
                val animation = TargetAnimation(spec, converter, startValue, targetValue, initialVelocity)
                // step is wrapped in ByteKeyedCallback and handed to the animation, with this
                // coroutine as the continuation to resume.
                var outcome = ScopeCombiner.animate(
                    AnimationProgress(converter, startValue, initialVelocity, 56),
                    animation,
                    Long.MIN_VALUE,
                    ByteKeyedCallback(step, 4),
                    this,
                )
                // A result that is not the suspend marker is discarded, so a finished animation
                // returns Unit.
                if (outcome !== suspended) {
                    outcome = Unit
                }
                if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                    return suspended
                }
            }
            return Unit
        }
    }
}
