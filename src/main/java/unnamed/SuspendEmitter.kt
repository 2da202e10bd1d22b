package unnamed

import kotlinx.coroutines.yield

class SuspendEmitter(val upstream: UpdateChannel, val index: Int) : SuspendProducer {
    override suspend fun emit(value: Any?) {
        // Tags each value with this emitter's index before sending it upstream.
        upstream.send(IndexedUpdate(index, value))
        // Let other coroutines run before the next value is collected.
        yield()
    }
}
