/*
 * Builds pieces of a sync job's card: named icons, the icon for a sync mode or a location kind, a
 * visibility switch, padding and colour shortcuts, and one folder's row with its status line.
 * Icons come from a shared, synchronized cache keyed by name, so every caller asking for the same
 * name gets the same ImageVector instance. folderRow emits a row that holds an icon, a spacer and
 * a column of texts. It must close both emitted nodes and its group in the reverse order they were
 * opened.
 */
package unnamed;

import app.melromex.model.FolderStatus;
import app.melromex.model.LocationKind;
import app.melromex.model.RunStatus;
import app.melromex.model.SourceFolder;
import app.melromex.model.SyncMode;

import java.util.Collections;
import java.util.HashMap;

/**
 * Pieces of the job cards: the icons of modes and locations, one folder row with its last status,
 * and the Compose helpers the card body calls under this name (padding, colour).
 */
public final class UiKit {
    private static final HashMap<String, ImageVector> ICONS = new HashMap<>();

    /** The icon of this name (the stand-in shows icons by name, so no paths are kept). */
    static synchronized ImageVector vector(String name) {
        // computeIfAbsent, run under the class lock, creates each name's 24 by 24 vector once,
        // with no paths, and returns that same vector to every later caller.
        return ICONS.computeIfAbsent(name, n -> new ImageVector(n, 24.0F, 24.0F, Collections.emptyList()));
    }

    public static ImageVector modeIcon(SyncMode mode) {
        // Switching on a null mode throws NullPointerException. Every mode other than SYNCHRONIZE
        // and CONTRIBUTE gets the arrow icon.
        switch (mode) {
            case SYNCHRONIZE:
                return vector("Outlined.SyncAlt");
            case CONTRIBUTE:
                return vector("Outlined.Inventory");
            default:
                return vector("Outlined.ArrowForward");
        }
    }

    public static ImageVector locationIcon(LocationKind kind) {
        // A null kind is treated as a local folder. PICKED gets the USB icon, and every other kind
        // gets the server icon.
        if (kind == null || kind == LocationKind.LOCAL) {
            return vector("Outlined.PhoneAndroid");
        }
        return kind == LocationKind.PICKED ? vector("Outlined.Usb") : vector("Outlined.Dns");
    }

    /** AnimatedVisibility: the content (given its scope) while visible; no animation. */
    public static void animatedVisibility(boolean visible, Object modifier, Object enter, Object exit, Object label, Object content, Object composer, int changed, int defaults) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startReplaceGroup(-1060329270);
        // The group opens whether or not the content shows, so the slot positions after it stay
        // the same when visibility changes.
        if (visible) {
            ComposeUi.content(content, c);
        }
        c.endGroup();
    }

    public static ModifierChain padding(Object modifier, float all) {
        return Modifier.of(modifier).padding(all, all, all, all);
    }

    /** Compose's Color(0xAARRGGBB) as the packed colour the widgets take. */
    public static long color(long argb) {
        // Only the low 32 bits are kept, so 0xFF336699L becomes the int ARGB value with alpha FF.
        return Colors.color((int) argb);
    }

    /**
     * A folder of a job: its target name, where it comes from, and its last sync (or that it is
     * syncing now, or off).
     */
    public static void folderRow(AppContext appContext, SourceFolder folder, FolderStatus status, boolean active, long now, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startReplaceGroup(-1880912204);
        ViewNode row = c.emit(-1880912205, NodeConstructor.INSTANCE);
        row.setPolicy(MeasurePolicy.linear(Arrangement.START, Alignment.CENTER_VERTICALLY));
        row.setModifier(Modifier.EMPTY);
        Icons.icon(vector("Outlined.Folder"), null, SizeModifiers.size(Modifier.EMPTY, 18.0F), 0L, c, 432, 0);
        Spacers.spacer(c, SizeModifiers.width(Modifier.EMPTY, 8.0F));
        ViewNode column = c.emit(-1880912206, NodeConstructor.INSTANCE);
        column.setPolicy(MeasurePolicy.linear(Arrangement.TOP, Alignment.START));
        // Weight 1 gives the text column all the width left over after the 18-wide icon and the
        // 8-wide spacer.
        column.setModifier(Modifier.EMPTY.weight(1.0F));
        Texts.text(folder.getTargetName(), null, 0L, 0L, null, null, 0L, 0L, 2, false, 1, 0, null, c, 0, 0, 131070);
        DetailTexts.DetailText(appContext.formatter.describe(folder.getSource()), null, 0L, 1, c, 3072, 6);
        String last;
        // The checks run in order. A disabled folder shows "Off" even while its job runs, and an
        // active folder shows the running label before any stored result.
        if (!folder.getEnabled()) {
            last = "Off";
        } else if (active) {
            last = RunStatus.RUNNING.getLabel();
        } else if (status == null || status.getLastStatus() == null) {
            last = "Not synced yet";
        } else {
            // Example: a last-status label L, a run time T and an empty message give "L · T". A
            // non-empty message M adds " · M".
            last = status.getLastStatus().getLabel() + " \u00b7 " + DateFormats.format(status.getLastRunAt())
                    + (status.getLastMessage().isEmpty() ? "" : " \u00b7 " + status.getLastMessage());
        }
        DetailTexts.DetailText(last, null, 0L, 2, c, 3072, 6);
        // The first endEmit closes the column and the second closes the row, matching the order of
        // the two emits.
        c.endEmit();
        c.endEmit();
        c.endGroup();
    }
}
