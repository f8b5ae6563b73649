package app.locale;

import java.util.List;

/**
 * Ends a toString() builder: appends the list (as List.toString() prints it) and the closing char.
 */
public final class ListJoiner {
    private ListJoiner() {
    }

    public static String join(StringBuilder sb, List list, char end) {
        sb.append(list);
        sb.append(end);
        return sb.toString();
    }
}
