package unnamed

import java.io.File
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A merged holder; [kind] picks its role. Kind 9, which the application hands to the app graph,
 * seals the passwords and keys of the saved settings: AES-GCM with a random 256-bit key kept in a
 * file of the app's own (no-backup) storage. The no-argument form is a notification's big-text
 * style ([bigText]); [value] holds a lazily looked-up object.
 */
class ConverterRef(@JvmField val kind: Byte) {
    constructor() : this(0)

    @JvmField
    var bigText: CharSequence? = null
    @JvmField
    var value: Any? = null
    /** A lazy layout's item cache and slot map (SwitchableComposable kind 2's holder). */
    @JvmField
    var cache: Any? = null
    @JvmField
    var slots: Any? = null

    /** [text] sealed with the key in [keyFile] (made on first use), as "enc1:" and Base64. */
    fun seal(keyFile: File, text: String): String {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key(keyFile), GCMParameterSpec(128, iv))
        return PREFIX + Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray()))
    }

    /** The text [seal] sealed; a value without the prefix is returned as it is. */
    fun open(keyFile: File, sealed: String): String {
        if (!sealed.startsWith(PREFIX)) return sealed
        val bytes = Base64.getDecoder().decode(sealed.substring(PREFIX.length))
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key(keyFile), GCMParameterSpec(128, bytes, 0, 12))
        return String(cipher.doFinal(bytes, 12, bytes.size - 12))
    }

    @Synchronized
    private fun key(keyFile: File): SecretKeySpec {
        if (!keyFile.isFile) {
            keyFile.parentFile?.mkdirs()
            keyFile.writeBytes(ByteArray(32).also { SecureRandom().nextBytes(it) })
        }
        return SecretKeySpec(keyFile.readBytes(), "AES")
    }

    private companion object {
        const val PREFIX = "enc1:"
    }
}
