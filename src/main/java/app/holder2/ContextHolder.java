/*
 * Immutable wrapper that holds one Context, set once at construction.
 */
package app.holder2;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
