package unnamed

import app.melromex.model.LocationKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FtpLocationTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun ftpOpensBrowsesAndWrites() {
        val (server, port) = NetServers.ftp(tmp.newFolder("root"), tls = false)
        try {
            val trust = TestTrust(tmp.root, accept = true)
            // One connection runs the full set of file operations and then a job's round trip in
            // both directions; use closes it afterwards.
            FtpFileSystem(NetServers.location(LocationKind.FTP, port), trust.keys).use { NetServers.exercise(it); NetServers.roundTrip(it, tmp.newFolder("job")) }
            val e = assertThrows(java.io.IOException::class.java) {
                FtpFileSystem(NetServers.location(LocationKind.FTP, port, password = "wrong"), trust.keys)
            }
            // The wrong password fails in the constructor, while signing in, and the message
            // starts with the server's 530 reply.
            assertTrue(e.message, e.message!!.startsWith("Sign-in failed: 530"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun ftpsAsksOnceToTrustItsCertificate() {
        val (server, port) = NetServers.ftp(tmp.newFolder("root"), tls = true)
        try {
            val refused = TestTrust(tmp.newFolder("refused"), accept = false)
            assertThrows(java.io.IOException::class.java) { FtpFileSystem(NetServers.location(LocationKind.FTPS, port), refused.keys) }
            // Refusing means the question was asked exactly once and nothing was added to the
            // trusted entries.
            assertEquals(1, refused.asked)
            assertTrue(refused.store.current().trusted.isEmpty())
            // A background run has no one to ask and fails with the reason.
            val background = TestTrust(tmp.newFolder("background"), accept = true, interactive = false)
            val error = assertThrows(java.io.IOException::class.java) { FtpFileSystem(NetServers.location(LocationKind.FTPS, port), background.keys) }
            assertTrue(error.message, error.message!!.contains("has to be confirmed. Open MelroMex and start the sync once by hand."))
            val trust = TestTrust(tmp.newFolder("accepted"), accept = true)
            FtpFileSystem(NetServers.location(LocationKind.FTPS, port), trust.keys).use { NetServers.exercise(it) }
            // The accepted certificate is stored under "tls:" plus host and port.
            assertEquals(setOf("tls:127.0.0.1:$port"), trust.store.current().trusted.keys)
            // The transfers above opened more connections without asking again.
            assertEquals(1, trust.asked)
        } finally {
            server.stop()
        }
    }
}
