/*
 * Runs LocationManager against a local SMB server that serves one share from a temporary folder.
 * The test opens, exercises and round-trips the location, checks its display paths, and then
 * checks the two ways opening fails. The server is destroyed in finally whatever the outcome.
 */
package unnamed

import android.app.Application
import app.melromex.model.LocationKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmbLocationTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun smbOpensBrowsesAndWrites() {
        val (server, port) = NetServers.smb(tmp.newFolder("root"))
        try {
            val trust = TestTrust(tmp.root, accept = true)
            val manager = LocationManager(null, trust.store, trust.keys)
            val cfg = NetServers.location(LocationKind.SMB, port, share = "share")
            manager.openAndCache(cfg).use {
                NetServers.exercise(it)
                NetServers.roundTrip(it, tmp.newFolder("job"))
                // Display paths use UNC form: / becomes \\host\share, and /docs/a adds docs and a
                // separated by backslashes.
                assertEquals("\\\\127.0.0.1\\share" to "\\\\127.0.0.1\\share\\docs\\a", it.getDisplayPath("/") to it.getDisplayPath("/docs/a"))
            }
            // A wrong password shows up as the SMB library's own exception type.
            assertThrows(com.hierynomus.mssmb2.SMBApiException::class.java) { manager.openAndCache(cfg.copy(password = "wrong")) }
            // An empty share name is refused with a message meant for the user.
            val blank = assertThrows(IllegalStateException::class.java) { manager.openAndCache(cfg.copy(share = "")) }
            assertEquals("Enter the name of the shared folder (share)", blank.message)
        } finally {
            server.destroy()
        }
    }
}
