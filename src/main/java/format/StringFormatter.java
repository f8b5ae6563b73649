package format;

/**
 * The tail of a generated toString: appends the last value and the closing text, then builds.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String appendAndBuild(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
