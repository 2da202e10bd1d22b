/*
 * Provides check-style UI pieces. One composable shows a fixed check content with an enter
 * transition while a flag is true. Another draws a 24x24 filled check vector, which is built on
 * first use and cached in a static field. A helper picks a corner shape for an item from its
 * position in a group. Both composables follow the same sequence: start a restart group under a
 * constant key, then either emit or skip. After that they end the group and, if a scope came back,
 * attach an object that can rerun the call. Icon size and padding are copied from ContentRenderer
 * tokens when the class loads.
 */
package unnamed;

import java.util.ArrayList;

public final class CheckIcons {

    public static final CheckIcons instance;
    public static final float iconSize = ContentRenderer.iconSizeToken;
    public static final float iconPadding = ContentRenderer.iconPaddingToken;

    public static final PaddingValuesImpl checkIconShape;

    static {
        instance = new CheckIcons();
        checkIconShape = Paddings.defaultPadding;
    }

    public final void FadeContainer(boolean z, ComposableContent composable, Composer composer, int i) {
        ComposableContent content;

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-657462570);

        // Bit 4 or 2 records whether z changed since the last composition, and 432 is ORed in
        // unconditionally. The body may be skipped only when (i2 & 147) equals 146.
        int i2 = (composerImpl.changed(z) ? 4 : 2) | i | 432;

        if (composerImpl.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            content = DefaultContent.INSTANCE;
            composerImpl.startReplaceGroup(-1416314439);
            ExitTransitionSpec exit = ExitTransitionSpec.NONE;
            // The enter transition joins a spec built from the default-effects motion with a scale
            // transform packed from 0.0 to 1.0 and timed by the fast-spatial motion spec. The exit
            // is ExitTransitionSpec.NONE, and the shown content is a CheckContent lambda.
            UiKit.animatedVisibility(z, null, EnterTransitions.fromSpec(UiResources.motionSpec(MotionToken.DefaultEffects, composerImpl), 2).plus(new EnterTransitionSpec(new TransitionData(null, null, new ScaleTransform(PackedFloats.pack(0.0f, 1.0f), UiResources.motionSpec(MotionToken.FastSpatial, composerImpl)), null, 119))), exit, null, ContentRenderer.lambda(2059591811, new CheckContent((byte) 6), composerImpl), composerImpl, (i2 & 14) | 196608, 18);
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
            content = composable;
        }
        RecomposeScope scope = composerImpl.endRestartGroup();

        if (scope != null) {
            // The rerun object captures z and the original flags. It gets DefaultContent when the
            // body ran, and the caller's composable when the group was skipped.
            scope.block = new FadeContainerRestart(this, z, content, i);
        }
    }

    public final void drawCheckIcon(int i, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1273041460);
        // The body runs unless (i & 3) equals 2 and shouldExecute allows skipping, in which case
        // skipToGroupEnd keeps the previous output.
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            VectorIcon icon = CoroutineUtils.checkIcon;
            // A static field holds the vector, so the path is built only on the first call that
            // finds it null. Later calls reuse the same icon.
            if (icon == null) {
                VectorBuilder vector = new VectorBuilder("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);

                int fillType = PathDefaults.fillType;
                SolidFill fill = new SolidFill(Colors.black);

                ArrayList list = new ArrayList(32);

                // The path starts at (9, 16.17) in the 24-unit viewport, lines to (4.83, 12),
                // steps by (-1.42, 1.41), then runs to (9, 19) and (21, 7). It steps by (-1.41,
                // -1.41) and closes, tracing the check outline.
                PathMoveTo pathNode = new PathMoveTo(9.0f, 16.17f);
                list.add(pathNode);

                PathLineTo nodeLineTo = new PathLineTo(4.83f, 12.0f);
                list.add(nodeLineTo);

                PathRelativeLineTo pathNode3 = new PathRelativeLineTo(-1.42f, 1.41f);
                list.add(pathNode3);

                PathLineTo nodeLine = new PathLineTo(9.0f, 19.0f);
                list.add(nodeLine);

                PathLineTo nodeLineTo2 = new PathLineTo(21.0f, 7.0f);
                list.add(nodeLineTo2);

                PathRelativeLineTo nodeRelativeLineTo = new PathRelativeLineTo(-1.41f, -1.41f);
                list.add(nodeRelativeLineTo);

                PathClose node = PathClose.INSTANCE;

                list.add(node);
                VectorBuilder.addPath(vector, list, fill);

                icon = vector.build();

                // Cache the built icon for later calls
                CoroutineUtils.checkIcon = icon;

            }
            // The icon is drawn at the class-level iconSize, with 0L passed as the tint argument.
            Icons.icon(icon, null, SizeModifiers.size(EmptyModifier.INSTANCE, iconSize), 0L, composerImpl, 48, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }

        RecomposeScope s = composerImpl.endRestartGroup();

        if (s != null) {
            s.block = new CheckIconRestart(this, i, (byte) 20);
        }
    }

    // Shape for the item at index within a group of count items
    public static ItemShape indicatorDot(int index, int count, ComposerImpl composer) {

        // With count 1 the theme shape is returned unchanged. Otherwise the first item flattens
        // the second and third corner arguments of the copy (mask 9 keeps the first and fourth),
        // and the last item flattens the first and fourth (mask 6 keeps the other two). Any middle
        // item gets a plain rectangle. Example, count 3: index 0 gets one copy, index 1 the
        // rectangle, index 2 the other copy.
        RoundedShape shape = ((RoundedShape) ShapeTokens.resolve(ContentRenderer.itemShapeToken, composer));
        if (count == 1) return shape;

        if (index == 0) {
            CornerSize corner = CornerSizes.flat;
            return RoundedShape.copy(shape, null, corner, corner, null, 9);

        }
        if (index == count - 1) {
            CornerSize corner = CornerSizes.flat;

            return RoundedShape.copy(shape, corner, null, null, corner, 6);

        }
        return Buttons.rectangleShape;
    }
}
