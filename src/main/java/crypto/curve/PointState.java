package crypto.curve;

/**
 * Interface marker for point state.
 */
public interface PointState {
}
