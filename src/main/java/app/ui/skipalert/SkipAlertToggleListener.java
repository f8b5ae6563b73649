/*
 * Row click listener that toggles the row's own switch, and does nothing when the row has no
 * switch.
 */
package app.ui.skipalert;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class SkipAlertToggleListener implements View.OnClickListener {

    public final SkipAlertViewHolder viewHolder;

    public SkipAlertToggleListener(SkipAlertViewHolder skipAlertViewHolder) {
        this.viewHolder = skipAlertViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SwitchCompat switchCompat = this.viewHolder.switchView;
        if (switchCompat != null) {
            switchCompat.toggle();
        }
    }
}
