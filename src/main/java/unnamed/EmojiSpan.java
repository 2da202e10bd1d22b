/*
 * Replacement span that draws one emoji glyph from a metadata repository in place of its text.
 * getSize runs during layout: it scales the glyph's stored width by the ratio of the paint's line
 * height to the glyph's stored height, and caches both the width and the ratio. draw then paints
 * an optional background of that cached width, followed by the glyph's two chars in the repository
 * typeface. The cached width is -1 until getSize has run.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {
    public final EmojiRasterizer rasterizer;
    /**
     * Reused copy of the paint for when other character styles overlap the span; it is created
     * lazily the first time it is needed.
     */
    public TextPaint workPaint;
    public final Paint.FontMetricsInt fontMetrics;
    public short width;
    public float ratio;

    public EmojiSpan(EmojiRasterizer rasterizer) {
        this.fontMetrics = new Paint.FontMetricsInt();
        this.width = (short) -1;
        this.ratio = 1.0f;
        Checks.requireNonNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        TextPaint textPaint = null;
        // Other character styles over this span get applied to a copy of the paint.
        styled: {
            if (charSequence instanceof Spanned) {
                CharacterStyle[] characterStyleArr = ((Spanned) charSequence).getSpans(i, i2, CharacterStyle.class);
                // Takes this path unless the only style found is this span itself; only styles
                // that are not MetricAffectingSpan update the copied paint.
                if (characterStyleArr.length != 0 && (characterStyleArr.length != 1 || characterStyleArr[0] != this)) {
                    textPaint = this.workPaint;
                    if (textPaint == null) {
                        textPaint = new TextPaint();
                        this.workPaint = textPaint;
                    }
                    textPaint.set(paint);
                    for (int i6 = 0; i6 < characterStyleArr.length; i6++) {
                        CharacterStyle characterStyle = characterStyleArr[i6];
                        if (!(characterStyle instanceof MetricAffectingSpan)) {
                            characterStyle.updateDrawState(textPaint);
                        }
                    }
                    break styled;
                }
            }
            if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        }
        // When the text paint has a background color, fills x from f to f plus the cached width
        // and y from top to bottom, then restores the paint's color and style.
        if (textPaint != null && textPaint.bgColor != 0) {
            float f2 = f + this.width;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(f, i3, f2, i5, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        EmojiManager.getInstance();
        float f3 = i4;
        Paint textPaint2 = textPaint != null ? textPaint : paint;
        EmojiRasterizer rasterizer = this.rasterizer;
        MetadataRepo repo = rasterizer.repo;
        // The repository typeface is swapped in only for this drawText, and the caller's typeface
        // is restored afterwards, because the paint comes from the caller.
        Typeface glyphTypeface = (Typeface) repo.typeface;
        Typeface typeface = textPaint2.getTypeface();
        textPaint2.setTypeface(glyphTypeface);
        // Each glyph occupies two chars in the repository array, so glyph index 5 draws chars 10
        // and 11 at the baseline y.
        canvas.drawText((char[]) repo.emojiChars, rasterizer.index * 2, 2, f, f3, textPaint2);
        textPaint2.setTypeface(typeface);
    }

    @Override
    public final int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fmi) {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt);
        // Line height from the paint's metrics; e.g. ascent -40 and descent 10 give 50.
        float height = Math.abs(fontMetricsInt.descent - fontMetricsInt.ascent) * 1.0f;
        // Field 14 of the metadata table is the glyph height, field 12 its width.
        MetadataTable heightTable = this.rasterizer.getMetadata();
        int heightOffset = heightTable.offsetOf(14);
        this.ratio = height / (heightOffset != 0 ? ((ByteBuffer) heightTable.buffer).getShort(heightOffset + heightTable.position) : (short) 0);
        MetadataTable repeatTable = this.rasterizer.getMetadata();
        int repeatOffset = repeatTable.offsetOf(14);
        if (repeatOffset != 0) {
            ((ByteBuffer) repeatTable.buffer).getShort(repeatOffset + repeatTable.position);
        }
        MetadataTable widthTable = this.rasterizer.getMetadata();
        int widthOffset = widthTable.offsetOf(12);
        // The stored width is scaled by the ratio: a stored height of 100 and width of 120 with a
        // line height of 50 give ratio 0.5 and width 60, truncated toward zero.
        this.width =
                (short)
                        (int) ((widthOffset != 0 ? ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.position) : (short) 0) * this.ratio);
        // Copies the paint's own metrics into fmi, so the line keeps the font's height rather than
        // the glyph's.
        if (fmi != null) {
            fmi.ascent = fontMetricsInt.ascent;
            fmi.descent = fontMetricsInt.descent;
            fmi.top = fontMetricsInt.top;
            fmi.bottom = fontMetricsInt.bottom;
        }
        return this.width;
    }
}
