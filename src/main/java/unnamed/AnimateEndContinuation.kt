/*
 * Implements several unrelated behaviours in one callable class, and the kind byte picks which one
 * runs on each invoke. The branches cover a text-selection context menu, pruning and editing sync
 * status data, and writing a gzipped snapshot file. Others handle throttled progress updates,
 * scaling an offset, outline drawing, observer registration, draining an accumulated delta and
 * installing window-insets listeners. The two operands are fixed at construction, and invoke
 * supplies the per-call argument p1. Branch 6 builds a kind-7 instance that its draw callback
 * later runs.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.View
import app.melromex.model.FolderStatus
import app.melromex.model.JobStatus
import app.melromex.model.PendingWork
import app.melromex.model.StatusFile
import app.melromex.model.SyncJob
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream

/**
 * The two untyped operands mean different things for each kind. invoke casts them back to the
 * types its branch expects, so a kind paired with the wrong operands fails with ClassCastException
 * when invoked, not when constructed.
 */
class AnimateEndContinuation : ItemTransform {
    @JvmField
    val kind: Byte
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(owner: ScopeOwner?, first: TrackedState?, second: ValueHolder?) {
        // The three-argument form always yields the scale-and-store behaviour of branch 5.
        kind = 5
        this.first = first
        this.second = second
    }

    /**
     * This is the general form, used for example by branch 6 to build the kind-7 drawing step.
     */
    constructor(first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Branches 1, 2, 6, 8 to 12 and the fallback return a newly built value, and the rest return
     * Done.INSTANCE.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val manager = first as TextSelectionManager
                val view = second as Context
                val info = p1 as ContextMenuScope
                info.addSeparator()
                val builder = info.items
                val labels = ContextMenuGroup.Autofill
                val copySupported = manager.canCopy()
                val copyAction = SelectionAction(manager, 5.toByte())
                val res: Resources = view.getResources()
                // The Copy item is added only when the manager reports that copying is possible,
                // and its click handler wraps SelectionAction kind 5.
                val paste = MenuClickHandler(copyAction, null, 0.toByte())
                if (copySupported) {
                    builder.add(
                        MenuItem(
                            MenuKeys.COPY,
                            res.getString(android.R.string.copy),
                            android.R.attr.actionModeCopyDrawable,
                            paste
                        )
                    )
                }
                val labels2 = ContextMenuGroup.Autofill
                val cohState = manager.registry
                val plainText = cohState.sort(manager.containerCoordinates())
                // "Select all" is only offered while some non-empty selectable is not fully selected
                var everythingSelected = true
                if (!plainText.isEmpty()) {
                    val end = plainText.size
                    for (i in 0 until end) {
                        val item = plainText[i] as Selectable
                        val itemText = item.getText()
                        // Selectables with empty text are skipped, so a registry that holds only
                        // empty items leaves everythingSelected true and hides Select all.
                        if (itemText.text.length != 0) {
                            val node = cohState.getSubselections().get(item.selectableId) as SelectionRange?
                            if (node == null || Math.abs(node.start.offset - node.end.offset) != itemText.text.length) {
                                everythingSelected = false
                                break
                            }
                        }
                    }
                }
                val cut = SelectionAction(manager, 6.toByte())
                val selectAll = SelectionAction(manager, 7.toByte())
                val res2: Resources = view.getResources()
                val pastePopupAction = MenuClickHandler(selectAll, cut, 0.toByte())
                if (!everythingSelected) {
                    val popupMenuId = MenuKeys.SELECT_ALL
                    builder.add(
                        MenuItem(
                            popupMenuId,
                            res2.getString(android.R.string.selectAll),
                            android.R.attr.actionModeSelectAllDrawable,
                            pastePopupAction
                        )
                    )
                }
                // Separators are added before and after this group even when neither item was
                // added.
                info.addSeparator()
                return Done.INSTANCE
            }
            1 -> {
                // Kind 1 prunes a StatusFile to the given ids, and LinkedHashMap keeps the source
                // iteration order of the kept entries.
                val folderIds = first as Set<String>
                val jobIds = second as Set<String>
                val statusFile = p1 as StatusFile
                val folders: Map<String, FolderStatus> = statusFile.folders
                val newFolders = LinkedHashMap<String, FolderStatus>()
                for ((id, value) in folders.entries) {
                    if (folderIds.contains(id)) newFolders[id] = value
                }
                val jobs: Map<String, JobStatus> = statusFile.jobs
                val newJobs = LinkedHashMap<String, JobStatus>()
                for ((id, value) in jobs.entries) {
                    if (jobIds.contains(id)) newJobs[id] = value
                }
                val reminded: Iterable<String> = statusFile.remindedOverdue
                val newReminded = ArrayList<String>()
                for (element in reminded) {
                    // Reminders are matched against folderIds, not jobIds, so a reminder for a
                    // folder that was dropped is dropped too.
                    if (folderIds.contains(element)) newReminded.add(element)
                }
                return statusFile.copy(newFolders, newJobs, IterableConversions.toSet(newReminded))
            }
            2 -> {
                val job = first as SyncJob
                val replacement = second as String
                val workList = p1 as List<PendingWork>
                // Kind 2 returns a new list of the same size and order, and items of other jobs
                // are reused as they are.
                val list = ArrayList<PendingWork>(workList.size)
                for (item in workList) {
                    var work = item
                    if (work.jobId == job.id) {
                        // only the third property is replaced, the rest is kept
                        work = work.copy(
                            work.component1(),
                            work.component2(),
                            replacement,
                            work.component4(),
                            work.component5()
                        )
                    }
                    list.add(work)
                }
                return list
            }
            3 -> {
                val engine = first as TaskFactory
                val snapshotName = second as String
                val snapshot = p1 as SnapshotState
                val store = engine.snapshotStore
                // Locking on the store serialises saves of every snapshot name in that store, so
                // two writes to the shared directory cannot interleave.
                synchronized(store) {
                    val savedFile = File(store.directory as File, snapshotName + ".snap")
                    val tempFile = File(store.directory as File, snapshotName + ".snap.tmp")
                    // Data goes to a .tmp file first, so a failure mid-write leaves the last saved
                    // snapshot untouched.
                    val fos = FileOutputStream(tempFile)
                    val bufferedOut = GZIPOutputStream(BufferedOutputStream(fos, 8192))
                    val charset: Charset = CharsetConstants.DEFAULT
                    val writer = OutputStreamWriter(bufferedOut, charset)
                    val bufferedWriter = BufferedWriter(writer, 8192)
                    // use closes the whole stream chain, which finishes the gzip trailer before
                    // the rename, and if writing throws, the rename is never reached.
                    bufferedWriter.use {
                        // The format is a header line, then one line per entry: escaped path, tab,
                        // d or f, tab, then modified time, size, hash and mode separated by tabs.
                        bufferedWriter.write("melromex-snapshot 1")
                        bufferedWriter.write("\n")
                        for (pair in MapConversions.toPairList(snapshot.entriesByPath) as List<ValuePair>) {
                            val path = pair.first as String
                            val entry = pair.second as SnapshotEntry
                            // escape characters that would break the tab separated line format
                            val escapedPath = path.replace("\\", "\\\\")
                            val escapedTab = escapedPath.replace("\t", "\\t")
                            val escapedLf = escapedTab.replace("\n", "\\n")
                            val escapedCr = escapedLf.replace("\r", "\\r")
                            bufferedWriter.write(escapedCr)
                            // write(9) writes the character with code 9, a tab separator.
                            bufferedWriter.write(9)
                            val kind = if (entry.isDirectory) "d" else "f"
                            bufferedWriter.write(kind)
                            bufferedWriter.write(9)
                            val fields = "${entry.modifiedTime}\t${entry.size}\t${entry.hash}\t${entry.mode}\n"
                            bufferedWriter.write(fields)
                        }
                    }
                    // replace the previous snapshot; retry once after deleting it
                    if (!tempFile.renameTo(savedFile)) {
                        // After this delete and before the second rename, the data exists only in
                        // the .tmp file.
                        savedFile.delete()
                        if (!tempFile.renameTo(savedFile)) {
                            throw IOException("Could not save the sync state")
                        }
                    }
                }
                return Done.INSTANCE
            }
            4 -> {
                // The throttle holds the time of the last applied update and is shared across
                // calls.
                val throttle = first as kotlin.jvm.internal.Ref.LongRef
                val engineInternalState = (second as SyncCoordinator).stateFlow
                val output = p1 as FolderProgress
                val now = System.currentTimeMillis()
                // skip repeated updates for the same work item within 250 ms
                if (now - throttle.element <= 250L) {
                    val wipId = output.stepsDone
                    val engineState = engineInternalState.value as SyncState
                    val current = engineState.active?.progress?.stepsDone
                    if (wipId == current) {
                        return Done.INSTANCE
                    }
                }
                // The timestamp advances for every applied update, including those outside the
                // window.
                throttle.element = now
                // This compare-and-set loop re-reads the state and retries whenever another writer
                // changed it in between, so concurrent updates are not lost. With no active cycle,
                // active stays null and the progress is discarded.
                do {
                    val old = engineInternalState.value
                    val oldState = old as SyncState
                    val cycleSnapshot = oldState.active
                    val next = oldState.copy(
                        if (cycleSnapshot != null) {
                            cycleSnapshot.copy(progress = output)
                        } else {
                            null
                        },
                    )
                } while (!engineInternalState.compareAndSet(old, next))
                return Done.INSTANCE
            }
            5 -> {
                val scale = first as FloatState
                val position = second as ValueHolder
                val offset = p1 as PackedOffset
                // For example, with factor 2 and an offset of (3, 4), the candidate position is
                // (6, 8).
                val factor = (scale.getValue() as Number).toFloat()
                // x is stored in the high 32 bits, y in the low 32 bits
                val x = java.lang.Float.intBitsToFloat((offset.packedValue shr 32).toInt()) * factor
                val y = java.lang.Float.intBitsToFloat((offset.packedValue and 0xFFFFFFFFL).toInt()) * factor
                // The position is written only when a coordinate differs, so an unchanged value
                // causes no state write. Because float != is used, a NaN coordinate always counts
                // as changed.
                if (java.lang.Float.intBitsToFloat(((position.getValue() as PackedOffset).packedValue shr 32).toInt()) != x
                    || java.lang.Float.intBitsToFloat(((position.getValue() as PackedOffset).packedValue and 0xFFFFFFFFL).toInt()) != y
                ) {
                    val bitsX = java.lang.Float.floatToRawIntBits(x).toLong()
                    // The bits of y are masked to 32 bits, so sign extension of a negative raw int
                    // does not overwrite the x half.
                    val packed = (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL) or (bitsX shl 32)
                    position.setValue(PackedOffset(packed))
                }
                return Done.INSTANCE
            }
            6 -> {
                val node = first as ShapeSpec
                val container = second as ColorHolder
                val applyParams = p1 as DrawCacheScope
                // The outline is computed once from the current size and layout direction, then
                // captured in a kind-7 instance that the draw callback runs.
                val targetWrapper = node.createOutline(
                    applyParams.params.getSize(),
                    applyParams.params.getLayoutDirection(),
                    applyParams
                )
                val animation = AnimateEndContinuation(targetWrapper, container, 7.toByte())
                val animSpec = DrawCallback(animation, 5.toByte())
                val animated = applyParams.onDraw(animSpec)
                return animated
            }
            7 -> {
                val outline = first as ShapeOutline
                val container = second as ColorHolder
                // The colour is read from container.current each time this runs, so a changed
                // colour shows without rebuilding the outline.
                OutlineDrawing.drawOutline(p1 as DrawCanvasScope, outline, (container.current.get() as ColorValue).value)
                return Done.INSTANCE
            }
            8 -> {
                val cursor = first as ValueHolder
                val deps = second as ObservedKey
                val dragDepth: Byte = 2
                return DisposeAction(cursor, deps, dragDepth)
            }
            9 -> {
                val timer = first as TaskScope
                val container = second as StateObserver
                val info = 1
                Launcher.launch(timer, null, StartMode.UNDISPATCHED, ObserverCollector(container, null), info)
                val damage: Byte = 2
                return TaggedDisposable(damage)
            }
            10 -> {
                val item = first as StateObserver
                val binding = second as TrackedState
                val isDetached: Byte = 5
                // The state is registered before the DisposeAction that pairs the same observer
                // and state with tag 5 is built.
                item.observedStates.add(binding)
                return DisposeAction(item, binding, isDetached)
            }
            11 -> {
                val layer = first as StateObserver
                val item = second as StateObserver
                val isDetached: Byte = 3
                layer.childObservers.add(item)
                return DisposeAction(layer, item, isDetached)
            }
            12 -> {
                val geometry = first as StateObserver
                val nodes = second as ObserverNode
                val isDetached: Byte = 4
                return DisposeAction(geometry, nodes, isDetached)
            }
            13 -> {
                val paint = first as DeltaAccumulator
                val v = second as ItemTransform
                // The pending delta is reset to zero before the callback runs, so delta added
                // during the callback stays for the next drain.
                val delta = paint.pendingDelta
                paint.pendingDelta = 0.0f
                v.invoke(delta)
                return Done.INSTANCE
            }
            else -> {
                val delegate = first as InsetsHolder
                val view = second as View
                val listener = delegate.insetsListener
                // listeners are installed only for the first accessor
                if (delegate.accessorCount == 0) {
                    val insetsLevel = InsetsCompat.LEVEL
                    ViewInsetsCompat.setOnApplyWindowInsetsListener(view, listener)
                    val isAttached = view.isAttachedToWindow
                    if (isAttached) {
                        // requestApplyInsets makes an attached view dispatch insets again, so the
                        // newly set listener receives current values.
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    InsetsAnimationCompat.setWindowInsetsAnimationCallback(view, listener)
                }
                // The count rises on every call, so listeners are installed once however many
                // accessors follow.
                delegate.accessorCount++
                val flat: Byte = 6
                return DisposeAction(delegate, view, flat)
            }
        }
    }
}
