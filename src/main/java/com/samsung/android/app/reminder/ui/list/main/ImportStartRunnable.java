/*
 * Starts a calendar import. It stores the activity and the reminder repository in the static
 * ImportDialogState, then builds the success, empty, task and reject callbacks. It requests the
 * read and write calendar permissions with those callbacks attached: the granted path receives the
 * task, success and empty callbacks, and the rejected path receives the reject callback. Finally
 * it clears the smart switch restored flag in the default shared preferences.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import android.preference.PreferenceManager;

import app.calendar.importer.CalendarImportSuccessListener;
import app.calendar.importer.CalendarPermissionGrantedCallback;
import app.calendar.importer.CalendarPermissionRejectedCallback;
import app.calendar.importer.ImportDialogState;
import app.calendar.importer.ImportEmptyCallback;
import importer.ImportRejectCallback;
import importer.ImportTaskCallback;
import app.log2.Logger2;
import app.permission.PermissionRequester;
import alarm.subscreen.PermissionRequestHelper;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import java.lang.ref.WeakReference;

public final class ImportStartRunnable implements Runnable {
    public final MainListActivity activity;

    public ImportStartRunnable(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override
    public final void run() {
        Logger2.logDebug("ImportTaskUtils", "startImport");
        MainListActivity mainListActivity = this.activity;
        // A weak reference keeps the static state from holding the activity alive after it is
        // destroyed.
        ImportDialogState.activityRef = new WeakReference<>(mainListActivity);
        ImportDialogState.repository = RepositoryHolder.INSTANCE.getReminderRepository();
        // Resets the cancel flag so that a previously cancelled import does not stop this one.
        ImportDialogState.cancelled = false;
        // The callbacks that take this handler post their work to the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        CalendarImportSuccessListener calendarImportSuccessListener = new CalendarImportSuccessListener(handler);
        ImportEmptyCallback importEmptyCallback = new ImportEmptyCallback(handler);
        ImportTaskCallback importTaskCallback = new ImportTaskCallback();
        ImportRejectCallback importRejectCallback = new ImportRejectCallback();
        PermissionRequestHelper permissionRequestBuilder = PermissionRequester.create(mainListActivity);
        permissionRequestBuilder.addPendingPermission("android.permission.READ_CALENDAR");
        permissionRequestBuilder.addPendingPermission("android.permission.WRITE_CALENDAR");
        CalendarPermissionGrantedCallback calendarPermissionGrantedCallback = new CalendarPermissionGrantedCallback(importTaskCallback, calendarImportSuccessListener, importEmptyCallback);
        PermissionRequester permissionRequester = (PermissionRequester) permissionRequestBuilder.target;
        // Both callbacks are attached before requestPermissions, so they are already in place when
        // the result is delivered.
        permissionRequester.resultCallback = calendarPermissionGrantedCallback;
        permissionRequester.requestListener = new CalendarPermissionRejectedCallback(importRejectCallback);
        permissionRequestBuilder.requestPermissions();
        SharedPreferences sharedPreferences = mainListActivity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(mainListActivity), Context.MODE_PRIVATE);
        // The flag is cleared as soon as the request is issued, not when the permission answer
        // arrives. The write is skipped when the flag is already false.
        if (sharedPreferences.getBoolean("is_smart_switch_restored", false)) {
            sharedPreferences.edit().putBoolean("is_smart_switch_restored", false).apply();
        }
    }
}
