package unnamed;

/** Stand-in for Compose runtime's composer under another name the compiled bodies use; see {@link ComposerImpl}. */
public abstract class UiComposerImpl extends UiComposer {
    protected UiComposerImpl(android.content.Context context, Runnable invalidate) {
        super(context, invalidate);
    }
}
