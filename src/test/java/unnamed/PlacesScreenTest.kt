/*
 * Drives the Places destination of the real MainActivity under Robolectric against a local SFTP
 * server whose root is a temporary folder. Views are found by their visible text or content
 * description, never by id. Setup starts the server, builds the activity, idles the main looper
 * and opens Places. Every helper then searches the topmost dialog still showing, or the activity
 * window when none is, so clicks reach whichever sheet is on top. Teardown stops the server and
 * clears AppContext.instance so the next test builds its own graph.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.melromex.android.MainActivity
import app.melromex.model.LocationKind
import java.io.File
import org.apache.sshd.server.SshServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Places as a user goes through it: an SFTP location added, tested (trusting the server once), saved, broken and removed. */
@RunWith(RobolectricTestRunner::class)
class PlacesScreenTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: SshServer
    private lateinit var activity: MainActivity

    @Before
    fun openPlaces() {
        // The served root gets one file, so a connection to it has an item to list.
        val root = tmp.newFolder("sftp")
        File(root, "a.txt").writeText("a")
        server = NetServers.sftp(root)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        click("Places")
    }

    @After
    fun stop() {
        server.stop(true)
        // Cleared so the next test does not reuse this test's AppContext.
        AppContext.instance = null
    }

    private fun idle() = ScreenViews.idle()

    /**
     * Takes the last dialog in the shown list that is still showing, so once a dialog closes the
     * search falls back to an earlier one or to the activity window.
     */
    private fun window(): View = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView ?: activity.window.decorView

    /**
     * Walks depth first with each parent before its children, so the list follows the tree's
     * order; click takes the last match in it and type takes the first.
     */
    private fun views(view: View = window()): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts() = views().filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * When a label appears more than once, the later view in tree order is pressed; with no match,
     * last throws NoSuchElementException.
     */
    private fun click(text: String) = ScreenViews.press(views().last { it is TextView && it.text.toString() == text })

    private fun type(label: String, value: String) {
        // A field is found through its label: the label's parent is taken as the field's box and
        // its first EditText gets the value, so the label and the input must be siblings.
        val box = views().first { it is TextView && it.text.toString() == label }.parent as ViewGroup
        (0 until box.childCount).map(box::getChildAt).filterIsInstance<EditText>().first().setText(value)
        idle()
    }

    /**
     * Polls up to 400 times, 25 ms apart, for about ten seconds. The looper is idled each round so
     * results posted by connection work reach the screen; returns the first text that matches.
     */
    private fun waitFor(shown: (String) -> Boolean): String {
        repeat(400) {
            idle()
            texts().firstOrNull(shown)?.let { return it }
            Thread.sleep(25)
        }
        fail("not shown; on screen: ${texts()}")
        // fail always throws, so this line is never reached; it only ends the function with
        // Nothing to satisfy the String return type.
        error("")
    }

    @Test
    fun anSftpLocationIsAddedAfterTrustingItsServerThenAWrongPortFailsAndItIsRemoved() {
        assertTrue(texts().contains("None yet. Add one to back up to a NAS or another computer."))
        click("Add network location")
        click("SFTP (SSH)")
        type("Server address", "127.0.0.1")
        type("Port", server.port.toString())
        type("User name", NetServers.USER)
        type("Password", NetServers.PASSWORD)
        click("Test connection")
        // The first connection to an unknown host key asks for trust, so the test waits for that
        // prompt before going on.
        waitFor { it == "Trust" }
        click("Trust")
        waitFor { it.startsWith("Connected.") }
        click("Save")
        val app = AppContext.instance!!
        // Exactly one SFTP location is saved, and it carries the server's port.
        assertEquals(listOf(server.port), app.settingsStore.current().locations.filter { it.kind == LocationKind.SFTP }.map { it.port })
        // The accepted key is stored under the key ssh:host:port.
        assertTrue(app.settingsStore.current().trusted.keys.contains("ssh:127.0.0.1:${server.port}"))
        assertTrue(texts().contains("SFTP (SSH) \u00b7 127.0.0.1:${server.port}"))

        // Icon buttons have no text, so they are found by content description; first picks the
        // edit button of the only location.
        ScreenViews.press(views().first { it.contentDescription == "Outlined.Edit" })
        // Switches the port so that the connection test reports a failure.
        type("Port", NetServers.freePort().toString())
        click("Test connection")
        waitFor { it.startsWith("Could not connect to 127.0.0.1:") }
        // Cancel leaves the saved location unchanged, which is why the delete button below still
        // finds it.
        click("Cancel")

        ScreenViews.press(views().first { it.contentDescription == "Outlined.Delete" })
        // Before removal is confirmed, the dialog states that no job uses this location.
        assertTrue(texts().contains("No job uses it."))
        click("Remove")
        assertTrue(app.settingsStore.current().locations.none { it.kind == LocationKind.SFTP })
        assertTrue(texts().contains("None yet. Add one to back up to a NAS or another computer."))
    }

    @Test
    fun aPickedFolderIsAddedAndItsRemovalReleasesTheGrant() {
        val resolver = AppContext.instance!!.platform.app.contentResolver
        click("Pick a folder\u2026")
        // Robolectric hands back the picker intent the activity started, so a result can be
        // returned as if the user had chosen a tree.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The tree document id is primary:Music percent-encoded, and the screen shows its last
        // part, Music.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic")))
        idle()
        assertTrue(texts().contains("Music"))
        // Picking keeps one persisted URI permission on the resolver, and removing the location
        // must release it.
        assertEquals(1, resolver.persistedUriPermissions.size)
        ScreenViews.press(views().first { it.contentDescription == "Outlined.Delete" })
        click("Remove")
        assertTrue(resolver.persistedUriPermissions.isEmpty())
        assertTrue(AppContext.instance!!.settingsStore.current().locations.isEmpty())
    }
}
