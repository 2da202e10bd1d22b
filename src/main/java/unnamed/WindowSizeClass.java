/*
 * Three window size classes, with ordinals running from 0 for COMPACT to 2 for EXPANDED.
 */
package unnamed;

public enum WindowSizeClass {
    COMPACT,
    MEDIUM,
    EXPANDED;
}
