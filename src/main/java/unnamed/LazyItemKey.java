/*
 * Parcelable key that wraps a single int index. Equality, hash and the parcel form all use only
 * that index.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LazyItemKey implements Parcelable {

    public final int index;
    public static final Creator<LazyItemKey> CREATOR;

    public LazyItemKey(int index) {
        super();
        this.index = index;
    }

    @Override
    public int describeContents() {
        // 0 tells Parcelable that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LazyItemKey)) {
            return false;
        }
        if (this.index != ((LazyItemKey) other).index) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the index itself, so the key for index 5 hashes to 5.
        return this.index;
    }

    @Override
    public String toString() {
        return "DefaultLazyKey(index=" + this.index + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the index is written, so reading back needs only one int. CREATOR is the object
        // that rebuilds the key.
        out.writeInt(this.index);
    }

    static {
        CREATOR = new KeyCreator((byte) 1);
    }
}
