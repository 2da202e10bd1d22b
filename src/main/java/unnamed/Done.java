package unnamed;

import kotlin.Unit;

/** Renamed holder of the Kotlin standard library's Unit object. */
public final class Done {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Done() {
    }
}
