package unnamed;

/** Stand-in for lifecycle-runtime-compose's LocalLifecycleOwner: by default the activity the content runs in. */
public final class ComposeProvider {
    public static final LookupKey LocalLifecycleOwner = new LookupKey((LocalDefault) composer -> composer.context, (byte) 0);
}
