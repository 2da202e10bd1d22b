package unnamed;

import java.io.File;
import java.util.List;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** Renamed File.readLines of the Kotlin standard library (FilesKt). */
public final class FileOps {
    private FileOps() {
    }

    public static List<String> readLines(File file) {
        return FilesKt.readLines(file, Charsets.UTF_8);
    }
}
