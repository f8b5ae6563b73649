/*
 * Click listener dispatching on type: type 0 calls onDismissClicked on an AlarmFragment, and any
 * other type makes a QuickAddBottomSheetFragment's view visible and logs an analytics event.
 */
package alarm;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.SamsungAnalyticsHelper;

import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragment;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public ViewClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.type;
        Fragment obj = this.fragment;
        switch (actionType) {
            case 0:
                // Type 0 is the variant that BoundsSupplier attaches to ellipsized text.
                AlarmFragment alarmFragment = (AlarmFragment) obj;
                alarmFragment.onDismissClicked();
                break;
            default:
                QuickAddBottomSheetFragment quickAddBottomSheetFragment =
                        (QuickAddBottomSheetFragment) obj;
                quickAddBottomSheetFragment.getViewImpl().setVisible(true);
                // Logged only after the view is made visible, using the fragment's context, with
                // both trailing arguments null.
                SamsungAnalyticsHelper.logEventInternal(
                        quickAddBottomSheetFragment.getContext(),
                        2131953250,
                        2131952392,
                        null, null);
                break;
        }
    }
}
