/*
 * Shows a non-cancelable progress dialog with a bar, a count text and a percent text. The maximum
 * comes from the "max" argument, and both maximum and progress survive recreation through the
 * saved-state bundle. onCreateDialog inflates the views and applies the current progress.
 * updateProgress clamps and stores the value and refreshes the views only while they exist, which
 * ends when onDestroyView clears them. A value passed to updateProgress before the dialog is built
 * is stored and shown once it is.
 */
package com.samsung.android.app.reminder.ui.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.samsung.android.app.reminder.R;

import app.log2.AppLogger;
import androidx.appcompat.app.AlertDialog;

public class TrashRestoreProgressDialogFragment extends DialogFragment {
    /**
     * Upper bound for progress, kept at 0 or above; when it is 0, progress is held at 0.
     */
    public int maxProgress;
    public TextView progressText;
    public TextView percentText;
    /**
     * Current count, clamped to 0..maxProgress by updateProgress.
     */
    public int progress;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A negative "max" argument is raised to 0.
            this.maxProgress = Math.max(arguments.getInt("max", 0), 0);
        }
        // Saved state overrides the arguments; each key falls back to the field's current value
        // when absent.
        if (bundle != null) {
            this.maxProgress = Math.max(bundle.getInt("max", this.maxProgress), 0);
            this.progress = Math.max(bundle.getInt("progress", this.progress), 0);
        }
        // getDialog is normally still null this early because onCreateDialog has not run, so the
        // fragment-level flag is what makes the dialog non-cancelable.
        this.setCancelable(false);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final void onDestroyView() {
        // With these references null, a later updateProgress call only stores the value and leaves
        // the destroyed views alone.
        this.progressBar = null;
        this.progressText = null;
        this.percentText = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isRemoving()) {
            dismiss();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("max", this.maxProgress);
        bundle.putInt("progress", this.progress);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AppLogger.logInfo("TrashRestoreProgressDialogFragment", "onCreateDialog");
        Context requireContext = requireContext();
        View inflate = LayoutInflater.from(requireContext).inflate(2131559395, (ViewGroup) null, false);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
        this.progressBar.setMax(this.maxProgress);
        this.progressText = (TextView) inflate.findViewById(R.id.progress_text);
        this.percentText = (TextView) inflate.findViewById(R.id.percent_text);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext);
        alertDialogBuilder.setTitle(requireContext.getString(2131953049));
        alertDialogBuilder.setView(inflate);
        alertDialogBuilder.setNegativeButton(2131951771, new TrashRestoreCancelListener(this));
        // The views are assigned above, so this shows any progress set earlier or restored from
        // saved state.
        updateProgress(this.progress);
        Dialog dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public final void updateProgress(int i) {
        // Example: with max 10, i = 15 gives 10 and i = -3 gives 0; with max 0, progress stays 0
        // whatever i is.
        this.progress = this.maxProgress > 0 ? Math.min(Math.max(i, 0), this.maxProgress) : 0;
        Context context = getContext();
        // Before onCreateDialog or after onDestroyView the views are null, so only the stored
        // value changes.
        if (this.progressBar != null && context != null) {
            // maxProgress is a public field, so the bar's max is brought back in step if it
            // changed after the dialog was built.
            if (this.progressBar.getMax() != this.maxProgress) {
                this.progressBar.setMax(this.maxProgress);
            }
            int i2 = this.maxProgress;
            // Integer division rounds down: progress 7 of max 9 gives 700 / 9 = 77 percent; with
            // max 0 the percent is 0 and no division happens.
            int i3 = i2 > 0 ? (this.progress * 100) / i2 : 0;
            this.progressBar.setProgress(this.progress);
            this.progressText.setText(context.getString(2131953188, Integer.valueOf(this.progress), Integer.valueOf(this.maxProgress)));
            this.percentText.setText(context.getString(2131953189, Integer.valueOf(i3)));
            AppLogger.logInfo("TrashRestoreProgressDialogFragment", "setProgress: " + this.progress + "/" + this.maxProgress + " done");
        }
    }
}
