package cursor;

/**
 * A position that walks from a lower bound to an upper bound (exclusive) of a string being parsed.
 */
public final class IndexCursor {
    public final int lowerBound;
    public final int upperBound;
    public int pos;

    public IndexCursor(int lowerBound, int upperBound) {
        if (lowerBound < 0) {
            throw new IndexOutOfBoundsException("Lower bound cannot be negative");
        }
        if (lowerBound > upperBound) {
            throw new IndexOutOfBoundsException("Lower bound cannot be greater then upper bound");
        }
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.pos = lowerBound;
    }

    /** Moves to pos, which must stay within the bounds. */
    public void updatePos(int pos) {
        if (pos < this.lowerBound || pos > this.upperBound) {
            throw new IndexOutOfBoundsException("pos: " + pos + " outside [" + this.lowerBound + ", " + this.upperBound + "]");
        }
        this.pos = pos;
    }

    public boolean atEnd() {
        return this.pos >= this.upperBound;
    }
}
