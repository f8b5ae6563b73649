/*
 * Holds a row's divider, icon and title views so that binding needs no repeated lookups.
 */
package app.suggestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SuggestionViewHolder {
    public View divider;
    public ImageView icon;
    public TextView title;
}
