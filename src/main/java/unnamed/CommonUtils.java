package unnamed;

/** Renamed compiled helpers of the Kotlin standard library: a data-class hash step, a template end. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static int hashStep(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static String appendClosing(StringBuilder sb, Object value, char last) {
        sb.append(value);
        sb.append(last);
        return sb.toString();
    }
}
