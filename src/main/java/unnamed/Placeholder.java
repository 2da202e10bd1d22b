package unnamed;

import app.melromex.model.AppSettings;
import app.melromex.model.LocationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * What the detail pane shows when nothing is open (the button that starts a new sync job), and a
 * network location's row with the jobs that use it.
 */
public final class Placeholder {
    private Placeholder() {
    }

    /** Names of the jobs in the settings that use location. */
    public static ArrayList<String> jobsUsing(ValueState settings, LocationConfig location) {
        return SettingsContentPartsKt.jobsUsing((AppSettings) settings.getValue(), location);
    }

    /** A location row: icon, name, kind and address, the jobs using it, then edit (when given) and remove buttons. */
    public static void locationRow(LocationConfig location, Object icon, String label, List<String> jobs, Producer onEdit, Producer onRemove, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        ViewNode row = c.emit(-1890513621, NodeConstructor.INSTANCE);
        row.setPolicy(MeasurePolicy.linear(Arrangement.START, Alignment.CENTER_VERTICALLY));
        row.setModifier(Sizes.FILL_WIDTH);
        ComposeUi.icon(c, icon, null, Modifier.EMPTY.padding(0, 0, 12, 0), 0L);
        ViewNode texts = c.emit(-1890513622, NodeConstructor.INSTANCE);
        texts.setPolicy(MeasurePolicy.linear(Arrangement.TOP, Alignment.START));
        texts.setModifier(Modifier.EMPTY.weight(1f));
        ComposeUi.text(c, location.getDisplayName(), null, 0L, 16f, 0, 1, null);
        DetailTexts.DetailText(label, null, 0L, 0, c, 0, 14);
        c.startReplaceGroup(-1890513623);
        if (!jobs.isEmpty()) {
            DetailTexts.DetailText(String.join(", ", jobs), null, 0L, 2, c, 0, 6);
        }
        c.endGroup();
        c.endEmit();
        c.startReplaceGroup(onEdit != null ? -1890513624 : -1890513625);
        if (onEdit != null) {
            ComposeUi.button(c, onEdit, null, true, new OptionLabel(AppIcons.icon("Outlined.Edit"), (byte) 27), ComposeUi.ICON);
        }
        c.endGroup();
        ComposeUi.button(c, onRemove, null, true, new OptionLabel(AppIcons.icon("Outlined.Delete"), (byte) 27), ComposeUi.ICON);
        c.endEmit();
    }

    public static void emptyEditor(AppContext app, Producer onNewJob, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        ViewNode node = c.emit(-1890513620, NodeConstructor.INSTANCE);
        node.setPolicy(MeasurePolicy.linear(Arrangement.CENTER, Alignment.CENTER_HORIZONTALLY));
        node.setModifier(Sizes.FILL_SIZE);
        ComposeUi.button(c, onNewJob, null, true, new OptionLabel("New sync job", (byte) 26), ComposeUi.FILLED);
        c.endEmit();
    }
}
