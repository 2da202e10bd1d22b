/*
 * Builds the "ConstraintTracker" logging tag once, when the class loads.
 */
package unnamed;

public abstract class LogTags {
    public static final String TAG = WorkLogger.createTag("ConstraintTracker");
}
