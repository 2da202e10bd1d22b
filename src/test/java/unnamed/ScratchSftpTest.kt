package unnamed

import app.melromex.model.LocationKind
import org.apache.sshd.client.SshClient
import org.apache.sshd.sftp.client.SftpClientFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ScratchSftpTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun sftp() {
        val server = NetServers.sftp(tmp.newFolder("root"))
        val trust = TestTrust(tmp.root, accept = true)
        val cfg = NetServers.location(LocationKind.SFTP, server.port)
        val client = SshClient.setUpDefaultClient()
        client.serverKeyVerifier = KnownHostsVerifier(trust.keys, "ssh:127.0.0.1:${server.port}", cfg, server.port)
        client.start()
        val session = client.connect(NetServers.USER, "127.0.0.1", server.port).verify(20000).session
        session.addPasswordIdentity(NetServers.PASSWORD)
        session.auth().verify(20000)
        SshSession(cfg, client, session, SftpClientFactory.instance().createSftpClient(session)).use { NetServers.exercise(it) }
        assertEquals(1, trust.asked)
        server.stop()
    }
}
