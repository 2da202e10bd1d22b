/*
 * Immutable curve command holding three control points, with value equality, hashing and a
 * readable form over all six coordinates.
 */
package unnamed;

public final class CurveTo extends QuadCommand {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final float x3;
    public final float y3;

    public CurveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurveTo)) {
            return false;
        }
        CurveTo other = (CurveTo) obj;
        // Float.compare makes NaN equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        return Float.compare(this.x1, other.x1) == 0 && Float.compare(this.y1, other.y1) == 0 && Float.compare(this.x2, other.x2) == 0 && Float.compare(this.y2, other.y2) == 0 && Float.compare(this.x3, other.x3) == 0 && Float.compare(this.y3, other.y3) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the coordinates in the order x1, y1, x2, y2, x3, y3, starting from x1's hash times
        // 31, with each step using multiplier 31.
        return Float.hashCode(this.y3) + CommonUtils.hashStep(this.x3, CommonUtils.hashStep(this.y2, CommonUtils.hashStep(this.x2, CommonUtils.hashStep(this.y1, Float.hashCode(this.x1) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CurveTo(x1=");
        sb.append(this.x1);
        sb.append(", y1=");
        sb.append(this.y1);
        sb.append(", x2=");
        sb.append(this.x2);
        sb.append(", y2=");
        sb.append(this.y2);
        sb.append(", x3=");
        sb.append(this.x3);
        sb.append(", y3=");
        // The last coordinate and the closing parenthesis are added by Strings.appendFinal.
        return Strings.appendFinal(sb, this.y3, ')');
    }
}
