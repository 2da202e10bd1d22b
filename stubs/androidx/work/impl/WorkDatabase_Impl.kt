// Stands in for WorkManager's Room-generated database class (androidx.work.impl.WorkDatabase_Impl):
// the transaction calls and an in-memory table per record kind (WorkManager and Room are not served).
package androidx.work.impl

import android.os.Looper
import java.util.concurrent.locks.ReentrantLock

/** An in-memory database with one list of rows per table kind and one writer transaction at a time. */
class WorkDatabase_Impl {
    /**
     * Does not extend WorkDatabase, unlike Room's generated WorkDatabase_Impl.
     */
    private val lock = ReentrantLock()
    private val committed = HashMap<Byte, MutableList<Map<String, Any?>>>()
    private var pending: HashMap<Byte, MutableList<Map<String, Any?>>>? = null
    private var successful = false

    fun assertNotMainThread() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Cannot access database on the main thread" }
    }

    /**
     * Checks nothing here; Room's version throws when called off the transaction thread while a
     * suspending transaction holds the database.
     */
    fun assertNotSuspendingTransaction() {}

    /** Compiles [sql] (Room's compileStatement): the in-memory stand-in keeps rows by kind and runs no SQL, so it refuses. */
    fun compileStatement(sql: String): unnamed.ExecutableStatement = throw UnsupportedOperationException("No SQL in the in-memory database: $sql")

    fun beginTransaction() {
        lock.lock()
        pending = HashMap(committed.mapValues { it.value.toMutableList() })
        successful = false
    }

    fun setTransactionSuccessful() {
        successful = true
    }

    fun endTransaction() {
        if (successful) {
            committed.clear()
            committed.putAll(pending!!)
        }
        pending = null
        lock.unlock()
    }

    /** Adds a row to table [kind], inside the current transaction if there is one. */
    fun insert(kind: Byte, row: Map<String, Any?>) {
        (pending ?: committed).getOrPut(kind) { ArrayList() }.add(row)
    }
}
