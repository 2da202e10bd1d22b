package unnamed;

/**
 * One step of a sync plan: the relative path, what to do, and the source (left) and destination
 * (right) entries as scanned, each null when absent.
 */
public final class PlanItem {
    public final String path;
    public final PlanAction action;
    public final FileEntry left;
    public final FileEntry right;

    public PlanItem(String path, PlanAction action, FileEntry left, FileEntry right) {
        this.path = path;
        this.action = action;
        this.left = left;
        this.right = right;
    }
}
