package app.calendar.importer;

import android.app.Activity;

/**
 * Closes the import progress dialog once every selected task has been saved.
 */
public final class ImportFinishedRunnable implements Runnable {
    public ImportFinishedRunnable() {
    }

    @Override
    public final void run() {
        // The activity is held weakly, so it may already be gone by the time this runs.
        Activity activity = (Activity) ImportDialogState.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            ImportDialogState.dismissProgressDialog();
        }
    }
}
