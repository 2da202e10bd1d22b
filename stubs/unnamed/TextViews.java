package unnamed;

/** Stand-in for Compose's Text under another holder name the compiled bodies call; see {@link Texts}. */
public final class TextViews extends Texts {
}
