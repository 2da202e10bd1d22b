/*
 * Gives Java code one-call access to Kotlin's list functions and to two UI helpers, so results,
 * ordering and behaviour on empty input are those of the called function.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/** Renamed list helpers of the Kotlin standard library (CollectionsKt). */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> ArrayList<T> plus(Collection<? extends T> list, Iterable<? extends T> items) {
        // Every element of items comes after the elements of list, each keeping its own order;
        // neither input is changed.
        return (ArrayList<T>) CollectionsKt.plus(list, items);
    }

    public static <T> ArrayList<T> plus(Collection<? extends T> list, T item) {
        return (ArrayList<T>) CollectionsKt.plus(list, item);
    }

    public static <T, C extends Collection<? super T>> C copyInto(Iterable<? extends T> items, C target) {
        // Adds items to target in iteration order and returns target itself, so the call can be
        // chained.
        return CollectionsKt.toCollection(items, target);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        // Null both for an empty list and for a list whose first element is null.
        return CollectionsKt.firstOrNull(list);
    }

    public static <A, B> List<Pair<A, B>> zip(Iterable<? extends A> a, Iterable<? extends B> b) {
        // Pairs elements by position and stops at the shorter input: [1, 2, 3] with [a, b] gives
        // [(1, a), (2, b)].
        return CollectionsKt.zip(a, b);
    }

    /** Compose's Button under this holder name (the editor's "Add a folder"). */
    public static void button(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object content, Object composer, int changed, int defaults) {
        // Every argument, including composer, changed and defaults, is passed through unchanged.
        Buttons.primaryButton(onClick, modifier, enabled, shape, colors, elevation, border, content, composer, changed, defaults);
    }

    /** Compose's drawWithContent under this holder name: the stand-in does not draw, so the chain stays as it is. */
    public static Modifier withHandler(Modifier modifier, Transform onDraw) {
        return modifier;
    }
}
