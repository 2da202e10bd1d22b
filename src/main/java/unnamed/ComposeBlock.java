package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The History's tabs (kind 1; content of the tab row): "Syncs" and "Events", the one selected in
 * tab (its index) marked; a tap selects it.
 */
public final class ComposeBlock implements Function2 {
    private static final ComposableBlock[] LABELS = {
            new ComposableBlock(-1107365120, false, new ComposableScreenContent((byte) 12)),
            new ComposableBlock(-1107365121, false, new ComposableScreenContent((byte) 13))};
    public final MutableValue tab;
    public final byte kind;

    public ComposeBlock(MutableValue tab, byte kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        for (int i = 0; i < LABELS.length; i++) {
            int index = i;
            ComposeUi.item(composer, true, ((Number) tab.getValue()).intValue() == i, (Function0) () -> {
                tab.setValue(index);
                return Unit.INSTANCE;
            }, null, true, LABELS[i]);
        }
        return Unit.INSTANCE;
    }
}
