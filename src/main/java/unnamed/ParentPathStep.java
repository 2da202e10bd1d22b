/*
 * Applied repeatedly it climbs "a/b/c" to "a/b" to "a" to null; "/a" gives "", and a null path
 * throws.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Next step of a parent walk over relative paths: "a/b/c" gives "a/b", a path without "/" ends
 * the walk (null).
 */
public final class ParentPathStep implements Function1<String, String> {
    public final byte kind;

    public ParentPathStep(byte kind) {
        this.kind = kind;
    }

    @Override
    public String invoke(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? null : path.substring(0, slash);
    }
}
