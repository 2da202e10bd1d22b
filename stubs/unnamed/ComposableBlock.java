package unnamed;

/** Stand-in for Compose runtime's ComposableLambdaImpl under the name some callers construct; see {@link ThemeContext}. */
public class ComposableBlock extends ThemeContext implements LambdaContent {
    public ComposableBlock(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
