/*
 * Shows an error toast and closes the progress dialog if the activity in ImportDialogState is
 * still present and not finishing; otherwise it does nothing.
 */
package app.calendar.importer;

import android.app.Activity;

import app.log2.ActivityUtils2;

/**
 * Toast를 표시하고 Progress 다이얼로그를 닫는 Runnable입니다.
 */
public final class ImportErrorRunnable implements Runnable {
    public ImportErrorRunnable() {
    }

    @Override
    public final void run() {
        Activity activity = (Activity) ImportDialogState.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            ActivityUtils2.showToastFromResource(2131953983, activity);
            ImportDialogState.dismissProgressDialog();
        }
    }
}
