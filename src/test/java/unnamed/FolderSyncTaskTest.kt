/*
 * Runs FolderSyncTask between two temporary device folders, with LocalFileSystem on both sides,
 * and compares what each side holds afterwards. Every test calls sync several times. Each call
 * builds a new task but shares the state key "k", the TaskFactory and the run log, so a later run
 * sees what an earlier one saved. After each step the test checks the returned status, stats and
 * message, and usually the whole file tree. The folders are created lazily because TemporaryFolder
 * only hands out folders once its rule has set up the root.
 */
package unnamed

import app.melromex.model.CompareMethod
import app.melromex.model.Filters
import app.melromex.model.LocationConfig
import app.melromex.model.LocationKind
import app.melromex.model.LogDetail
import app.melromex.model.RunStatus
import app.melromex.model.SyncMode
import app.melromex.model.SyncOptions
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Syncs device folders through LocalFileSystem in each mode and checks what each side holds. */
class FolderSyncTaskTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val src by lazy { tmp.newFolder("src") }
    private val dest by lazy { tmp.newFolder("dest") }
    /**
     * The task is told to write into a folder named "Backup" under dest, so everything it copies
     * lands here. Tests that seed the destination before the first run write here.
     */
    private val target get() = File(dest, "Backup")
    /**
     * Holds the saved state between the sync calls of one test.
     * compareByContentReadsFilesWithOtherDates deletes its snapshot directory so the next run
     * starts without it.
     */
    private val states by lazy { TaskFactory(tmp.newFolder("state")) }
    private val fs = LocalFileSystem(LocationConfig("local", LocationKind.LOCAL))

    /**
     * Parent folders are made first, so nested paths such as "d/c.txt" work. Every file gets the
     * same default time, so by date and size a rewritten file only counts as changed when a later
     * time such as 1_700_000_000_000 is passed.
     */
    private fun write(dir: File, path: String, text: String, time: Long = 1_600_000_000_000L) =
        File(dir, path).apply { parentFile.mkdirs(); writeText(text); setLastModified(time) }

    /**
     * ignoreGuard is passed straight to the task as its last argument.
     * deletionGuardStopsUntilSyncAnyway sets it to true to let a stopped run go ahead.
     */
    private fun sync(mode: SyncMode, options: SyncOptions = SyncOptions(), filters: Filters = Filters(), ignoreGuard: Boolean = false) =
        runBlocking {
            FolderSyncTask(fs, src.path, fs, dest.path, "Backup", mode, filters, options, states.stateFor("k"),
                { states.saveState("k", it) }, RunLogSink(File(tmp.root, "run.log"), LogDetail.CHANGES), { false }, {}, ignoreGuard).run()
        }

    /**
     * Maps each relative path to its text and leaves out any path containing ".MelroMex". This
     * keeps the task's own versions and metadata out of the comparison of two trees.
     */
    private fun tree(dir: File) = dir.walk().filter { it.isFile && !it.path.contains(".MelroMex") }
        .associate { it.relativeTo(dir).path to it.readText() }

    @Test
    fun echoMirrorsDeletesAndKeepsVersions() {
        // Each file's text is its own name, so a file copied to the wrong path shows up when the
        // trees are compared.
        for (name in listOf("a.txt", "b.txt", "d/c.txt", "e.txt")) write(src, name, name)
        // A stale version folder is seeded in the destination. The assertion below expects it to
        // be gone after the first run.
        write(target, ".MelroMex/Versions/2000-01-01 00-00-00/old.txt", "old")
        assertEquals(RunStatus.SUCCESS, sync(SyncMode.ECHO).status)
        assertEquals(tree(src), tree(target))
        // The copy must keep the source's modification time, not the time it was copied.
        assertEquals(1_600_000_000_000L, File(target, "d/c.txt").lastModified())
        assertFalse(File(target, ".MelroMex/Versions/2000-01-01 00-00-00").exists())

        // Second round: a.txt is edited, b.txt is deleted at the source, and e.txt is edited only
        // in the destination. The expected counts are copied 0, updated 2 (a.txt and e.txt, whose
        // destination edit is overwritten) and deleted 1 (b.txt). The replaced or removed copies
        // of all three go into a single new version folder.
        write(src, "a.txt", "changed", 1_700_000_000_000L)
        File(src, "b.txt").delete()
        write(target, "e.txt", "edited in the destination", 1_700_000_000_000L)
        val second = sync(SyncMode.ECHO)
        assertEquals(listOf(0, 2, 1), listOf(second.stats.copied, second.stats.updated, second.stats.deleted))
        assertEquals(tree(src), tree(target))
        val versions = File(target, ".MelroMex/Versions").listFiles()!!.single()
        assertEquals(setOf("a.txt", "b.txt", "e.txt"), versions.list()!!.toSet())
        // A third run with nothing changed reports that both sides already match.
        assertEquals("Already in sync", sync(SyncMode.ECHO).message)
    }

    @Test
    fun synchronizeCopiesBothWaysAndKeepsBothOnConflict() {
        write(src, "a.txt", "one")
        write(target, "b.txt", "two")
        // The first two-way run puts a.txt and b.txt on both sides.
        sync(SyncMode.SYNCHRONIZE)
        assertEquals(mapOf("a.txt" to "one", "b.txt" to "two"), tree(src))

        // Both sides edit a.txt, and the destination edit is 100_000 ms newer. The destination
        // also deletes b.txt and adds new.txt. Expected result: one conflict, the newer edit wins
        // "a.txt", the source edit is kept under a name starting "a (conflict ", the deletion
        // reaches the source, and new.txt is copied back.
        write(src, "a.txt", "source edit", 1_700_000_000_000L)
        write(target, "a.txt", "newer destination edit", 1_700_000_100_000L)
        File(target, "b.txt").delete()
        write(target, "new.txt", "from the destination")
        val result = sync(SyncMode.SYNCHRONIZE)
        assertEquals(1, result.stats.conflicts)
        val both = tree(src)
        assertEquals(both, tree(target))
        assertFalse("b.txt" in both)
        assertEquals("newer destination edit", both["a.txt"])
        assertEquals("from the destination", both["new.txt"])
        assertEquals("source edit", both.entries.single { it.key.startsWith("a (conflict ") }.value)
    }

    @Test
    fun contributeNeverDeletesAndFilters() {
        write(src, "keep.txt", "k")
        write(src, "skip.tmp", "t")
        write(src, ".hidden", "h")
        File(src, "big.bin").writeBytes(ByteArray(2 * 1024 * 1024))
        write(target, "mine.txt", "destination only")
        // Of the four source files only keep.txt passes the filters: skip.tmp matches "*.tmp",
        // .hidden is hidden, and big.bin is 2 MiB against a 1 MB limit. mine.txt exists only in
        // the destination and stays.
        sync(SyncMode.CONTRIBUTE, filters = Filters(excludes = listOf("*.tmp"), skipHidden = true, maxFileSizeMb = 1))
        assertEquals(mapOf("keep.txt" to "k", "mine.txt" to "destination only"), tree(target))
        // Even after the source file is gone and the run uses no filters, Contribute leaves both
        // destination files in place.
        File(src, "keep.txt").delete()
        sync(SyncMode.CONTRIBUTE)
        assertTrue(File(target, "keep.txt").exists() && File(target, "mine.txt").exists())
    }

    @Test
    fun deletionGuardStopsUntilSyncAnyway() {
        for (i in 1..4) write(src, "f$i.txt", "$i")
        sync(SyncMode.ECHO)
        // Three of the four synced files are deleted at the source. The run is expected to stop as
        // SKIPPED with a "Safety stop" message and leave all four copies.
        for (i in 1..3) File(src, "f$i.txt").delete()
        val stopped = sync(SyncMode.ECHO)
        assertEquals(RunStatus.SKIPPED, stopped.status)
        assertTrue(stopped.message.startsWith("Safety stop"))
        assertEquals(4, target.list()!!.count { it.endsWith(".txt") })
        // The same run with ignoreGuard set goes through and leaves only f4.txt.
        assertEquals(RunStatus.SUCCESS, sync(SyncMode.ECHO, ignoreGuard = true).status)
        assertEquals(listOf("f4.txt"), target.list()!!.filter { it.endsWith(".txt") })
    }

    @Test
    fun compareByContentReadsFilesWithOtherDates() {
        write(src, "same.txt", "abc")
        write(src, "differs.txt", "abc")
        write(target, "same.txt", "abc", 1_700_000_000_000L)
        write(target, "differs.txt", "xyz", 1_700_000_000_000L)
        // By date and size a newer destination counts as unchanged; by content the differing file is copied.
        assertEquals("Already in sync", sync(SyncMode.ECHO).message)
        // Removes what the first run stored, so the content-compare run below starts without it.
        states.snapshotStore.directory.deleteRecursively()
        // Comparing by content reads both sides: same.txt matches, while differs.txt ("xyz") is
        // overwritten with the source's "abc". That gives exactly one update even though the
        // destination files are newer.
        val result = sync(SyncMode.ECHO, SyncOptions(compare = CompareMethod.CONTENT, keepVersions = false, verifyCopies = true))
        assertEquals(1, result.stats.updated)
        assertEquals("abc", File(target, "differs.txt").readText())
    }
}
