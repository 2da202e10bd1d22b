package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/** Stand-in for androidx.activity's dark-mode detector of SystemBarStyle.auto (kind 5): whether resources are in night mode. */
public final class NightModeCheck implements Function1 {
    public final byte kind;

    public NightModeCheck(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object resources) {
        int mode = ((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
