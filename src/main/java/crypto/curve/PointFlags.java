/*
 * Holds three public boolean flags and is passed around as a PointState.
 */
package crypto.curve;

public final class PointFlags implements PointState {
    public boolean normalized;
    public boolean valid;
    public boolean infinity;
}
