/*
 * Iterates lines lazily from the BufferedReader held as a LineSequence's source, reading one line
 * ahead in hasNext and handing it out in next. A buffered line plus an end-of-input flag keep
 * repeated hasNext calls from reading further, and removal is refused.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineIterator implements Iterator, ReadOnlyMarker {
    /**
     * Set once readLine returns null, so later hasNext calls return false without touching the
     * reader again.
     */
    public boolean eof;
    public final LineSequence reader;
    /**
     * The line read ahead by hasNext and not yet returned; null means nothing is buffered.
     */
    public String nextLine;

    public LineIterator(LineSequence reader) {
        this.reader = reader;
    }

    @Override
    public final boolean hasNext() {
        try {
            if (this.nextLine != null) {
                return true;
            }
            if (this.eof) {
                return false;
            }
            Object source = this.reader.source;
            // Any exception here, including a checked IOException, reaches the caller unwrapped
            // through the catch below.
            String line = ((BufferedReader) source).readLine();
            this.nextLine = line;
            if (line == null) {
                this.eof = true;
            }
            return this.nextLine != null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            String result = this.nextLine;
            // Clearing the buffer makes the next hasNext call read a fresh line.
            this.nextLine = null;
            result.getClass();
            return result;
        }
        // Reached only when no line remains.
        Assertions.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Passes checked exceptions such as IOException through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
