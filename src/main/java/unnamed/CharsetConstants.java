package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

/** Renamed default charset (UTF-8) of the Kotlin standard library's file helpers. */
public final class CharsetConstants {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private CharsetConstants() {
    }
}
