/*
 * Fills a lookup table once when the class loads, from a flat array of extension and type pairs;
 * callers look up a lower-cased extension and get null for an unknown one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** MIME types by lower-case file extension, for files created in picked folders. */
public final class MimeTypes {
    private MimeTypes() {
    }

    public static final Map<String, String> byExtension = new HashMap<>();

    static {
        // Entries alternate extension and type, so the array length must stay even; html and htm,
        // like jpg and jpeg, share one type.
        String[] pairs = {
            "txt", "text/plain", "md", "text/markdown", "csv", "text/csv", "html", "text/html", "htm", "text/html",
            "xml", "text/xml", "json", "application/json", "pdf", "application/pdf", "zip", "application/zip",
            "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif", "webp", "image/webp",
            "heic", "image/heic", "mp4", "video/mp4", "mkv", "video/x-matroska", "mov", "video/quicktime",
            "mp3", "audio/mpeg", "m4a", "audio/mp4", "flac", "audio/flac", "ogg", "audio/ogg", "wav", "audio/x-wav",
            "apk", "application/vnd.android.package-archive",
            "doc", "application/msword", "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "xls", "application/vnd.ms-excel", "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "ppt", "application/vnd.ms-powerpoint", "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        };
        // Steps by two: i=0 puts txt with text/plain, i=2 puts md with text/markdown; an extension
        // listed twice would keep its last type.
        for (int i = 0; i < pairs.length; i += 2) {
            byExtension.put(pairs[i], pairs[i + 1]);
        }
    }
}
