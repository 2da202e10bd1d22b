/*
 * Shows one detail line for the run history's empty state, reading the runs state each time it is
 * invoked and choosing the message by whether that list is empty.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * The History's empty message (kind 9): no run recorded yet, or none that the filters let through.
 */
public final class StateBlock implements Function2 {
    public final ReadableState runs;
    public final byte kind;

    public StateBlock(ReadableState runs, byte kind) {
        this.runs = runs;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // An empty list means nothing has been recorded; any non-empty list here is taken to mean
        // the filters hid every run.
        String text = ((List) runs.getValue()).isEmpty() ? "No syncs yet." : "No syncs match the filter.";
        DetailTexts.DetailText(text, null, 0L, 0, composer, 0, 14);
        return Unit.INSTANCE;
    }
}
