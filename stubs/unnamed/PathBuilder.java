package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose UI's vector PathBuilder: collects path nodes for an icon. */
public class PathBuilder {
    public final ArrayList<PathNode> nodes = new ArrayList<>();

    /**
     * Each call stores a plain node holding the command name and its numbers; Compose's builder
     * instead adds a typed PathNode subclass, such as PathNode.MoveTo.
     */
    private PathBuilder add(String command, float... args) {
        nodes.add(new PathNode(command, args));
        return this;
    }

    public final PathBuilder moveTo(float x, float y) {
        return add("moveTo", x, y);
    }

    public final PathBuilder lineTo(float x, float y) {
        return add("lineTo", x, y);
    }

    public final PathBuilder lineToRelative(float dx, float dy) {
        return add("lineToRelative", dx, dy);
    }

    public final PathBuilder horizontalLineTo(float x) {
        return add("horizontalLineTo", x);
    }

    public final PathBuilder horizontalLineToRelative(float dx) {
        return add("horizontalLineToRelative", dx);
    }

    public final PathBuilder verticalLineTo(float y) {
        return add("verticalLineTo", y);
    }

    public final PathBuilder verticalLineToRelative(float dy) {
        return add("verticalLineToRelative", dy);
    }

    public final PathBuilder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        return add("curveTo", x1, y1, x2, y2, x3, y3);
    }

    public final PathBuilder curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        return add("curveToRelative", dx1, dy1, dx2, dy2, dx3, dy3);
    }

    public final PathBuilder reflectiveCurveTo(float x1, float y1, float x2, float y2) {
        return add("reflectiveCurveTo", x1, y1, x2, y2);
    }

    public final PathBuilder reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) {
        return add("reflectiveCurveToRelative", dx1, dy1, dx2, dy2);
    }

    public final PathBuilder close() {
        return add("close");
    }
}
