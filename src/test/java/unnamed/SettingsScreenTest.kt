/*
 * Shows SettingsScreen.content for the shared AppContext in a plain Activity through
 * ScreenViews.show, then clicks its rows by their text. It checks both the live settings store and
 * a separate SettingsStore read from the same settings file, as a restart would read it. reloaded
 * builds that second store again on every call, so it only sees what was written to disk. Teardown
 * clears AppContext.instance so each test starts with a new graph.
 */
package unnamed

import android.app.Activity
import android.view.View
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

/** The Settings destination as the app draws it: its rows write the settings store. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var graph: AppContext
    private lateinit var screen: View

    @Before
    fun showSettings() {
        graph = AppContext.instance!!
        screen = ScreenViews.show(Robolectric.buildActivity(Activity::class.java).setup().get()) { c -> SettingsScreen.content(graph, c, 0) }
    }

    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    private fun idle() = ScreenViews.idle()

    private fun texts(view: View = screen) = ScreenViews.texts(view)

    private fun shown(text: String) = texts().any { it.text.toString() == text }

    private fun click(text: String) = ScreenViews.press(texts().first { it.text.toString() == text })

    /** The settings as a new start reads them from their file. */
    private fun reloaded() = SettingsStore(File(graph.app.appDir, "settings.json"), ConverterRef(), File(graph.app.appDir, "secret.key")).current()

    @Test
    fun aSwitchWritesItsFieldAndItSurvivesARestart() {
        // Wi-Fi only starts out on, so one click turns it off.
        assertTrue(graph.settingsStore.current().background.wifiOnly)
        click("Only on Wi-Fi")
        assertFalse(graph.settingsStore.current().background.wifiOnly)
        assertFalse(reloaded().background.wifiOnly)
        // The other background field keeps its value, so the click changed only its own field.
        assertTrue(reloaded().background.notOnLowBattery)
    }

    @Test
    fun theThemeChoiceIsStored() {
        click("Dark")
        assertEquals(ThemeMode.DARK, reloaded().theme)
    }

    @Test
    fun forgettingTrustedIdentitiesEmptiesThem() {
        // Two identities are written directly into the store; idle lets the screen pick up the new
        // settings before the count is read.
        graph.settingsStore.update { it.copy(trusted = mapOf("ssh:nas:22" to "SHA256:x", "tls:cloud:443" to "AB:CD")) }
        idle()
        assertTrue(shown("2 trusted server identities (SSH keys and certificates) saved."))
        click("Forget all")
        assertTrue(shown("0 trusted server identities (SSH keys and certificates) saved."))
        // Forgetting clears graph.trust as well, not only the count shown on screen.
        assertNull(TrustManagerImpl.trusted(graph.trust, "tls:cloud:443"))
        assertEquals("Trusted server identities forgotten", graph.messages.current.value)
    }
}
