// Stands in for androidx.emoji2's FlatBuffers table reader that SettingsCoordinator's emoji role calls
// (emoji2 is not served).
package unnamed

import java.nio.ByteBuffer

/** A FlatBuffers table at [position] in [buffer]. */
open class GlyphTable(@JvmField val buffer: Any?, @JvmField val position: Int) {
    /** Offset of the field at vtable slot [vtableOffset] from the table start, or 0 when absent. */
    fun fieldOffset(vtableOffset: Int): Int {
        val bytes = buffer as ByteBuffer
        val vtable = position - bytes.getInt(position)
        return if (vtableOffset < bytes.getShort(vtable)) bytes.getShort(vtable + vtableOffset).toInt() else 0
    }

    /** Element [index] of the vector of tables in field [vtableOffset]. */
    fun tableAt(vtableOffset: Int, index: Int): GlyphTable {
        val bytes = buffer as ByteBuffer
        var vector = fieldOffset(vtableOffset) + position
        vector += bytes.getInt(vector) + 4
        val element = vector + index * 4
        return GlyphTable(bytes, element + bytes.getInt(element))
    }

    /** Int [index] of the int vector in field [vtableOffset]. */
    fun intAt(vtableOffset: Int, index: Int): Int {
        val bytes = buffer as ByteBuffer
        var vector = fieldOffset(vtableOffset) + position
        vector += bytes.getInt(vector) + 4
        return bytes.getInt(vector + index * 4)
    }
}
