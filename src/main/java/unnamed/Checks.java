package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renamed static helpers of the Kotlin standard library (Intrinsics and the collection builders)
 * under the names the compiled code calls. Other helpers' members are added by their owners.
 */
public final class Checks {
    private Checks() {
    }

    /** The savers of boxed ints and holders (see {@link Converters}). */
    public static final ConverterEntry intBoxSaver = Converters.unbox;
    public static final ConverterEntry holderBoxSaver = Converters.unbox;

    /** The help button's label ("Permissions, privacy and help"; a static content-lambda holder). */
    public static final ComposableContent DEFAULT = new ComposableScreenContent((byte) 1);

    /** The trusted identities' button label (no holder body of its own). */
    public static final ComposableContent BUTTON_CONTENT = new OptionLabel("Forget all", (byte) 26);

    /** The battery button's label (the conditions section; no holder body of its own). */
    public static final ComposableContent NONE = new OptionLabel("Open battery settings", (byte) 26);

    /** Kotlin's Intrinsics.sanitizeStackTrace: drops the stack frames up to the last one in className. */
    public static <T extends Throwable> T sanitizeStackTrace(T error, String className) {
        StackTraceElement[] trace = error.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        error.setStackTrace(java.util.Arrays.copyOfRange(trace, last + 1, trace.length));
        return error;
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean matchesId(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int size) {
        return CollectionsKt.collectionSizeOrDefault(items, size);
    }

    public static int sizeOrDefault(Iterable<?> items, int size) {
        return CollectionsKt.collectionSizeOrDefault(items, size);
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return CollectionsKt.arrayListOf(items);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return CollectionsKt.listOf(items);
    }

    @SafeVarargs
    public static <T> List<T> listOfItems(T... items) {
        return CollectionsKt.listOf(items);
    }

    public static List<Object> join(Object[] items) {
        return CollectionsKt.listOf(items);
    }

    public static List<Object> pair(Object first, Object second) {
        return CollectionsKt.listOf(first, second);
    }

    public static <T> List<T> listOfSingle(T item) {
        return CollectionsKt.listOf(item);
    }

    public static <T> List<T> singletonList(T item) {
        return CollectionsKt.listOf(item);
    }

    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static void indexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static <T> List<T> createListBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static <T> List<T> build(List<T> builder) {
        return CollectionsKt.build(builder);
    }

    /** Compose material3's HorizontalDivider (stand-in): a line of thickness dp (0: 1) in color (0: the outline colour). */
    public static void divider(Object modifier, float thickness, long color, Object composer, int changed, int defaults) {
        ComposeUi.divider(composer, modifier, thickness, color);
    }

    /** Runs a composable body (composer, changed): the content AndroidPlatform.renderContent shows. */
    public static void renderBody(Object content, Object composer, int changed) {
        ((kotlin.jvm.functions.Function2) content).invoke(composer, changed);
    }

    /** Compose's notifyFocusedRect for a laid-out text field; the stand-in has no input session to tell. */
    public static void update(SelectionViewModel model, ScrollState value, Formatter mapping) {
    }
}
