/*
 * Watches the sign-in LiveData and finishes the flow begun by SignInTask when a result with status
 * 1 arrives. An empty account name only logs the failure. A non-empty one shows a non-cancelable
 * progress dialog, sets the activity result, enables GarroVo sync, stores and displays the
 * account, starts a sync, and schedules DismissProgressTask. After any status-1 result, every
 * observer for the fragment is detached and the helper's initialized flag is reset. Results with
 * other statuses leave the observer attached.
 */
package app.reminder.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;

import app.alarm.AccountUtils;
import app.log2.Logger2;
import app.sync.GarroVoManager2;

import androidx.appcompat.app.AlertDialog;

import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

public final class SignInObserver implements androidx.lifecycle.Observer {
    public final SyncSettingsHelper presenter;
    public final Context context;
    public final SettingsFragment fragment;

    public SignInObserver(final SyncSettingsHelper presenter, final Context context, final SettingsFragment fragment) {
        this.presenter = presenter;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        AuthHelper.AuthResult result = (AuthHelper.AuthResult) value;
        Logger2.logInfo("SyncSettingsHelper", "observe " + result);
        if (result.status == 1) {
            Logger2.logInfo("SyncSettingsHelper", "observe done " + ((String) result.authSuccessResult) + " " + result.authFailResult);
            // A null or zero-length account name both count as failure. The failure is logged only
            // when a throwable came with it.
            if (TextUtils.isEmpty((CharSequence) result.authSuccessResult)) {
                Object failResult = result.authFailResult;
                if (failResult != null) {
                    Logger2.logErrorWithThrowable("SyncSettingsHelper", "Failed to sign in from Settings", (Throwable) failResult);
                }
            } else {
                // A one-slot array lets DismissProgressTask read the dialog later. The slot stays
                // null when the fragment is unavailable, so the delayed task then dismisses
                // nothing.
                AlertDialog[] dialogHolder = new AlertDialog[1];
                dialogHolder[0] = null;
                if (presenter.isFragmentAvailable()) {
                    Logger2.logInfo("SyncSettingsHelper", "onSuccess");
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    View view = View.inflate(context, R.layout.alert_dialog_progress, null);
                    alertDialogBuilder.setView(view);
                    alertDialogBuilder.setCancelable(false);
                    AlertDialog dialogHost = alertDialogBuilder.create();
                    dialogHolder[0] = dialogHost;
                    dialogHost.show();
                    Optional.ofNullable(fragment.getActivity()).ifPresent(new ActivityResultSetter());
                    ReminderSyncUtils.setGarroVoEnabled(context, true);
                    final GarroVoManager2 syncManager = new GarroVoManager2(context);
                    String accountName = (String) result.authSuccessResult;
                    // This local shadows the context field until the end of the block, so the
                    // account name is saved through the helper's current context and skipped if
                    // that is null. The dialog above and the LiveData lookup below still use the
                    // field.
                    Context context = presenter.getContext();
                    if (context != null) {
                        presenter.statusText = accountName;
                        AccountUtils.setGraphAccountName(context, accountName);
                    }
                    presenter.updateGarroVoPreference((String) result.authSuccessResult);
                    syncManager.startSync(true);
                }
                Handler handler = new Handler(Looper.getMainLooper());
                DismissProgressTask dismissProgressTask = new DismissProgressTask(presenter, dialogHolder);
                // The dismiss is posted to the main looper even when no dialog was shown; 3000L is
                // three seconds.
                handler.postDelayed(dismissProgressTask, 3000L);
            }
            // Removes every observer attached to the fragment
            androidx.lifecycle.LiveData signInLiveData = AuthHelper.getInstance(context).getSignInLiveData();
            // Removing the observers here makes each SignInObserver one-shot, so the next attempt
            // needs SignInTask to observe again.
            signInLiveData.removeObservers(fragment);
            presenter.initialized = false;
        }
    }
}
