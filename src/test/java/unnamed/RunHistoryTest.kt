/*
 * Checks that a RunLogStore, when opened again, prunes finished runs older than its keep-days
 * limit together with their record files. A run still in progress survives however old it is.
 */
package unnamed

import app.melromex.model.RunRecord
import app.melromex.model.RunStatus
import app.melromex.model.SyncMode
import app.melromex.model.Trigger
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RunHistoryTest {
    @Test
    fun runsOlderThanKeepDaysArePrunedWithTheirLogs() {
        val dir = Files.createTempDirectory("history").toFile()
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        val store = RunLogStore(dir, 90)
        // With 90 keep days: old is finished at 100 days and gets pruned, recent is finished at 5
        // days and stays, and running at 200 days stays because it is never finished.
        for ((id, age) in listOf("old" to 100, "recent" to 5, "running" to 200)) {
            store.start(RunRecord(id, "j", "Job", SyncMode.ECHO, Trigger.MANUAL, now - age * day))
            store.pathFor(id).apply { parentFile.mkdirs() }.writeText("log of $id\n")
            if (id != "running") store.update(id) { it.copy(status = RunStatus.SUCCESS, finishedAt = it.startedAt + 1000) }
        }

        val reopened = RunLogStore(dir, 90)
        assertEquals(listOf("running", "recent"), reopened.records.value.map { it.id })
        assertFalse(reopened.recordFile("old").exists())
        // After LogLevels.setLevel with 3, the finished recent run is dropped too, while running
        // stays and keeps its record file.
        LogLevels.setLevel(reopened, 3)
        assertEquals(listOf("running"), reopened.records.value.map { it.id })
        assertTrue(reopened.recordFile("running").exists())
    }
}
