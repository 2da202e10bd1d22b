/*
 * Rebuilds a LazyItemKey from a Parcel by reading a single int, and makes typed null arrays for
 * it. The parcel must hold exactly that one int at its read position, or the read is out of step.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** LazyItemKey's Parcelable creator: reads back the one int written. */
class KeyCreator(@JvmField val kind: Byte) : Parcelable.Creator<LazyItemKey> {
    override fun createFromParcel(source: Parcel): LazyItemKey = LazyItemKey(source.readInt())
    override fun newArray(size: Int): Array<LazyItemKey?> = arrayOfNulls(size)
}
