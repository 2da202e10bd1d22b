package unnamed;

/** Stand-in for a composable lambda taking one argument, under the name some bodies call render on; see {@link ThemeContext}. */
public interface ContentSlot {
    Object render(Object p1, Object composer, int changed);
}
