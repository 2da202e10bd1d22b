/*
 * Robolectric tests of LocationActions over a LocationsController on the app graph. The actions
 * write their listing, error, loading flag and chosen folder into the StateBox and PathSelection
 * holders. The Unconfined dispatcher runs launched work on the calling thread until it first
 * suspends. The test still waits for loading to turn false before reading the listing.
 */
package unnamed

import android.Manifest
import app.melromex.model.FolderRef
import app.melromex.model.LocationConfig
import app.melromex.model.LocationKind
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The folder picker's add actions (LocationActions kinds 0 and 1) on the app graph. */
@RunWith(RobolectricTestRunner::class)
class LocationActionsTest {
    private val graph get() = AppContext.instance!!
    private val listing = StateBox(null)
    private val error = StateBox(null)
    private val loading = StateBox(false)
    private val selection = PathSelection(null)

    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    @Test
    fun aPickedFolderIsAddedOnce() {
        val controller = LocationsController(graph.settingsStore, graph.registry)
        val add = LocationActions(controller, CoroutineScope(Dispatchers.Unconfined), listing, error, loading, selection)
        val picked = LocationConfig("p1", LocationKind.PICKED, path = "content://docs/tree/primary%3ABackup")
        add.invoke(picked)
        add.invoke(picked.copy(id = "p2"))
        // A second pick with the same path but a new id is not added, so only "p1" remains.
        assertEquals(listOf("p1"), graph.settingsStore.current().locations.filter { it.kind == LocationKind.PICKED }.map { it.id })
    }

    @Test
    fun aDevicePathIsBrowsedAndAMissingOneIsRefused() {
        val dir = Files.createTempDirectory("picker").toFile()
        ShadowEnvironment.addExternalDir(dir.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Two folders, "b" and "A", and a file "c.txt". The expected listing is ["A", "b"]: the
        // file is left out and "A" comes first.
        listOf("b", "A", "c.txt").forEach { File(dir, it).apply { if (it == "c.txt") writeText("x") else mkdir() } }
        val open = LocationActions(CoroutineScope(Dispatchers.Unconfined), LocationsController(graph.settingsStore, graph.registry), listing, error, loading, selection, 0)
        // A missing path returns its message at once; an existing path returns null and is
        // browsed.
        assertEquals("This folder does not exist (is the drive connected?)", open.invoke(File(dir, "nope").path))
        assertNull(open.invoke(dir.path))
        while (loading.value == true) Thread.sleep(10)
        assertNull(error.value)
        assertEquals(listOf("A", "b"), (listing.value as List<*>).map { (it as RemoteEntry).name })
        // The selection becomes the browsed folder, with its absolute path.
        assertEquals(dir.absolutePath, (selection.value as FolderRef).path)
    }
}
