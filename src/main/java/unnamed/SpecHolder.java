/*
 * Keeps one shared VariantSpec instance, built once, in DEFAULT.
 */
package unnamed;

public final class SpecHolder {
    public static final VariantSpec DEFAULT = new VariantSpec((byte) 3);
}
