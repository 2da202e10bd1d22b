/*
 * Composable content that renders one selectable item per ChoiceOption entry, either as column
 * items (kind 0) or as row items inside a row scope (any other kind). Each item is marked selected
 * when the shared selection holds that option. Its click action, a SelectOptionAction over the
 * same selection, is remembered across recompositions. The label value is passed into every item's
 * label.
 */
package unnamed;

import kotlin.Unit;

public final class EnumOptionsContent implements TriCombiner {
    public final byte kind;
    public final MutableValue selection;
    public final int labelValue;

    public EnumOptionsContent(MutableValue selection, int labelValue, byte kind) {
        this.kind = kind;
        this.selection = selection;
        this.labelValue = labelValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = (Integer) obj3;
        kotlin.Unit unit = UnitValue.INSTANCE;
        EmptyMarker empty = ComposerKeys.empty;
        int labelValue = this.labelValue;
        MutableValue selection = this.selection;
        switch (this.kind) {
            case 0: {
                ComposerImpl composer = (ComposerImpl) obj2;
                // When the composer reports that the group need not run, skipToGroupEnd keeps the
                // previous output instead.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    for (ChoiceOption option : (Iterable<ChoiceOption>) ChoiceOption.entries) {
                        boolean selected = (ChoiceOption) selection.getValue() == option;
                        // The single | evaluates both changed calls on every pass, rather than
                        // stopping at the first true one.
                        boolean changed = composer.changed(selection) | composer.changed(option.ordinal());
                        Object remembered = composer.rememberedValue();
                        // The action is rebuilt only when the selection or the option changed or
                        // nothing is remembered yet; otherwise one instance is reused.
                        if (changed || remembered == empty) {
                            remembered = new SelectOptionAction(option, selection, (byte) 1);
                            composer.updateRememberedValue(remembered);
                        }
                        ChoiceItems.columnItem(selected, (Callback) remembered, ComposableLambdas.remember(-1961812432, new OptionLabel(option, labelValue, (byte) 1), composer), null, false, ComposableLambdas.remember(-723093811, new OptionDetail(option, (byte) 1), composer), false, null, composer, 196992);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                RowContentScope row = (RowContentScope) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                // If the bits under mask 6 are clear, the row's change state is added: 4 when the
                // composer reports the row changed, else 2; e.g. intValue 0 with an unchanged row
                // gives flags 2.
                int flags = (intValue & 6) == 0 ? intValue | (composer.changed(row) ? 4 : 2) : intValue;
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    for (ChoiceOption option : (Iterable<ChoiceOption>) ChoiceOption.entries) {
                        boolean selected = (ChoiceOption) selection.getValue() == option;
                        boolean changed = composer.changed(selection) | composer.changed(option.ordinal());
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new SelectOptionAction(option, selection, (byte) 0);
                            composer.updateRememberedValue(remembered);
                        }
                        // The row's change bits (flags & 14) are forwarded to rowItem together
                        // with a fixed set of bits.
                        RowChoiceItems.rowItem(row, selected, (Callback) remembered, ComposableLambdas.remember(-1480789383, new OptionLabel(option, labelValue, (byte) 0), composer), null, false, ComposableLambdas.remember(838336470, new OptionDetail(option, (byte) 0), composer), false, null, composer, (flags & 14) | 1575936);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
