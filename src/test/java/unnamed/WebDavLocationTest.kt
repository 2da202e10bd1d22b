/*
 * Checks that LocationManager opens a WebDAV server started over a temp folder, browses and writes
 * through it, and turns a missing folder or a wrong password into IOExceptions with readable
 * messages. Over TLS it checks that the certificate is put to the user once through TestTrust.
 * Refusing it throws, and accepting it stores a key for the host.
 */
package unnamed

import android.app.Application
import app.melromex.model.LocationKind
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
class WebDavLocationTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun webdavOpensBrowsesAndWrites() {
        val (server, port) = NetServers.webdav(tmp.newFolder("root"), tls = false)
        try {
            val trust = TestTrust(tmp.root, accept = true)
            val manager = LocationManager(null, trust.store, trust.keys)
            val cfg = NetServers.location(LocationKind.WEBDAV, port)
            // use closes the opened location even when the round trip fails.
            manager.openAndCache(cfg).use { NetServers.exercise(it); NetServers.roundTrip(it, tmp.newFolder("job")) }
            // This uses the same server with only the path changed, so the message names the
            // folder.
            val missing = assertThrows(IOException::class.java) { manager.openAndCache(cfg.copy(path = "/missing")) }
            assertEquals("The folder /missing was not found on the server", missing.message)
            val denied = assertThrows(IOException::class.java) { manager.openAndCache(cfg.copy(password = "wrong")) }
            // The message doubles as the assertion text, so a failure shows what came back.
            assertTrue(denied.message, denied.message!!.startsWith("Sign-in failed or access denied (HTTP 401)"))
        } finally {
            server.destroy()
        }
    }

    @Test
    fun webdavsAsksOnceToTrustItsCertificate() {
        val (server, port) = NetServers.webdav(tmp.newFolder("root"), tls = true)
        try {
            val cfg = NetServers.location(LocationKind.WEBDAVS, port)
            // A separate folder for each TestTrust keeps the refused and accepted trust stores
            // apart.
            val refused = TestTrust(tmp.newFolder("refused"), accept = false)
            assertThrows(IOException::class.java) { LocationManager(null, refused.store, refused.keys).openAndCache(cfg) }
            assertEquals(1, refused.asked)
            val trust = TestTrust(tmp.newFolder("accepted"), accept = true)
            LocationManager(null, trust.store, trust.keys).openAndCache(cfg).use { NetServers.exercise(it) }
            assertEquals(setOf("tls:127.0.0.1:$port"), trust.store.current().trusted.keys)
            assertEquals(1, trust.asked)
        } finally {
            server.destroy()
        }
    }
}
