package unnamed;

import java.util.List;

/**
 * Stand-in for Compose UI's ImageVector: an icon's name and size with its paths (each a node list
 * and a fill). The stand-in shows icons as a placeholder, so the paths are kept but not drawn.
 */
public class ImageVector implements VectorIcon, IconRef {
    public final String name;
    public final float width;
    public final float height;
    public final List<Object[]> paths;

    public ImageVector(String name, float width, float height, List<Object[]> paths) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.paths = paths;
    }

    @Override
    public String toString() {
        return name;
    }
}
