package unnamed;

/**
 * Stand-in for Compose runtime's composer under another name the compiled bodies use; the one class
 * every content view creates, so it is each of the names the compiled bodies cast to. See
 * {@link ComposerImpl}.
 */
public final class ComposerApi extends SlotComposer {
    public ComposerApi(android.content.Context context, Runnable invalidate) {
        super(context, invalidate);
    }
}
