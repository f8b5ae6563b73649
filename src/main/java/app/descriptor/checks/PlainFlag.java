/*
 * Flag holder with no shared instance, so each caller picks the value.
 */
package app.descriptor.checks;

public final class PlainFlag extends FlagBase {
    public PlainFlag(boolean value) {
        super(value);
    }
}
