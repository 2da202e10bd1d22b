/*
 * Robolectric tests over the app's object graph, read from AppContext.instance and cleared after
 * each test so the next test does not reuse it. A second AppContext built over the same
 * application plays the part of a restart, reading the files the first graph wrote. The tests
 * cover settings that must come back with their secrets kept out of the saved text, a pending-work
 * queue that must survive, and a stop broadcast that must reach the coordinator.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import app.melromex.android.MelroMexApplication
import app.melromex.android.StopReceiver
import app.melromex.model.LocationConfig
import app.melromex.model.LocationKind
import app.melromex.model.PendingWork
import app.melromex.model.Trigger
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GraphTest {
    private val app get() = RuntimeEnvironment.getApplication() as MelroMexApplication

    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    @Test
    fun settingsSurviveANewGraphWithSecretsSealed() {
        val graph = AppContext.instance!!
        // The location carries three secret fields. None of them may appear in settings.json, yet
        // the new graph must read the location back equal to the original.
        val nas = LocationConfig("nas", LocationKind.SFTP, host = "nas.lan", password = "hunter2", privateKey = "KEY-TEXT", keyPassphrase = "open sesame")
        graph.settingsStore.update { it.copy(locations = listOf(nas)) }
        // The settings screen's switches write through SettingsUpdateAction (5: wallpaper colours).
        SettingsUpdateAction(graph, 5).invoke(false)

        val saved = File(graph.app.appDir, "settings.json").readText()
        listOf("hunter2", "KEY-TEXT", "open sesame").forEach { assertFalse(saved.contains(it)) }
        // A fresh graph reads settings.json and the queue again, standing in for a restart.
        val again = AppContext(AndroidPlatform(app), ConverterRef(9)).settingsStore.current()
        assertEquals(listOf(nas), again.locations)
        assertFalse(again.dynamicColor)
    }

    @Test
    fun queuedWorkIsThereAfterARestart() {
        val dir = AppContext.instance!!.app.appDir
        // The queue file is written directly, without any coordinator. The new graph's coordinator
        // must still list "job-1" as queued and keep its SCHEDULED trigger.
        PendingWorkQueue(File(dir, "queue.json")).update { it + PendingWork("job-1", Trigger.SCHEDULED) }
        val coordinator = AppContext(AndroidPlatform(app), ConverterRef(9)).coordinator
        assertEquals(listOf("job-1"), coordinator.state.value.queued)
        assertEquals(Trigger.SCHEDULED, coordinator.pendingWork.items().single().trigger)
    }

    @Test
    fun stopBroadcastReachesTheCoordinator() {
        app.sendBroadcast(Intent(app, StopReceiver::class.java))
        // Idling the main looper delivers the broadcast to StopReceiver before the flag is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppContext.instance!!.coordinator.cancelRequested)
    }
}
