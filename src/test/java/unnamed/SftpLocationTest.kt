/*
 * Runs LocationManager against a local SFTP server rooted in a temporary folder. TestTrust
 * supplies a settings store, the trusted keys and a count of how often the user was asked. The
 * first test opens, exercises and round-trips a location, then checks the connection test, key
 * login and a wrong password. The second test covers each way an unknown or changed host key is
 * refused. Each server is stopped in finally, even when an assertion fails.
 */
package unnamed

import android.app.Application
import app.melromex.model.LocationKind
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SftpLocationTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun sftpOpensBrowsesAndWrites() {
        val server = NetServers.sftp(tmp.newFolder("root"))
        try {
            val trust = TestTrust(tmp.root, accept = true)
            // No platform is passed, and opening an SFTP location works without one.
            val manager = LocationManager(null, trust.store, trust.keys)
            val cfg = NetServers.location(LocationKind.SFTP, server.port)
            // use closes the opened location after the checks.
            manager.openAndCache(cfg).use { NetServers.exercise(it); NetServers.roundTrip(it, tmp.newFolder("job")) }
            // "Test connection" opens a connection of its own and counts the root's items; the key
            // is trusted by now, so nothing is asked again.
            assertEquals(1, runBlocking { manager.connectLocation(cfg) })
            // The single question came from the first open, while the key was still unknown.
            assertEquals(1, trust.asked)
            // Key login: no password, the private key as the user pastes it.
            manager.openAndCache(cfg.copy(password = "", privateKey = NetServers.userKeyText())).use { assertEquals(1, it.list(it.root).size) }
            // A wrong password surfaces as an IOException whose message names the user, host and
            // port.
            val error = assertThrows(IOException::class.java) { manager.openAndCache(cfg.copy(password = "wrong")) }
            assertTrue(error.message, error.message!!.startsWith("Sign-in as \"user\" on 127.0.0.1:${server.port} failed."))
        } finally {
            server.stop()
        }
    }

    @Test
    fun hostKeyIsTrustedOnlyAfterConfirmation() {
        val server = NetServers.sftp(tmp.newFolder("root"))
        try {
            val cfg = NetServers.location(LocationKind.SFTP, server.port)
            // Host keys are stored under ssh:host:port.
            val id = "ssh:127.0.0.1:${server.port}"
            val refused = TestTrust(tmp.newFolder("refused"), accept = false)
            // Declining the prompt closes the connection and stores nothing in trusted.
            assertThrows(ConnectionClosedException::class.java) { LocationManager(null, refused.store, refused.keys).openAndCache(cfg) }
            assertEquals(1, refused.asked)
            assertTrue(refused.store.current().trusted.isEmpty())
            // A background run has no one to ask.
            val background = TestTrust(tmp.newFolder("background"), accept = true, interactive = false)
            assertThrows(ConnectionClosedException::class.java) { LocationManager(null, background.store, background.keys).openAndCache(cfg) }
            assertEquals(0, background.asked)
            // A key other than the trusted one is rejected without asking.
            val changed = TestTrust(tmp.newFolder("changed"), accept = true)
            // A different fingerprint is stored under this server's id before connecting.
            changed.keys.addTrusted(id, "SHA256:another-key")
            assertThrows(ConnectionClosedException::class.java) { LocationManager(null, changed.store, changed.keys).openAndCache(cfg) }
            assertEquals(0, changed.asked)
        } finally {
            server.stop()
        }
    }
}
