package unnamed

import app.melromex.model.LocationKind
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ScratchWebDavTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun webdav() {
        for (tls in listOf(false, true)) {
            val (server, port) = NetServers.webdav(tmp.newFolder("root$tls"), tls)
            val trust = TestTrust(tmp.newFolder("t$tls"), accept = true)
            val cfg = NetServers.location(if (tls) LocationKind.WEBDAVS else LocationKind.WEBDAV, port)
            val http = WebDavHttpClient(tls, "127.0.0.1", port, NetServers.USER, NetServers.PASSWORD, trust.keys)
            val fs = WebDavFileProvider(cfg, http)
            fs.listPath(0, fs.rootPath, true)
            fs.use { NetServers.exercise(it) }
            assertEquals(if (tls) 1 else 0, trust.asked)
            server.destroy()
        }
    }
}
