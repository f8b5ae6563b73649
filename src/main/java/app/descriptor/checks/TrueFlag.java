package app.descriptor.checks;

public final class TrueFlag extends FlagBase {
    /**
     * Shared true instance; other instances carry whatever value they were built with.
     */
    public static final TrueFlag TRUE = new TrueFlag(true);

    public TrueFlag(boolean value) {
        super(value);
    }
}
