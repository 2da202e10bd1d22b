// Stands in for WorkManager's database type (androidx.work.impl.WorkDatabase; WorkManager is not served).
package androidx.work.impl

/** WorkManager's database, as the rescheduling listener holds it. */
abstract class WorkDatabase
