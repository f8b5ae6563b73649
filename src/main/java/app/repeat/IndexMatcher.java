/*
 * Index test over two parallel arrays: true when the key at the index equals target and the count
 * there is below 1. Example: target 5, keys {5}, counts {0} gives true at index 0; counts {2}
 * gives false.
 */
package app.repeat;

import java.util.function.IntPredicate;

public final class IndexMatcher implements IntPredicate {

    public final int target;
    public final int[] keys;
    public final int[] counts;

    public IndexMatcher(int target, int[] keys, int[] counts) {
        this.target = target;
        this.keys = keys;
        this.counts = counts;
    }

    @Override
    public final boolean test(int index) {
        int key = this.keys[index];
        return this.target == key && this.counts[index] < 1;
    }
}
