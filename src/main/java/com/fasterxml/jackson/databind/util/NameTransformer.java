package com.fasterxml.jackson.databind.util;

public abstract class NameTransformer
{
    public static final NameTransformer NOP = new NameTransformer$NopTransformer();

    /**
     * Constructor for implementations to use.
     */
    public NameTransformer() { }

    public abstract String reverse(String transformed);

    public abstract String transform(String original);

    /**
     * Applies both transformers in sequence; the order and reverse behaviour live in
     * NameTransformer$Chained.
     */
    public static NameTransformer chainedTransformer(NameTransformer t1, NameTransformer t2) {
        return new NameTransformer$Chained(t1, t2);
    }

    /**
     * Method for creating a simple {@link NameTransformer} with static
     * prefix and/or suffix to add, with lengths of 0 equaling no change;
     * and null or empty String meaning no addition.
     */
    public static NameTransformer simpleTransformer(String prefix, String suffix) {
        // Null and empty count the same, so ("", null) falls through to the shared NOP instance
        // rather than a new object.
        boolean hasPrefix = (prefix != null && !prefix.isEmpty());
        boolean hasSuffix = (suffix != null && !suffix.isEmpty());
        if (hasPrefix) {
            if (hasSuffix) {
                // Both parts present gives one combined transformer instead of a chain of two.
                return new w(prefix, suffix);
            }
            return new x_2(prefix);
        }
        if (hasSuffix) {
            return new y_2(suffix);
        }
        return NOP;
    }

    /**
     * Alternative constructor for implementations; the argument is ignored.
     */
    public NameTransformer(int ignored) { }
}
