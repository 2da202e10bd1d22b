/*
 * A single TriCombiner class serves four composable lambdas, and $kind picks the branch that runs
 * in invoke. Kind 0 remembers a modifier keyed on the pool id, the modifier producer and flag.
 * Kind 1 draws text in the highlight or default theme color. Kind 2 renders a sync job's mode line
 * plus optional "Off" and "Waiting to start" badges. Any other kind measures one child and lays it
 * out at its own size. The type of captured and of the arguments must match the kind, or the casts
 * fail.
 */
package unnamed;

import app.melromex.model.SyncJob;

public final class LazyComposableFactory implements TriCombiner {
    /**
     * 0, 1 or 2 select the matching case; every other value selects the layout branch.
     */
    public final byte $kind;
    /**
     * Holds a modifier producer, the text, a SyncJob or a PlacementState, depending on $kind.
     */
    public final Object captured;
    /**
     * Kind 0 passes it into the modifier, kind 1 picks the highlight color, kind 2 shows the
     * waiting badge, and the default kind passes it to the placement handler.
     */
    public final boolean flag;

    public LazyComposableFactory(final byte $kind, final Object captured, final boolean flag) {
        this.$kind = $kind;
        this.captured = captured;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        byte $kind = this.$kind;
        switch ($kind) {
            case 0: {
                Producer modifier = (Producer) captured;
                UiModifier receiver$0 = (UiModifier) arg0;
                UiComposerImpl $composer0 = (UiComposerImpl) arg1;
                $composer0.startReplaceGroup(-196777734);
                // The current pool id is read from the composition local. It is one of the keys of
                // the remembered modifier.
                long poolId = ((LayoutPool) $composer0.consume(SharedPool.pool)).value;
                // Using | instead of || makes all three changed checks run on every call.
                boolean invalid$iv = $composer0.changedLong(poolId) | $composer0.changed(modifier) | $composer0.changedBoolean(flag);
                Object it$iv = $composer0.rememberedValue();
                if (invalid$iv || it$iv == ComposerDefaults.EMPTY) {
                    it$iv = new PoolModifier(poolId, modifier, flag);
                    $composer0.updateRememberedValue(it$iv);
                }
                UiModifier receiver$iv = ThemeSurface.wrap(receiver$0, (Transform) it$iv);
                $composer0.endGroup(false);
                return receiver$iv;
            }
            case 1: {
                String text = (String) captured;
                int $dirty = (Integer) arg2;
                UiComposerImpl $composer = (UiComposerImpl) arg1;
                // Same skip rule as the other composables: with 0x10 set and bit 0 clear, the
                // composer may skip to the group end.
                if ($composer.shouldExecute($dirty & 1, ($dirty & 17) != 16)) {
                    long color;
                    if (flag) {
                        // The two color branches use distinct group keys so their slots stay
                        // apart.
                        $composer.startReplaceGroup(1436422326);
                        color = ((ThemeColors) $composer.consume(ThemeLocals.colors)).highlightColor;
                    } else {
                        $composer.startReplaceGroup(1436423512);
                        color = ((ThemeColors) $composer.consume(ThemeLocals.colors)).defaultColor;
                    }
                    $composer.endGroup(false);
                    TextRenderer.draw(text, null, color, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262138);
                } else {
                    $composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 2: {
                SyncJob job = (SyncJob) captured;
                int $dirty = (Integer) arg2;
                UiComposerImpl $composer = (UiComposerImpl) arg1;
                if ($composer.shouldExecute($dirty & 1, ($dirty & 17) != 16)) {
                    // For example, label "Mirror" and short "M" give "Mirror · M".
                    Text.text(Strings.concat(job.getMode().getLabel(), " \u00b7 ", job.getMode().getShort()), 0L, 0L, $composer, 0, 6);
                    // The empty else group keeps the same group structure whether or not the badge
                    // is shown; the waiting badge below follows the same pattern.
                    if (!job.getEnabled()) {
                        $composer.startReplaceGroup(811712884);
                        LocalKey colors = ThemeLocals.colors;
                        Text.text("Off", ((ThemeColors) $composer.consume(colors)).offBackground, ((ThemeColors) $composer.consume(colors)).offContent, $composer, 6, 0);
                    } else {
                        $composer.startReplaceGroup(-606612114);
                    }
                    $composer.endGroup(false);
                    if (flag) {
                        $composer.startReplaceGroup(811717159);
                        LocalKey colors = ThemeLocals.colors;
                        Text.text("Waiting to start", ((ThemeColors) $composer.consume(colors)).waitingBackground, ((ThemeColors) $composer.consume(colors)).waitingContent, $composer, 6, 0);
                    } else {
                        $composer.startReplaceGroup(-606461330);
                    }
                    $composer.endGroup(false);
                } else {
                    $composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            default: {
                final PlacementState bar = (PlacementState) captured;
                LayoutScope receiver$0 = (LayoutScope) arg0;
                MeasurableChild measurable = (MeasurableChild) arg1;
                // The child is measured with the incoming constraints unchanged. The layout takes
                // exactly its width and height, and placement is left to ActionHandler with bar
                // and flag.
                Bounds paddedMeasurable = measurable.measure(((ConstraintMath) arg2).value);
                int totalWidth = paddedMeasurable.width;
                int totalHeight = paddedMeasurable.height;
                return receiver$0.layout(totalWidth, totalHeight, NoopLayer.INSTANCE, new ActionHandler(bar, flag, paddedMeasurable, (byte) 1));
            }
        }
    }
}
