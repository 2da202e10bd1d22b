package unnamed;

/** Stand-in for Compose runtime's composer under another name the compiled bodies use; see {@link ComposerImpl}. */
public abstract class SlotComposer extends UiComposerImpl {
    protected SlotComposer(android.content.Context context, Runnable invalidate) {
        super(context, invalidate);
    }
}
