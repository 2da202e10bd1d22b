/*
 * Turns an app component on or off through the PackageManager, skipping the write when its current
 * setting already matches, and logs the outcome.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

public abstract class ComponentEnablerHelper {

    public static final String tag = WorkLogger.createTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class cls, boolean enabled) {
        String disabled = "disabled";
        String logTag = tag;
        try {
            String name = cls.getName();
            int state = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
            // Only setting 1 counts as enabled, so asking to disable a component whose setting is
            // 0 is skipped as already done.
            if (enabled == (state != 0 && state == 1)) {
                WorkLogger.getInstance().debug(logTag, "Skipping component enablement for ".concat(cls.getName()));
                return;
            }
            context.getPackageManager()
                    .setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            WorkLogger.getInstance().debug(logTag, cls.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            WorkLogger logger = WorkLogger.getInstance();
            String message = cls.getName() + "could not be " + (enabled ? "enabled" : disabled);
            // Errors are swallowed and reach Log.d only when the logger level is 3 or lower.
            if (logger.level <= 3) {
                Log.d(logTag, message, e);
            }
        }
    }

}
