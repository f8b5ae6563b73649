/*
 * Flag holder whose shared FALSE instance carries the value false.
 */
package app.descriptor.checks;

public final class FalseFlag extends FlagBase {
    public static final FalseFlag FALSE = new FalseFlag(false);

    public FalseFlag(boolean value) {
        super(value);
    }
}
