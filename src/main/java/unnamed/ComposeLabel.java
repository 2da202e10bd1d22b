/*
 * Renders one of three pieces of composable UI, chosen by the kind byte: a padded caption text, a
 * scrollable column holding bold body text, or an indicator that is either wrapped in a sized box
 * or drawn straight onto the given modifier. Each branch first asks the composer whether it must
 * run, using the incoming flags, and otherwise skips its whole group. The column and box branches
 * emit their layout node by hand. They begin the node, create or reuse it, push the measure
 * policy, locals, key hash and modifier, emit the children, then end the node's group. The packed
 * long goes unchanged to the text calls, while the indicator branch decodes it into a width and a
 * height.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeLabel implements ComposableContent {
    /**
     * Compared by the switch; any value other than 0 or 1 falls to the default branch, which casts
     * data to UiModifier.
     */
    public final byte kind;
    /**
     * The text branches pass it as is to TextViews.text; the default branch splits it into width
     * and height through PackedSize.
     */
    public final long packed;
    public final Object data;

    /**
     * The caller supplies the kind, and data is stored as a String, so callers must pass 0 or 1
     * here; any other kind would reach the UiModifier cast in the default branch.
     */
    public ComposeLabel(String s, long j, byte kind) {
        this.kind = kind;
        this.data = s;
        this.packed = j;
    }

    /**
     * Always sets kind 2, so data holds the modifier that the indicator branch either wraps in a
     * box or draws on directly.
     */
    public ComposeLabel(long j, UiModifier modifier) {
        this.kind = (byte) 2;
        this.packed = j;
        this.data = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        kotlin.Unit unit = UnitValue.INSTANCE;
        Object data = this.data;
        switch (kind) {
            case 0: {
                String str = (String) data;
                UiComposer composerArg = (UiComposer) p1;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) composerArg;
                // The low flag bit and whether the low two bits differ from 2 are passed to
                // shouldRender; when it returns false the group is skipped instead of re-emitted.
                if (composer.shouldRender(flags & 1, (flags & 3) != 2)) {
                    // The caption style is taken from whichever ColorScheme the composition locals
                    // hold at this point.
                    TypeStyle cVar = ((ColorScheme) composer.readLocal(ColorRoles.LOOKUP_KEY)).captionStyle;
                    long j = this.packed;
                    TextViews.text(str, ModifierExtensions.padding(emptyModifier, 8.0f, 3.0f), j, 0L, null, null, 0L, 0L, 0, false, 1, 0, cVar, composer, 48, 24576, 114680);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            case 1: {
                String str2 = (String) data;
                UiComposer composerArg = (UiComposer) p1;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) composerArg;
                if (composer.shouldRender(flags & 1, (flags & 3) != 2)) {
                    // The scroll state comes from the composer, and the column policy stacks
                    // children from the top with start alignment.
                    UiModifier modifier = ModifierExtensions.scrollable(emptyModifier, ModifierExtensions.rememberScroll(composer), false);
                    ColumnPolicy c = ColumnPolicies.of(Arrangements.TOP, Alignments.START, composer, 0);
                    // Folds the 64-bit group key hash into an int by XORing its high and low
                    // halves, for the key-hash setter.
                    int hash = Long.hashCode(composer.groupKeyHash);
                    LocalsMap compositionLocal = composer.localsSnapshot();
                    UiModifier composedModifier = ModifierMaterializer.materialize(composer, modifier);
                    UiNode.Companion.getClass();
                    NodeConstructor get = UiNodeSetters.CONSTRUCTOR;
                    // beginNode must precede createNode or reuseNode and all the setters, since
                    // they act on the node just opened; the endGroup(true) after the text child
                    // closes it.
                    composer.beginNode();
                    // When the composer is inserting there is no node at this position yet, so one
                    // is built from the constructor; otherwise the existing node is reused and
                    // only updated by the setters.
                    if (composer.isInserting) {
                        composer.createNode(get);
                    }
                    else {
                        composer.reuseNode();
                    }
                    NodeUpdater.set(composer, UiNodeSetters.SET_MEASURE_POLICY, c);
                    NodeUpdater.set(composer, UiNodeSetters.SET_LOCALS, compositionLocal);
                    Integer boxed = hash;
                    NodeUpdater.set(composer, UiNodeSetters.SET_KEY_HASH, boxed);
                    // FINISH_UPDATE runs after the measure policy, locals and key hash are set and
                    // before the modifier; keep this order when adding setters.
                    NodeUpdater.apply(composer, UiNodeSetters.FINISH_UPDATE);
                    NodeUpdater.set(composer, UiNodeSetters.SET_MODIFIER, composedModifier);
                    TypeStyle colorRole = ((ColorScheme) composer.readLocal(ColorRoles.LOOKUP_KEY)).bodyStyle;
                    long colorLong = this.packed;
                    // The bold text is the column's only child, using the body style from the
                    // current ColorScheme.
                    TextViews.text(
                            str2,
                            null,
                            colorLong,
                            0L,
                            null,
                            Weights.BOLD,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            colorRole,
                            composer,
                            0,
                            3072,
                            122746);
                    composer.endGroup(true);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            // Reached for kind 2 and for every kind besides 0 and 1.
            default: {
                UiModifier fillModifier = (UiModifier) data;
                UiComposer composerArg = (UiComposer) p1;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) composerArg;
                if (composer.shouldRender(flags & 1, (flags & 3) != 2)) {
                    long j = this.packed;
                    // Both packed halves NaN: no explicit size given
                    if (j != 9205357640488583168L) {
                        // The two branches open groups with different keys, so switching between a
                        // given size and no size replaces the group instead of reusing the other
                        // layout.
                        composer.beginGroup(-1244013944);
                        // Width and height are unpacked from the same long and given to sizeIn as
                        // its first two bounds, with 0 for the other two.
                        float width = PackedSize.width(j);
                        long packedValue = j;
                        float height = PackedSize.height(packedValue);
                        UiModifier modifier = SizeModifiers.sizeIn(fillModifier, width, height, 0.0f, 0.0f, 12);
                        BoxPolicy m = BoxPolicies.forAlignment(Alignments.TOP_START, false);
                        int hash = Long.hashCode(composer.groupKeyHash);
                        LocalsMap compositionLocal = composer.localsSnapshot();
                        UiModifier composedModifier = ModifierMaterializer.materialize(composer, modifier);
                        UiNode.Companion.getClass();
                        NodeConstructor get = UiNodeSetters.CONSTRUCTOR;
                        composer.beginNode();
                        if (composer.isInserting) {
                            composer.createNode(get);
                        }
                        else {
                            composer.reuseNode();
                        }
                        NodeUpdater.set(composer, UiNodeSetters.SET_MEASURE_POLICY, m);
                        NodeUpdater.set(composer, UiNodeSetters.SET_LOCALS, compositionLocal);
                        Integer boxed = hash;
                        NodeUpdater.set(composer, UiNodeSetters.SET_KEY_HASH, boxed);
                        NodeUpdater.apply(composer, UiNodeSetters.FINISH_UPDATE);
                        NodeUpdater.set(composer, UiNodeSetters.SET_MODIFIER, composedModifier);
                        // The indicator inside the box gets a null modifier because the caller's
                        // modifier and the size bounds are already applied to the box node.
                        Indicators.show(null, composer, 0, 1);
                        // endGroup(true) closes the box node and endGroup(false) closes the group
                        // opened by beginGroup, so both are needed, in this order.
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else {
                        composer.beginGroup(-1243644858);
                        // With no size given, no box node is emitted and the indicator takes the
                        // caller's modifier directly.
                        Indicators.show(fillModifier, composer, 0, 0);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
        }
    }
}
