package unnamed;

import java.io.File;
import java.nio.file.Files;

/**
 * Small helpers: the device file system's entries and name check, and the coroutine result check.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Throws the failure held by a coroutine result, if it holds one. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /**
     * The entry for a device file. Folders report size 0; a leading dot or the system's hidden
     * flag makes it hidden; a link is reported as a link.
     */
    public static RemoteEntry toEntry(File file) {
        boolean directory = file.isDirectory();
        String name = file.getName().length() == 0 ? file.getPath() : file.getName();
        return new RemoteEntry(file.getPath(), name, directory, directory ? 0L : file.length(), file.lastModified(), 0L, 0L,
                file.isHidden() || name.startsWith("."), Files.isSymbolicLink(file.toPath()), null, null, 3680);
    }

    /** Throws when name cannot be one file name: empty, "." or "..", or holding "/" or NUL. */
    public static void checkFileName(String name) {
        if (name.length() == 0 || name.equals(".") || name.equals("..") || name.indexOf('/') >= 0 || name.indexOf(0) >= 0) {
            throw new IllegalArgumentException("\"" + name + "\" is not a valid name");
        }
    }

    /** Compose foundation's Spacer (stand-in): empty space of the modifier's size. */
    public static void spacer(Object composer, Object modifier) {
        ComposeUi.spacer(composer, modifier);
    }

    /** The check icon, built on first use. */
    public static VectorIcon checkIcon;

    /** A structured descriptor's hash: its name and type parameters (StructDescriptor's cached hash). */
    public static int buildDescriptor(StructDescriptor descriptor, ProtoDescriptor[] typeParameters) {
        return 31 * descriptor.serialName.hashCode() + java.util.Arrays.hashCode(typeParameters);
    }

    /** "name(element: type, …)" for a structured descriptor. */
    public static String describe(StructDescriptor descriptor) {
        StringBuilder text = new StringBuilder(descriptor.serialName).append('(');
        for (int i = 0; i < descriptor.elementCount; i++) {
            text.append(i > 0 ? ", " : "").append(descriptor.elementNames[i]).append(": ").append(descriptor.elementDescriptors[i].getName());
        }
        return text.append(')').toString();
    }
}
