package app.ui.context;

import android.content.Context;

/**
 * Immutable holder of an Android {@link Context}, a label and a count.
 */
public final class ContextHolder {

    public final Context context;
    public final String  label;
    public final int     count;

    /**
     * The parameter is named tabCount but is stored as count; no range is checked, so zero or
     * negative values pass through.
     */
    public ContextHolder(Context context, String label, int tabCount) {
        this.context = context;
        this.label   = label;
        this.count   = tabCount;
    }
}
