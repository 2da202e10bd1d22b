package unnamed;

import java.util.ArrayList;

import kotlin.Pair;

/** POSIX-style path helpers for the network file systems ("/" separated, rooted at "/"). */
public final class RemotePaths {
    private RemotePaths() {
    }

    /** Opens a location through the app graph's registry (LocationRegistry.open; SuspendRetryState is its frame). */
    public static Object runSuspended(String id, kotlin.coroutines.Continuation<? super RemoteFileSystem> continuation) {
        return AppContext.instance.registry.open(id, continuation);
    }

    /** Rooted form without empty or "." segments, ".." applied, and no trailing slash: "a//b/" gives "/a/b". */
    public static String normalize(String path) {
        ArrayList<String> parts = new ArrayList<>();
        for (String part : path.replace('\\', '/').split("/")) {
            if (part.equals("..")) {
                if (!parts.isEmpty()) {
                    parts.remove(parts.size() - 1);
                }
            } else if (!part.isEmpty() && !part.equals(".")) {
                parts.add(part);
            }
        }
        return "/" + String.join("/", parts);
    }

    /** The last segment; "/" for the root. */
    public static String getName(String path) {
        String normalized = normalize(path);
        return normalized.equals("/") ? "/" : normalized.substring(normalized.lastIndexOf('/') + 1);
    }

    public static String baseName(String path) {
        return getName(path);
    }

    /** The parent folder, or null at the root. */
    public static String getParent(String path) {
        String normalized = normalize(path);
        if (normalized.equals("/")) {
            return null;
        }
        int slash = normalized.lastIndexOf('/');
        return slash == 0 ? "/" : normalized.substring(0, slash);
    }

    public static String parentPath(String path) {
        return getParent(path);
    }

    public static String join(String folder, String name) {
        return folder.endsWith("/") ? folder + name : folder + "/" + name;
    }

    /** (label, path) from root (labelled with label) down to path; a path outside root starts at "/". */
    public static ArrayList<Pair<String, String>> breadcrumbs(String root, String path, String label) {
        String top = normalize(root);
        String target = normalize(path);
        ArrayList<Pair<String, String>> items = new ArrayList<>();
        if (!top.equals("/") && !target.equals(top) && !target.startsWith(top + "/")) {
            top = "/";
        }
        items.add(new Pair<>(label, top));
        String current = top;
        for (String part : target.substring(top.length()).split("/")) {
            if (!part.isEmpty()) {
                current = join(current, part);
                items.add(new Pair<>(part, current));
            }
        }
        return items;
    }

    public static ArrayList<Pair<String, String>> buildPathItems(String root, String path, String label) {
        return breadcrumbs(root, path, label);
    }

    /** The icon of a job card's "Stop" / "Remove from queue" button. */
    public static ImageVector actionIcon() {
        return UiKit.vector("Outlined.Stop");
    }
}
