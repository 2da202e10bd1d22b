/*
 * Chooses one of thirty switch branches from a kind byte fixed at construction, so a single class
 * can serve as many separate two-argument callbacks. Kind 0 joins a string with a file record.
 * Kinds 1 through 28, and any other byte value, read the low bits of an Integer through
 * shouldExecute, then either emit one text, detail text or icon on the ComposerImpl, or call
 * skipToGroupEnd. Six icon kinds build a vector path only while a static OutlinedIcons field is
 * null and reuse the stored ImageVector after that, so those fields are state shared by every
 * instance. The only per-instance value read here is kind.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;

/**
 * One instance per kind byte, and invoke acts as a different callback for each kind. Kind 0 takes
 * a String and a FileRecord and returns a String. Every other kind needs a ComposerImpl, plus an
 * Integer, and returns Unit.INSTANCE. A wrong argument type fails with ClassCastException.
 */
public final class ComposableScreenContent implements ComposableContent {
    /**
     * Set once in the constructor and never checked. Each of the 256 byte values is accepted: 0
     * through 28 have their own case, and everything else, negative values included, reaches the
     * default branch.
     */
    public final byte kind;

    /**
     * No other state is set, so two instances built with the same byte behave identically,
     * including their use of the shared OutlinedIcons cache.
     */
    public ComposableScreenContent(byte kind) {
        this.kind = kind;
    }

    /**
     * The meaning of both arguments depends on kind. Callers must pair the instance with the
     * argument types that its case casts to, because nothing is checked before the casts.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The byte is widened to int before the switch, so a negative byte such as -1 stays -1 and
        // lands in default, not in any numbered case.
        final int kind = this.kind;
        // Every composer branch returns this same value, whether or not shouldExecute let it emit
        // anything.
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Cases do not fall through, because each one ends in its own return. Reordering cases
        // does not change behaviour, but changing a case label moves that branch to a different
        // kind.
        switch (kind) {
            // Kind 0 is the only branch that never touches a ComposerImpl and the only one that
            // returns something other than Unit.
            case 0:
                String str = (String) obj;
                FileRecord fileRecord = (FileRecord) obj2;
                str.getClass();
                fileRecord.getClass();
                // An empty str returns the record's text alone. Otherwise ", " and the record's
                // text are appended, where the record's text is what StringBuilder.append(Object)
                // produces through toString. If each result is fed back as str, starting from ""
                // with records whose text is "a" and then "b", the first call gives "a" and the
                // second gives "a, b".
                return str.length() == 0 ? fileRecord.toString() : new StringBuilder(str).append(", ").append(fileRecord).toString();
            // Kind 1 is the first of fifteen Texts.text branches: 1, 4, 9, 10, 12, 13, 14, 15, 18,
            // 19, 22, 23, 24, 25 and 26. In all of them only the string differs.
            case 1:
                ComposerImpl composerImpl = (ComposerImpl) obj;
                // Unboxing throws NullPointerException when obj2 is null, before shouldExecute is
                // ever reached; the same holds in every composer branch.
                int intValue = (Integer) obj2;
                // shouldExecute gets the int's low bit plus a flag that is false only when the low
                // two bits are exactly 2. So 3 gives shouldExecute(1, true), 2 gives
                // shouldExecute(0, false) and 0 gives shouldExecute(0, true). When shouldExecute
                // returns false, nothing is emitted and skipToGroupEnd is called instead. Every
                // branch below repeats this same guard and else, so keep them in step.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Apart from the label, all seventeen arguments here, down to 6, 0 and 262142,
                    // are repeated unchanged in every Texts.text call below. A change to one
                    // label's other arguments must therefore be made branch by branch.
                    Texts.text("Permissions, privacy and help", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
                } else {
                    // Taken when shouldExecute returns false. For example, intValue 2 gives low
                    // bit 0 and flag false, so this runs and no text is emitted.
                    composerImpl.skipToGroupEnd();
                }
                // Reached on both the emit and skip paths, so callers cannot tell from the return
                // value which one happened.
                return unit;
            // Kinds 2, 5 and 17 run identical code, so a change to the back icon has to be
            // repeated in all three.
            case 2:
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                int intValue2 = (Integer) obj2;
                if (composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // AppIcons.icon is called with its key string on every emitting pass, with
                    // nothing cached in this method, unlike the six branches that keep their icon
                    // in OutlinedIcons.
                    Icons.icon(AppIcons.icon("AutoMirrored.Outlined.ArrowBack"), "Back", null, 0L, composerImpl2, 48, 12);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            // Kind 3 is the first of six branches with a cached vector icon: 3, 7, 11, 20, 21 and
            // 28.
            case 3:
                ComposerImpl composerImpl3 = (ComposerImpl) obj;
                int intValue3 = (Integer) obj2;
                if (composerImpl3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // The icon is built on first use and kept in the static
                    // OutlinedIcons.arrowUpward, so later calls reuse that object instead of
                    // rebuilding the path. Each icon has its own static slot, and sharing a slot
                    // between icons would show whichever one was built first.
                    ImageVector imageVector = OutlinedIcons.arrowUpward;
                    if (imageVector == null) {
                        // The name string given to the builder is separate from the OutlinedIcons
                        // field that holds the result. Renaming one does not affect the other.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.ArrowUpward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = FillTypes.DEFAULT;
                        long fillColor = ColorValues.BLACK;
                        // The fill is a SolidColor wrapping ColorValues.BLACK, made once per
                        // build. A later build does not happen while the cache holds a value.
                        SolidColor solidColor = new SolidColor(fillColor);
                        PathBuilder pathBuilder = new PathBuilder();
                        // Reading each Relative call as an offset from the current point, the
                        // outline runs (4,12), (5.41,13.41), (11,7.83), (11,20), (13,20),
                        // (13,7.83), (18.58,13.42), (20,12), (12,4) and back to (4,12).
                        pathBuilder.moveTo(4.0f, 12.0f);
                        pathBuilder.lineToRelative(1.41f, 1.41f);
                        pathBuilder.lineTo(11.0f, 7.83f);
                        pathBuilder.verticalLineTo(20.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.verticalLineTo(7.83f);
                        pathBuilder.lineToRelative(5.58f, 5.59f);
                        pathBuilder.lineTo(20.0f, 12.0f);
                        pathBuilder.lineToRelative(-8.0f, -8.0f);
                        pathBuilder.lineToRelative(-8.0f, 8.0f);
                        // The last relative step already returns to (4,12), and close then ends
                        // this single sub-path before its nodes are handed to the builder.
                        pathBuilder.close();
                        // Each ImageVectorBuilder.addPath call comes before builder.build(), and
                        // only the result of build() is cached. Later calls skip this block
                        // entirely, so anything added afterwards would never be seen again.
                        ImageVectorBuilder.addPath(builder, pathBuilder.nodes, solidColor);
                        imageVector = builder.build();
                        // The field is written only after build() returns. If building throws, the
                        // field stays null and the next emitting pass tries again.
                        OutlinedIcons.arrowUpward = imageVector;
                    }
                    // "Up" is passed as the second argument, which kinds 27 and default leave
                    // null.
                    Icons.icon(imageVector, "Up", null, 0L, composerImpl3, 48, 12);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
            // Same guarded text pattern as kind 1, with "History" as the only difference.
            case 4:
                ComposerImpl composerImpl4 = (ComposerImpl) obj;
                int intValue4 = (Integer) obj2;
                if (composerImpl4.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    Texts.text("History", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl4, 6, 0, 262142);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;
            // Same code as kinds 2 and 17.
            case 5:
                ComposerImpl composerImpl5 = (ComposerImpl) obj;
                int intValue5 = (Integer) obj2;
                if (composerImpl5.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    Icons.icon(AppIcons.icon("AutoMirrored.Outlined.ArrowBack"), "Back", null, 0L, composerImpl5, 48, 12);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return unit;
            // Another AppIcons lookup made on every emitting pass, here with the key
            // "Outlined.ContentCopy" and the label "Copy log".
            case 6:
                ComposerImpl composerImpl6 = (ComposerImpl) obj;
                int intValue6 = (Integer) obj2;
                if (composerImpl6.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    Icons.icon(AppIcons.icon("Outlined.ContentCopy"), "Copy log", null, 0L, composerImpl6, 48, 12);
                } else {
                    composerImpl6.skipToGroupEnd();
                }
                return unit;
            // Kind 7 draws a path of four sub-paths, each ending in close, and adds them to
            // builder2 with one addPath call.
            case 7:
                ComposerImpl composerImpl7 = (ComposerImpl) obj;
                int intValue7 = (Integer) obj2;
                if (composerImpl7.shouldExecute(intValue7 & 1, (intValue7 & 3) != 2)) {
                    // Cached in OutlinedIcons.share the same way as kind 3's icon. The path is
                    // rebuilt only while OutlinedIcons.share is still null.
                    ImageVector imageVector2 = OutlinedIcons.share;
                    if (imageVector2 == null) {
                        ImageVectorBuilder builder2 = new ImageVectorBuilder("Outlined.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType2 = FillTypes.DEFAULT;
                        long fillColor2 = ColorValues.BLACK;
                        SolidColor solidColor2 = new SolidColor(fillColor2);
                        PathBuilder pathBuilder2 = new PathBuilder();
                        // The first sub-path traces the outer shape from (18,16.08) through
                        // several curves and two line segments back to its start, and close at 156
                        // ends it.
                        pathBuilder2.moveTo(18.0f, 16.08f);
                        pathBuilder2.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
                        pathBuilder2.lineTo(8.91f, 12.7f);
                        pathBuilder2.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
                        pathBuilder2.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f);
                        pathBuilder2.lineToRelative(7.05f, -4.11f);
                        pathBuilder2.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
                        pathBuilder2.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                        pathBuilder2.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder2.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder2.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
                        pathBuilder2.lineTo(8.04f, 9.81f);
                        pathBuilder2.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
                        pathBuilder2.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder2.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                        pathBuilder2.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
                        pathBuilder2.lineToRelative(7.12f, 4.16f);
                        pathBuilder2.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                        pathBuilder2.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
                        pathBuilder2.reflectiveCurveToRelative(2.92f, -1.31f, 2.92f, -2.92f);
                        pathBuilder2.curveToRelative(0.0f, -1.61f, -1.31f, -2.92f, -2.92f, -2.92f);
                        pathBuilder2.close();
                        // Taking relative offsets from the current point, this sub-path goes
                        // (18,4), (19,5), (18,6), (17,5), (18,4). It forms a loop of four curves
                        // around (18,5), and the next two sub-paths repeat the pattern around
                        // (6,12) and (18,19.02).
                        pathBuilder2.moveTo(18.0f, 4.0f);
                        pathBuilder2.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder2.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder2.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder2.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder2.close();
                        pathBuilder2.moveTo(6.0f, 13.0f);
                        pathBuilder2.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder2.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder2.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder2.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder2.close();
                        pathBuilder2.moveTo(18.0f, 20.02f);
                        pathBuilder2.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder2.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder2.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder2.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder2.close();
                        // All four sub-paths share one fill, because they are passed as a single
                        // node list with solidColor2.
                        ImageVectorBuilder.addPath(builder2, pathBuilder2.nodes, solidColor2);
                        imageVector2 = builder2.build();
                        OutlinedIcons.share = imageVector2;
                    }
                    // Like the other cached branches, the icon call runs every time the guard
                    // passes, whether the vector was just built or read from the field.
                    Icons.icon(imageVector2, "Save or share log", null, 0L, composerImpl7, 48, 12);
                } else {
                    composerImpl7.skipToGroupEnd();
                }
                return unit;
            // Kind 8 is one of the two DetailText branches, which pass four arguments before the
            // composer where Texts.text passes thirteen.
            case 8:
                ComposerImpl composerImpl8 = (ComposerImpl) obj;
                int intValue8 = (Integer) obj2;
                if (composerImpl8.shouldExecute(intValue8 & 1, (intValue8 & 3) != 2)) {
                    // Kinds 8 and 16 use DetailTexts.DetailText rather than Texts.text, with their
                    // own trailing 6 and 14.
                    DetailTexts.DetailText("This sync is no longer in the history.", null, 0L, 0, composerImpl8, 6, 14);
                } else {
                    composerImpl8.skipToGroupEnd();
                }
                return unit;
            // Text branch. Only the string "Everything" differs from kind 1.
            case 9:
                ComposerImpl composerImpl9 = (ComposerImpl) obj;
                int intValue9 = (Integer) obj2;
                if (composerImpl9.shouldExecute(intValue9 & 1, (intValue9 & 3) != 2)) {
                    Texts.text("Everything", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl9, 6, 0, 262142);
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return unit;
            // Text branch with the same arguments as kind 1 apart from its label.
            case 10:
                ComposerImpl composerImpl10 = (ComposerImpl) obj;
                int intValue10 = (Integer) obj2;
                if (composerImpl10.shouldExecute(intValue10 & 1, (intValue10 & 3) != 2)) {
                    Texts.text("Warnings and errors", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl10, 6, 0, 262142);
                } else {
                    composerImpl10.skipToGroupEnd();
                }
                return unit;
            // Kind 11 draws one path of six closed sub-paths, cached in deleteSweep.
            case 11:
                ComposerImpl composerImpl11 = (ComposerImpl) obj;
                int intValue11 = (Integer) obj2;
                if (composerImpl11.shouldExecute(intValue11 & 1, (intValue11 & 3) != 2)) {
                    // Cached in OutlinedIcons.deleteSweep. The path is made of six sub-paths, each
                    // ended by its own close() call.
                    ImageVector imageVector3 = OutlinedIcons.deleteSweep;
                    if (imageVector3 == null) {
                        ImageVectorBuilder builder3 = new ImageVectorBuilder("Outlined.DeleteSweep", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType3 = FillTypes.DEFAULT;
                        long fillColor3 = ColorValues.BLACK;
                        SolidColor solidColor3 = new SolidColor(fillColor3);
                        PathBuilder pathBuilder3 = new PathBuilder();
                        // The first three sub-paths are two-unit-high bars. This one goes (15,16),
                        // (19,16), (19,18), (15,18), and close returns to (15,16). The next two
                        // start at (15,8) and (15,12) with widths 7 and 6.
                        pathBuilder3.moveTo(15.0f, 16.0f);
                        pathBuilder3.horizontalLineToRelative(4.0f);
                        pathBuilder3.verticalLineToRelative(2.0f);
                        pathBuilder3.horizontalLineToRelative(-4.0f);
                        pathBuilder3.close();
                        pathBuilder3.moveTo(15.0f, 8.0f);
                        pathBuilder3.horizontalLineToRelative(7.0f);
                        pathBuilder3.verticalLineToRelative(2.0f);
                        pathBuilder3.horizontalLineToRelative(-7.0f);
                        pathBuilder3.close();
                        pathBuilder3.moveTo(15.0f, 12.0f);
                        pathBuilder3.horizontalLineToRelative(6.0f);
                        pathBuilder3.verticalLineToRelative(2.0f);
                        pathBuilder3.horizontalLineToRelative(-6.0f);
                        pathBuilder3.close();
                        // The fourth sub-path starts at (3,18), curves to (5,20), runs to (11,20),
                        // curves to (13,18), goes up to (13,8), across to (3,8) and down ten units
                        // back to (3,18).
                        pathBuilder3.moveTo(3.0f, 18.0f);
                        pathBuilder3.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder3.horizontalLineToRelative(6.0f);
                        pathBuilder3.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder3.lineTo(13.0f, 8.0f);
                        pathBuilder3.lineTo(3.0f, 8.0f);
                        pathBuilder3.verticalLineToRelative(10.0f);
                        pathBuilder3.close();
                        // The fifth sub-path is the inner rectangle (5,10), (11,10), (11,18),
                        // (5,18), drawn inside the fourth with the same fill, so how the two
                        // overlap depends on the default fill type.
                        pathBuilder3.moveTo(5.0f, 10.0f);
                        pathBuilder3.horizontalLineToRelative(6.0f);
                        pathBuilder3.verticalLineToRelative(8.0f);
                        pathBuilder3.lineTo(5.0f, 18.0f);
                        pathBuilder3.verticalLineToRelative(-8.0f);
                        pathBuilder3.close();
                        // The last sub-path outlines the shape on top: from (10,4) it goes left to
                        // (6,4), to (5,5) and (2,5), down to (2,7), right twelve to (14,7), up to
                        // (14,5), then left to (11,5).
                        pathBuilder3.moveTo(10.0f, 4.0f);
                        pathBuilder3.lineTo(6.0f, 4.0f);
                        pathBuilder3.lineTo(5.0f, 5.0f);
                        pathBuilder3.lineTo(2.0f, 5.0f);
                        pathBuilder3.verticalLineToRelative(2.0f);
                        pathBuilder3.horizontalLineToRelative(12.0f);
                        pathBuilder3.lineTo(14.0f, 5.0f);
                        pathBuilder3.horizontalLineToRelative(-3.0f);
                        pathBuilder3.close();
                        // One addPath call carries all six sub-paths, so they share solidColor3.
                        ImageVectorBuilder.addPath(builder3, pathBuilder3.nodes, solidColor3);
                        imageVector3 = builder3.build();
                        OutlinedIcons.deleteSweep = imageVector3;
                    }
                    // The label passed here is "Clear history". The icon is the same cached object
                    // on every call after the first build.
                    Icons.icon(imageVector3, "Clear history", null, 0L, composerImpl11, 48, 12);
                } else {
                    composerImpl11.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 12, identical to kind 1 apart from the label.
            case 12:
                ComposerImpl composerImpl12 = (ComposerImpl) obj;
                int intValue12 = (Integer) obj2;
                if (composerImpl12.shouldExecute(intValue12 & 1, (intValue12 & 3) != 2)) {
                    Texts.text("Syncs", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl12, 6, 0, 262142);
                } else {
                    composerImpl12.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 13, label "Events".
            case 13:
                ComposerImpl composerImpl13 = (ComposerImpl) obj;
                int intValue13 = (Integer) obj2;
                if (composerImpl13.shouldExecute(intValue13 & 1, (intValue13 & 3) != 2)) {
                    Texts.text("Events", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl13, 6, 0, 262142);
                } else {
                    composerImpl13.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 14, label "All".
            case 14:
                ComposerImpl composerImpl14 = (ComposerImpl) obj;
                int intValue14 = (Integer) obj2;
                if (composerImpl14.shouldExecute(intValue14 & 1, (intValue14 & 3) != 2)) {
                    Texts.text("All", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl14, 6, 0, 262142);
                } else {
                    composerImpl14.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 15, label "Problems only".
            case 15:
                ComposerImpl composerImpl15 = (ComposerImpl) obj;
                int intValue15 = (Integer) obj2;
                if (composerImpl15.shouldExecute(intValue15 & 1, (intValue15 & 3) != 2)) {
                    Texts.text("Problems only", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl15, 6, 0, 262142);
                } else {
                    composerImpl15.skipToGroupEnd();
                }
                return unit;
            // Second DetailText branch, using the same arguments as kind 8 apart from its message.
            case 16:
                ComposerImpl composerImpl16 = (ComposerImpl) obj;
                int intValue16 = (Integer) obj2;
                if (composerImpl16.shouldExecute(intValue16 & 1, (intValue16 & 3) != 2)) {
                    DetailTexts.DetailText("No events yet.", null, 0L, 0, composerImpl16, 6, 14);
                } else {
                    composerImpl16.skipToGroupEnd();
                }
                return unit;
            // Third copy of the back icon branch, identical to kinds 2 and 5.
            case 17:
                ComposerImpl composerImpl17 = (ComposerImpl) obj;
                int intValue17 = (Integer) obj2;
                if (composerImpl17.shouldExecute(intValue17 & 1, (intValue17 & 3) != 2)) {
                    Icons.icon(AppIcons.icon("AutoMirrored.Outlined.ArrowBack"), "Back", null, 0L, composerImpl17, 48, 12);
                } else {
                    composerImpl17.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 18. The label is only displayed here and is not read or parsed
            // anywhere in this method.
            case 18:
                ComposerImpl composerImpl18 = (ComposerImpl) obj;
                int intValue18 = (Integer) obj2;
                if (composerImpl18.shouldExecute(intValue18 & 1, (intValue18 & 3) != 2)) {
                    Texts.text("Leave out files larger than (MB)", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl18, 6, 0, 262142);
                } else {
                    composerImpl18.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 19, same arguments as kind 1 apart from its label.
            case 19:
                ComposerImpl composerImpl19 = (ComposerImpl) obj;
                int intValue19 = (Integer) obj2;
                if (composerImpl19.shouldExecute(intValue19 & 1, (intValue19 & 3) != 2)) {
                    Texts.text("No limit", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl19, 6, 0, 262142);
                } else {
                    composerImpl19.skipToGroupEnd();
                }
                return unit;
            // Kind 20 builds its cached icon from three addPath calls on one builder, and the
            // first of them uses a prebuilt node list rather than PathBuilder.
            case 20:
                ComposerImpl composerImpl20 = (ComposerImpl) obj;
                int intValue20 = (Integer) obj2;
                if (composerImpl20.shouldExecute(intValue20 & 1, (intValue20 & 3) != 2)) {
                    // Cached in OutlinedIcons.driveFileRenameOutline. This icon is made of three
                    // separately added paths, each with its own SolidColor built from the same
                    // ColorValues.BLACK value.
                    ImageVector imageVector4 = OutlinedIcons.driveFileRenameOutline;
                    if (imageVector4 == null) {
                        ImageVectorBuilder builder4 = new ImageVectorBuilder("Outlined.DriveFileRenameOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType4 = FillTypes.DEFAULT;
                        long fillColor4 = ColorValues.BLACK;
                        SolidColor baseColor = new SolidColor(fillColor4);
                        // The first path is handed over as a ready list rather than built through
                        // PathBuilder. The 32 is only the list's starting capacity, because
                        // ArrayList grows past it.
                        ArrayList arrayList = new ArrayList(32);
                        // If PathRelativeLineTo offsets from the current point, these nodes trace
                        // (15,16), (11,20), (21,20), (21,16), and PathClose.INSTANCE closes the
                        // shape back to (15,16).
                        arrayList.add(new PathMoveTo(15.0f, 16.0f));
                        arrayList.add(new PathRelativeLineTo(-4.0f, 4.0f));
                        arrayList.add(new PathRelativeLineTo(10.0f, 0.0f));
                        arrayList.add(new PathRelativeLineTo(0.0f, -4.0f));
                        arrayList.add(PathClose.INSTANCE);
                        // The raw ArrayList is passed as the node list. Any element that is not a
                        // path node would only fail inside addPath or build.
                        ImageVectorBuilder.addPath(builder4, arrayList, baseColor);
                        SolidColor solidColor4 = new SolidColor(fillColor4);
                        PathBuilder pathBuilder4 = new PathBuilder();
                        // Two sub-paths here: an outer shape from (12.06,7.19) down to (3,16.25),
                        // (3,20), (6.75,20) and back, and an inner one starting at (5.92,18) that
                        // is closed separately.
                        pathBuilder4.moveTo(12.06f, 7.19f);
                        pathBuilder4.lineTo(3.0f, 16.25f);
                        pathBuilder4.verticalLineTo(20.0f);
                        pathBuilder4.horizontalLineToRelative(3.75f);
                        pathBuilder4.lineToRelative(9.06f, -9.06f);
                        pathBuilder4.lineTo(12.06f, 7.19f);
                        pathBuilder4.close();
                        pathBuilder4.moveTo(5.92f, 18.0f);
                        pathBuilder4.horizontalLineTo(5.0f);
                        pathBuilder4.verticalLineToRelative(-0.92f);
                        pathBuilder4.lineToRelative(7.06f, -7.06f);
                        pathBuilder4.lineToRelative(0.92f, 0.92f);
                        pathBuilder4.lineTo(5.92f, 18.0f);
                        pathBuilder4.close();
                        // The order of the three ImageVectorBuilder.addPath calls is the order the
                        // paths are added to builder4, and all three come before build().
                        ImageVectorBuilder.addPath(builder4, pathBuilder4.nodes, solidColor4);
                        SolidColor solidColor5 = new SolidColor(fillColor4);
                        PathBuilder pathBuilder5 = new PathBuilder();
                        // The third path starts at (18.71,8.04), curves through two corners around
                        // (15.66,4), and returns through relative steps to (18.71,8.04) before
                        // close.
                        pathBuilder5.moveTo(18.71f, 8.04f);
                        pathBuilder5.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                        pathBuilder5.lineToRelative(-2.34f, -2.34f);
                        pathBuilder5.curveTo(16.17f, 4.09f, 15.92f, 4.0f, 15.66f, 4.0f);
                        pathBuilder5.curveToRelative(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f);
                        pathBuilder5.lineToRelative(-1.83f, 1.83f);
                        pathBuilder5.lineToRelative(3.75f, 3.75f);
                        pathBuilder5.lineTo(18.71f, 8.04f);
                        pathBuilder5.close();
                        ImageVectorBuilder.addPath(builder4, pathBuilder5.nodes, solidColor5);
                        // build runs only after all three addPath calls. The result is stored in
                        // the field before the local is set, so both hold the same object for the
                        // icon call below.
                        ImageVector build = builder4.build();
                        OutlinedIcons.driveFileRenameOutline = build;
                        imageVector4 = build;
                    }
                    // The label passed is "Name in destination". Like every icon call here, this
                    // one ends with 48 and 12.
                    Icons.icon(imageVector4, "Name in destination", null, 0L, composerImpl20, 48, 12);
                } else {
                    composerImpl20.skipToGroupEnd();
                }
                return unit;
            // Kind 21 draws three closed sub-paths in one addPath call.
            case 21:
                ComposerImpl composerImpl21 = (ComposerImpl) obj;
                int intValue21 = (Integer) obj2;
                if (composerImpl21.shouldExecute(intValue21 & 1, (intValue21 & 3) != 2)) {
                    // Cached in OutlinedIcons.removeCircleOutline, while kind 28 uses
                    // OutlinedIcons.playArrow in the same holder. The two icons must keep separate
                    // fields or one would replace the other.
                    ImageVector imageVector5 = OutlinedIcons.removeCircleOutline;
                    if (imageVector5 == null) {
                        ImageVectorBuilder builder5 = new ImageVectorBuilder("Outlined.RemoveCircleOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType5 = FillTypes.DEFAULT;
                        SolidColor solidColor6 = new SolidColor(ColorValues.BLACK);
                        PathBuilder pathBuilder6 = new PathBuilder();
                        // The first sub-path is the bar (7,11), (7,13), (17,13), (17,11), closed
                        // at its start.
                        pathBuilder6.moveTo(7.0f, 11.0f);
                        pathBuilder6.verticalLineToRelative(2.0f);
                        pathBuilder6.horizontalLineToRelative(10.0f);
                        pathBuilder6.verticalLineToRelative(-2.0f);
                        pathBuilder6.lineTo(7.0f, 11.0f);
                        pathBuilder6.close();
                        // The second sub-path is the outer ring: four curves from (12,2) around to
                        // (2,12), (12,22) and (22,12) and back to (12,2).
                        pathBuilder6.moveTo(12.0f, 2.0f);
                        pathBuilder6.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder6.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder6.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder6.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder6.close();
                        // The third sub-path repeats that outline eight units out from (12,12)
                        // instead of ten. It shares the fill with the other two sub-paths through
                        // the single addPath call at 439.
                        pathBuilder6.moveTo(12.0f, 20.0f);
                        pathBuilder6.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
                        pathBuilder6.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f);
                        pathBuilder6.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f);
                        pathBuilder6.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f);
                        pathBuilder6.close();
                        ImageVectorBuilder.addPath(builder5, pathBuilder6.nodes, solidColor6);
                        imageVector5 = builder5.build();
                        OutlinedIcons.removeCircleOutline = imageVector5;
                    }
                    // The label passed is "Remove from list". The icon comes from
                    // removeCircleOutline, whether just built or reused.
                    Icons.icon(imageVector5, "Remove from list", null, 0L, composerImpl21, 48, 12);
                } else {
                    composerImpl21.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 22, label "Name of this job".
            case 22:
                ComposerImpl composerImpl22 = (ComposerImpl) obj;
                int intValue22 = (Integer) obj2;
                if (composerImpl22.shouldExecute(intValue22 & 1, (intValue22 & 3) != 2)) {
                    Texts.text("Name of this job", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl22, 6, 0, 262142);
                } else {
                    composerImpl22.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 23, with the sample wording held in the string itself.
            case 23:
                ComposerImpl composerImpl23 = (ComposerImpl) obj;
                int intValue23 = (Integer) obj2;
                if (composerImpl23.shouldExecute(intValue23 & 1, (intValue23 & 3) != 2)) {
                    Texts.text("For example: Backup to USB drive", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl23, 6, 0, 262142);
                } else {
                    composerImpl23.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 24, same argument list as kind 1.
            case 24:
                ComposerImpl composerImpl24 = (ComposerImpl) obj;
                int intValue24 = (Integer) obj2;
                if (composerImpl24.shouldExecute(intValue24 & 1, (intValue24 & 3) != 2)) {
                    Texts.text("Names or patterns, one per line", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl24, 6, 0, 262142);
                } else {
                    composerImpl24.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 25, which emits the literal string shown without any lookup.
            case 25:
                ComposerImpl composerImpl25 = (ComposerImpl) obj;
                int intValue25 = (Integer) obj2;
                if (composerImpl25.shouldExecute(intValue25 & 1, (intValue25 & 3) != 2)) {
                    Texts.text("MelroMex", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl25, 6, 0, 262142);
                } else {
                    composerImpl25.skipToGroupEnd();
                }
                return unit;
            // Text branch, kind 26, the last of the fifteen Texts.text branches.
            case 26:
                ComposerImpl composerImpl26 = (ComposerImpl) obj;
                int intValue26 = (Integer) obj2;
                if (composerImpl26.shouldExecute(intValue26 & 1, (intValue26 & 3) != 2)) {
                    Texts.text("New sync job", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl26, 6, 0, 262142);
                } else {
                    composerImpl26.skipToGroupEnd();
                }
                return unit;
            // Kind 27 is one of the two icon branches that pass null as the second argument where
            // the others pass a label.
            case 27:
                ComposerImpl composerImpl27 = (ComposerImpl) obj;
                int intValue27 = (Integer) obj2;
                if (composerImpl27.shouldExecute(intValue27 & 1, (intValue27 & 3) != 2)) {
                    // The AppIcons lookup runs on each emitting pass, as in kinds 2, 5, 6 and 17.
                    Icons.icon(AppIcons.icon("Outlined.Info"), null, null, 0L, composerImpl27, 48, 12);
                } else {
                    composerImpl27.skipToGroupEnd();
                }
                return unit;
            // Kind 28 is the last cached icon branch. It uses the playArrow field.
            case 28:
                ComposerImpl composerImpl28 = (ComposerImpl) obj;
                int intValue28 = (Integer) obj2;
                if (composerImpl28.shouldExecute(intValue28 & 1, (intValue28 & 3) != 2)) {
                    // Cached in OutlinedIcons.playArrow and built once while the field is null,
                    // like the other icon branches.
                    ImageVector imageVector6 = OutlinedIcons.playArrow;
                    if (imageVector6 == null) {
                        ImageVectorBuilder builder6 = new ImageVectorBuilder("Outlined.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType6 = FillTypes.DEFAULT;
                        SolidColor solidColor7 = new SolidColor(ColorValues.BLACK);
                        PathBuilder pathBuilder7 = new PathBuilder();
                        // The first four calls trace (10,8.64), (15.27,12), (10,15.36) and back to
                        // (10,8.64). moveTo(8,5) then starts the outer triangle (8,5), (8,19),
                        // (19,12), which close ends before addPath.
                        pathBuilder7.moveTo(10.0f, 8.64f);
                        pathBuilder7.lineTo(15.27f, 12.0f);
                        pathBuilder7.lineTo(10.0f, 15.36f);
                        pathBuilder7.verticalLineTo(8.64f);
                        pathBuilder7.moveTo(8.0f, 5.0f);
                        pathBuilder7.verticalLineToRelative(14.0f);
                        pathBuilder7.lineToRelative(11.0f, -7.0f);
                        pathBuilder7.lineTo(8.0f, 5.0f);
                        pathBuilder7.close();
                        ImageVectorBuilder.addPath(builder6, pathBuilder7.nodes, solidColor7);
                        imageVector6 = builder6.build();
                        OutlinedIcons.playArrow = imageVector6;
                    }
                    // The label passed is "Continue". The icon is the cached playArrow vector.
                    Icons.icon(imageVector6, "Continue", null, 0L, composerImpl28, 48, 12);
                } else {
                    composerImpl28.skipToGroupEnd();
                }
                return unit;
            // Reached by every kind other than 0 through 28, including 29 to 127 and all negative
            // bytes. It keeps the same composer guard as the numbered cases.
            default:
                ComposerImpl composerImpl29 = (ComposerImpl) obj;
                int intValue29 = (Integer) obj2;
                if (composerImpl29.shouldExecute(intValue29 & 1, (intValue29 & 3) != 2)) {
                    // FolderIcons.folderIcon() is called again on each emitting pass, and, as with
                    // kind 27, the second argument is null.
                    Icons.icon(FolderIcons.folderIcon(), null, null, 0L, composerImpl29, 48, 12);
                } else {
                    composerImpl29.skipToGroupEnd();
                }
                return unit;
        }
    }
}
