/*
 * Wraps one mutable int. Equality, hash code and text form all depend on that value alone.
 */
package util.misc;

public final class DeltaCounter {
    /**
     * Public and mutable, so changing it while the object sits in a hash-based collection changes
     * its hash code.
     */
    public int count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        DeltaCounter deltaCounter = (DeltaCounter) obj;
        if (this.count == deltaCounter.count) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DeltaCounter(count=").append(this.count).append(')').toString();
    }
}
