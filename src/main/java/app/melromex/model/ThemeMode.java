/*
 * Lists the app's theme choices, following the system or forcing light or dark, each with a
 * display label. Serialization goes through the companion's lazily held serializer, and
 * createSerializer builds the EnumSerializer.
 */
package app.melromex.model;

import unnamed.DefaultMarker;
import kotlin.enums.EnumEntries;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.KSerializer;
import unnamed.KeyFactory;
import unnamed.Lazies;
import kotlin.Lazy;
import unnamed.LazyMode;
import unnamed.ComposerFlags;

public enum ThemeMode {
    SYSTEM("System"),
    LIGHT("Light"),
    DARK("Dark");

    /**
     * Entries keep declaration order: SYSTEM first, then LIGHT and DARK.
     */
    private static final EnumEntries entries = ComposerFlags.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private static final Lazy $cachedSerializer$delegate = Lazies.lazy(LazyMode.PUBLICATION, new KeyFactory((byte) 17));

    private final String label;

    ThemeMode(String label) {
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getLabel() {
        return label;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }
    }

    public static KSerializer createSerializer() {
        // Constants are matched by position in values() and written as names in formats such as
        // JSON, so renaming one changes stored settings.
        return new EnumSerializer("app.melromex.model.ThemeMode", ThemeMode.values());
    }
}
