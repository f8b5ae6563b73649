/*
 * Immutable boolean holder extended by the flag classes; value is fixed once constructed.
 */
package app.descriptor.checks;

public abstract class FlagBase {
    public final boolean value;

    public FlagBase(boolean value) {
        this.value = value;
    }
}
