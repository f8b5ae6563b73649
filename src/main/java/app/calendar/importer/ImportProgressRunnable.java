/*
 * Builds and shows the import progress dialog on whatever thread runs it, using the activity in
 * ImportDialogState. It stores the progress bar, the count text and the dialog in those shared
 * fields, so later progress updates and dismissProgressDialog can reach them. The cancel button
 * receives the selected task set through ImportCancelListener.
 */
package app.calendar.importer;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.sync.GarroVoUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.Set;

/**
 * 가져오기 Progress 다이얼로그를 표시하는 Runnable입니다.
 */
public final class ImportProgressRunnable implements Runnable {
    public final int taskCount;
    public final Set<String> selectedTasks;

    public ImportProgressRunnable(int taskCount, Set<String> selectedTasks) {
        this.taskCount = taskCount;
        this.selectedTasks = selectedTasks;
    }

    @Override
    public final void run() {
        Activity activity = (Activity) ImportDialogState.activityRef.get();
        // A missing or finishing activity skips the dialog entirely and leaves the shared view
        // fields as they were.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(2131558826, null);
        ImportDialogState.progressBar = layout.findViewById(2131363713);
        ImportDialogState.progressBar.setMin(0);
        // The bar runs from 0 to the task count; for example, 5 tasks give a max of 5, and the
        // text starts as "0 / 5".
        ImportDialogState.progressBar.setMax(taskCount);
        ImportDialogState.progressText = layout.findViewById(2131362411);
        TextView textView = ImportDialogState.progressText;
        textView.setText("0 / " + taskCount);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog.Builder params = builder;
        params.setView(2131558826);
        // This call replaces the layout id set just above, so the dialog shows the inflated layout
        // whose views were stored.
        builder.setView(layout);
        DialogInterface.OnDismissListener onDismissListener = new ImportDismissListener();
        builder.setOnDismissListener(onDismissListener);
        DialogInterface.OnClickListener onClickListener = new ImportCancelListener(selectedTasks);
        builder.setNegativeButton(android.R.string.cancel, onClickListener);
        ImportDialogState.progressDialog = builder.create();
        // Touches outside the dialog don't close it.
        ImportDialogState.progressDialog.setCanceledOnTouchOutside(false);
        ImportDialogState.progressDialog.show();
        // Recorded only after the dialog is shown, so a skipped dialog leaves the preference
        // untouched.
        GarroVoUtils.setBooleanPreference(activity, "task_moved_to_reminder", true);
    }
}
