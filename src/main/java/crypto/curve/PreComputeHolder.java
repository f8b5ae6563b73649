/*
 * Carries what precompute returns: the lookup table, one extra combined point and the window
 * width.
 */
package crypto.curve;

public final class PreComputeHolder implements PointState {
    public BaseRecordWriter twice;
    public ActivationHelper preComp;
    public int width;
}
