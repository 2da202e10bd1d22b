package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.melromex.model.ThemeMode
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Settings destination as the app draws it: its rows write the settings store. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var graph: AppContext
    private lateinit var screen: View

    @Before
    fun showSettings() {
        graph = AppContext.instance!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        screen = ContentView(activity).apply { setContent(ComposableBlock(1, true, { c: Any?, _: Any? -> SettingsScreen.content(graph, c, 0) })) }
        activity.setContentView(screen)
        idle()
    }

    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View = screen): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(text: String) = texts().any { it.text.toString() == text }

    private fun click(text: String) {
        var target: View = texts().first { it.text.toString() == text }
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        idle()
    }

    /** The settings as a new start reads them from their file. */
    private fun reloaded() = SettingsStore(File(graph.app.appDir, "settings.json"), ConverterRef(), File(graph.app.appDir, "secret.key")).current()

    @Test
    fun aSwitchWritesItsFieldAndItSurvivesARestart() {
        assertTrue(graph.settingsStore.current().background.wifiOnly)
        click("Only on Wi-Fi")
        assertFalse(graph.settingsStore.current().background.wifiOnly)
        assertFalse(reloaded().background.wifiOnly)
        assertTrue(reloaded().background.notOnLowBattery)
    }

    @Test
    fun theThemeChoiceIsStored() {
        click("Dark")
        assertEquals(ThemeMode.DARK, reloaded().theme)
    }

    @Test
    fun forgettingTrustedIdentitiesEmptiesThem() {
        graph.settingsStore.update { it.copy(trusted = mapOf("ssh:nas:22" to "SHA256:x", "tls:cloud:443" to "AB:CD")) }
        idle()
        assertTrue(shown("2 trusted server identities (SSH keys and certificates) saved."))
        click("Forget all")
        assertTrue(shown("0 trusted server identities (SSH keys and certificates) saved."))
        assertNull(TrustManagerImpl.trusted(graph.trust, "tls:cloud:443"))
        assertEquals("Trusted server identities forgotten", graph.messages.current.value)
    }
}
