/*
 * Platform family carrying a name plus a display name, and its string form is the display name
 * alone.
 */
package unnamed;

public final class NamedString extends PlatformFamily {
    public final String name;
    public final String displayName;

    public NamedString(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    @Override
    public final String toString() {
        return this.displayName;
    }
}
