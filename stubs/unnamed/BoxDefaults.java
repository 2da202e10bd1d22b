package unnamed;

/** Stand-in for Compose's Arrangement.Start under the holder name a compiled body calls (the advanced options' header row). */
public final class BoxDefaults {
    public static final Arrangement INSTANCE = Arrangement.START;
}
