/*
 * Value pairing optional span and paragraph style options, with equality and hashing over both
 * fields.
 */
package unnamed;

public final class PlatformTextStyle {
    public final SpanStyleOptions spanStyle;
    public final ParagraphStyleOptions paragraphStyle;

    public PlatformTextStyle(SpanStyleOptions span, ParagraphStyleOptions paragraph) {
        this.spanStyle = span;
        this.paragraphStyle = paragraph;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlatformTextStyle)) return false;
        PlatformTextStyle that = (PlatformTextStyle) other;
        // Both fields are compared with Checks.isEqual, paragraph style first, and either mismatch
        // makes the styles unequal.
        if (!Checks.isEqual(this.paragraphStyle, that.paragraphStyle)) return false;
        if (!Checks.isEqual(this.spanStyle, that.spanStyle)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        SpanStyleOptions span = this.spanStyle;
        // Null parts hash as 0: a span hash of 2 and a paragraph hash of 5 give 2*31+5 = 67.
        int result = span != null ? span.hashCode() : 0;
        result = result * 31;
        ParagraphStyleOptions paragraph = this.paragraphStyle;
        return result + (paragraph != null ? paragraph.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ")";
    }
}
