/*
 * Reads the shared activity reference and, when the activity is present, queries whether it is
 * finishing; no dialog or field is changed.
 */
package app.calendar.importer;

import android.app.Activity;

/**
 * 가져올 작업이 없을 때 실행되는 Runnable입니다.
 */
public final class ImportNothingRunnable implements Runnable {
    public ImportNothingRunnable() {
    }

    @Override
    public final void run() {
        Activity activity = (Activity) ImportDialogState.activityRef.get();
        if (activity != null) {
            activity.isFinishing();
        }
    }
}
