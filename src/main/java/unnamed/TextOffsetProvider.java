/*
 * Picks the selection anchor for a drag position. It takes the word around visualOffset, clamps
 * both word ends to the line given by anchorDirection, and returns an anchor at one end. When the
 * current offset already sits on one end, the other end wins; otherwise text direction and handle
 * crossing decide.
 */
package unnamed;

/**
 * Resolves the anchor at the word boundary around an offset, clamped to the given line.
 */
public final class TextOffsetProvider implements Producer {
    public final TextLayoutInfo textLayout;
    public final int visualOffset;
    public final int offset;
    public final SelectionState selectionInfo;
    public final LazyValue anchorDirection;

    public TextOffsetProvider(TextLayoutInfo textLayout, int visualOffset, int offset, SelectionState selectionInfo, LazyValue anchorDirection) {
        this.textLayout = textLayout;
        this.visualOffset = visualOffset;
        this.offset = offset;
        this.selectionInfo = selectionInfo;
        this.anchorDirection = anchorDirection;
    }

    @Override
    public final Object invoke() {
        // The lazy value supplies the line the anchor must stay on.
        int lineForOffset = ((Number) anchorDirection.getValue()).intValue();
        SelectionState selection = selectionInfo;
        boolean isLtr = selection.isLtr();
        boolean crossStatus = selection.getCrossStatus() == HandleCrossing.CROSSED;
        TextLayoutInfo textLayoutResult = textLayout;
        TextLayoutData layout = textLayoutResult.layoutResult;
        int position = visualOffset;
        long wordBoundary = layout.getWordBoundary(position);
        TextLayoutData layoutData = textLayoutResult.layoutResult;
        ParagraphSet paragraphs = layoutData.paragraphs;
        int emptyRange = Timestamp.EMPTY;
        // Start and end are packed into the high and low 32 bits
        int wordStart = (int) (wordBoundary >> 32);
        int lineCount = paragraphs.lineCount;
        // A word start on another line moves to the start of the target line, or of the last line
        // when the target is past the end.
        if (paragraphs.getLineForOffset(wordStart) != lineForOffset) {
            if (lineForOffset >= lineCount) {
                wordStart = layoutData.getLineStart(lineCount - 1);
            } else {
                wordStart = layoutData.getLineStart(lineForOffset);
            }
        }
        int wordEnd = (int) (wordBoundary & 0xffffffffL);
        // The word end is clamped the same way, using the line end for the target line or the last
        // line.
        if (paragraphs.getLineForOffset(wordEnd) != lineForOffset) {
            if (lineForOffset >= lineCount) {
                wordEnd = paragraphs.getLineEnd(lineCount - 1, false);
            } else {
                wordEnd = paragraphs.getLineEnd(lineForOffset, false);
            }
        }
        int anchorOffset = offset;
        // An offset already on one word edge jumps to the opposite edge.
        if (wordStart == anchorOffset) {
            return textLayoutResult.anchorAt(wordEnd);
        }
        if (wordEnd == anchorOffset) {
            return textLayoutResult.anchorAt(wordStart);
        }
        // XOR of direction and crossing picks the test; e.g. left-to-right, uncrossed, position 7
        // in word [4, 9]: 7 > 9 is false, so wordStart.
        return textLayoutResult.anchorAt((isLtr ^ crossStatus ? position > wordEnd : position >= wordStart) ? wordEnd : wordStart);
    }
}
