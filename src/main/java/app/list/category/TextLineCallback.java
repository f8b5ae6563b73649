/*
 * Callback given a width and the TextView whose line count changed.
 */
package app.list.category;

import android.widget.TextView;

public interface TextLineCallback {
    void updateLine(int i, TextView textView);
}
