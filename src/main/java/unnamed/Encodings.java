package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

/** Renamed Charsets of the Kotlin standard library. */
public final class Encodings {
    public static final Charset UTF_8 = Charsets.UTF_8;

    private Encodings() {
    }
}
