/*
 * Logs through android.util.Log with one minimum level: a method writes only when level is at or
 * below its Log priority (debug 3, info 4, warn 5, error 6). getInstance creates a level-3 logger
 * under the lock on first use and then returns the stored instance.
 */
package unnamed;

import android.util.Log;

public final class WorkLogger {
    public static final Object lock = new Object();
    public static volatile WorkLogger instance = null;
    public final byte level;

    public WorkLogger(int level) {
        this.level = (byte) level;
    }

    public static WorkLogger getInstance() {
        WorkLogger workLogger;
        synchronized (lock) {
            if (instance == null) {
                instance = new WorkLogger(3);
            }
            workLogger = instance;
        }
        return workLogger;
    }

    /**
     * Adds the prefix "WM-" and keeps at most the first 20 characters of the name, so a tag is at
     * most 23 characters; a 25-character name keeps only its first 20.
     */
    public static String createTag(String name) {
        int length = name.length();
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        if (length >= 20) {
            builder.append(name.substring(0, 20));
        } else {
            builder.append(name);
        }
        return builder.toString();
    }

    public final void debug(String tag, String message) {
        if (this.level <= 3) {
            Log.d(tag, message);
        }
    }

    public final void error(String tag, String message) {
        if (this.level <= 6) {
            Log.e(tag, message);
        }
    }

    public final void errorWithCause(Throwable cause, String tag, String message) {
        if (this.level <= 6) {
            Log.e(tag, message, cause);
        }
    }

    public final void info(String tag, String message) {
        if (this.level <= 4) {
            Log.i(tag, message);
        }
    }

    public final void warn(String tag, String message) {
        if (this.level <= 5) {
            Log.w(tag, message);
        }
    }
}
