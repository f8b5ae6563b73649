/*
 * Callback for item clicks and long clicks at a position.
 */
package app.window.flags;

import android.view.View;

public interface OnItemTouchCallback {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position, int index);
}
