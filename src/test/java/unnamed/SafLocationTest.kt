/*
 * Opens a picked-folder location through LocationManager against a documents provider registered
 * under the external-storage authority. The provider serves a Sync folder on Robolectric's
 * external storage. The test creates, writes, lists, reads, renames, moves and deletes through the
 * location, checks each change against the real files, and then passes the location to
 * NetServers.roundTrip. The tree URI for primary:Sync is saved as the location's path, and
 * document ids are that id followed by the relative path.
 */
package unnamed

import android.os.Environment
import android.provider.DocumentsContract
import app.melromex.android.MelroMexApplication
import app.melromex.model.LocationConfig
import app.melromex.model.LocationKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SafLocationTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    @Test
    fun pickedFolderOpensBrowsesAndWrites() {
        val authority = "com.android.externalstorage.documents"
        // The provider is registered first so that the document URIs built from the tree resolve
        // to FolderDocumentsProvider.
        Robolectric.setupContentProvider(FolderDocumentsProvider::class.java, authority)
        val folder = File(Environment.getExternalStorageDirectory(), "Sync").apply { mkdirs() }
        val tree = DocumentsContract.buildTreeDocumentUri(authority, "primary:Sync")
        val trust = TestTrust(tmp.root, accept = true)
        val platform = AndroidPlatform(RuntimeEnvironment.getApplication() as MelroMexApplication)
        val cfg = LocationConfig(id = "picked", kind = LocationKind.PICKED, name = "Sync", path = tree.toString())
        val fs = LocationManager(platform, trust.store, trust.keys).openAndCache(cfg)
        val docs = fs.createDirectory(fs.root, "docs")!!
        // 5 is the length of hello; the written content is then checked on disk, not through the
        // provider.
        fs.openOutputStream(docs.path, "a.txt", 5).use { it.write("hello".toByteArray()) }
        assertEquals("hello", File(folder, "docs/a.txt").readText())
        val file = fs.list(docs.path).single()
        // Paths are document ids: the tree id, then the folder and file names joined by slashes.
        assertEquals("primary:Sync/docs/a.txt" to 5L, file.path to file.size)
        assertEquals("hello", fs.openInputStream(file.path).use { String(it.readBytes()) })
        val renamed = fs.rename(file, "b.txt")
        assertEquals("primary:Sync/docs/b.txt", renamed.id)
        // Picked folders move only under the same name.
        assertNull(fs.move(renamed, fs.root, "c.txt"))
        // A move under the same name succeeds and returns the moved entry, which is deleted below.
        val moved = fs.move(renamed, fs.root, "b.txt")!!
        // Breadcrumbs run from the tree root down to the folder, each as a pair of display name
        // and id.
        assertEquals(listOf("Sync" to "primary:Sync", "docs" to "primary:Sync/docs"),
            fs.getBreadcrumbs(docs.path).map { it.first to it.second })
        assertEquals("Sync/docs", fs.getDisplayPath(docs.path))
        fs.delete(moved)
        fs.delete(fs.stat(docs.path)!!)
        // Both the file and the emptied docs folder are deleted, which leaves the picked folder in
        // place but empty.
        assertEquals(emptyList<String>(), folder.list()!!.toList())
        NetServers.roundTrip(fs, tmp.newFolder("job"))
    }
}
