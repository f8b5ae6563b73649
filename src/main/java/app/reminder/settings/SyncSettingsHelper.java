/*
 * Keeps a settings screen's sync switch and account-linked preference in step with the current
 * account, feature flags and sync state. It reaches the fragment only through a weak reference,
 * and getContext and getFragment return null once the fragment is gone, not added or detached, so
 * each method checks them before touching preferences. Both preference fields must be assigned
 * before the refresh methods run. A null presenter skips the parts that need a live presenter.
 * Repository and auth results come back through callback objects that are given this helper.
 */
package app.reminder.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import app.alarm.AccountUtils;
import app.alarm.ReminderUtils2;
import app.calendar.importer.PreferenceSummaryUtils;
import app.cloudsync.CloudRPCSettingHelper;
import feature.FeatureToggles;
import app.log2.Logger2;
import repository.ReminderRepository;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.base.utils.PreferenceUtils;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;
import com.samsung.android.app.reminder.model.repository.IReminderRepository;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import com.samsung.android.app.reminder.ui.settings.preference.DividerSwitchPreference;
import com.samsung.android.app.reminder.ui.settings.preference.GarroVoPreference;
import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

public final class SyncSettingsHelper {
   /**
    * Volatile, so a write from one thread is seen by readers on others; null skips each
    * presenter-dependent branch below.
    */
   public volatile SyncCallback presenter;
   public boolean initialized = false;
   public DividerSwitchPreference switchPreference;
   public GarroVoPreference garroVoPreference;
   public String statusText;
   public SyncStatusListener callback;
   /**
    * Weak, so this helper never keeps a destroyed fragment alive.
    */
   public final WeakReference fragmentRef;
   public Object settingsHost;
   /**
    * Bound to the main looper, so work posted here runs on the UI thread.
    */
   public final Handler mainHandler;
   public AlertDialog dialog = null;
   public CloudRPCSettingHelper syncRepository;
   public boolean signInRequested = false;
   public Object statusHandle;

   public SyncSettingsHelper(SettingsFragment fragment, SyncSettingsPresenter presenter) {
      this.fragmentRef = new WeakReference(fragment);
      this.presenter = presenter;
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   public final Context getContext() {
      SettingsFragment fragment = (SettingsFragment)this.fragmentRef.get();
      // Returns null rather than a stale context; callers treat null as nothing to do.
      return fragment != null && fragment.isAdded() && !fragment.isDetached() ? fragment.getContext() : null;
   }

   public final SettingsFragment getFragment() {
      SettingsFragment fragment = (SettingsFragment)this.fragmentRef.get();
      return fragment != null && fragment.isAdded() && !fragment.isDetached() ? fragment : null;
   }

   public final boolean isFragmentAvailable() {
      return this.getFragment() != null;
   }

   public final void loadAccountName() {
      Context context = this.getContext();
      // The account name arrives later through LoadAccountCallback, not as a return value.
      if (context != null && FeatureUtils2.isFeatureAllowedNotLegacy(context)) {
         AuthHelper.getInstance(context).getAccountName(new LoadAccountCallback(this));
      }

   }

   public final void relogin() {
      Context context = this.getContext();
      if (context != null) {
         Fragment fragment = this.getFragment();
         if (fragment != null) {
            Logger2.logError("SyncSettingsHelper", "reLogin");
            // Cancels every active notification with id 6 before asking for a token interactively.
            NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
            for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
               if (notification.getId() == 6) {
                  notificationManager.cancel(notification.getId());
               }
            }

            // The fragment's activity hosts the interactive token request, and its outcome is
            // handled by ReLoginCallbackImpl.
            AuthHelper.getInstance(context).acquireToken(fragment.getActivity(), new ReLoginCallbackImpl(this));
         }
      }
   }

   public final void updateGarroVoPreference(String statusText) {
      Context context = this.getContext();
      if (context == null) {
         Logger2.logError("SyncSettingsHelper", "Can't load garroVoEnable flag due to Context is null");
      } else {
         try {
            Logger2.logInfo("SyncSettingsHelper", "[updateGarroVoSettingPreference]");
            // The context is fetched again because the fragment may have detached since the check
            // above; if it has, the name is not stored, but the preference is still updated with
            // the first context.
            Context currentContext = this.getContext();
            if (currentContext != null) {
               this.statusText = statusText;
               AccountUtils.setGraphAccountName(currentContext, statusText);
            }

            // An empty or placeholder account name means no account is signed in
            if (!TextUtils.isEmpty(statusText) && !statusText.equals("Active account is NULL.")) {
               this.garroVoPreference.setSummary(this.statusText);
               // Example: with sync enabled and the stored flag off, the switch shows unchecked
               // with no summary; with sync disabled, the switch is hidden and shows the sync-off
               // summary whatever the flag.
               if (this.presenter != null) {
                  boolean checked = ReminderSyncUtils.isGarroVoEnabled(context);
                  boolean syncEnabled = FeatureUtils2.isSyncEnabled(context);
                  this.garroVoPreference.mIsShowSwitch = syncEnabled;
                  this.garroVoPreference.updateSwitchState();
                  this.garroVoPreference.setChecked(checked);
                  if (!syncEnabled) {
                     this.garroVoPreference.setSummary(R.string.sync_off_settings_summary);
                  } else if (!checked) {
                     this.garroVoPreference.setSummary((CharSequence)null);
                  }

                  TwoStatePreference preference = this.garroVoPreference;
                  PreferenceSummaryUtils.setSummaryColor(context, preference, preference.isChecked());
               }
            } else {
               this.garroVoPreference.mIsShowSwitch = false;
               this.garroVoPreference.updateSwitchState();
               this.garroVoPreference.setSummary((CharSequence)null);
               // Only when the stored default storage group type is 2 is the local space looked
               // up, so that SpaceCategoryCallback can set or reset default storage; the stored
               // default is also reset here directly.
               if (PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0) == 2) {
                  if (this.presenter != null) {
                     Object reminderRepository = RepositoryHolder.INSTANCE.getReminderRepository();
                     SpaceCategoryCallback spaceCallback = new SpaceCategoryCallback(this.presenter);
                     ((ReminderRepository)reminderRepository).enqueueUuidTask("LOCAL_SPACE", spaceCallback);
                  }

                  currentContext = this.getContext();
                  if (currentContext != null) {
                     ReminderUtils2.resetDefaultStorage(currentContext);
                  }
               }
            }
         } catch (Exception exception) {
            Logger2.logError("SyncSettingsHelper", "Exception on updateGarroVoSettingPreference(): " + exception.getMessage());
         }

      }
   }

   public final void refreshSyncSwitch() {
      Context context = this.getContext();
      if (context != null) {
         boolean isKme = FeatureUtils2.isVzwOrVppSalesCode();
         boolean isConnected = FeatureToggles.INSTANCE.isEnabled();
         // Title precedence: the sales-code check wins, then the feature toggle, then the generic
         // title.
         this.switchPreference.setTitle(isKme ? R.string.kme_sync_settings_title : (isConnected ? R.string.samsung_cloud_sync_settings_title : R.string.sync_settings_title));
         // Cleared first, so a summary from an earlier refresh does not survive a branch that sets
         // none.
         this.switchPreference.setSummary((CharSequence)null);
         CloudRPCSettingHelper repository = this.syncRepository;
         if (repository != null) {
            // A new SyncStatusUpdater is attached on every refresh.
            repository.setListener(new SyncStatusUpdater(this));
         }

         // Stays false unless an account is logged in and sync is allowed, so the switch is hidden
         // in legacy mode, without a presenter, or when signed out. Example: logged in, sync
         // allowed and user sync off gives a shown, unchecked switch with no summary.
         boolean finalEnabled = false;
         if (FeatureUtils2.isDigitalLegacyMode(context)) {
            this.switchPreference.setSummary(R.string.digital_legacy_mode_sync_summary);
            this.switchPreference.setEnabled(false);
         } else if (this.presenter != null) {
            if (AccountUtils.isSamsungAccountLoggedIn(context)) {
               Preference preference = this.switchPreference;
               preference.setSummary(AccountUtils.getSamsungAccountId(context));
               PreferenceSummaryUtils.setSummaryColor(context, this.switchPreference, true);
               boolean enabled = ReminderSyncUtils.isSyncEnabled(context);
               finalEnabled = FeatureUtils2.isSyncEnabled(context);
               this.switchPreference.setChecked(enabled);
               if (!finalEnabled) {
                  this.switchPreference.setSummary(R.string.sync_off_settings_summary);
               } else if (!enabled) {
                  this.switchPreference.setSummary((CharSequence)null);
               }

               TwoStatePreference switchPref = this.switchPreference;
               PreferenceSummaryUtils.setSummaryColor(context, (Preference)switchPref, switchPref.isChecked());
            }
         }

         this.switchPreference.setShowSwitch(finalEnabled);
      }
   }
}
