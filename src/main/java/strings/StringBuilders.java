package strings;

/**
 * StringBuilder helpers for log lines and spoken descriptions: starting a builder from several
 * parts, and closing one with a separator and a last part.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder holding the parts in order, e.g. ("h: ", true, ", ") holds "h: true, ". */
    public static StringBuilder build(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Appends the separator and the last part and returns the whole text. */
    public static String appendWithSeparator(StringBuilder builder, String separator, CharSequence last) {
        return builder.append(separator).append(last).toString();
    }
}
