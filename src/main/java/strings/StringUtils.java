package strings;

/**
 * Small string helpers shared by the app: joining two or three parts into one string (the value's
 * text form, "null" for null, as string concatenation does) and null-safe emptiness and equality
 * checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Joins two parts, so ("a", 1) gives "a1". */
    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** Appends two parts to the builder's text and returns the whole. */
    public static String concat(StringBuilder builder, Object second, Object third) {
        return builder.append(second).append(third).toString();
    }

    public static String append(Object first, Object second) {
        return concat(first, second);
    }

    public static String add(Object first, Object second) {
        return concat(first, second);
    }

    public static String join(Object first, Object second) {
        return concat(first, second);
    }

    public static String join(StringBuilder builder, Object separator, Object last) {
        return concat(builder, separator, last);
    }

    /** Text followed by its separator, ready for the next item. */
    public static String addSeparator(Object text, Object separator) {
        return concat(text, separator);
    }

    public static String withSeparator(Object text, Object separator) {
        return concat(text, separator);
    }

    /** Directory path followed by a file name; the caller supplies any separator. */
    public static String concatPath(Object directory, Object name) {
        return concat(directory, name);
    }

    public static String addSuffix(Object text, Object suffix) {
        return concat(text, suffix);
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** Equal after trimming both; two nulls are equal, null and a string are not. */
    public static boolean trimmedEquals(String first, String second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.trim().equals(second.trim());
    }
}
