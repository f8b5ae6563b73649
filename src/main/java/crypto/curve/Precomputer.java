package crypto.curve;

/**
 * Interface for point precomputation.
 */
public interface Precomputer {
    /**
     * Takes earlier state, possibly null or another type, and may return it unchanged.
     */
    PointState precompute(PointState point);
}
