/*
 * Wraps delayInfo's offset in a PackedOffset and passes it, with startTime, to lifecycleProcessor.
 */
package unnamed

suspend fun delayedCallCoroutine(
    lifecycleProcessor: suspend (CallTarget, PackedOffset) -> Any?,
    startTime: CallTarget,
    delayInfo: DelayInfo,
) {
    val id = delayInfo.offset
    val newToken = PackedOffset(id)

    lifecycleProcessor(startTime, newToken)
}
