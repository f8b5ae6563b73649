package app.ui.skipalert;

import com.samsung.android.app.reminder.ui.detail.add.skipalert.SkipAlertActivity;

/**
 * What a row of the skip-alert list reports when its switch changes: the row's day kind is marked
 * selected or not. The activity reads the rows back when it saves (saveSkipState). kind 0 is the
 * activity's own list, the only one there is.
 */
public final class SkipAlertItemClickListener {
    public final SkipAlertActivity activity;
    public final int kind;

    public SkipAlertItemClickListener(SkipAlertActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onItemChecked(SkipAlertData data, boolean isChecked) {
        data.isSelected = isChecked;
    }
}
