package unnamed;

import android.content.Context;

/**
 * Stand-in for Compose runtime's composer under its shortest name; the one class every content
 * view creates, so it is each of the names the compiled bodies cast to. See {@link ComposerImpl}.
 */
public final class mg0 extends ns {
    public mg0(Context context, Runnable invalidate) {
        super(context, invalidate);
    }
}
