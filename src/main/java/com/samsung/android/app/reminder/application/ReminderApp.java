/*
 * Application class that gets the dependency-injection component once and then, in onCreate, sets
 * up process-wide state. That state covers Rx error handling, the log tag prefix, a weak
 * application context, the repositories in RepositoryHolder, one local broadcast receiver and
 * several background threads. It records the start-up locale for later configuration changes. The
 * memory callbacks clear the image loader's memory and mark the reminder cache dirty. onCreate
 * must run before onConfigurationChanged, because currentLocale is first set in onCreate.
 */
package com.samsung.android.app.reminder.application;

import app.onboarding.tip.ComponentEnableRunnable;

import repositories.RepositoryProvider;

import injection.ComponentManager;

import app.reminder.dispatch2.ReminderComponent;
import app.reminder.dispatch2.ServiceHolder;
import app.reminder.dispatch2.DispatchRunnable;
import app.reminder.dispatch2.TaskRunnable;
import app.reminder.dispatch2.ContextRunnable;
import startup.ApplicationInjector;

import components.ComponentHolder;

import appcontext.AppContextHolder;

import app.log2.Logger2;

import app.util.logging.LogUtil;

import app.keyguard.ReminderPackageChecker;

import app.model.CacheHolder;
import app.model.ReminderCacheManager;

import entrypoint.RepositoryEntryPoint;

import locator.EntryPointLocator;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.samsung.android.app.reminder.model.repository.EventMarker;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.DelegateRunnable;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import com.samsung.android.libcalendar.common.font.FontTypefaceContainer;

import java.lang.ref.WeakReference;
import java.util.Locale;

import kotlin.text.StringsKt;

public class ReminderApp extends Application implements ComponentHolder {

    /**
     * initializeOnce and getComponent both get the generated component from this manager.
     */
    public final ComponentManager repositoryHolder = new ComponentManager(new ServiceHolder(this));
    public Locale currentLocale;
    /**
     * Makes sure initializeOnce fetches the component only on its first call.
     */
    public boolean initialized = false;

    public ReminderApp() {
    }

    public final void initializeOnce() {
        if (!initialized) {
            initialized = true;
            // The cast and the getClass call throw if the component is missing or of another type,
            // so a broken injection setup fails at start-up.
            ApplicationInjector impl = (ApplicationInjector) this.repositoryHolder.generatedComponent();
            impl.getClass();
        }
        // This runs on every call, not only the first one.
        super.onCreate();
    }

    @Override
    public final Object getComponent() {
        return this.repositoryHolder.generatedComponent();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Cached typefaces are cleared on every configuration change, before the locale is
        // checked.
        FontTypefaceContainer.INSTANCE.clear();
        Locale locale = newConfig.getLocales().get(0);
        // Only the first locale in the list is compared. currentLocale is null until onCreate sets
        // it, so a call before onCreate throws here.
        if (!this.currentLocale.equals(locale)) {
            this.currentLocale = locale;
            Logger2.logDebug("ReminderApp", "Language changed to: " + locale.getLanguage());
            // Both threads start only when that first locale has really changed; a change with the
            // same locale starts nothing.
            new Thread(new TaskRunnable(this, 0)).start();
            new Thread(new ContextRunnable(this, 0)).start();
        }
    }

    @Override
    public final void onCreate() {
        this.initializeOnce();
        // Undeliverable Rx errors are logged instead of crashing the process.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new app.reminder.dispatch2.RxErrorHandler());
        // log tag prefix
        Logger2.logTagPrefix = StringsKt.isBlank("Reminder") ? "" : "Reminder".concat("$");
        Logger2.logWarn("ReminderApp", "[onCreate] ReminderApplication: 12.8.00.16");
        Context context = this.getApplicationContext();
        // The holder keeps only a weak reference, so it does not keep the context reachable by
        // itself.
        AppContextHolder.contextRef = new WeakReference(context);
        // The DelegateRunnable thread starts only when ReminderPackageChecker says this is the
        // reminder app; otherwise the method only logs.
        if (ReminderPackageChecker.isNotReminderApp(this.getApplicationContext())) {
            LogUtil.logInfo("SAReminder", "calendar not registerSamsungAnalytics again");
        } else {
            new Thread(new DelegateRunnable(this, 1)).start();
        }

        // The repositories are set on the shared holder before the later threads start, although
        // the DelegateRunnable thread above may already be running.
        RepositoryHolder holder = RepositoryHolder.INSTANCE;
        holder.setReminderRepository(RepositoryProvider.getReminderRepository(this.getApplicationContext()));
        holder.setSearchRepository(RepositoryProvider.getSearchRepository(this.getApplicationContext()));
        holder.setSyncRepository(RepositoryProvider.getSyncRepository(this.getApplicationContext()));
        holder.setPresetRepository(RepositoryProvider.getPresetRepository(this.getApplicationContext()));
        // Unlike the other four, the trash repository comes through the injection entry point; its
        // provider's get() result is cast to EventMarker.
        holder.setTrashRepository((EventMarker) ((ReminderComponent) EntryPointLocator.get(this.getApplicationContext(), RepositoryEntryPoint.class)).getTrashRepository().get());
        // This is the locale that onConfigurationChanged compares against.
        this.currentLocale = this.getResources().getConfiguration().getLocales().get(0);
        // GearDeviceUpdatedHandler's local broadcasts (a reminder, the sort or the categories changed on the phone, the watch asked
        // for the categories) go to the watch sync
        android.content.IntentFilter gearFilter = new android.content.IntentFilter("com.samsung.android.app.reminder.DEVICE_DATA_UPDATED");
        // One filter carries all four actions, so a single receiver instance handles them all.
        for (String gearAction : new String[] {"com.samsung.android.app.reminder.DEVICE_SORT_TYPE_UPDATED", "com.samsung.android.app.reminder.DEVICE_SPACE_CATEGORY_UPDATED", "com.samsung.android.app.reminder.GEAR_SPACE_CATEGORY_REQUESTED"}) gearFilter.addAction(gearAction);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(new com.samsung.android.app.reminder.gear.receiver.GearReceiver(), gearFilter);
        new Thread(new ComponentEnableRunnable(this, 1)).start();
        new Thread(new DispatchRunnable(this, 0)).start();
        // the template suggestions' keywords (TemplateDataQuery reads them)
        new Thread(new app.reminder.dispatch2.ClearFocusRunnable(this, 0)).start();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        Logger2.logDebug("ReminderApp", "onLowMemory");
        // release the image loader's memory
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(this);
        // The image loader's caches may only be cleared on the main thread; clearMemory checks
        // that, then empties the memory cache, the bitmap pool and the array pool.
        glide.clearMemory();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger2.logDebug("ReminderApp", "onTrimMemory");
        ReminderCacheManager manager = CacheHolder.cacheManager;
        // Locking on the shared cache manager keeps setAllDirty from overlapping with other code
        // that synchronizes on it.
        synchronized (manager) {
            Logger2.logInfo("ReminderCache", "trimMemory " + level);
            // Levels of 40 and above (TRIM_MEMORY_BACKGROUND and the more severe levels) mark the
            // whole cache dirty. Lower levels only log.
            if (level >= 40) {
                manager.setAllDirty();
            }
        }
    }
}
