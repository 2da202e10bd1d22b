package unnamed

/**
 * A server identity that has to be confirmed before it is trusted: who it is ("host:port") and
 * the fingerprint of its host key or certificate.
 */
class PeerIdentity(@JvmField val displayName: String, @JvmField val fingerprint: String)
