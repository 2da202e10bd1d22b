package unnamed

/**
 * The trust role of SettingsCoordinator: confirmIdentity asks the user about an unknown server
 * identity, addTrusted remembers it in AppSettings.trusted.
 */
interface TrustRegistry
