/*
 * A click listener with two behaviours chosen by type. Type 0 builds and shows a dialog on a
 * PermissionCoverActivity for the notification permission, with a button that leads to Settings
 * and a cancel button. The activity finishes once the dialog goes away. Any other type opens the
 * app permission settings using the context of a ConditionViewHolder's item view.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.text.Html;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionViewHolder;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import app.reminder.helper.AnalyticsDialogClickListener;
import app.reminder.helper.NonNullGroupPredicate;
import app.reminder.helper.PermissionGroupLookup;
import app.reminder.helper.PermissionGroupViewAdder;
import app.reminder.helper.PermissionUtil;
import app.reminder.helper.SettingsDialogClickListener;

public final class PermissionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PermissionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object[] formatArgs = new Object[1];
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // Notification permission dialog shown over the cover screen
                PermissionCoverActivity permissionCoverActivity = (PermissionCoverActivity) target;
                int initialValue = PermissionCoverActivity.initialValue;
                ArrayList permissions = new ArrayList();
                permissions.add("android.permission.POST_NOTIFICATIONS");
                PermissionDismissListener permissionDismissListener = new PermissionDismissListener(permissionCoverActivity);
                ArrayMap permissionGroups = PermissionUtil.permissionGroups;
                View inflate = LayoutInflater.from(permissionCoverActivity).inflate(R.layout.permission_dialog, null);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.permission_list);
                TextView textView = (TextView) linearLayout.findViewById(R.id.permission_list_description);
                // The Settings label is wrapped in bold tags and passed as the format argument, so
                // Html.fromHtml renders it in bold inside the permission_text sentence.
                formatArgs[0] = "<b>" + permissionCoverActivity.getString(R.string.settings) + "</b>";
                textView.setText(Html.fromHtml(permissionCoverActivity.getString(R.string.permission_text, formatArgs), 0));
                // The permission name goes through PermissionGroupLookup, null results are
                // filtered out by NonNullGroupPredicate, and each remaining result is handed to
                // PermissionGroupViewAdder along with the list layout.
                permissions.stream().map(new PermissionGroupLookup(permissionCoverActivity)).filter(new NonNullGroupPredicate()).forEach(new PermissionGroupViewAdder(linearLayout, permissionCoverActivity));
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(permissionCoverActivity);
                alertDialogBuilder.setView(inflate);
                alertDialogBuilder.setPositiveButton(R.string.permission_settings, new SettingsDialogClickListener(permissionCoverActivity, true));
                // Every way of closing the dialog, by either button or otherwise, reaches
                // PermissionDismissListener, which finishes the cover activity.
                alertDialogBuilder.setOnDismissListener(permissionDismissListener);
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, new AnalyticsDialogClickListener(permissionCoverActivity));
                alertDialogBuilder.create().show();
                break;
            default:
                // The fully qualified name selects the base utils PermissionUtil, not the helper
                // PermissionUtil imported above.
                com.samsung.android.app.reminder.base.utils.PermissionUtil.showAppPermissionSettings(((ConditionViewHolder) target).getItemView().getContext());
                break;
        }
    }
}
