/*
 * Loads and saves store values as JSON files. read returns null for a missing or undecodable file,
 * so callers fall back to defaults. write serializes the whole value into a sibling .tmp file and
 * then renames that file over the target.
 */
package unnamed

import java.io.File
import kotlinx.serialization.json.Json

/** Reading and writing the stores' JSON files; a write goes to a temporary file first. */
internal object StoreFiles {
    /**
     * Unknown keys are skipped and default values are written out, so a file with extra fields
     * still decodes.
     */
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    fun <T> read(file: File, serializer: kotlinx.serialization.KSerializer<T>): T? =
        try {
            if (file.isFile) json.decodeFromString(serializer, file.readText()) else null
        } catch (e: Exception) {
            // An unreadable file starts over from the defaults.
            null
        }

    /**
     * Synchronized on the object, so two writes never fill the same .tmp file at once.
     */
    @Synchronized
    fun <T> write(file: File, serializer: kotlinx.serialization.KSerializer<T>, value: T) {
        file.parentFile?.mkdirs()
        val temp = File(file.path + ".tmp")
        temp.writeText(json.encodeToString(serializer, value))
        // When the first rename fails, the old file is deleted and the rename is tried once more.
        if (!temp.renameTo(file)) {
            file.delete()
            temp.renameTo(file)
        }
    }
}
