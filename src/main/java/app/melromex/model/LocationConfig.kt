/*
 * Describes one connection target and derives a readable label and a usable port from its fields.
 */
package app.melromex.model

import kotlinx.serialization.Serializable

/**
 * A connection target: kind, host, credentials and path.
 */
@Serializable
data class LocationConfig(
    val id: String,
    val kind: LocationKind,
    val name: String = "",
    val path: String = "",
    val host: String = "",
    val port: Int = 0,
    val username: String = "",
    val password: String = "",
    val privateKey: String = "",
    val keyPassphrase: String = "",
    val share: String = "",
    val domain: String = "",
) {
    /**
     * A non-blank name wins; otherwise the label comes from kind, and local paths use their last
     * segment, or the whole path when it ends in '/'.
     */
    val displayName: String
        get() = name.ifBlank {
            when {
                // For example, host "nas" and share "docs" give \\nas\docs.
                kind == LocationKind.SMB -> "\\\\$host\\$share"
                // Gives "user@host", or only the host when username is blank.
                kind.network -> "${if (username.isBlank()) "" else "$username@"}$host"
                else -> path.substringAfterLast('/').ifBlank { path }
            }
        }

    /**
     * A port of 0 or 70000 falls back to kind.defaultPort, while 22 is kept.
     */
    val effectivePort: Int get() = if (port in 1..65535) port else kind.defaultPort

    /** Compose's stability flag, read by the compiled UI bodies: stable. */
    companion object { @JvmField val `$stable`: Int = 0 }
}
