/*
 * Holds the app settings in one shared state cell, which is filled from the JSON file when the
 * store is created and given save as its callback. Secrets are opened on read and sealed on save,
 * so memory holds them opened and the file holds them sealed.
 */
package unnamed

import app.melromex.model.AppSettings
import app.melromex.model.LocationConfig
import java.io.File

/**
 * The app's settings in [state], saved to [file] as JSON at every change. Passwords, private keys
 * and key passphrases are stored sealed by [cipher] with the key in [keyFile].
 */
class SettingsStore(private val file: File, private val cipher: ConverterRef, private val keyFile: File) {
    @JvmField
    val state: StateCell<AppSettings> = StateCell(read()) { save(it) }
    /** The same state under the name the screens use. */
    @JvmField
    val settings: StateCell<AppSettings> = state

    fun load(): AppSettings = state.value
    fun current(): AppSettings = state.value
    fun snapshot(): AppSettings = state.value
    fun getSettings(): AppSettings = state.value

    /**
     * Retries until no other writer has changed the state between the read and the
     * compare-and-set. transform may therefore run more than once, so it should only build a new
     * value.
     */
    fun update(transform: (AppSettings) -> AppSettings) {
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, transform(current))) return
        }
    }

    /** Writes the current settings out (the app leaves the screen), under the state's lock so no newer change is overwritten. */
    fun release() = synchronized(state) { save(state.value) }

    private fun read(): AppSettings {
        // A missing file (null) gives the default settings.
        val stored = StoreFiles.read(file, AppSettings.serializer()) ?: return AppSettings()
        return stored.copy(locations = stored.locations.map { secrets(it) { text -> cipher.open(keyFile, text) } })
    }

    @Synchronized
    private fun save(settings: AppSettings) {
        val sealed = settings.copy(locations = settings.locations.map { secrets(it) { text -> cipher.seal(keyFile, text) } })
        StoreFiles.write(file, AppSettings.serializer(), sealed)
    }

    private fun secrets(config: LocationConfig, convert: (String) -> String): LocationConfig {
        // Empty fields stay empty and never reach the cipher.
        fun one(text: String) = if (text.isEmpty()) text else convert(text)
        return config.copy(password = one(config.password), privateKey = one(config.privateKey), keyPassphrase = one(config.keyPassphrase))
    }
}
