package unnamed

import app.melromex.model.Journal
import app.melromex.model.PendingWork
import java.io.File

/** The queue of runs still to do, kept as a Journal in queue.json so it survives a restart. */
class PendingWorkQueue(private val file: File) {
    private val journal = StateCell(StoreFiles.read(file, Journal.serializer()) ?: Journal()) {
        StoreFiles.write(file, Journal.serializer(), it)
    }

    fun items(): List<PendingWork> = journal.value.queue

    fun update(transform: (List<PendingWork>) -> List<PendingWork>) {
        while (true) {
            val current = journal.value
            if (journal.compareAndSet(current, current.copy(queue = transform(current.queue)))) return
        }
    }
}
