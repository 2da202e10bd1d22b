package unnamed

import app.melromex.model.LocationKind
import com.hierynomus.smbj.SMBClient
import com.hierynomus.smbj.auth.AuthenticationContext
import com.hierynomus.smbj.share.DiskShare
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Test
import org.junit.rules.TemporaryFolder

@RunWith(RobolectricTestRunner::class)
class ScratchSmbTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun smb() {
        val (server, port) = NetServers.smb(tmp.newFolder("root"))
        try {
            val cfg = NetServers.location(LocationKind.SMB, port, share = "share")
            val client = SMBClient()
            val connection = client.connect("127.0.0.1", port)
            val session = connection.authenticate(AuthenticationContext(NetServers.USER, NetServers.PASSWORD.toCharArray(), null))
            val share = session.connectShare("share") as DiskShare
            SmbFileProvider(cfg, client, connection, session, share).use { NetServers.exercise(it) }
        } finally {
            server.destroy()
        }
    }
}
