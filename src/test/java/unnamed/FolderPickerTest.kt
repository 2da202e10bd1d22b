/*
 * Each test starts from external storage with the all-files permission, a Documents/Work folder,
 * and a FolderPicker dialog whose result lands in chosen. The helpers read the views of the
 * topmost showing dialog, idle until a text appears, and press the view carrying a given label, so
 * every step follows on-screen wording. The tests cover device folders, making a folder, adding a
 * document-tree pick only once, reachable and unreachable FTP locations, and a cached listing. The
 * After hook clears AppContext.instance so no graph carries over.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.provider.DocumentsContract
import android.widget.EditText
import app.melromex.model.FolderRef
import app.melromex.model.LocationKind
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The folder picker the job editor opens (FolderPicker over FolderPickerContent), over the app graph. */
@RunWith(RobolectricTestRunner::class)
class FolderPickerTest {
    private lateinit var activity: BaseActivity
    private lateinit var docs: File
    private var chosen: FolderRef? = null

    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        val home = Environment.getExternalStorageDirectory()
        ShadowEnvironment.addExternalDir(home.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // apply returns the Documents folder itself after making Work inside it, so docs points at
        // Documents.
        docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).apply { File(this, "Work").mkdirs() }
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val graph = AppContext.instance!!
        // The last lambda stores whatever folder the picker hands back in chosen.
        ScreenViews.show(activity) { FolderPicker(graph, "Choose the destination", "hint", {}, { chosen = it }) }
    }

    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    private fun idle() = ScreenViews.idle()

    /**
     * Only the last dialog still showing is searched, so views of dialogs closed earlier are
     * ignored. The helper returns views, so callers can both read them and press them.
     */
    private fun texts() = ScreenViews.texts(ShadowDialog.getShownDialogs().filterIsInstance<Dialog>().last { it.isShowing }.window!!.decorView)

    /**
     * This makes up to 200 passes of 25 ms, about 5 seconds. It returns quietly when the text
     * never shows, leaving click to report it.
     */
    private fun waitFor(text: String) = repeat(200) { if (texts().none { it.text.toString() == text }) { Thread.sleep(25); idle() } }

    private fun click(text: String) {
        waitFor(text)
        // When the label is still absent, this fails with the list of texts on screen.
        ScreenViews.press(texts().firstOrNull { it.text.toString() == text } ?: error("no $text in ${texts().map { it.text }}"))
    }

    @Test
    fun browsingADeviceFolderAndUsingItReturnsIt() {
        click("Documents")
        click("Work")
        click("Use this folder")
        // Location id and path are compared as one pair, so a failure shows both.
        assertEquals("local" to File(docs, "Work").path, chosen!!.locationId to chosen!!.path)
    }

    @Test
    fun newFolderCreatesIt() {
        click("Documents")
        click("New folder")
        // The name field is taken to be the first EditText in the dialog.
        texts().filterIsInstance<EditText>().first().setText("Backup")
        click("OK")
        // The empty-folder message shows that the picker has entered the new Backup folder.
        waitFor("No folders in here. You can use this folder, or create a new one.")
        click("Use this folder")
        assertTrue(File(docs, "Backup").isDirectory)
        assertEquals(File(docs, "Backup").path, chosen!!.path)
    }

    @Test
    fun aPickedFolderIsAddedOnce() {
        // The provider is registered under the external storage documents authority, so the tree
        // URI built below resolves to FolderDocumentsProvider in this test.
        val authority = "com.android.externalstorage.documents"
        Robolectric.setupContentProvider(FolderDocumentsProvider::class.java, authority)
        File(Environment.getExternalStorageDirectory(), "Sync/inner").mkdirs()
        val tree = DocumentsContract.buildTreeDocumentUri(authority, "primary:Sync")
        // The same tree is picked twice, and the final check expects only one PICKED location with
        // its URI.
        repeat(2) {
            click("Pick a folder…")
            val asked = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.action)
            // This answers the picker's request with the tree URI and both grant flags, as if the
            // user had chosen the folder.
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
            click("inner")
            // Clicking Storage returns the picker to where Pick a folder… can be clicked again in
            // the next round.
            click("Storage")
        }
        assertEquals(1, AppContext.instance!!.settingsStore.current().locations.count { it.kind == LocationKind.PICKED && it.path == tree.toString() })
    }

    @Test
    fun aNetworkLocationIsBrowsedAndAnUnreachableOneShowsItsError() {
        // The server shares a folder holding Share, without TLS, and the pair gives the server and
        // its port.
        val (server, port) = NetServers.ftp(tmp.newFolder("ftp").apply { File(this, "Share").mkdir() }, tls = false)
        try {
            AppContext.instance!!.settingsStore.update { it.copy(locations = it.locations +
                NetServers.location(LocationKind.FTP, port).copy(id = "nas", name = "NAS") +
                NetServers.location(LocationKind.FTP, NetServers.freePort()).copy(id = "gone", name = "Gone")) }
            click("Gone")
            waitFor("Connection refused")
            assertTrue(texts().any { it.text.toString() == "Connection refused" })
            click("Storage")
            click("NAS")
            click("Share")
            click("Use this folder")
            assertEquals("nas" to "/Share", chosen!!.locationId to chosen!!.path)
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop()
        }
    }

    @Test
    fun aListingTakenFromTheCacheEndsLoading() {
        val loading = MutableValue<Boolean?>(null)
        val result = MutableValue<StatusResult?>(null)
        val counter = MutableIntValue(0)
        // The asserts read the outcome right after invoke, so the work must finish within this
        // call.
        ImportCoroutine("Share", AppContext.instance!!, "nas:/", MutableValue(null), loading, result, counter, null)
            .invoke(kotlinx.coroutines.GlobalScope, null)
        assertEquals(StatusResult("nas:/", "Share"), result.value)
        // Loading ends as false, not null, and counter was raised exactly once.
        assertEquals(false to 1, loading.value to counter.value)
    }
}
