package unnamed;

/**
 * What a comparison needs of one entry: its kind (FILE or FOLDER), size and modification time.
 */
public final class FileMeta {
    public static final int FILE = 0;
    public static final int FOLDER = 1;
    public final int kind;
    public final long size;
    public final long modifiedAt;

    public FileMeta(int kind, long size, long modifiedAt) {
        this.kind = kind;
        this.size = size;
        this.modifiedAt = modifiedAt;
    }
}
