/*
 * Fills a lazy list scope with one item per run, reading runs by index both for the keys and when
 * drawing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.melromex.model.RunRecord;

import java.util.List;

/**
 * The History's run list (kind 14; a lazy column's content): one card per run, keyed by its id,
 * showing the run's summary row; a tap hands the run to onOpen.
 */
public final class ItemsBlock implements ItemTransform {
    public final List runs;
    public final Transform onOpen;
    public final byte kind;

    public ItemsBlock(List runs, Transform onOpen, byte kind) {
        this.runs = runs;
        this.onOpen = onOpen;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        ((ListScope) scope).items(runs.size(), (Function1) index -> ((RunRecord) runs.get((Integer) index)).getId(), null, (Function4) (item, index, composer, changed) -> {
            // Keys are run ids, so each item's state follows its run rather than its position when
            // the list changes.
            RunRecord run = (RunRecord) runs.get((Integer) index);
            // The whole card is the click target and hands onOpen the run object itself, not only
            // its id.
            ComposeUtils.card(Modifier.EMPTY.clickable((kotlin.jvm.functions.Function0) () -> onOpen.invoke(run), true), null, null, null,
                    new ComposableBlock(-1869472254, true, new RunDetailsContent(run, (byte) 2)), composer, 0, 14);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
