package app.crypto.keys;

import org.bouncycastle.util.Arrays;


/**
 * Mutable holder for three integers, two arrays of short tables,
 * a short table and a short array.
 *
 * <p>The backing arrays are accessed directly without copying, so modifications made
 * through the array references are visible to equality and hash code computations.
 */
public final class KeyArrayHolder {
    public short[][][] blocks;
    public short[][][] extraBlocks;
    public short[][]   rows;
    public short[]     tail;
    public int width;
    public int height;
    public int depth;

    @Override
    public boolean equals(Object obj) {
        // The instanceof test already rejects null.
        if (obj == null || !(obj instanceof KeyArrayHolder)) {
            return false;
        }
        KeyArrayHolder o = (KeyArrayHolder) obj;
        // Scalar fields are compared first since they are cheapest; any null array field then
        // throws NullPointerException.
        if (width != o.width
                || height != o.height
                || depth != o.depth) {
            return false;
        }
        boolean result = blocks.length == o.blocks.length;
        if (result) {
            // Keeps looping after a mismatch because &= does not short-circuit; the result is the
            // same, only slower.
            for (int i = blocks.length - 1; i >= 0; --i) {
                result &= java.util.Arrays.deepEquals(blocks[i], o.blocks[i]);
            }
        }
        if (!result) {
            return false;
        }
        result = extraBlocks.length == o.extraBlocks.length;
        if (result) {
            for (int i = extraBlocks.length - 1; i >= 0; --i) {
                result &= java.util.Arrays.deepEquals(extraBlocks[i], o.extraBlocks[i]);
            }
        }
        return result
                && java.util.Arrays.deepEquals(rows, o.rows)
                && Arrays.areEqual(tail, o.tail);
    }

    @Override
    public int hashCode() {
        // Combines the three ints with multiplier 37, e.g. width 1, height 2, depth 3 gives
        // 37*(37*(37+2)+3) = 53502.
        int result = 37 * (37 * (37 * width + height) + depth);
        int h1 = 0;
        for (int i = 0; i != blocks.length; ++i) {
            // Each block is folded in with multiplier 257, so block order affects the hash as it
            // does equality.
            h1 = 257 * h1 + Arrays.hashCode(blocks[i]);
        }
        result = 37 * (result + h1);
        int h2 = 0;
        for (int i = 0; i != extraBlocks.length; ++i) {
            h2 = 257 * h2 + Arrays.hashCode(extraBlocks[i]);
        }
        result = 37 * (result + h2);
        result = 37 * (result + Arrays.hashCode(rows));
        // Overflow wraps silently, which is acceptable for a hash value.
        return result + Arrays.hashCode(tail);
    }
}
