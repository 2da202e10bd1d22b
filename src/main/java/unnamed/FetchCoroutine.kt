package unnamed

/**
 * One class holds two coroutines chosen by mode. Mode 0 runs a tracking session. Mode 1 loads an
 * offset for text and applies it to the editor. The generic slots change their meaning with the
 * mode.
 */
class FetchCoroutine private constructor(
    val mode: Byte,
    var source: Any?,
    val target: Any?,
    val second: Any?,
    val third: Any?,
    val timeoutMillis: Long,
    val fourth: Any?,
    completion: Completion?
) : ContinuationBase(2, completion), SuspendWork {

    constructor(
        loader: ContentLoader?,
        text: String,
        timeout: Long,
        offset: PackedOffset?,
        editor: EditorState,
        mapper: OffsetMapper,
        completion: Completion?
    ) : this(1, loader, text, offset, editor, timeout, mapper, completion)

    constructor(
        session: TrackingSession,
        controller: TrackingController,
        pointer: PointerInfo,
        timeout: Long,
        callback: TrackCallback,
        completion: Completion?
    ) : this(0, null, session, controller, pointer, timeout, callback, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (mode) {
            // Mode 0 expects an InputScope and mode 1 a TaskScope; a mismatch fails the cast.
            0.toByte() -> (create(completion as Completion?, scope as InputScope) as FetchCoroutine).invokeSuspend(Unit)
            else -> (create(completion as Completion?, scope as TaskScope) as FetchCoroutine).invokeSuspend(Unit)
        }
    }

    override fun create(completion: Completion?, value: Any?): Completion {
        return when (mode) {
            0.toByte() -> {
                val coroutine = FetchCoroutine(
                    target as TrackingSession, second as TrackingController, third as PointerInfo,
                    timeoutMillis, fourth as TrackCallback, completion
                )
                // In mode 0 the source slot keeps the scope given to create, and the first run
                // reads it back as InputScope.
                coroutine.source = value
                coroutine
            }
            else -> FetchCoroutine(
                source as ContentLoader?, target as String, timeoutMillis, second as PackedOffset?,
                third as EditorState, fourth as OffsetMapper, completion
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (mode) {
            0.toByte() -> invokeFirst(result)
            else -> invokeSecond(result)
        }
    }

    var started = false

    private fun invokeFirst(result: Any?): Any? {
        val pointer = third as PointerInfo
        val controller = second as TrackingController
        val session = target as TrackingSession
        if (started) {
            DelayHelper.checkResult(result)
        } else {
            DelayHelper.checkResult(result)
            val scope = source as InputScope
            // The session start must be resolved before run, because the step and finish callbacks
            // read the same session.
            session.start = controller.resolveStart(pointer, timeoutMillis)
            val callback = fourth as TrackCallback
            val step = TrackStep(controller, session, callback, scope)
            val finish = TrackFinish(controller, session, pointer, 3)
            // This is set before the suspending call so a resume skips the setup and returns Unit.
            started = true
            if (session.run(step, finish, this) == SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    private fun invokeSecond(result: Any?): Any? {
        val mapper = fourth as OffsetMapper
        val name = target as String
        val editor = third as EditorState
        val found: Any?
        if (started) {
            DelayHelper.checkResult(result)
            found = result
        } else {
            DelayHelper.checkResult(result)
            val loader = source as ContentLoader
            started = true
            val loaderImpl = loader as ContentLoaderImpl
            // Nothing is loaded for an empty name or an unspecified timeoutMillis. found then
            // stays null and the editor is left untouched.
            if (name.isNotEmpty() && !PackedOffset.isUnspecified(timeoutMillis)) {
                val request = LoadRequest(timeoutMillis, null, loaderImpl, name)
                found = Transforms.runWithContext(loaderImpl.context, LoadCoroutine(loaderImpl, request, null), this)
            } else {
                found = null
            }
            if (found == SuspendState.COROUTINE_SUSPENDED) {
                return found
            }
        }
        val offset = found as PackedOffset?
        if (offset != null) {
            // The upper 32 bits and the lower 32 bits are mapped separately and then repacked. For
            // example, (3 shl 32) or 7 maps 3 and 7 on their own.
            val packed = offset.packed
            val mapped = OffsetPacking.pack(
                mapper.map((packed shr 32).toInt()),
                mapper.map((packed and 0xFFFFFFFFL).toInt())
            )
            // The offset is applied only if it differs from second, the editor text still equals
            // name, and the same mapper is in use. A result computed for older text or another
            // mapper is dropped.
            if (!PackedOffset.matches(second as PackedOffset?, mapped) &&
                editor.snapshot().content.text == name && mapper === editor.mapper
            ) {
                editor.onChange.invoke(EditorState.withOffset(editor.snapshot().content, mapped))
                editor.lastOffset = PackedOffset(mapped)
            }
        }
        return Unit
    }
}
