/*
 * Holds a byte array together with a length value and a flag for whether the bytes are compressed;
 * all three fields are final and set once by the constructor.
 */
package unnamed;

public final class EncodedChunk {
    public final int length;
    public final byte[] data;
    public final boolean compressed;

    public EncodedChunk(int length, byte[] data, boolean compressed) {
        this.length = length;
        this.data = data;
        this.compressed = compressed;
    }
}
