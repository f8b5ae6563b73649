/*
 * Turns the confirm click on the permission dialog into a list of permissions to request. First it
 * marks the main network dialog as shown and resets the network dialog setting. Then it reads each
 * view in PermissionCheckboxHolder and hands the collected permission names to the consumer as an
 * array. Null or unchecked boxes add nothing, so a dialog with nothing selected yields an empty
 * array, never null.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckedTextView;

import java.util.ArrayList;

import app.reminder.util.NetworkUtils;
import app.permission.BaseReminderActivity;
import app.sync.GarroVoUtils;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseReminderActivity activity;
    public final PermissionCheckboxHolder checkboxes;
    public final PermissionResultConsumer onConfirm;

    public PermissionDialogClickListener(BaseReminderActivity hostActivity, PermissionResultConsumer permissionResultConsumer, PermissionCheckboxHolder permissionCheckboxHolder) {
        this.activity = hostActivity;
        this.onConfirm = permissionResultConsumer;
        this.checkboxes = permissionCheckboxHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.activity;
        PermissionResultConsumer permissionResultConsumer = this.onConfirm;
        PermissionCheckboxHolder permissionCheckboxHolder = this.checkboxes;
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        GarroVoUtils.getCommonPreferences(context.getApplicationContext()).edit().putBoolean("network_dialog_shown_main", true).apply();
        NetworkUtils.resetNetworkDialogSetting(context);
        ArrayList permissions = new ArrayList();
        View notificationView = permissionCheckboxHolder.bulletText;
        // The notification permission is added whenever its bullet text is visible, since 0 is
        // View.VISIBLE. It has no checkbox to opt out. A hidden or missing view drops it.
        if (notificationView != null && notificationView.getVisibility() == 0) {
            permissions.add("android.permission.POST_NOTIFICATIONS");
        }
        CheckedTextView callLogCheck = permissionCheckboxHolder.callLogCheck;
        if (callLogCheck != null && callLogCheck.isChecked()) {
            permissions.add("android.permission.READ_CALL_LOG");
        }
        CheckedTextView locationCheck = permissionCheckboxHolder.locationCheck;
        if (locationCheck != null && locationCheck.isChecked()) {
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
        }
        CheckedTextView nearbyDevicesCheck = permissionCheckboxHolder.bluetoothCheck;
        // One checkbox can add two permissions. Nearby devices adds scan and connect, and calendar
        // adds write and read.
        if (nearbyDevicesCheck != null && nearbyDevicesCheck.isChecked()) {
            permissions.add("android.permission.BLUETOOTH_SCAN");
            permissions.add("android.permission.BLUETOOTH_CONNECT");
        }
        CheckedTextView calendarCheck = permissionCheckboxHolder.calendarCheck;
        if (calendarCheck != null && calendarCheck.isChecked()) {
            permissions.add("android.permission.WRITE_CALENDAR");
            permissions.add("android.permission.READ_CALENDAR");
        }
        CheckedTextView photosCheck = permissionCheckboxHolder.mediaImagesCheck;
        if (photosCheck != null && photosCheck.isChecked()) {
            permissions.add("android.permission.READ_MEDIA_IMAGES");
        }
        CheckedTextView microphoneCheck = permissionCheckboxHolder.audioCheck;
        if (microphoneCheck != null && microphoneCheck.isChecked()) {
            permissions.add("android.permission.RECORD_AUDIO");
        }
        // The array keeps the order of the checks above. For example, visible notifications plus
        // checked location and calendar give POST_NOTIFICATIONS, ACCESS_FINE_LOCATION,
        // WRITE_CALENDAR, READ_CALENDAR.
        String[] permissionArray = (String[]) permissions.toArray(new String[0]);
        permissionResultConsumer.accept(permissionArray);
    }
}
