/*
 * Exposes one LookupKey built once at class load from a KeyFactory.
 */
package unnamed;

public abstract class SharedPool {

    public static final LookupKey pool = new LookupKey(new KeyFactory((byte) 16), (byte) 0);

}
