package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Compose UI's ImageVector.Builder: an icon's name and size, and its paths in order. */
public class ImageVectorBuilder {
    private final String name;
    private final float width;
    private final float height;
    private final ArrayList<Object[]> paths = new ArrayList<>();

    /**
     * Viewport, tint, blend mode and autoMirror are dropped; Compose's Builder keeps them in the
     * built ImageVector.
     */
    public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, int defaults) {
        this.name = name;
        this.width = defaultWidth;
        this.height = defaultHeight;
    }

    /** Adds a path of nodes with its fill (ImageVector.Builder.addPath with the defaults). */
    public static void addPath(Object builder, List nodes, Object fill) {
        ((ImageVectorBuilder) builder).paths.add(new Object[]{new ArrayList<>(nodes), fill});
    }

    public final ImageVector build() {
        return new ImageVector(name, width, height, new ArrayList<>(paths));
    }
}
