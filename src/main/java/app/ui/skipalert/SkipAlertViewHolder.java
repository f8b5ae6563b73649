/*
 * Row holder that looks up the text, switch and divider views once when it is built, and keeps the
 * adapter that created it.
 */
package app.ui.skipalert;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;

public final class SkipAlertViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;
    public final SwitchCompat switchView;
    public final View divider;
    public final SkipAlertAdapter adapter;

    public SkipAlertViewHolder(SkipAlertAdapter skipAlertAdapter, View view) {
        super(view);
        this.adapter = skipAlertAdapter;
        TextView textView = (TextView) view.findViewById(R.id.skip_alert_item_text_view);
        // Multi-line text lets long labels wrap; a missing text view is left null.
        if (textView != null) {
            textView.setSingleLine(false);
        } else {
            textView = null;
        }
        this.textView = textView;
        // The switch and divider are null when the inflated layout lacks them.
        this.switchView = (SwitchCompat) view.findViewById(R.id.skip_alert_item_switch);
        this.divider = view.findViewById(R.id.skip_alert_divider);
    }
}
