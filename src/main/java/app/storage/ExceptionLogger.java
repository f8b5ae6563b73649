package app.storage;

import androidx.glance.appwidget.action.j_2;

public abstract class ExceptionLogger {
    public static void logException(Exception e, StringBuilder sb, String str) {
        // The exception text is appended after whatever prefix the caller put in the builder.
        sb.append(e.toString());
        j_2.d(str, sb.toString());
    }
}
