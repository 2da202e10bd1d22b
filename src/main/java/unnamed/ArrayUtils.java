package unnamed;

import java.util.ArrayList;
import kotlin.collections.ArraysKt;

/** Renamed filterNotNull of the Kotlin standard library (ArraysKt). */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> ArrayList<T> filterNotNull(T[] items) {
        return (ArrayList<T>) ArraysKt.filterNotNull(items);
    }
}
