// Stands in for WorkManager's Room DAO parts (the generated DAO's insert adapter and statements) and
// its delayed-work tracking (StartStopToken) that SettingsCoordinator's
// WorkManager roles call (WorkManager and Room are not served).
package unnamed

import androidx.work.impl.WorkDatabase_Impl

/** A DAO role marker. */
interface RecordDao

/** A store role marker. */
interface RecordStore

/** A role that tracks work timeouts. */
interface SyncGate

/** One row to insert. */
class WorkRecord(@JvmField val values: Map<String, Any?>)

/** Inserts records into the database (kind picks the table). */
class InsertAdapter(@JvmField val db: WorkDatabase_Impl, @JvmField val kind: Byte) {
    fun insert(record: WorkRecord) {
        db.insert(kind, record.values)
    }
}

/** A prepared statement of the DAO (kind picks which). */
class SqlStatement(@JvmField val db: WorkDatabase_Impl, @JvmField val kind: Byte)

/** Identifies one started piece of work. */
class WorkToken(@JvmField val id: String)
