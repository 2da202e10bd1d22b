/*
 * Holds one snapshot of a text field (text, selection and an optional layout) and works out cursor
 * targets from it. The selection lives in selectionRaw; move methods overwrite it through
 * setSelection and clear editState.cachedX, while getLineOffset fills cachedX so that vertical
 * moves keep their column. Offsets pass between original and transformed text only through
 * offsetMapping: toTransformed before a layout query, toOriginal on most results. Without a
 * layout, the line and word getters return null.
 */
package unnamed;

import java.util.List;

/**
 * Cursor and selection movement over the laid-out text of a text field.
 */
public final class TextFieldLayoutState {
    public final AnnotatedText annotatedText;

    public final EditState editState;

    public final Formatter offsetMapping;

    /**
     * Null when the constructor received no layoutResult.
     */
    public final TextLayout textLayout;

    /**
     * The same object as annotatedText.
     */
    public final AnnotatedText composedText;

    public final OffsetMapper layoutResult;

    public final EditSnapshot layoutInput;

    /**
     * Current selection, packed as start and end.
     */
    public long selectionRaw;

    /**
     * The selection at construction time; extendSelection uses its high half as the anchor.
     */
    public final long textRange;

    public TextFieldLayoutState(
        EditSnapshot layoutInput,
        Formatter offsetMapping,
        OffsetMapper layoutResult,
        EditState editState
    ) {
        AnnotatedText annotatedText = layoutInput.text;
        long textRange = layoutInput.selection;
        TextLayout textLayout = layoutResult != null ? layoutResult.layout : null;
        this.annotatedText = annotatedText;
        this.textRange = textRange;
        this.textLayout = textLayout;
        this.offsetMapping = offsetMapping;
        this.editState = editState;
        // selectionRaw starts as the input selection and is the only field the move methods
        // change. Its low 32 bits are read as the cursor.
        this.selectionRaw = this.textRange;
        this.composedText = this.annotatedText;
        this.layoutInput = layoutInput;
        this.layoutResult = layoutResult;
    }

    /**
     * A collapsed selection yields the task's command as a one-item list, or null when the task
     * returns null. Otherwise: an empty insert, then a collapsed range at the selection minimum.
     */
    public final List getSelectionHandles(Transform task) {
        if (Timestamp.isCollapsed(this.selectionRaw)) {
            TextEditCommand task$result = (TextEditCommand) task.invoke(this);
            return task$result != null ? Checks.listOfSingle(task$result) : null;
        }
        return Checks.listOfItems(
            new TextEditCommand[]{new InsertTextCommand("", 0), new SelectRangeCommand(Timestamp.min(this.selectionRaw), Timestamp.min(this.selectionRaw))}
        );
    }

    public final Integer getStartOffset$foundation_release() {
        TextLayout textLayoutResult = this.textLayout;
        if (textLayoutResult != null) {
            TextParagraph textLayout = textLayoutResult.paragraph;
            // Returns the end of the line containing the selection's lower bound. The offset is
            // mapped to layout space and back.
            int start = Timestamp.min(this.selectionRaw);
            return this.offsetMapping.toOriginal(
                textLayout.getLineEnd(
                    textLayout.getLineForOffset(
                        this.offsetMapping.toTransformed(start)),
                    true
                )
            );
        }
        return null;
    }

    public final Integer getEndOffset$foundation_release() {
        TextLayout textLayoutResult = this.textLayout;
        if (textLayoutResult != null) {
            // Returns the start of the line containing the selection's upper bound, mapped back to
            // original offsets.
            return this.offsetMapping.toOriginal(
                textLayoutResult.getLineStart(
                    textLayoutResult.paragraph.getLineForOffset(
                        this.offsetMapping.toTransformed(Timestamp.max(this.selectionRaw))
                    )
                )
            );
        }
        return null;
    }

    public final Integer getNextWordEnd() {
        TextLayout textLayoutResult = this.textLayout;
        if (textLayoutResult != null) {
            int cursorIndex = getCursorIndex();
            while (cursorIndex < this.annotatedText.text.length()) {
                // The index is clamped to the last character so the boundary query always gets a
                // valid index. For example, in "ab cd" with the cursor at 0, the boundary end 2 is
                // past 0, so 2 is returned after mapping.
                long wordBoundary = textLayoutResult.getWordBoundary(Math.min(cursorIndex, this.composedText.text.length() - 1));
                int next = (int) (wordBoundary & 4294967295L);
                // A boundary end not past the cursor (whitespace or a word end) moves the cursor
                // one step and retries. If the loop runs out, the text length is returned
                // unmapped.
                if (next <= cursorIndex) {
                    cursorIndex++;
                } else {
                    return this.offsetMapping.toOriginal(next);
                }
            }
            return this.annotatedText.text.length();
        }
        return null;
    }

    public final Integer getPreviousWordStart() {
        TextLayout textLayoutResult = this.textLayout;
        if (textLayoutResult != null) {
            int cursorIndex = getCursorIndex();
            while (cursorIndex > 0) {
                long wordBoundary = textLayoutResult.getWordBoundary(Math.min(cursorIndex, this.composedText.text.length() - 1));
                // Mirrors getNextWordEnd, using the boundary start in the high 32 bits and
                // stepping back until the start is before the cursor.
                int next = (int) (wordBoundary >> 32);
                if (next >= cursorIndex) {
                    cursorIndex--;
                } else {
                    return this.offsetMapping.toOriginal(next);
                }
            }
            return 0;
        }
        return null;
    }

    public final boolean isLtr() {
        TextLayout textLayoutResult = this.textLayout;
        // With no layout the compared value is null, which is not Rtl, so the result is true.
        return (textLayoutResult != null ? textLayoutResult.getParagraphDirection(getCursorIndex()) : null) != TextDirection.Rtl;
    }

    public final int getLineOffset(TextLayout textLayoutResult, int offset) {
        int cursorIndex = getCursorIndex();
        // The first vertical move records the cursor's left edge. Later moves reuse it until a
        // move method clears it, so the column survives short lines.
        if (this.editState.cachedX == null) {
            this.editState.cachedX = Float.valueOf(textLayoutResult.getCursorRect(cursorIndex).left);
        }
        TextParagraph textLayout = textLayoutResult.paragraph;
        int lineForChar = textLayout.getLineForOffset(cursorIndex) + offset;
        // Targets above the first line clamp to offset 0; targets past the last line clamp to the
        // text length.
        if (lineForChar < 0) {
            return 0;
        }
        if (lineForChar >= textLayout.lineCount) {
            return this.composedText.text.length();
        }
        // The query point sits 1.0 above the line bottom so it stays inside the target line.
        float adjustedBottom = textLayout.getLineBottom(lineForChar) - 1.0f;
        Float f = this.editState.cachedX;
        float f2 = f.floatValue();
        // When the remembered x lies past the line's trailing side (right in LTR, left in RTL),
        // the line end is returned directly.
        if (isLtr() && f2 >= textLayoutResult.getLineRight(lineForChar) || !isLtr() && f2 <= textLayoutResult.getLineLeft(lineForChar)) {
            return textLayout.getLineEnd(lineForChar, true);
        }
        return this.offsetMapping.toOriginal(
            textLayout.getOffsetForPosition(
                Float.floatToRawIntBits(adjustedBottom) & 4294967295L | ((long) Float.floatToRawIntBits(f.floatValue()) << 32)
            )
        );
    }

    /**
     * Moves the cursor by {@code offset} heights of the visible bounds.
     */
    public final int getCursorPosition(OffsetMapper result, int offset) {
        NodeCoordinates startBounds = result.startBound;
        TextLayout layoutResult = result.layout;
        Vec2 visibleBounds;
        if (startBounds != null) {
            NodeCoordinates container = result.endBound;
            // Without both bound coordinates the visible size is zero, so the cursor stays on its
            // own line whatever the offset.
            visibleBounds = container != null ? container.intersectionIn(startBounds, true) : null;
            if (visibleBounds == null) {
                visibleBounds = Vec2.ZERO;
            }
        } else {
            visibleBounds = Vec2.ZERO;
        }

        long selection = this.layoutInput.selection;
        // The cursor comes from the snapshot's input selection, not from selectionRaw.
        Vec2 cursorRectInNode = layoutResult.getCursorRect(this.offsetMapping.toTransformed((int) (selection & 4294967295L)));
        // For example, a visible height of 200, offset 1 and a cursor top of 40 put the query
        // point at y 240, at the cursor's left x.
        float y = Float.intBitsToFloat((int) (visibleBounds.size() & 4294967295L)) * offset + cursorRectInNode.top;

        return this.offsetMapping.toOriginal(
            layoutResult.paragraph.getOffsetForPosition(
                Float.floatToRawIntBits(y) & 4294967295L
                | ((long) Float.floatToRawIntBits(cursorRectInNode.left) << 32)
            )
        );
    }

    /** Moves the cursor one character to the left. */
    public final void selectAll() {
        this.editState.cachedX = null;
        if (this.composedText.text.length() > 0) {
            // In LTR this moves to the preceding character boundary; in RTL it moves to the
            // following one.
            if (isLtr()) {
                moveToPreviousLine();
            } else {
                this.editState.cachedX = null;
                if (this.composedText.text.length() > 0) {
                    String text = this.composedText.text;
                    int index = CharBoundaries.following((int) (this.selectionRaw & 4294967295L), text);
                    // -1 means there is no boundary in that direction, and the selection is left
                    // unchanged.
                    if (index != -1) {
                        setSelection(index, index);
                    }
                }
            }
        }
    }

    public final void moveToNextWord() {
        this.editState.cachedX = null;
        String text = this.composedText.text;
        if (this.composedText.text.length() > 0) {
            int end = WordBoundaries.findFollowingBreak(text, Timestamp.min(this.selectionRaw));
            // If the break equals the current position and that isn't the text end, a second
            // search from one past it reaches the next break.
            if (end == Timestamp.min(this.selectionRaw) && end != text.length()) {
                end = WordBoundaries.findFollowingBreak(text, end + 1);
            }
            setSelection(end, end);
        }
    }

    public final void moveToPreviousLine() {
        this.editState.cachedX = null;
        if (this.composedText.text.length() > 0) {
            String text = this.composedText.text;
            // Collapses to the character boundary before the cursor (the low half of
            // selectionRaw).
            int index = CharBoundaries.preceding((int) (this.selectionRaw & 4294967295L), text);
            if (index != -1) {
                setSelection(index, index);
            }
        }
    }

    public final void moveToPreviousWord() {
        this.editState.cachedX = null;
        String text = this.composedText.text;
        if (this.composedText.text.length() > 0) {
            int start = WordBoundaries.findPrecedingBreak(text, Timestamp.max(this.selectionRaw));
            // If the break equals the current position and isn't 0, a second search from one
            // before it reaches the earlier break.
            if (start == Timestamp.max(this.selectionRaw) && start != 0) {
                start = WordBoundaries.findPrecedingBreak(text, start - 1);
            }
            setSelection(start, start);
        }
    }

    public final void moveToLineStart() {
        this.editState.cachedX = null;
        if (this.composedText.text.length() > 0) {
            // In LTR this moves to the following character boundary; in RTL it moves to the
            // preceding one via moveToPreviousLine.
            if (isLtr()) {
                this.editState.cachedX = null;
                if (this.composedText.text.length() > 0) {
                    String text = this.composedText.text;
                    int index = CharBoundaries.following((int) (this.selectionRaw & 4294967295L), text);
                    if (index != -1) {
                        setSelection(index, index);
                    }
                }
            } else {
                moveToPreviousLine();
            }
        }
    }

    public final void moveToNextLine() {
        this.editState.cachedX = null;
        if (this.composedText.text.length() > 0) {
            // Collapses to the end of the line containing the lower bound. Without a layout,
            // nothing changes.
            Integer offset = getStartOffset$foundation_release();
            if (offset != null) {
                int intValue = offset;
                setSelection(intValue, intValue);
            }
        }
    }

    public final void moveToLineEnd() {
        this.editState.cachedX = null;
        if (this.composedText.text.length() > 0) {
            // Collapses to the start of the line containing the upper bound. Without a layout,
            // nothing changes.
            Integer endOffset$foundation_release = getEndOffset$foundation_release();
            if (endOffset$foundation_release != null) {
                int intValue = endOffset$foundation_release;
                setSelection(intValue, intValue);
            }
        }
    }

    /** Extends the selection from the original start to the current cursor. */
    public final void extendSelection() {
        if (this.composedText.text.length() > 0) {
            int originalStart = (int) (this.textRange >> 32);
            int selectionStart = (int) (this.selectionRaw & 4294967295L);
            // For example, an original selection starting at 3 with the cursor now at 7 gives
            // pack(3, 7).
            this.selectionRaw = Ranges.pack(originalStart, selectionStart);
        }
    }

    public final void setSelection(int newStart, int newEnd) {
        this.selectionRaw = Ranges.pack(newStart, newEnd);
    }

    public final int getCursorIndex() {
        long selectionRaw = this.selectionRaw;
        // Converts the low half of selectionRaw to a transformed offset for layout queries.
        return this.offsetMapping.toTransformed((int) (selectionRaw & 4294967295L));
    }
}
