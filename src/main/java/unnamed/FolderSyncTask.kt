/*
 * Runs one sync of a source folder against its matching destination folder. sync goes through
 * fixed steps: scan both sides into a Side each, plan every relative path, check the deletion
 * guard, clear leftover partial files, keep the previous state of planned paths, then execute the
 * plan item by item. After that it saves the new state and expires old versions. Each Side holds
 * its state from the last run (previous) and collects the current look of each path (next).
 * Whatever next holds when the run ends, even after an error or a stop, is what the following run
 * compares with.
 */
package unnamed

import app.melromex.model.CompareMethod
import app.melromex.model.ConflictPolicy
import app.melromex.model.Filters
import app.melromex.model.RunStatus
import app.melromex.model.SyncMode
import app.melromex.model.SyncOptions
import app.melromex.model.SyncStats
import java.io.IOException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Syncs one source folder into destinationPath/targetName as the mode says: scans both sides,
 * plans each path with SyncComparator, stops at the deletion guard, carries the plan out through
 * partial files (keeping replaced and deleted files as versions under .MelroMex) and saves what both
 * sides hold afterwards as the state the next run compares with.
 */
class FolderSyncTask(
    private val source: RemoteFileSystem,
    private val sourcePath: String,
    private val destination: RemoteFileSystem,
    private val destinationPath: String,
    private val targetName: String,
    private val mode: SyncMode,
    private val filters: Filters,
    private val options: SyncOptions,
    private val state: FolderState,
    private val saveState: (FolderState) -> Unit,
    private val log: LogSink,
    private val isCancelled: () -> Boolean,
    private val onProgress: (FolderProgress) -> Unit,
    private val ignoreGuard: Boolean,
) {
    /** One side of the pair: its scan, its last state and the state being built for the next run. */
    private class Side(val fs: RemoteFileSystem, val root: String, val index: FileIndex, val previous: Map<String, SnapshotEntry>, val label: String) {
        /**
         * Filled during the run and saved at the end. A path missing from next has no previous
         * entry on the following run, so it counts as changed there.
         */
        val next = HashMap<String, SnapshotEntry>()
        /** Folder paths on fs by relative path. */
        val folders = HashMap<String, String>()

        /**
         * Seeds the folder cache so folder() finds the root under the empty path and every scanned
         * folder without asking the file system. folder() adds to it and delete() prunes it.
         */
        init {
            folders[""] = root
            for (e in index.entries.values) if (e.entry.isDirectory) folders[e.relativePath] = e.entry.path
        }
    }

    /**
     * One start time serves both the versions folder name and the conflict tag, so everything
     * retired or renamed in one run shares one stamp.
     */
    private val started = System.currentTimeMillis()
    private val stamp = SimpleDateFormat(STAMP, Locale.ROOT).format(Date(started))
    private val content = options.compare == CompareMethod.CONTENT
    /**
     * Only content comparison gets an EntryMatcher, built over both file systems. Other methods
     * pass null.
     */
    private val comparator = SyncComparator(mode, options, content, if (content) EntryMatcher(source, destination) else null)
    private val errors = ArrayList<String>()
    /**
     * Paths deleted this run, on either side. apply() drops the destination entry of any later
     * item with such a path, so it is not retired a second time.
     */
    private val gone = HashSet<String>()
    private var copied = 0
    private var updated = 0
    private var deleted = 0
    private var conflicts = 0
    private var bytesCopied = 0L
    private var bytesTotal = 0L
    /**
     * Item position and item count for progress reports. Both stay 0 while scanning and planning.
     */
    private var step = 0
    private var steps = 0
    /**
     * Set once the source is scanned. stats() gives zero totals before that.
     */
    private var sourceIndex: FileIndex? = null

    /**
     * The whole run goes to the IO dispatcher because the file system calls and streams here
     * block.
     */
    suspend fun run(): FolderResult = withContext(Dispatchers.IO) { sync() }

    private suspend fun sync(): FolderResult {
        report("Scanning")
        val sourceRoot = source.stat(sourcePath)
        if (sourceRoot == null || !sourceRoot.isDirectory) return failed("The source folder is not available: ${source.getDisplayPath(sourcePath)}")
        // The target folder is made when missing. A found entry that is a file, or a failed
        // create, ends the folder as FAILED before anything is scanned.
        val target = destination.findChild(destinationPath, targetName) ?: destination.createDirectory(destinationPath, targetName)
        if (target == null || !target.isDirectory) return failed("“$targetName” cannot be used as a folder in the destination")
        // The source is always the left side and the destination the right. Each side is compared
        // with its own half of the saved state.
        val left = Side(source, sourceRoot.path, scan(source, sourceRoot.path, "source"), state.source.entriesByPath, "source")
        val right = Side(destination, target.path, scan(destination, target.path, "destination"), state.destination.entriesByPath, "destination")
        sourceIndex = left.index
        for (side in listOf(left, right)) {
            // An error at the empty path means the root itself could not be read, which fails the
            // folder. Errors below the root are only recorded, and the run goes on with what was
            // read.
            side.index.errors[""]?.let { return failed("Could not read the ${side.label} folder: $it") }
            for ((path, message) in side.index.errors) error("Could not read “$path” in the ${side.label}: $message")
        }
        log.info("Scanned ${left.index.countFiles("")} file(s) in the source and ${right.index.countFiles("")} in the destination; ${left.index.skippedCount + right.index.skippedCount} left out by the filters.")
        val items = plan(left, right)
        guard(left, right, items)?.let { return it }
        // Partial files left by an interrupted run are removed; the source is written only in two-way mode.
        for (side in if (mode == SyncMode.SYNCHRONIZE) listOf(left, right) else listOf(right)) {
            // runCatching keeps a leftover that cannot be deleted from stopping the run.
            for (part in side.index.partialFiles) runCatching { side.fs.delete(part) }
        }
        keepPrevious(left, right, items)
        try {
            execute(items, left, right)
        } finally {
            // This runs even when execute throws, including on a stop. Paths the filters ignored
            // were never scanned and would drop out of the state, so their previous entries are
            // carried over. putIfAbsent leaves any entry written this run in place.
            for (side in listOf(left, right)) for ((path, entry) in side.previous) {
                if (left.index.isIgnored(path) || right.index.isIgnored(path)) side.next.putIfAbsent(path, entry)
            }
            // A failed save becomes a recorded error, turning the result into WARNING, and does
            // not replace whatever execute threw.
            try {
                saveState(FolderState(SnapshotState(left.next), SnapshotState(right.next)))
            } catch (e: IOException) {
                error("Could not save the sync state: ${e.message}")
            }
        }
        // Only two-way mode writes to the source, so only then are versions expired there too.
        expireVersions(right)
        if (mode == SyncMode.SYNCHRONIZE) expireVersions(left)
        // Example: 2 copied, 1 updated, 0 deleted, 1 conflict and no errors give "2 new, 1
        // updated, 0 deleted, 1 conflict(s)". "Already in sync" needs no changes and no errors.
        val message = if (copied + updated + deleted == 0 && errors.isEmpty()) "Already in sync" else buildString {
            append("$copied new, $updated updated, $deleted deleted")
            if (conflicts > 0) append(", $conflicts conflict(s)")
            if (errors.isNotEmpty()) append(", ${errors.size} error(s)")
        }
        log.info("Done: $message.")
        // Any recorded error, including unreadable paths, a failed save or failed expiry, turns
        // SUCCESS into WARNING.
        return FolderResult(if (errors.isEmpty()) RunStatus.SUCCESS else RunStatus.WARNING, stats(), message, errors.toList())
    }

    private suspend fun scan(fs: RemoteFileSystem, root: String, label: String): FileIndex =
        Uninitialized.zeroConstant.buildIndex(fs, root, ScanFilter(filters), Uninitialized.zeroConstant) { count, _ ->
            checkCancelled()
            report("Scanning the $label", "$count items")
        }

    /** Decides every path; paths needing no work go straight into the next state. */
    private fun plan(left: Side, right: Side): ArrayList<PlanItem> {
        val items = ArrayList<PlanItem>()
        val parents = HashMap<PlanAction, HashSet<String>>()
        for (action in PlanAction.values()) parents[action] = HashSet()
        val excluded = HashSet<String>()
        // The union of both sides' relative paths, each taken once, in EntryComparator(12)'s
        // order. Items are planned and later executed in this order.
        val paths = TreeSet<String>(EntryComparator(12))
        paths.addAll(left.index.entries.keys)
        paths.addAll(right.index.entries.keys)
        for (path in paths) {
            // excluded collects paths that are left alone or deleted as folders. isExcluded
            // decides from it and both indexes whether this path is skipped.
            if (SyncComparator.isExcluded(left.index, right.index, excluded, path)) continue
            val l = SyncComparator.findMatch(left.index, right.index, comparator, path)
            val r = right.index.find(path)
            val pl = left.previous[path]
            val pr = right.previous[path]
            fun add(action: PlanAction) = SyncComparator.addEntry(items, parents, path, action, l, r)
            fun remove(action: PlanAction, entry: FileEntry) {
                add(action)
                if (entry.entry.isDirectory) excluded.add(path)
            }
            try {
                when {
                    // findMatch gave nothing although the source has this path; this is the case
                    // reported as a folder on one side and a file on the other.
                    l == null && left.index.find(path) != null -> {
                        error("“$path” is a folder on one side and a file on the other, so it was left as it is")
                        excluded.add(path)
                    }
                    l != null && r != null && l.meta.kind == r.meta.kind -> {
                        // Sizes and times from the last run go to the comparator only when both
                        // sides had an entry.
                        val previous = if (pl != null && pr != null) PreviousState(pl.size, pl.modifiedTime, pr.size, pr.modifiedTime) else null
                        // Folders present on both sides, and unchanged files, need no work. settle
                        // only records both sides in next.
                        if (l.entry.isDirectory || comparator.isUnchanged(l, r, previous)) {
                            settle(left, l, pl)
                            settle(right, r, pr)
                        } else if (mode != SyncMode.SYNCHRONIZE) {
                            // One-way modes let the source win any difference.
                            add(PlanAction.UPDATE_DEST)
                        } else {
                            // A side with no previous entry counts as changed. So a path that
                            // differs on a first run, with no saved state, becomes a conflict.
                            val leftChanged = pl == null || comparator.isChanged(l, pl.size, pl.modifiedTime)
                            val rightChanged = pr == null || comparator.isChanged(r, pr.size, pr.modifiedTime)
                            if (leftChanged && !rightChanged) add(PlanAction.UPDATE_DEST)
                            else if (rightChanged && !leftChanged) add(PlanAction.UPDATE_SOURCE)
                            else {
                                // Reached when both sides changed, or when neither changed since
                                // the last run but they still differ.
                                conflicts++
                                log.warn("Changed on both sides: “$path” (${options.conflict.label})")
                                add(resolve(l, r))
                            }
                        }
                    }
                    l != null && r != null -> {
                        // ECHO only: the destination's entry of the other kind gives way.
                        remove(PlanAction.DELETE_DEST, r)
                        // After the destination's entry of the other kind is deleted, the source's
                        // entry is made there. apply() then finds the path in gone and copies
                        // without retiring anything.
                        add(if (l.entry.isDirectory) PlanAction.CREATE_DEST_FOLDER else PlanAction.COPY_TO_DEST)
                    }
                    l != null -> {
                        // Deleted in the destination since the last run and untouched in the source: two-way deletes it.
                        if (mode == SyncMode.SYNCHRONIZE && pr != null && !changedSince(left, path)) remove(PlanAction.DELETE_SOURCE, l)
                        else add(if (l.entry.isDirectory) PlanAction.CREATE_DEST_FOLDER else PlanAction.COPY_TO_DEST)
                    }
                    r != null -> when (mode) {
                        // Mirroring: a path only in the destination is deleted.
                        SyncMode.ECHO -> remove(PlanAction.DELETE_DEST, r)
                        // Contribute never deletes. The extra destination entry stays and is only
                        // recorded.
                        SyncMode.CONTRIBUTE -> settle(right, r, pr)
                        else -> if (pl != null && !changedSince(right, path)) {
                            // In the remaining modes, a path the source had last run, with nothing
                            // at or under it changed in the destination, is deleted there too.
                            remove(PlanAction.DELETE_DEST, r)
                        } else {
                            // Anything else only in the destination is new or changed, so it is
                            // copied back to the source.
                            add(if (r.entry.isDirectory) PlanAction.CREATE_SOURCE_FOLDER else PlanAction.COPY_TO_SOURCE)
                        }
                    }
                }
            } catch (e: CancellationException) {
                // A stop is passed on instead of being recorded as a compare error.
                throw e
            } catch (e: Exception) {
                // Any other failure costs only this path: it is recorded and excluded, and
                // planning goes on.
                error("Could not compare “$path”: ${e.message ?: e.javaClass.simpleName}")
                excluded.add(path)
            }
        }
        return items
    }

    private fun resolve(l: FileEntry, r: FileEntry): PlanAction = when (options.conflict) {
        ConflictPolicy.KEEP_BOTH -> PlanAction.KEEP_BOTH
        // Equal times go to the source.
        ConflictPolicy.NEWER_WINS -> if (l.meta.modifiedAt >= r.meta.modifiedAt) PlanAction.UPDATE_DEST else PlanAction.UPDATE_SOURCE
        ConflictPolicy.SOURCE_WINS -> PlanAction.UPDATE_DEST
        ConflictPolicy.DESTINATION_WINS -> PlanAction.UPDATE_SOURCE
    }

    /** True when anything at or under path is new or changed since the last run. */
    private fun changedSince(side: Side, path: String): Boolean = side.index.entries.values.any { e ->
        (e.relativePath == path || e.relativePath.startsWith("$path/")) &&
            side.previous[e.relativePath].let { p -> p == null || !e.entry.isDirectory && comparator.isChanged(e, p.size, p.modifiedTime) }
    }

    /** Stops the folder when more files would be deleted on a side than deletionGuardPercent allows. */
    private fun guard(left: Side, right: Side, items: List<PlanItem>): FolderResult? {
        val percent = options.deletionGuardPercent
        // A percentage of 0 or less turns the guard off, as does ignoreGuard.
        if (ignoreGuard || percent <= 0) return null
        for ((side, action) in listOf(right to PlanAction.DELETE_DEST, left to PlanAction.DELETE_SOURCE)) {
            // Each delete item counts the files at and under its path on that side, so deleting
            // one folder of 40 files counts 40.
            val count = items.filter { it.action == action }.sumOf { side.index.countFiles(it.path) }
            val total = side.index.countFiles("")
            // Example: at 50% with 10 files, 6 deletions stop the folder (600 > 500) but 5 do not
            // (500 is not above 500). The product is taken in Long. The destination is checked
            // before the source.
            if (count > 0 && count * 100L > percent.toLong() * total) {
                val message = "Safety stop: $count of $total files in the ${side.label} would be deleted, more than $percent%. Nothing was changed; choose “Sync anyway” to go ahead."
                log.warn(message)
                // SKIPPED comes back before partial files are cleared or anything runs, and no
                // state is saved, so the next run plans the same deletions.
                return FolderResult(RunStatus.SKIPPED, stats(), message, emptyList())
            }
        }
        return null
    }

    /** Until its step succeeds, a planned path keeps its last state, so an error or a stop leaves it to the next run. */
    private fun keepPrevious(left: Side, right: Side, items: List<PlanItem>) {
        val planned = items.mapTo(HashSet()) { it.path }
        val step = ParentPathStep(0)
        for (side in listOf(left, right)) for ((path, entry) in side.previous) {
            // generateSequence starts at the path and applies step until it returns null. If any
            // of those paths was planned, the previous entry goes into next, where a successful
            // step later replaces or removes it.
            if (generateSequence(path) { step.invoke(it) }.any { it in planned }) side.next.putIfAbsent(path, entry)
        }
    }

    private suspend fun execute(items: List<PlanItem>, left: Side, right: Side) {
        // Bytes to move: for each non-delete item, the size of the entry copied from, taken from
        // the source when the action goes to the destination. Example: 3 MB to the destination
        // plus 1 MB back gives 4 MB.
        bytesTotal = items.filter { it.action != PlanAction.DELETE_DEST && it.action != PlanAction.DELETE_SOURCE }
            .sumOf { (if (it.action.toDestination) it.left else it.right)?.meta?.size ?: 0L }
        for ((i, item) in items.withIndex()) {
            // Both stop signals are checked before every item: coroutine cancellation and the
            // isCancelled callback.
            coroutineContext.ensureActive()
            checkCancelled()
            step = i
            steps = items.size
            report("Syncing", item.path)
            try {
                apply(item, left, right)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed item is recorded and the loop goes on. Its path keeps the previous
                // state that keepPrevious put in next.
                error("${item.path}: ${e.message ?: e.javaClass.simpleName}")
            }
        }
        // step reaches steps, so the last report shows every item done.
        step = items.size
        report("Finishing")
    }

    private fun apply(item: PlanItem, left: Side, right: Side) {
        val path = item.path
        val l = item.left?.entry
        val r = item.right?.entry?.takeUnless { path in gone }
        when (item.action) {
            PlanAction.CREATE_DEST_FOLDER -> createFolder(right, left, path, l!!)
            PlanAction.CREATE_SOURCE_FOLDER -> createFolder(left, right, path, r!!)
            PlanAction.COPY_TO_DEST, PlanAction.UPDATE_DEST -> copy(left, right, path, l!!, r)
            PlanAction.COPY_TO_SOURCE, PlanAction.UPDATE_SOURCE -> copy(right, left, path, r!!, l)
            PlanAction.DELETE_DEST -> delete(right, left, path, r!!)
            PlanAction.DELETE_SOURCE -> delete(left, right, path, l!!)
            PlanAction.KEEP_BOTH -> {
                // The newer file takes the name; the older one is kept as "name (conflict …)" on both sides.
                val (winner, loser) = if (l!!.modifiedAt >= r!!.modifiedAt) left to right else right to left
                val conflictPath = conflictName(path)
                // The older file is renamed in place on its own side to the conflict name. That
                // side's next entry for the path is dropped until the copy below sets it again.
                val kept = loser.fs.rename(if (loser === left) l else r, nameOf(conflictPath)) ?: throw IOException("Could not rename it")
                loser.next.remove(path)
                // The winner is copied over under the original name as a new file, then the
                // renamed older file goes to the winner's side. Both count as copies.
                copy(winner, loser, path, if (winner === left) l else r, null)
                copy(loser, winner, conflictPath, kept, null)
            }
        }
    }

    private fun createFolder(to: Side, from: Side, path: String, entry: RemoteEntry) {
        folder(to, path)
        // The new folder is recorded with zero time and size and an empty hash. Only the entry on
        // the side copied from comes from a real listing.
        to.next[path] = SnapshotEntry(true, 0, 0, "", "")
        from.next[path] = snapshot(entry, "")
        log.change("Created folder “$path” in the ${to.label}")
    }

    /** Copies through a partial file, checks it when asked, retires the file it replaces and carries the time over. */
    private fun copy(from: Side, to: Side, path: String, entry: RemoteEntry, existing: RemoteEntry?) {
        // Any missing parent folders on the target side are made first.
        val parent = folder(to, parentOf(path))
        // An interrupted copy leaves only this randomly named partial file, never a half-written
        // file under the real name.
        val part = ".melromex-${UUID.randomUUID().toString().take(8)}.part"
        try {
            val hash = transfer(from.fs, entry, to.fs, parent, part)
            var copy = to.fs.findChild(parent, part) ?: throw IOException("The copy was not found after writing it")
            // Verification reads the written copy back and compares its SHA-256 with the one taken
            // while writing.
            if (options.verifyCopies && hashOf(to.fs, copy.path) != hash) throw IOException("The copy does not match the source")
            // The file being replaced is retired before the rename so its name is free. A failure
            // before this line leaves the old file in place.
            if (existing != null) retire(to, path, existing)
            copy = to.fs.rename(copy, nameOf(path)) ?: throw IOException("Could not give the copy its name")
            // Where times can be set, the copy takes the source's time and is read again, so next
            // records what the file system stored. Otherwise next holds the copy's own time.
            if (to.fs.canSetModifiedTime()) {
                to.fs.setModifiedTime(entry.modifiedAt, copy.path)
                copy = to.fs.stat(copy.path) ?: copy
            }
            // Both sides record the same hash, the one taken while writing.
            to.next[path] = snapshot(copy, hash)
            from.next[path] = snapshot(entry, hash)
        } catch (e: Exception) {
            // On any failure the partial file is removed. runCatching keeps a failed cleanup from
            // hiding the first error, which is thrown again.
            runCatching { to.fs.findChild(parent, part)?.let { to.fs.delete(it) } }
            throw e
        }
        // Counted only after success: replacing an existing entry counts as an update, anything
        // else as a copy.
        if (existing != null) updated++ else copied++
        log.change("${if (existing != null) "Updated" else "Copied"} “$path” in the ${to.label}")
    }

    /** Writes entry to parent/name on fs; returns the SHA-256 of the bytes. */
    private fun transfer(fromFs: RemoteFileSystem, entry: RemoteEntry, toFs: RemoteFileSystem, parent: String, name: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // Copies in 64 KiB chunks and hashes each chunk as it is written, so the source is read
        // only once.
        val buffer = ByteArray(64 * 1024)
        fromFs.openInputStream(entry.path).use { input ->
            toFs.openOutputStream(parent, name, entry.size).use { output ->
                var sinceReport = 0L
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    digest.update(buffer, 0, n)
                    bytesCopied += n
                    sinceReport += n
                    // Every 4 MiB a stop is checked and progress is reported, so a large file can
                    // be stopped mid-copy.
                    if (sinceReport >= 4L * 1024 * 1024) {
                        checkCancelled()
                        report("Copying", entry.name)
                        sinceReport = 0
                    }
                }
            }
        }
        return hex(digest.digest())
    }

    private fun hashOf(fs: RemoteFileSystem, path: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(64 * 1024)
        fs.openInputStream(path).use { input ->
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return hex(digest.digest())
    }

    private fun delete(side: Side, other: Side, path: String, entry: RemoteEntry) {
        val files = side.index.countFiles(path)
        retire(side, path, entry)
        gone.add(path)
        // The path and everything below it leave next on both sides, so the next run finds neither
        // side holding it.
        for (s in listOf(side, other)) s.next.keys.removeIf { it == path || it.startsWith("$path/") }
        // Dropped from the folder cache so a later folder() call makes the folder again instead of
        // returning a deleted path.
        side.folders.keys.removeIf { it == path || it.startsWith("$path/") }
        // Example: a folder holding 3 files counts 3; an empty folder or a single file counts 1.
        deleted += maxOf(files, 1)
        log.change("Deleted “$path” in the ${side.label}")
    }

    /** Moves a replaced or deleted entry to .MelroMex/Versions/<run time>/ when versions are kept, else deletes it. */
    private fun retire(side: Side, path: String, entry: RemoteEntry) {
        if (!options.keepVersions) {
            side.fs.delete(entry)
            return
        }
        // Example: retiring docs/a.txt puts it in .MelroMex/Versions/<stamp>/docs on the same
        // side. A top-level file goes straight under <stamp>.
        val folder = folder(side, "$VERSIONS/$stamp" + parentOf(path).let { if (it.isEmpty()) "" else "/$it" })
        if (side.fs.move(entry, folder, entry.name) == null) {
            // A file system that cannot move keeps the version as a copy; a folder is then only deleted.
            if (!entry.isDirectory) transfer(side.fs, entry, side.fs, folder, entry.name)
            side.fs.delete(entry)
        }
    }

    /** Deletes version folders older than versionDays (0 keeps them forever). */
    private fun expireVersions(side: Side) {
        // 0 or less keeps versions forever and skips the listing entirely.
        if (options.versionDays <= 0) return
        try {
            val meta = side.fs.findChild(side.root, VERSIONS.substringBefore('/')) ?: return
            val versions = side.fs.findChild(meta.path, VERSIONS.substringAfter('/')) ?: return
            // Example: versionDays 30 puts the limit 2,592,000,000 ms before now. A folder whose
            // name parses to an earlier time is deleted.
            val limit = System.currentTimeMillis() - options.versionDays * 86_400_000L
            for (e in side.fs.list(versions.path) ?: return) {
                // Names that do not parse with STAMP are skipped and kept.
                val time = runCatching { SimpleDateFormat(STAMP, Locale.ROOT).parse(e.name)?.time }.getOrNull() ?: continue
                if (time < limit) {
                    side.fs.delete(e)
                    log.info("Removed the versions kept from ${e.name} in the ${side.label}")
                }
            }
        } catch (e: Exception) {
            // A failure here is recorded, giving WARNING, but does not undo the sync.
            error("Could not remove old versions: ${e.message ?: e.javaClass.simpleName}")
        }
    }

    /** The path of a folder on the side, made (with its parents) when missing. */
    private fun folder(side: Side, path: String): String = side.folders[path] ?: run {
        // Recurses to the parent first, so missing ancestors are made from the top down. The empty
        // path, cached as the root, ends the recursion.
        val parent = folder(side, parentOf(path))
        // An existing child of that name is reused. One is created only when none exists.
        val entry = side.fs.findChild(parent, nameOf(path)) ?: side.fs.createDirectory(parent, nameOf(path))
            ?: throw IOException("Could not create the folder “$path”")
        if (!entry.isDirectory) throw IOException("“$path” is a file, not a folder")
        side.folders[path] = entry.path
        entry.path
    }

    private fun settle(side: Side, e: FileEntry, previous: SnapshotEntry?) {
        // The saved hash is reused only when size and time still match the last run. Otherwise it
        // is left empty, since nothing was read.
        val same = previous != null && previous.size == e.meta.size && previous.modifiedTime == e.meta.modifiedAt
        side.next[e.relativePath] = snapshot(e.entry, if (same) previous!!.hash else "")
    }

    /**
     * Missing permissions are stored as an empty string.
     */
    private fun snapshot(e: RemoteEntry, hash: String) = SnapshotEntry(e.isDirectory, e.modifiedAt, e.size, hash, e.permissions ?: "")

    private fun conflictName(path: String): String {
        val name = nameOf(path)
        val dot = name.lastIndexOf('.')
        // The tag uses the run's start time to the minute, so every conflict in one run gets the
        // same tag.
        val tag = " (conflict " + SimpleDateFormat("yyyy-MM-dd HHmm", Locale.ROOT).format(Date(started)) + ")"
        // Example: notes.txt becomes "notes (conflict <time>).txt". A name whose only dot is its
        // first character, like .profile, gets the tag at its end.
        val renamed = if (dot > 0) name.substring(0, dot) + tag + name.substring(dot) else name + tag
        return parentOf(path).let { if (it.isEmpty()) renamed else "$it/$renamed" }
    }

    private fun checkCancelled() {
        // Throws CancellationException, which plan and execute pass on, so a stop still goes
        // through sync's finally and saves the state.
        if (isCancelled()) throw CancellationException("The run was stopped")
    }

    /**
     * Each report carries the counters as they are at that moment.
     */
    private fun report(status: String, detail: String = "") =
        onProgress(FolderProgress(stepsDone = step, status = status, detail = detail, stepsTotal = steps, bytesDone = bytesCopied, bytesTotal = bytesTotal))

    private fun error(message: String) {
        // Every recorded error goes both into the result list and to the log at ERROR level.
        errors.add(message)
        log.write("ERROR", message)
    }

    private fun failed(message: String): FolderResult {
        error(message)
        // A FAILED result carries all errors so far; its message is also the last of them.
        return FolderResult(RunStatus.FAILED, stats(), message, errors.toList())
    }

    private fun stats(): SyncStats {
        // File and folder totals describe the source as scanned. bytesCopied counts bytes written
        // in both directions and by version copies.
        val entries = sourceIndex?.entries?.values ?: emptyList()
        val files = entries.filter { !it.entry.isDirectory }
        return SyncStats(files.size, entries.size - files.size, files.sumOf { it.meta.size }, copied, updated, deleted, conflicts, errors.size, bytesCopied)
    }

    private companion object {
        /**
         * The versions folder under each side's root. expireVersions splits it at the slash to
         * find both levels.
         */
        const val VERSIONS = ".MelroMex/Versions"
        /**
         * Run folders under Versions are named with this pattern, and expireVersions parses the
         * names back with it.
         */
        const val STAMP = "yyyy-MM-dd HH-mm-ss"

        /**
         * nameOf("a/b/c") is "c"; a path without a slash is its own name.
         */
        fun nameOf(path: String) = path.substringAfterLast('/')

        /**
         * parentOf("a/b/c") is "a/b"; a top-level path gives the empty string, the root's key.
         */
        fun parentOf(path: String) = path.substringBeforeLast('/', "")

        /**
         * Lowercase, two digits per byte, so a SHA-256 digest gives 64 characters.
         */
        fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    }
}
