package unnamed

import app.melromex.model.LocationConfig
import app.melromex.model.LocationKind
import kotlin.Pair
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.impl.DefaultFtpServer
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.ssl.SslConfigurationFactory
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import org.apache.sshd.common.config.keys.KeyUtils
import org.apache.sshd.common.config.keys.writer.openssh.OpenSSHKeyPairResourceWriter
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.apache.sshd.sftp.server.SftpSubsystemFactory
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory
import app.melromex.model.Filters
import app.melromex.model.LogDetail
import app.melromex.model.RunStatus
import app.melromex.model.SyncMode
import app.melromex.model.SyncOptions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import java.io.File
import java.net.ServerSocket
import java.net.Socket

/** Local test servers (127.0.0.1 only) for the network location kinds, and a trust registry answered by the test. */
object NetServers {
    const val USER = "user"
    const val PASSWORD = "secret"

    /**
     * Binds port 0 so the system picks a free port, closes the socket and returns that port
     * number.
     */
    fun freePort(): Int = ServerSocket(0).use { it.localPort }

    fun run(vararg command: String, dir: File? = null, input: String? = null) {
        // stderr is merged into stdout. Any input is written and the stream closed before reading,
        // and all output is read before waitFor, so the command cannot hang waiting on a pipe. A
        // non-zero exit throws with the output in the message.
        val process = ProcessBuilder(*command).directory(dir).redirectErrorStream(true).start()
        input?.let { process.outputStream.use { out -> out.write(it.toByteArray()) } }
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "${command.joinToString(" ")} failed: $output" }
    }

    /** Starts a long-running server process and waits until it accepts connections on port. */
    fun serve(port: Int, vararg command: String): Process {
        // Output is discarded so a long-running server never blocks on a full pipe. The loop polls
        // 200 times 50 ms, about ten seconds. It fails early, with the exit code, if the process
        // has already exited; otherwise it destroys the process and errors.
        val process = ProcessBuilder(*command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        repeat(200) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return process
            check(process.isAlive) { "${command[0]} exited with ${process.exitValue()}" }
            Thread.sleep(50)
        }
        process.destroy()
        error("${command[0]} did not start")
    }

    /** A key pair whose public half the SFTP server accepts for USER. */
    val userKey: java.security.KeyPair by lazy { KeyUtils.generateKeyPair("ecdsa-sha2-nistp256", 256) }

    /** The private key as OpenSSH key text, the form a user pastes into a location. */
    fun userKeyText(): String = java.io.ByteArrayOutputStream().also {
        // Written with the comment "test" and no encryption options, so the key text has no
        // passphrase.
        OpenSSHKeyPairResourceWriter.INSTANCE.writePrivateKey(userKey, "test", null, it)
    }.toString("UTF-8")

    /**
     * Port 0 lets SSHD pick its own port; a caller reads the bound port from the returned server.
     */
    fun sftp(root: File): SshServer = SshServer.setUpDefaultServer().apply {
        host = "127.0.0.1"
        port = 0
        // The host key file sits next to root rather than inside it, so the served tree holds only
        // test files.
        keyPairProvider = SimpleGeneratorHostKeyProvider(File(root.parentFile, "hostkey.ser").toPath())
        setPasswordAuthenticator { user, password, _ -> user == USER && password == PASSWORD }
        // Sign-in works either with USER and PASSWORD or with USER and exactly userKey's public
        // half.
        setPublickeyAuthenticator { user, key, _ -> user == USER && KeyUtils.compareKeys(key, userKey.public) }
        subsystemFactories = listOf(SftpSubsystemFactory())
        // Every session sees root as its file system root.
        fileSystemFactory = VirtualFileSystemFactory(root.toPath())
        start()
    }

    /** Apache FtpServer; with tls, explicit FTPS (AUTH TLS) with a new self-signed certificate. */
    fun ftp(root: File, tls: Boolean): Pair<FtpServer, Int> {
        val users = PropertiesUserManagerFactory().createUserManager()
        users.save(BaseUser().apply {
            // USER's home is root and it has write permission, so uploads, renames and deletes are
            // allowed.
            name = USER; password = PASSWORD; homeDirectory = root.path; authorities = listOf(WritePermission())
        })
        val listener = ListenerFactory().apply {
            serverAddress = "127.0.0.1"
            port = freePort()
            if (tls) {
                val keystore = File(root.parentFile, "ftp.jks")
                // keytool makes a JKS keystore beside root: an RSA 2048 key for CN=localhost,
                // valid for two days, with store and key passwords both PASSWORD.
                run("keytool", "-genkeypair", "-alias", "ftp", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
                    "-validity", "2", "-keystore", keystore.path, "-storepass", PASSWORD, "-keypass", PASSWORD, "-storetype", "JKS")
                sslConfiguration = SslConfigurationFactory().apply { keystoreFile = keystore; keystorePassword = PASSWORD }
                    .createSslConfiguration()
                // Explicit TLS: clients connect in plain text on the same port and upgrade with
                // AUTH TLS.
                isImplicitSsl = false
            }
        }
        val server = FtpServerFactory().apply { addListener("default", listener.createListener()); userManager = users }.createServer()
        server.start()
        // The listener's real port is read back from the running server.
        return server to (server as DefaultFtpServer).getListener("default").port
    }

    /** rclone's WebDAV server; with tls, https with a new self-signed certificate. */
    fun webdav(root: File, tls: Boolean): Pair<Process, Int> {
        val port = freePort()
        val tlsArgs = if (tls) {
            val dir = root.parentFile
            // openssl writes key.pem and cert.pem into root's parent folder, passed as dir. -nodes
            // leaves the key unencrypted so rclone can load it without a passphrase.
            run("openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-keyout", "key.pem", "-out", "cert.pem",
                "-days", "2", "-subj", "/CN=localhost", dir = dir)
            arrayOf("--cert", File(dir, "cert.pem").path, "--key", File(dir, "key.pem").path)
        } else emptyArray()
        return serve(port, "rclone", "serve", "webdav", "--addr", "127.0.0.1:$port", "--user", USER, "--pass", PASSWORD,
            *tlsArgs, root.path) to port
    }

    /** Samba's smbd with a config of its own: share "share" over root, user USER (mapped to root). */
    fun smb(root: File): Pair<Process, Int> {
        val port = freePort()
        val dir = root.parentFile
        // All of Samba's private, lock, state, cache, pid and ncalrpc folders live under root's
        // parent, matching the paths in the config below.
        listOf("private", "lock", "state", "cache", "pid", "ncalrpc").forEach { File(dir, it).mkdirs() }
        // Samba's username map takes "unix name = client names", so signing in as USER becomes the
        // unix user root.
        File(dir, "users.map").writeText("root = $USER\n")
        val conf = File(dir, "smb.conf")
        conf.writeText("""
            [global]
            smb ports = $port
            interfaces = 127.0.0.1
            bind interfaces only = yes
            server role = standalone server
            private dir = $dir/private
            lock directory = $dir/lock
            state directory = $dir/state
            cache directory = $dir/cache
            pid directory = $dir/pid
            ncalrpc dir = $dir/ncalrpc
            passdb backend = tdbsam:$dir/private/passdb.tdb
            username map = $dir/users.map
            log file = $dir/smbd.log
            load printers = no
            printcap name = /dev/null
            disable spoolss = yes
            [share]
            path = ${root.path}
            read only = no
            force user = root
        """.trimIndent())
        // -s makes smbpasswd read the new password from stdin, entered twice, for the passdb named
        // in this config.
        run("smbpasswd", "-c", conf.path, "-a", "-s", "root", input = "$PASSWORD\n$PASSWORD\n")
        // In a session of its own: smbd signals its whole process group when it stops.
        return serve(port, "setsid", "smbd", "--foreground", "--no-process-group", "-s", conf.path) to port
    }

    /**
     * path defaults to "/" and share to empty. password can be overridden so a test can check a
     * failed sign-in.
     */
    fun location(kind: LocationKind, port: Int, path: String = "/", share: String = "", password: String = PASSWORD) =
        LocationConfig(id = "loc", kind = kind, name = "", path = path, host = "127.0.0.1", port = port,
            username = USER, password = password, share = share)

    /**
     * Exercises a file system the way the engine and the folder picker do: make a folder, write a
     * file into it, list and read it back, rename, move, set its time, and delete everything again.
     */
    fun exercise(fs: RemoteFileSystem) {
        // Each step checks the one before it and ends by deleting everything, so root must be
        // empty at the start for the final list to be empty. The folder is deleted through stat
        // because delete takes an entry, not a path.
        val root = fs.root
        val folder = fs.createDirectory(root, "docs")!!
        fs.openOutputStream(folder.path, "a.txt", 5).use { it.write("hello".toByteArray()) }
        assertEquals(listOf("a.txt"), fs.list(folder.path).map { it.name })
        val file = fs.findChild(folder.path, "a.txt")!!
        assertEquals(5L, file.size)
        assertEquals("hello", fs.openInputStream(file.path).use { String(it.readBytes()) })
        val renamed = fs.rename(file, "b.txt")
        assertEquals("b.txt", renamed.name)
        val moved = fs.move(renamed, root, "c.txt")!!
        assertEquals("hello", fs.openInputStream(moved.path).use { String(it.readBytes()) })
        // Times are only set and compared where the file system says it can set them. The value
        // read back through stat must be 1_600_000_000_000 ms.
        if (fs.canSetModifiedTime()) {
            fs.setModifiedTime(1_600_000_000_000L, moved.path)
            if (fs.canSetModifiedTime()) assertEquals(1_600_000_000_000L, fs.stat(moved.path)!!.modifiedAt)
        }
        fs.delete(moved)
        fs.delete(fs.stat(folder.path)!!)
        assertNull(fs.findChild(root, "docs"))
        assertEquals(emptyList<String>(), fs.list(root).map { it.name })
    }

    /**
     * A job's round trip: syncs a device folder into fs (Echo), then that copy into another device
     * folder, and checks that a second run to fs finds nothing to do.
     */
    fun roundTrip(fs: RemoteFileSystem, dir: File) {
        // Both ends of the round trip are device folders: source/a.txt and source/d/b.txt go out,
        // and the copy comes back into back.
        val local = LocalFileSystem(LocationConfig("local", LocationKind.LOCAL))
        val source = File(dir, "source").apply { File(this, "d").mkdirs() }
        File(source, "a.txt").writeText("one")
        File(source, "d/b.txt").writeText("two")
        val back = File(dir, "back").apply { mkdirs() }
        val states = TaskFactory(File(dir, "states"))
        // Every sync writes into a folder named "Copy" and keeps its state under its own key, "up"
        // or "down", so the two directions do not share state.
        fun sync(from: RemoteFileSystem, fromPath: String, to: RemoteFileSystem, toPath: String, key: String) = runBlocking {
            FolderSyncTask(from, fromPath, to, toPath, "Copy", SyncMode.ECHO, Filters(), SyncOptions(), states.stateFor(key),
                { states.saveState(key, it) }, RunLogSink(File(dir, "run.log"), LogDetail.CHANGES), { false }, {}, false).run()
        }
        // The first run creates Copy in fs's root; the second copies that Copy into back, giving
        // back/Copy/a.txt and back/Copy/d/b.txt. A failed run shows its errors as the assertion
        // message.
        for (result in listOf(sync(local, source.path, fs, fs.root, "up"), sync(fs, fs.findChild(fs.root, "Copy")!!.path, local, back.path, "down"))) {
            assertEquals(result.errors.toString(), RunStatus.SUCCESS, result.status)
        }
        assertEquals(listOf("one", "two"), listOf("Copy/a.txt", "Copy/d/b.txt").map { File(back, it).readText() })
        // The third run reuses the "up" state and must find nothing to do.
        assertEquals("Already in sync", sync(local, source.path, fs, fs.root, "up").message)
    }
}

/** A trust registry over a fresh settings store; each identity question is answered with accept. */
class TestTrust(dir: File, accept: Boolean, interactive: Boolean = true) {
    /**
     * The key file is kept beside settings.json in the same folder.
     */
    val store = SettingsStore(File(dir, "settings.json"), ConverterRef(9), File(dir, "settings.key"))
    var asked = 0
    val keys = SettingsCoordinator(store).apply {
        // TestTrust with interactive false is the case FtpLocationTest expects to fail, with a
        // message asking the user to start the sync by hand.
        valueCache = StateCell(interactive)
        // Every value handed to this callback that is a ConfirmRequest adds one to asked and is
        // answered with accept at once; other values are ignored.
        velocityCache = StateCell<Any?>(null) { (it as? ConfirmRequest)?.let { request -> asked++; request.answer(accept) } }
    }
}
