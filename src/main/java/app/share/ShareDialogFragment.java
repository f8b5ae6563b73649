/*
 * Shows one of two share alerts, chosen by the type argument. Type 1 is an error notice with one
 * button. Any other valid type offers a choice between two save spaces, preset from the stored
 * save_to preference. show() replaces any fragment already under the same tag. onCreateDialog
 * reads the type and builds the dialog, and the space dialog's button records the choice.
 * onDismiss stores that choice and tells the hosting share activity to continue saving, so the
 * host captured in onAttach must be a ShareActivity for that path.
 */
package app.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils;
import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.util.Optional;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.AppLogger;
import app.sync.GarroVoUtils;
import androidx.appcompat.app.AlertDialog;

public class ShareDialogFragment extends DialogFragment {
    /**
     * Set by onCancel for type 2 and checked in onDismiss, which then skips storing the choice and
     * continuing the save.
     */
    public boolean cancelled = false;
    /**
     * Holds the attached context only when it implements BundleUtil. It stays null otherwise,
     * which makes onCancel and onDismiss stop after logging.
     */
    public BundleUtil host;
    /**
     * Stays -1 until onCreateDialog reads the type argument; a -1 at that point means the argument
     * was missing, and it throws.
     */
    public int dialogType = -1;
    /**
     * The chosen save space, true for the button that is preset when save_to is true. It starts
     * true, is preset from the preference in onCreateDialog and is overwritten by
     * SpaceSelectListener when the button is pressed.
     */
    public boolean reminderSpace = true;

    public static void show(FragmentManager manager, int type) {
        manager.getClass();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment existing = manager.findFragmentByTag("ShareDialogFragment");
        // Removing the earlier dialog in the same transaction means a repeated call replaces it
        // instead of stacking a second dialog.
        if (existing != null) {
            transaction.remove(existing);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setArguments(bundle);
        shareDialogFragment.show(transaction, "ShareDialogFragment");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BundleUtil) {
            this.host = (BundleUtil) context;
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        StringBuilder builder = new StringBuilder("onCancel ");
        int type = this.dialogType;
        ConfigLogHelper.appendAndLog(builder, type, "ShareDialogFragment");
        // Only type 2 finishes the activity on cancel; other types only log.
        if (type == 2) {
            this.cancelled = true;
            Optional.ofNullable(this.host).ifPresent(new ShareCancelHandler());
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BooleanLogUtils.appendBooleanLog("ShareDialogFragment", new StringBuilder("onDismiss type:").append(this.dialogType).append(" isReminderSpace "), this.reminderSpace);
        super.onDismiss(dialogInterface);
        // Clears the dialog-showing mark for the activity, matching the true set in
        // onCreateDialog. This runs even when the method returns early below.
        ActivityLauncher.setDialogShowing(getActivity(), false);
        if (this.cancelled || this.host == null) {
            return;
        }
        boolean saveToReminder = this.reminderSpace;
        Context context = getContext();
        // Without a context the choice is not stored, but the save step below still runs.
        if (context == null) {
            AppLogger.logError("ShareDialogFragment", "cannot saveType");
        } else if (this.dialogType != 1) {
            // The choice is stored as the default for the next space dialog, which reads "save_to"
            // with a default of true; the error notice offers no choice, so it stores none.
            context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("save_to", saveToReminder).apply();
        }
        BundleUtil bundleUtil = this.host;
        boolean space = this.reminderSpace;
        // A BundleUtil host that is not a ShareActivity throws ClassCastException here. The save
        // continues with reminderSpace even after the type-1 notice, where nothing sets the field,
        // so it keeps its starting value of true.
        ShareActivity shareActivity = (ShareActivity) bundleUtil;
        shareActivity.getClass();
        AppLogger.logInfo("ShareActivity", "onConfirmSpace " + space);
        shareActivity.permissionHelper.proceedSaveReminder(space);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        // A missing argument bundle and a missing type both give -1, which throws below.
        this.dialogType = arguments == null ? -1 : arguments.getInt("type", -1);
        // Reset each time the dialog is built, so a rebuilt dialog does not inherit an earlier
        // cancel.
        this.cancelled = false;
        if (this.dialogType == -1) {
            throw new RuntimeException("invalid type to show ShareAlert");
        }
        Context context = requireContext();
        ActivityLauncher.setDialogShowing(getActivity(), true);
        if (this.dialogType == 1) {
            SamsungAnalyticsHelper.logEvent(context, 2131953215, 2131952369);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(2131953397);
            alertDialogBuilder.setMessage(2131953396);
            // The button only logs and dismisses; continuing the save is left to onDismiss.
            alertDialogBuilder.setPositiveButton(2131953103, new ShareErrorDialogListener(context));
            alertDialogBuilder.setCancelable(false);
            return alertDialogBuilder.create();
        }
        SamsungAnalyticsHelper.logEvent(context, 2131953215, 2131952371);
        View view = View.inflate(context, 2131559254, null);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(2131363788);
        // The stored choice sets the preset, and true is used when nothing is stored yet.
        boolean saveToReminder = GarroVoUtils.getCommonPreferences(context).getBoolean("save_to", true);
        this.reminderSpace = saveToReminder;
        radioGroup.check(saveToReminder ? 2131363790 : 2131363789);
        // This listener only logs analytics. The choice itself is read from the group when the
        // positive button is pressed.
        radioGroup.setOnCheckedChangeListener(new RadioChangeListener(context));
        AlertDialog.Builder spaceDialogBuilder = new AlertDialog.Builder(context);
        spaceDialogBuilder.setTitle(2131953395);
        spaceDialogBuilder.setView(view);
        spaceDialogBuilder.setCancelable(false);
        spaceDialogBuilder.setPositiveButton(2131953641, new SpaceSelectListener(this, radioGroup, context));
        return spaceDialogBuilder.create();
    }
}
