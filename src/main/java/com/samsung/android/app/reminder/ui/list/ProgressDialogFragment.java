/*
 * Shows and removes a non-cancelable progress dialog under the fragment tag
 * "ProgressDialogFragment". The static showing flag, not the presence of the fragment, decides
 * whether the dialog should be up. show sets the flag and adds the fragment; dismiss clears it and
 * removes the fragment. When dismiss runs before the add transaction has finished, onResume finds
 * the flag cleared and schedules ProgressDismissConsumer on the main thread. That consumer checks
 * the flag again and removes the dialog.
 */
package com.samsung.android.app.reminder.ui.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import io.reactivex.internal.observers.LambdaObserver;
import app.log2.AppLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils;

public class ProgressDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Static, so it is shared by every instance and by every FragmentManager in the process; at
     * most one progress dialog is tracked.
     */
    public static boolean showing;
    /**
     * Handle to the pending deferred removal scheduled in onResume. It is disposed if the dialog
     * should stay up.
     */
    public LambdaObserver subscription;

    /**
     * Clears showing even when no fragment with the tag is found yet (its show() transaction still
     * pending), so onResume then schedules the removal.
     */
    public static void dismiss(androidx.fragment.app.FragmentManager fragmentManager) {
        // With a null manager the lookup is skipped, but showing is still cleared below.
        androidx.fragment.app.Fragment fragmentByTag = null;
        if (fragmentManager != null) {
            fragmentByTag = fragmentManager.findFragmentByTag("ProgressDialogFragment");
        }
        AppLogger.logInfo("ProgressDialogFragment", "remove " + showing + " " + fragmentByTag);
        showing = false;
        if (fragmentByTag != null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragmentByTag);
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state, where commit() would throw IllegalStateException.
            transaction.commitAllowingStateLoss();
        }
    }

    public static void show(androidx.fragment.app.FragmentManager fragmentManager) {
        // With a null manager, the call logs an error and leaves the flag unchanged.
        if (fragmentManager == null) {
            AppLogger.logError("ProgressDialogFragment", "cannot show due to fragmentManager");
            return;
        }
        // A repeated call while the flag is set does nothing. This holds even if the earlier show
        // transaction has not run yet.
        if (showing) {
            AppLogger.logInfo("ProgressDialogFragment", "already showing");
            return;
        }
        StringBuilder logBuilder = new StringBuilder("show ");
        BooleanLogUtils.appendBooleanLog("ProgressDialogFragment", logBuilder, showing);
        // The flag is set before the transaction, so a second call that arrives before the
        // fragment is added still returns early.
        showing = true;
        // Reuses a fragment already registered under the tag, such as one restored by the manager,
        // instead of creating a second one.
        ProgressDialogFragment fragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag("ProgressDialogFragment");
        if (fragment == null) {
            fragment = new ProgressDialogFragment();
        }
        // Skips show() for a fragment that is already added, so the same instance is never added
        // twice.
        if (!fragment.isAdded()) {
            fragment.show(fragmentManager, "ProgressDialogFragment");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        StringBuilder logBuilder = new StringBuilder("onAttach ");
        BooleanLogUtils.appendBooleanLog("ProgressDialogFragment", logBuilder, showing);
        // A cleared flag at resume means dismiss ran before this fragment was in place.
        // observeOn(mainThread) puts the check in a later main-loop message, after the current
        // lifecycle work has finished.
        if (!showing) {
            subscription = (LambdaObserver) io.reactivex.Observable.just(Boolean.TRUE).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressDismissConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        } else {
            // The flag is set again, so any removal scheduled on an earlier resume is cancelled;
            // otherwise a newer show would be undone.
            io.reactivex.disposables.Disposable sub = subscription;
            if (sub != null) {
                sub.dispose();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Marks the fragment non-cancelable, so back presses and taps outside the dialog do not
        // close it; only dismiss removes it.
        setCancelable(false);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        Context context = this.getContext();

        // The dialog content is the inflated progress layout; the builder is also marked
        // non-cancelable.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(View.inflate(context, R.layout.layout_progresss_dialog, null));
        builder.setCancelable(false);
        return builder.create();
    }
}
