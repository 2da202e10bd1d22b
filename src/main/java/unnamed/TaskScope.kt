package unnamed

/** The compiled code's name for a coroutine scope. */
typealias TaskScope = kotlinx.coroutines.CoroutineScope
