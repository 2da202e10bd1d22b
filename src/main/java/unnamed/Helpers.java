/*
 * Static entry points that forward to the code doing the work: padding goes to
 * PaddingValues.apply, iconFor to UiKit.locationIcon, and folderStatusList to a single
 * Buttons.button call.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Holder the compiled bodies call for a Compose padding modifier (stand-in: the work is in
 * PaddingValues) and for the end of the Syncs screen's list.
 */
public final class Helpers {

    public static ModifierChain padding(Object m, Object values) {
        return PaddingValues.apply(m, values);
    }

    /** The end of the job list: the "Create a sync job" button (onCreate). */
    /** A location kind's icon (the Places rows). */
    public static ImageVector iconFor(app.melromex.model.LocationKind kind) {
        return UiKit.locationIcon(kind);
    }

    /**
     * Draws only the create button, with SyncsScreen.CREATE_CONTENT, inside one replace group; the
     * start and end calls must stay paired for the composer's group structure.
     */
    public static void folderStatusList(List jobs, Map folders, Object modifier, Producer onCreate, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startReplaceGroup(-733040615);
        Buttons.button(onCreate, modifier, true, null, null, null, SyncsScreen.CREATE_CONTENT, c, 0, 0);
        c.endGroup();
    }
}
