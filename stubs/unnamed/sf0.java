package unnamed;

/** Stand-in for a composable lambda's type under its obfuscated name; see {@link ComposableContent}. */
public interface sf0 extends ComposableContent {
}
