package unnamed

import kotlin.collections.IndexedValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Renamed Kotlin-side names of standard-library and kotlinx.coroutines types, as the compiled
// Kotlin copies spell them.
typealias Continuation<T> = kotlin.coroutines.Continuation<T>
typealias CoroutineContext = kotlin.coroutines.CoroutineContext
typealias Completion = kotlin.coroutines.Continuation<Any?>
typealias CallContinuation = kotlin.coroutines.Continuation<Any?>
typealias TaskContinuation = kotlin.coroutines.Continuation<Any?>
typealias ResumeHandle = kotlin.coroutines.Continuation<Any?>
typealias ContinuationLambda = ContinuationBase
typealias TaskScope = CoroutineScope
typealias EventChannel = Channel<Any?>
typealias UpdateChannel = SendChannel<Any?>
typealias SuspendFlowCollector = FlowCollector<Any?>
typealias ValueCollector = FlowCollector<Any?>
typealias UpstreamFlow = Flow<Any?>
typealias OverflowPolicy = BufferOverflow
typealias IndexedUpdate = IndexedValue<Any?>
typealias ValuePair = kotlin.Pair<Any?, Any?>
typealias NameSuggestion = kotlinx.serialization.json.JsonNames

/** The compiled form of a failed Result (the standard library's createFailure). */
fun FailureResult(error: Throwable): Any = RawResults.failure(error)
