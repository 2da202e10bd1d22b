/*
 * Draws a chip as a surface whose shape, container color and content color come from the given
 * ChipStyle, with a remembered ChipContent built from the same style as its inner content. The
 * body runs inside a restart group and is skipped when the flags allow. When the group ends, a
 * RestartBlock holding the style and the caller's flags is stored on the returned scope.
 */
package unnamed;

public final class ChipRenderer {
    public static final ChipRenderer INSTANCE = new ChipRenderer();

    public final void renderChip(ChipStyle style, Composer composer, int i) {
        int i2;
        ChipStyle stateDelta = style;
        ComposerImpl composerObj = (ComposerImpl) composer;

        composerObj.startRestartGroup(-433653496);
        // A changed style adds 4 and an unchanged one adds 2. With i of 0 this gives 4 or 2, and
        // only 2 makes the second shouldExecute argument false.
        i2 = (composerObj.changed(stateDelta) ? 4 : 2) | i;

        if (composerObj.shouldExecute(i2 & 1, ((i2 & 3) != 2))) {
            long backgroundColor = stateDelta.containerColor;
            long textColor = stateDelta.contentColor;

            ChipContent composable = new ChipContent(stateDelta, (byte) 1);

            Surfaces.surface(
                    stateDelta.shape,
                    null,
                    backgroundColor,
                    textColor,
                    0.0f,
                    ComposableLambdas.remember(-1027527987, composable, composerObj),
                    composerObj,
                    12582912,
                    114
            );
        } else {
            composerObj.skipToGroupEnd();
        }

        RecomposeScope scopeUpdate = composerObj.endRestartGroup();
        if (scopeUpdate != null) {
            RestartBlock block = new RestartBlock((byte) 8, i, this, stateDelta);
            scopeUpdate.updateBlock = block;
        }
    }
}
