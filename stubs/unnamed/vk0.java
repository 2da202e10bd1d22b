package unnamed;

import java.util.List;

/** Stand-in for Compose UI's ImageVector.Builder under its obfuscated name (a = addPath, b = build); see {@link ImageVectorBuilder}. */
public final class vk0 extends ImageVectorBuilder {
    public vk0(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, int defaults) {
        super(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, defaults);
    }

    public static void a(Object builder, List nodes, Object fill) {
        addPath(builder, nodes, fill);
    }

    public ImageVector b() {
        return build();
    }
}
