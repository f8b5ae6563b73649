/*
 * Sets up the reminder app when its process starts. onCreate runs ReminderInitializer, then loads
 * settings into the shared SettingsManager, then initializes the SDK. It then starts a background
 * thread, logs how long the synchronous steps took and schedules DataObserverJobService. The
 * memory callbacks only log.
 */
package com.samsung.android.app.reminder;

import android.app.Application;
import android.content.res.Configuration;

import com.mobile.android.app.reminder.common.init.ReminderInitializer;
import com.mobile.android.app.reminder.data.sdk.SdkInitializer;
import com.mobile.android.app.reminder.inject.provider.app.Injection;
import com.mobile.android.app.reminder.settings.manager.SettingsManager;
import logging.Logger;

import com.samsung.android.app.reminder.ui.widget.DataObserverJobService;

public class ReminderApp extends Application {
    private static final String TAG = "ReminderApp";

    public ReminderApp() {
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.i(TAG, "[onTrimMemory]");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.w(TAG, "[onLowMemory]");
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The timer covers only the synchronous steps up to the log at the end. It excludes the
        // background thread's work and the job scheduling that follows.
        long start = System.nanoTime();
        Logger.i(TAG, "[onCreate] ReminderApplication");
        ReminderInitializer.initialize(getApplicationContext());
        this.initializeSharedState();
        this.initializeSdk();
        // onCreate does not wait for this thread, so initializeGlobalComponents may still be
        // running when the app continues. At present it only logs a debug line.
        new Thread(this::initializeGlobalComponents).start();
        long end = System.nanoTime();
        // Integer division truncates nanoseconds to whole milliseconds. For example, 12,345,678 ns
        // becomes 12 ms.
        long durationInMillis = (end - start) / 1000000;
        Logger.i(TAG, "[onCreate] ReminderApplication took " + durationInMillis + "ms");
        DataObserverJobService.scheduleJob(getApplicationContext());
    }

    public final void initializeGlobalComponents() {
        Logger.d(TAG, "initializeGlobalComponents");
    }

    public final void initializeSdk() {
        SdkInitializer.initialize(this);
    }

    public final void initializeSharedState() {
        // Reads settings through Injection and hands them to the SettingsManager.INSTANCE
        // singleton, so later readers of that instance see them.
        SettingsManager.INSTANCE.applySettings(Injection.provideSettings(getApplicationContext()));
    }
}
