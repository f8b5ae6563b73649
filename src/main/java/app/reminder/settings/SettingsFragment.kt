/*
 * Builds and drives the reminder app's main settings screen. It inflates a preference hierarchy,
 * looks up each switch and link by key, and removes or hides entries that the device, region or
 * account state does not allow. It refreshes their state on every resume, when a pushed settings
 * screen returns a result, and when the user changes something. Sync and graph-sync entries go
 * through a SyncSettingsHelper that this fragment creates in onCreate and tears down in onDestroy.
 * Other changes go to shared preferences, the reminder provider, analytics and, when present, the
 * live main list activity.
 */
package app.reminder.settings

import seslcompat.seslSetRoundedBg
import app.reminder.about.TermsUrlBuilder
import app.parking.location.launchAccountLogin
import allday.AllDayFormat
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.TwoStatePreference
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import callback.SettingsScreen
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils
import com.samsung.android.app.calendar.commonnotificationtype.utils.NotificationTypeUtils
import app.util4.BooleanLog as PickerLogUtils
import com.samsung.android.app.reminder.base.utils.ActivityHelper
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.ActivityUtils2
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.LauncherIntentFactory
import com.samsung.android.app.reminder.base.utils.LogUtils
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils as SyncUtils
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils
import com.samsung.android.app.reminder.ui.list.MainListHolder
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryActivity
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryParams
import com.samsung.android.app.reminder.ui.notification.util.ContinuityUtils
import com.samsung.android.app.reminder.ui.quickadd.QuickAddUtils
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.app.reminder.ui.settings.NotificationTypeActivity
import com.samsung.android.app.reminder.ui.settings.about.AboutReminderActivity
import com.samsung.android.app.reminder.ui.settings.about.PermissionNoticeActivity
import com.samsung.android.app.reminder.ui.settings.AlertBackgroundSettingsActivity
import com.samsung.android.app.reminder.ui.settings.allday.AllDaySettingActivity
import com.samsung.android.app.reminder.ui.settings.oldcompleted.DeleteOldCompletedActivity
import com.samsung.android.app.reminder.ui.settings.preference.AboutPreference
import com.samsung.android.app.reminder.ui.settings.preference.CustomizationServicePreference
import com.samsung.android.app.reminder.ui.settings.preference.DividerSwitchPreference
import com.samsung.android.app.reminder.ui.settings.preference.GarroVoPreference
import com.samsung.android.app.reminder.ui.settings.preference.InAppSwitchPreference
import com.samsung.android.app.reminder.ui.utils.DeleteOldCompletedUtils
import app.parking.ParkingReminderHelper
import app.space.sync.TrashClearTask
import app.device.DeviceFeature
import app.util4.StringLog
import androidx.appcompat.app.AlertDialog
import format.AllDaySummaryUtils
import app.sync.GarroVoManager2
import app.sync.GarroVoUtils
import app.reminder.settings.SyncSettingsPresenter as SettingsPresenter
import app.alarm.AccountUtils
import app.alarm.ReminderUtils2
import helper.CategorySelectionHelper
import app.alarm.ReminderAlarmUtils
import listener.DeleteCompletedListener
import app.util4.BooleanLog
import app.reminder.util.NetworkUtils as ConnectivityUtils
import app.ui.base.MigrationPrefs
import prefutils.AccountSyncUtils
import app.calendar.importer.PreferenceSummaryUtils
import reminder.data.ReminderProvider
import repository.ReminderRepository
import app.model.TrashRepository as TrashRepositoryImpl
import signin.SignInHelper as Restrictions
import app.cloudsync.CloudRPCSettingHelperFactory
import app.reminder.dispatch2.LogHelper
import app.reminder.about.AboutStartTask
import app.log2.AppLogger
import app.log2.PackageUtils
import app.log2.Logger2
import app.log2.DisplayUtils
import app.log2.ToastUtils
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Listens for its own preference changes, for the trash warning dialog's outcome and for the
 * delete-completed confirmation. Every preference field is filled in onCreate before
 * setPreferenceListeners runs. Most later methods dereference those fields with !!, so they must
 * only run between onCreate and onDestroy.
 */
class SettingsFragment : SettingsPaddingFragment(), Preference.OnPreferenceChangeListener, TrashWarningListener,
    DeleteCompletedListener, SettingsScreen {

    /**
     * Assigned from outside. Its value at onCreate time is handed to the SyncSettingsHelper
     * constructor, so assigning it later does not reach the helper. onPause and onResume
     * dereference it with !!.
     */
    @JvmField
    var presenter: SettingsPresenter? = null
    /**
     * Captured in onCreate and set to null in onDestroy. Code that runs after destruction must not
     * rely on it.
     */
    @JvmField
    var hostActivity: FragmentActivity? = null
    /**
     * Main-looper handler, used to post the place-names reset. onDestroy removes all of its
     * pending callbacks before dropping it.
     */
    var mainHandler: Handler? = null
    /**
     * Key of a preference to flash once. updateHighLightList consumes it on the next resume and
     * then clears it, whether or not the highlight succeeded.
     */
    @JvmField
    var highlightKey: String? = null

    // Preferences
    var timePresetPref: DividerSwitchPreference? = null
    var placePresetPref: DividerSwitchPreference? = null
    var pinImportantPref: InAppSwitchPreference? = null
    var trashEnablePref: InAppSwitchPreference? = null
    var addIconPref: InAppSwitchPreference? = null
    var continuityPref: InAppSwitchPreference? = null
    var quickAddTimesPref: InAppSwitchPreference? = null
    var familyNotificationPref: InAppSwitchPreference? = null
    var showPlaceNamesPref: InAppSwitchPreference? = null
    var chinaLocationPref: InAppSwitchPreference? = null
    var customizationPref: CustomizationServicePreference? = null
    /**
     * Last known default space id. onCreate, onResume, the category-selection result and
     * updateDefaultCategory all overwrite it. It is passed to the category picker so the current
     * choice starts selected.
     */
    @JvmField
    var defaultSpaceId: String? = null
    var defaultSendPref: Preference? = null
    /**
     * Type of the default category, set only by updateDefaultCategory. The default-send click uses
     * it to pick an analytics value: 1 when it equals 2, and 2 for any other type.
     */
    var defaultSpaceType: Int = 0
    var notificationTypePref: Preference? = null
    var alertBackgroundPref: Preference? = null
    var allDayPref: Preference? = null
    var deleteOldCompletedPref: DividerSwitchPreference? = null
    var aboutPref: AboutPreference? = null
    var contactUsPref: Preference? = null

    // Categories
    var privacyCategory: PreferenceCategory? = null
    /**
     * Parent group used to detach the notification-type and alert-background entries when a
     * flagged display is present.
     */
    var alertsCategory: PreferenceCategory? = null

    // Sync
    @JvmField
    var syncHelper: SyncSettingsHelper? = null

    /**
     * While true, onPreferenceTreeClick swallows every click by returning true straight away. Each
     * handled click sets it, which blocks double taps from launching a screen twice.
     */
    @JvmField
    var isClickBlocked = false

    /**
     * Order matters: the hierarchy must be inflated before any findPreference call, and
     * setPreferenceListeners must run last because it dereferences every field filled here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = activity
        mainHandler = Handler(Looper.getMainLooper())

        // Every findPreference call below depends on this hierarchy; a key missing from it leaves
        // a field null, and the later !! uses will throw.
        addPreferencesFromResource(2132213776)

        // The helper keeps the presenter reference it receives now; a null presenter here means
        // sync clicks fall back to the sign-in launcher.
        val helper = SyncSettingsHelper(this, presenter)
        syncHelper = helper
        // A pending sign-in survives recreation: onSaveInstanceState stores the flag, and here it
        // is read back and the sign-in live data is observed again. The observer is tied to this
        // fragment's lifecycle.
        if (savedInstanceState != null) {
            val was = savedInstanceState.getBoolean("sign_in_requested", false)
            PickerLogUtils.logBoolean("signInRequested ", "SyncSettingsHelper", was)
            if (was) {
                val fragment = helper.fragment
                if (fragment != null) {
                    val fragmentContext = fragment.context
                    if (fragmentContext != null) {
                        // Setting the flag again keeps it in the next saved state, in case the
                        // fragment is recreated again before sign-in finishes.
                        helper.signInRequested = true
                        AuthHelper.getInstance(fragmentContext).getSignInLiveData()
                            .observe(fragment, SignInObserver(helper, fragmentContext, fragment))
                    }
                }
            }
        }

        val screen: PreferenceGroup = preferenceScreen

        timePresetPref = screen.findPreference<Preference>("settings_time_preset") as DividerSwitchPreference?
        placePresetPref = screen.findPreference<Preference>("settings_place_preset") as DividerSwitchPreference?
        notificationTypePref = screen.findPreference("preferences_notification_type_settings")
        allDayPref = screen.findPreference("settings_all_day_events")

        // The initial pin state comes from the live main list when one exists, otherwise from
        // stored preferences; see isPinImportantState.
        pinImportantPref = screen.findPreference<Preference>("settings_pin_important_reminders_from_top") as InAppSwitchPreference?
        pinImportantPref?.setChecked(isPinImportantState())

        addIconPref = screen.findPreference<Preference>("settings_reminder_add_icon") as InAppSwitchPreference?
        addIconPref!!.setTitle(addIconTitle)
        // The switch reflects the launcher's real icon visibility rather than a stored value;
        // updateAddIconState resyncs it on each resume.
        addIconPref!!.setChecked(ReminderAlarmUtils.isAppIconVisible(hostActivity!!))

        trashEnablePref = screen.findPreference<Preference>("settings_reminder_trash_enable") as InAppSwitchPreference?
        val restrictions = Restrictions
        // Under restrictions the trash switch is detached from its parent, but the field still
        // holds it, so setPreferenceListeners and setTrashEnabled keep working on the detached
        // object. Otherwise the stored value is used, which defaults to true.
        if (restrictions.isRestricted()) {
            trashEnablePref!!.parent!!.removePreference(trashEnablePref!!)
        } else {
            trashEnablePref!!.setChecked(GarroVoUtils.getCommonPreferences(hostActivity!!).getBoolean("settings_reminder_trash_enable", true))
        }

        deleteOldCompletedPref = screen.findPreference<Preference>("delete_old_completed_enable") as DividerSwitchPreference?
        deleteOldCompletedPref?.let {
            // Hidden rather than removed when the feature is unsupported, so the field and its
            // listener stay valid.
            it.setVisible(FeatureUtils2.isDeleteOldCompletedSupported())
            it.setSummary(DeleteOldCompletedUtils.getSummary(requireContext()))
            PreferenceSummaryUtils.setSummaryColor(context, it, true)
        }

        customizationPref = screen.findPreference<Preference>("settings_privacy") as CustomizationServicePreference?

        defaultSendPref = screen.findPreference("settings_set_default_for_send_to_reminder")
        // The stored default space id is handed to the presenter, only when one is set, and is
        // also kept locally for the category picker.
        val default = ReminderUtils2.getDefaultStorageSpaceId(requireContext())
        Optional.ofNullable(presenter).ifPresent(DefaultSpaceConsumer(default))
        defaultSpaceId = default

        aboutPref = screen.findPreference<Preference>("settings_about_reminder") as AboutPreference?

        val syncContext = helper.context
        // A null helper context skips all sync wiring, and the helper's switch and graph
        // preference stay null. setPreferenceListeners would then throw on them, so onCreate
        // requires a context here.
        if (syncContext != null) {
            helper.switchPreference = screen.findPreference<Preference>("settings_sync") as DividerSwitchPreference?
            if (!SyncUtils.isSignInAppAvailable(syncContext)) {
                // Removing the sync entry does not clear helper.switchPreference; the detached
                // object still receives the listener.
                screen.removePreferenceRecursively("settings_sync")
            }
            // Connection handle for the cloud sync settings. onDestroy disconnects it and sets it
            // to null.
            helper.syncRepository = CloudRPCSettingHelperFactory.createHelper(syncContext.applicationContext)
            // The listener only holds a weak reference to the helper, so a pending status callback
            // cannot keep a destroyed helper alive. onDestroy clears that reference explicitly.
            val statusListener = SyncStatusListener()
            statusListener.presenterRef = WeakReference(helper)
            helper.callback = statusListener
            // The returned handle is the only way to unregister the listener, which is why it is
            // stored on the helper and removed in onDestroy.
            helper.statusHandle = ContentResolver.addStatusChangeListener(1, statusListener)
            helper.garroVoPreference = screen.findPreference<Preference>("settings_graph_sync") as GarroVoPreference?
            if (FeatureUtils2.isGarroVoSupported(syncContext) && !restrictions.isRestricted()) {
                // The title is a format string with one argument, the inserted name.
                val title = syncContext.getString(2131953925, syncContext.getString(2131953779))
                val language = Locale.getDefault().language
                // Urdu needs the inserted name wrapped as left-to-right text
                val graphTitle = if ("ur" == language) {
                    String.format(
                        syncContext.getString(2131953925),
                        BidiFormatter.getInstance().unicodeWrap(syncContext.getString(2131953779), TextDirectionHeuristics.LTR)
                    )
                } else {
                    title
                }
                helper.garroVoPreference!!.setTitle(graphTitle)
                val graphPreference = helper.garroVoPreference!!
                // The graph entry starts without a switch; updateSwitchState applies that before
                // the summary colour is set.
                graphPreference.mIsShowSwitch = false
                graphPreference.updateSwitchState()
                PreferenceSummaryUtils.setSummaryColor(syncContext, helper.garroVoPreference, true)
            } else {
                screen.removePreferenceRecursively("settings_graph_sync")
                if (!SyncUtils.isSignInAppAvailable(syncContext)) {
                    screen.removePreferenceRecursively("settings_sync")
                }
            }
        }

        // The continuity group is kept only when the feature is supported, the device is not
        // restricted and notifications are not limited. In the other case the field is nulled, so
        // later code uses safe calls on it.
        if (ContinuityUtils.isMcfContinuitySupported() && !DeviceFeature.isRestrictedDevice() && !DeviceFeature.isNotificationLimited()) {
            continuityPref = screen.findPreference<Preference>("settings_continuity") as InAppSwitchPreference?
        } else {
            preferenceScreen.removePreferenceRecursively("pref_continuity_settings")
            continuityPref = null
        }

        quickAddTimesPref = screen.findPreference<Preference>("settings_quick_add_remove_times_from_reminder") as InAppSwitchPreference?
        familyNotificationPref = screen.findPreference<Preference>("settings_family_reminder_notification") as InAppSwitchPreference?

        val currentActivity = activity
        val moreCategory = screen.findPreference<Preference>("preferences_more_category") as PreferenceCategory?
        chinaLocationPref = screen.findPreference<Preference>("preferences_china_provide_location_information_settings") as InAppSwitchPreference?
        if (PreferenceUtils.getPreferences(currentActivity).getBoolean("preferences_agree_location_legal_notice", false))
            // Only a stored true agreement checks the switch; otherwise it keeps its inflated
            // value.
            chinaLocationPref!!.setChecked(true)
        // Outside China, or when notifications are limited or location is restricted, the switch
        // is removed and its whole category hidden. The field is still non-null, so the listener
        // wiring below still works.
        if (!FeatureUtils2.isChina() || DeviceFeature.isNotificationLimited() || FeatureUtils2.isLocationRestricted(hostActivity)) {
            moreCategory!!.removePreference(chinaLocationPref!!)
            moreCategory.setVisible(false)
        }

        privacyCategory = screen.findPreference<Preference>("preferences_privacy_category") as PreferenceCategory?
        showPlaceNamesPref = screen.findPreference<Preference>("settings_show_place_names") as InAppSwitchPreference?
        if (privacyCategory != null && showPlaceNamesPref != null) {
            // The category title depends only on the China check; both branches read a string
            // resource.
            privacyCategory!!.setTitle(
                if (FeatureUtils2.isChina()) resources.getString(2131953840)
                else resources.getString(2131953856)
            )
            // In China or with location restricted the place-names switch is removed. Otherwise it
            // mirrors the stored agreement flag, which defaults to false.
            if (FeatureUtils2.isChina() || FeatureUtils2.isLocationRestricted(hostActivity)) {
                privacyCategory!!.removePreference(showPlaceNamesPref!!)
            } else {
                val isChecked = MigrationPrefs.getBoolean(hostActivity!!, "com.android.calendar_preferences", "preferences_GDPR_Agreed", false)
                showPlaceNamesPref!!.setChecked(isChecked)
            }
        }

        contactUsPref = screen.findPreference("settings_contact_us")

        alertsCategory = screen.findPreference<Preference>("pref_alerts_settings") as PreferenceCategory?
        alertBackgroundPref = screen.findPreference("settings_alert_background")
        // Channels are created only when the check reports they are not enabled, using the
        // application context so no activity is retained.
        if (!NotificationUtils.isNotificationChannelEnabled(hostActivity!!.applicationContext)) {
            NotificationUtils.createNotificationChannels(hostActivity!!.applicationContext)
        }

        // Last step, because every field it touches must already be assigned; continuity and
        // quick-add are the only ones allowed to be null.
        setPreferenceListeners(this)
    }

    /**
     * Pairs with onResume: the settings observer is unregistered and nulled, so the next resume
     * registers a fresh one instead of stacking a second registration.
     */
    override fun onPause() {
        val settingsPresenter = presenter!!
        val currentContext = context
        if (settingsPresenter.settingsObserver != null) {
            currentContext!!.contentResolver.unregisterContentObserver(settingsPresenter.settingsObserver!!)
            settingsPresenter.settingsObserver = null
        }
        super.onPause()
    }

    /**
     * Refreshes every entry from current state, since other screens and system settings may have
     * changed it while this one was paused. It ends by applying any one-shot highlight and intent
     * requests.
     */
    override fun onResume() {
        super.onResume()
        val helper = syncHelper!!
        // Sync refresh runs only while the helper reports its fragment as available.
        if (helper.isFragmentAvailable()) {
            // A pending logout is consumed once: the flag is cleared, all WorkManager work is
            // cancelled, and the account is signed out. Without a pending logout, only the account
            // name is reloaded.
            if (helper.presenter != null && (helper.presenter as SettingsPresenter).logoutPending) {
                val callbackPresenter = helper.presenter as SettingsPresenter
                BooleanLogUtils.appendBooleanLog("SettingsPresenter", StringBuilder("logoutMSIfNeeded "), callbackPresenter.logoutPending)
                if (callbackPresenter.logoutPending) {
                    callbackPresenter.logoutPending = false
                    val presenterContext = callbackPresenter.context
                    // WorkManager may not be initialised yet in this process; it is initialised
                    // with a default configuration so that cancelAllWork does not fail.
                    if (WorkManagerImpl.getInstance() == null) {
                        Logger2.verbose("GarroVoManager", "init WorkManager")
                        WorkManagerImpl.initialize(presenterContext, androidx.work.Configuration.Builder().build())
                    }
                    WorkManagerImpl.getInstance(presenterContext).cancelAllWork()
                    // The sign-out result goes to SignOutCallback, which holds the presenter.
                    AuthHelper.getInstance(callbackPresenter.context).signOut(SignOutCallback(callbackPresenter) as AuthHelper.AuthCallback<Boolean>)
                }
            } else {
                helper.loadAccountName()
            }
            helper.refreshSyncSwitch()
        }

        // The about entry's icon is made visible only when an update is available and the icon
        // exists; nothing here hides it again.
        if (AboutStartTask().isUpdateAvailable(hostActivity) && aboutPref?.icon != null)
            aboutPref!!.icon!!.visibility = View.VISIBLE

        val settingsPresenter = presenter!!
        val group: PreferenceGroup? = privacyCategory
        val customization = customizationPref
        val presenterContext = settingsPresenter.context
        if (group != null && customization != null) {
            // Created lazily once per presenter, then initialised on every resume.
            if (settingsPresenter.syncDialogTask == null) {
                settingsPresenter.syncDialogTask = ParkingReminderHelper.getStateController(presenterContext)
            }
            settingsPresenter.syncDialogTask!!.initialize(presenterContext)
            // The customization entry is removed when its controller is disabled. The lookup by
            // key first makes sure it is not removed twice.
            if (!settingsPresenter.syncDialogTask!!.isEnabled() && group.findPreference<Preference>(customization.key) != null) {
                group.removePreference(customization)
            }
            val status = settingsPresenter.syncDialogTask!!.getStatus()
            // Status 1, 2 and 3 each select a string; any other status gives an empty text.
            customization.mText = when (status) {
                1 -> presenterContext.resources.getString(2131953815)
                2 -> presenterContext.getString(2131953814)
                3 -> presenterContext.getString(2131954124)
                else -> ""
            }
            customization.updateSummary()
            // The provider is told whether the status is exactly 1, for example status 2 sends
            // false. A failure of the provider call is only logged, so resume continues.
            val enabled = status == 1
            val bundle = Bundle()
            bundle.putBoolean("ics_enabled", enabled)
            try {
                presenterContext.contentResolver.call(ReminderProvider.commandUri, "set_ics_status", null, bundle)
            } catch (e: Exception) {
                Logger2.verbose("ICSUtils", "[callProvider] Failed: $e")
            }
        }

        // With a flagged display present, notification type is removed from the alerts group.
        // Otherwise its summary is refreshed from the stored type.
        if (checkAlertWindowState()) {
            alertsCategory!!.removePreference(notificationTypePref!!)
        } else {
            updateNotificationTypeState()
        }
        // The summary is rebuilt from the stored all-day value each time, since that screen may
        // have changed it.
        updateAllDaySummary(ActivityUtils2.getAllDaySetting(context))

        // Shown only when the account is signed in and group sharing is supported.
        familyNotificationPref!!.setVisible(AccountUtils.isSamsungAccountLoggedIn(hostActivity) && GroupShareUtils.isGroupSharingSupported())
        timePresetPref!!.setChecked(MigrationPrefs.getBoolean(requireContext(), "com.samsung.android.app.reminder_preferences", "settings_time_preset", true))
        // The place preset is hidden if location is restricted, the sign-in package is disabled or
        // the device is restricted. Otherwise it shows the stored value, defaulting to true.
        if (!FeatureUtils2.isLocationRestricted(hostActivity) && PackageUtils.isPackageEnabled(hostActivity, "com.osp.app.signin") && !DeviceFeature.isRestrictedDevice())
            placePresetPref!!.setChecked(MigrationPrefs.getBoolean(requireContext(), "com.samsung.android.app.reminder_preferences", "settings_place_preset", true))
        else placePresetPref!!.setVisible(false)

        // Both entries are needed because the about entry's background depends on whether
        // contact-us is shown.
        if (contactUsPref != null && aboutPref != null) {
            contactUsPref!!.setVisible(canOpenContactUs(context))
            // Rounded-background mode 3 when contact-us can open, 15 otherwise.
            aboutPref!!.seslSetRoundedBg(if (canOpenContactUs(context)) 3 else 15)
        } else {
            Logger2.error("SettingsFragment", "cannot updateContactUsPreference")
        }

        // Reread on every resume, because the default space can change elsewhere while this screen
        // is paused.
        val default = ReminderUtils2.getDefaultStorageSpaceId(requireContext())
        Optional.ofNullable(presenter).ifPresent(DefaultSpaceConsumer(default))
        defaultSpaceId = default

        // The switch is on if either stored flag is true, so both must be false for it to show
        // off.
        continuityPref?.let {
            val continuity = MigrationPrefs.getBoolean(requireContext(), "com.samsung.android.app.reminder_preferences", "settings_continuity", true)
            val continuityUser = MigrationPrefs.getBoolean(requireContext(), "com.samsung.android.app.reminder_preferences", "settings_continuity_user", true)
            it.setChecked(continuity || continuityUser)
            // A system setting that is not 1 overrides the stored flags; when the setting is
            // absent it reads as 0, so the switch is forced off.
            if (Settings.System.getInt(context!!.contentResolver, "mcf_continuity", 0) != 1) it.setChecked(false)
        }

        // Without inline quick-add, the group is removed and the field nulled;
        // setPreferenceListeners uses a safe call for it.
        if (!QuickAddUtils.isInlineQuickAddSupported(hostActivity)) {
            val screen: PreferenceGroup = preferenceScreen
            screen.findPreference<Preference>("pref_remove_condition_from_reminder_settings")?.let {
                screen.removePreferenceRecursively("pref_remove_condition_from_reminder_settings")
            }
            quickAddTimesPref = null
        }

        // Also runs on configuration change, since display flags can change while the screen is
        // open.
        updateAlertBackgroundState()

        val observerPresenter = presenter!!
        val observerContext: Context? = hostActivity
        // Registered only when onPause has cleared the previous observer, so there is at most one
        // registration at a time.
        if (observerPresenter.settingsObserver == null) {
            observerPresenter.settingsObserver = SettingsContentObserver(observerPresenter, Handler())
            observerContext!!.contentResolver.registerContentObserver(ReminderProvider.settingInfoUri, true, observerPresenter.settingsObserver!!)
        }

        // These run after the list refresh above, so the highlight position is computed against
        // the final hierarchy.
        updateAddIconState()
        updateHighLightList()
        updateDeleteOldCompletedPreference()

        // Intent extras act as one-shot commands. Each is reset to false after it is read, so
        // later resumes with the same intent do not repeat it.
        val currentActivity: Activity? = activity
        val intent = currentActivity?.intent
        intent?.let {
            val intentHelper = syncHelper!!
            if (it.getBooleanExtra("from_sync_block_gdpr", false)) {
                Logger2.debug("SyncSettingsHelper", "handleIntentRequest EXTRA_SETTINGS_FROM_SYNC_BLOCK_GDPR")
                // The GDPR sync-block action is posted on the helper's handler instead of running
                // inside onResume.
                it.putExtra("from_sync_block_gdpr", false)
                intentHelper.mainHandler.post(SyncBlockGdprAction(intentHelper))
            }
            if (it.getBooleanExtra("settings_turn_on_sync", false)) {
                Logger2.debug("SyncSettingsHelper", "handleIntentRequest EXTRA_SETTINGS_TURN_ON_SYNC")
                // Turning sync on here sets the switch, tells the provider, requests a sync and
                // refreshes the switch, the same steps as result 8002 and a switch-on change.
                it.putExtra("settings_turn_on_sync", false)
                val helperContext = intentHelper.context
                if (helperContext != null) {
                    intentHelper.switchPreference!!.setChecked(true)
                    val bundle = Bundle()
                    bundle.putBoolean("sync_enabled", true)
                    SyncUtils.callProvider(helperContext, "set_sync_status", bundle)
                    SyncUtils.requestSync(helperContext.contentResolver, true, true, true, true, true, false)
                }
                intentHelper.refreshSyncSwitch()
            }
        }
    }

    /**
     * Stores the helper's pending sign-in flag, which onCreate reads back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val helper = syncHelper!!
        BooleanLogUtils.appendBooleanLog("SyncSettingsHelper", StringBuilder("onSaveInstanceState "), helper.signInRequested)
        outState.putBoolean("sign_in_requested", helper.signInRequested)
    }

    /**
     * Display flags may change with the configuration, so the alert-background state is
     * recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateAlertBackgroundState()
    }

    /**
     * Teardown order matters. Listeners are detached first because setPreferenceListeners
     * dereferences syncHelper, which is nulled further down.
     */
    override fun onDestroy() {
        ToastUtils.cancelToast()
        // A null listener stops change callbacks from reaching a destroyed fragment.
        setPreferenceListeners(null)
        val handler = mainHandler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
            mainHandler = null
        }
        hostActivity = null

        // The helper's pending posts are removed, its weak reference cleared, the status listener
        // unregistered and the repository disconnected. Only then is the helper dropped.
        val helper = syncHelper!!
        helper.mainHandler.removeCallbacksAndMessages(null)
        val statusListener = helper.callback
        if (statusListener != null) {
            val reference = statusListener.presenterRef
            if (reference != null) {
                reference.clear()
                statusListener.presenterRef = null
            }
            helper.callback = null
        }
        val statusHandle = helper.statusHandle
        if (statusHandle != null) {
            ContentResolver.removeStatusChangeListener(statusHandle)
            helper.statusHandle = null
        }
        // Disconnecting before nulling releases the connection made in onCreate.
        helper.syncRepository?.disconnect()
        helper.syncRepository = null
        helper.garroVoPreference = null
        syncHelper = null

        super.onDestroy()
    }

    /**
     * Results are handled in two passes. The first covers sync codes and needs the helper's
     * context; the second covers this fragment's own codes. The two sets of codes do not overlap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogHelper.logWithValues("onActivityResult ", " ", "SettingsFragment", requestCode, resultCode)

        val helper = syncHelper!!
        val helperContext = helper.context
        if (helperContext != null) {
            // 5000 starts a sync only on success, with a presenter and a signed-in account; any
            // other outcome does nothing.
            when (requestCode) {
                5000 -> if (resultCode == Activity.RESULT_OK && helper.presenter != null) {
                    if (AccountUtils.isSamsungAccountLoggedIn(helperContext)) {
                        (helper.presenter as SettingsPresenter).startSync()
                    }
                }

                // On success, sync starts when a presenter exists and the account is signed in;
                // otherwise account login is launched. On failure the switch is refreshed so it
                // drops back to its real state.
                8001 -> if (resultCode == Activity.RESULT_OK) {
                    if (helper.presenter != null) {
                        if (AccountUtils.isSamsungAccountLoggedIn(helperContext)) {
                            (helper.presenter as SettingsPresenter).startSync()
                        } else {
                            launchAccountLogin(helperContext as Activity, "8o8b82h22a")
                        }
                    } else {
                        launchAccountLogin(helperContext as Activity, "8o8b82h22a")
                    }
                } else {
                    helper.refreshSyncSwitch()
                }

                // On success, sync is turned on exactly as the switch handler does it; on failure
                // the switch is refreshed.
                8002 -> if (resultCode == Activity.RESULT_OK) {
                    helper.switchPreference!!.setChecked(true)
                    val bundle = Bundle()
                    bundle.putBoolean("sync_enabled", true)
                    SyncUtils.callProvider(helperContext, "set_sync_status", bundle)
                    SyncUtils.requestSync(helperContext.contentResolver, true, true, true, true, true, false)
                } else {
                    helper.refreshSyncSwitch()
                }
            }
        }

        // The second when also runs after a sync code, but none of those codes match here.
        when (requestCode) {
            REQUEST_DELETE_COMPLETE -> {
                val preference: TwoStatePreference? = deleteOldCompletedPref
                if (preference != null) {
                    val host = hostActivity
                    if (host != null) {
                        preference.setChecked(DeleteOldCompletedUtils.isEnabled(host))
                        deleteOldCompletedPref!!.setSummary(DeleteOldCompletedUtils.getSummary(hostActivity))
                    }
                }
            }

            // Applies the picked category, logs analytics from the scan of type-2 categories, then
            // asynchronously loads the chosen category through the presenter.
            REQUEST_SELECT_CATEGORY -> if (resultCode == Activity.RESULT_OK) {
                val spaceId = data!!.getStringExtra("spaceId")
                val groupId = data.getStringExtra("groupId")
                val groupType = data.getIntExtra("groupType", -1)
                // A missing group type arrives as -1. It is logged and the method returns,
                // skipping the selection, the analytics and the defaultSpaceId update.
                if (groupType == -1) {
                    StringLog.logString("invalid groupType from REQUEST_SELECT_CATEGORY ", spaceId, "SettingsFragment")
                    return
                }
                CategorySelectionHelper.applySelection(hostActivity, groupId, spaceId, groupType)
                // AtomicBooleans let the consumer report its findings out of the forEach lambda.
                val hasFailed = AtomicBoolean(false)
                val isSpace = AtomicBoolean(false)
                val holder = RepositoryHolder.INSTANCE
                (holder.getReminderRepository() as ReminderRepository).getSpaceCategoriesByType(2)
                    .forEach(SpaceCategoryConsumer(this, spaceId, hasFailed, isSpace))
                // Worked values: isSpace and hasFailed gives 4; isSpace alone gives 2; neither
                // gives 3; hasFailed alone falls through with the initial 1.
                var event = 1
                if (isSpace.get() && hasFailed.get()) {
                    event = 4
                } else if (isSpace.get() && !hasFailed.get()) {
                    event = 2
                } else if (isSpace.get() || !hasFailed.get()) {
                    event = 3
                }
                AnalyticsHelper.insertLogWithValue(hostActivity, 2131953227, 2131952238, event.toLong())
                // defaultSpaceId is set right away. The async callback may then refine the summary
                // once the category loads.
                val settingsPresenter = presenter!!
                (holder.getReminderRepository() as ReminderRepository).getSpaceCategoryAsync(spaceId, SpaceCategoryCallback(settingsPresenter))
                // Stored even before the async load finishes, so a quick second tap opens the
                // picker on the new choice.
                defaultSpaceId = spaceId
            }

            // Only acts on success, with a signed-in account and an attached activity.
            6000 -> if (resultCode == Activity.RESULT_OK) {
                val host = hostActivity
                val signedIn = if (host != null) AccountUtils.isSamsungAccountLoggedIn(host) else false
                if (signedIn && activity != null) {
                    val currentActivity: Activity = activity!!
                    val profileIntent = Intent()
                    // The profile intent gets its action only when the checked profile version is
                    // 1; otherwise the action is set to null. Start failures are logged.
                    DisplayUtils.checkMobileServiceVersion(currentActivity)
                    try {
                        val action: String?
                        if (DisplayUtils.profileVersion == 1) {
                            action = "com.sems.action.preference.places"
                        } else {
                            Logger2.error("MyProfileUtils", "getListAction VERSION_INVALID")
                            action = null
                        }
                        profileIntent.setAction(action)
                    } catch (e: NullPointerException) {
                        Logger2.error("MyProfileUtils", "setTargetToList: $e")
                    }
                    try {
                        currentActivity.startActivity(profileIntent)
                    } catch (e: ActivityNotFoundException) {
                        Logger2.error("SettingActionUtils", "startMyProfile $e")
                    }
                }
            }

            // The returned selection is used; if the extra is missing, the stored all-day setting
            // is shown instead.
            REQUEST_ALLDAY_SETTING -> if (resultCode == Activity.RESULT_OK) updateAllDaySummary(data!!.getIntExtra("selectedValue", ActivityUtils2.getAllDaySetting(hostActivity)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
    }

    /**
     * Nested scrolling is turned off on the list, and the list container itself is marked
     * unimportant for accessibility.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView.isNestedScrollingEnabled = false
        listView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Supplies a custom adapter that is given this fragment and the screen.
     */
    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {
        return PreferenceAdapterImpl(this, preferenceScreen)
    }

    /**
     * Sync keys are handled first and return early. Everything else goes through the key switch,
     * which sets isClickBlocked before launching anything.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // A detached fragment or a blocked click is consumed without doing anything.
        if (isClickBlocked || activity == null) return true

        val helper = syncHelper!!
        if (helper.isFragmentAvailable()) {
            val syncKey = preference.key
            // The structure is inverted: the first branch covers every key other than graph sync,
            // but only acts on "settings_sync". All other keys continue to the general switch.
            if (syncKey != "settings_graph_sync") {
                if (syncKey == "settings_sync") {
                    val helperContext = helper.context
                    if (helperContext != null) {
                        if (helper.presenter != null && AccountUtils.isSamsungAccountLoggedIn(helperContext)) {
                            (helper.presenter as SettingsPresenter).startSync()
                        } else {
                            val fragment = helper.fragment
                            if (fragment != null) {
                                Optional.ofNullable(fragment.activity).ifPresent(SyncSettingsLauncher())
                            }
                        }
                        AnalyticsHelper.insertLog(helperContext, 2131953262, 2131952361)
                    }
                    // In multi-window mode the block is not set, so the user can still tap while
                    // the other window is visible.
                    isClickBlocked = !AppLogger.isInMultiWindowMode(activity)
                    return true
                }
            } else {
                val helperContext = helper.context
                if (helperContext == null) {
                    Logger2.error("SyncSettingsHelper", "cannot startGraphMenu")
                } else {
                    // A non-empty status text other than the literal null-account message counts
                    // as signed in. Then either a silent token refresh runs on a new thread, when
                    // the common flag is set, or the sync settings screen opens.
                    if (!TextUtils.isEmpty(helper.statusText) && helper.statusText != "Active account is NULL.") {
                        Logger2.debug("SyncSettingsHelper", "start Graph ReminderSyncSetting")
                        AnalyticsHelper.insertLog(helperContext, 2131953263, 2131952367)
                        // This reads the "common" shared preferences in private mode; the flag
                        // defaults to false.
                        if (helperContext.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("graph_sign_in_again_check", false)) {
                            Thread(SilentTokenTask(helper)).start()
                        } else {
                            val fragment = helper.fragment
                            if (fragment != null) {
                                Optional.ofNullable(fragment.activity).ifPresent(SyncSettingsLauncher())
                            }
                        }
                        isClickBlocked = !AppLogger.isInMultiWindowMode(activity)
                        return true
                    }
                    // Not signed in: with a network, a permission dialog leads to graph login.
                    // Without one, a toast is shown and the click falls through to the general
                    // switch, whose else branch clears the block.
                    AnalyticsHelper.insertLog(helperContext, 2131953263, 2131952366)
                    if (ConnectivityUtils.isNetworkAvailable(helperContext)) {
                        ActivityHelper.showNetworkPermissionDialog(helperContext, GraphLoginTask(helper, helperContext), null)
                        isClickBlocked = !AppLogger.isInMultiWindowMode(activity)
                        return true
                    }
                    ToastUtils.showToast(helperContext, helperContext.getString(2131953924))
                }
            }
        }

        // The block is set before dispatch, so every launching branch leaves clicks blocked. The
        // else branch and failed launches clear it again.
        val key = preference.key
        isClickBlocked = true
        when (key) {
            "settings_place_preset", "settings_time_preset" -> {
                // The two preset keys share one branch; the key picks the analytics action and the
                // sub-tab that opens.
                val action = if ("settings_time_preset" == key) 2131952345 else 2131952343
                val subTab = if ("settings_time_preset" == key) "settings_time_preset" else "settings_place_preset"
                AnalyticsHelper.insertLog(context, 2131953262, action)
                openCustomPreset(requireActivity(), subTab, false, false)
            }
            "settings_set_default_for_send_to_reminder" -> {
                val intent = Intent(activity, SelectCategoryActivity::class.java)
                val params = CategoryParams(true)
                params.spaceId = defaultSpaceId
                params.isFromDefaultStorage = true
                intent.putExtra("categoryParams", params)
                ActivityUtils.startActivityForResult(this, intent, REQUEST_SELECT_CATEGORY)
                // Analytics value: 0 for the local space id, 1 when the type is 2, 2 otherwise.
                AnalyticsHelper.insertLogWithValue(context, 2131953262, 2131952353, (if ((defaultSpaceId == "LOCAL_SPACE")) 0 else if (defaultSpaceType == 2) 1 else 2).toLong())
            }
            "delete_old_completed_enable" -> ActivityUtils.startActivityForResult(this, Intent(activity, DeleteOldCompletedActivity::class.java), REQUEST_DELETE_COMPLETE)
            "settings_privacy" -> {
                ParkingReminderHelper.getStateController(hostActivity!!)!!.openSettings(hostActivity)
                AnalyticsHelper.insertLog(context, 2131953262, 2131952351)
                // Privacy settings open through the state controller. Like sync, the block is
                // skipped in multi-window mode.
                isClickBlocked = !AppLogger.isInMultiWindowMode(activity)
            }
            "settings_all_day_events" -> ActivityUtils.startActivityForResult(this, Intent(activity, AllDaySettingActivity::class.java), REQUEST_ALLDAY_SETTING)
            "preferences_notification_type_settings" -> {
                val currentActivity = activity
                var intent = Intent()
                // With limited notifications the system sound settings intent is used; otherwise
                // the app's own screen opens, carrying the ringtone URI or an empty string when
                // there is none.
                if (DeviceFeature.isNotificationLimited()) {
                    intent = NotificationTypeUtils.getNotificationSoundSettingsIntent(currentActivity)
                } else {
                    intent.setClass(currentActivity, NotificationTypeActivity::class.java)
                    val soundUri = NotificationUtils.getRingtoneUri(currentActivity)
                    intent.putExtra("default_channel_sound_uri", soundUri?.toString() ?: "")
                }
                try { ActivityUtils.startActivity(currentActivity, intent) } catch (e: ActivityNotFoundException) {
                    Logger2.error("SettingActionUtils", "startNotificationType $e")
                }
                AnalyticsHelper.insertLogWithValue(context, 2131953262, 2131952355, getNotificationTypeValue().toLong())
            }
            "settings_alert_background" -> {
                val currentActivity = activity
                ActivityUtils.startActivity(currentActivity, Intent(currentActivity, AlertBackgroundSettingsActivity::class.java))
                AnalyticsHelper.insertLog(context, 2131953262, 2131952349)
            }
            "settings_app_permissions" -> {
                startActivity(Intent(context, PermissionNoticeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                AnalyticsHelper.insertLog(context, 2131953262, 2131952359)
            }
            "settings_contact_us" -> {
                val currentActivity = activity
                // The block stays set only if the activity existed and the contact-us screen was
                // started.
                var started = true
                if (currentActivity != null) {
                    currentActivity.startActivityForResult(getContactUsIntent(currentActivity), 1001)
                } else {
                    started = false
                }
                isClickBlocked = started
                AnalyticsHelper.insertLog(context, 2131953262, 2131952202)
            }
            "settings_privacy_notice" -> {
                // The localized link uses "PDP" when the default locale's ISO-3 country is KOR and
                // "PN" otherwise. A missing viewer clears the block.
                val link = TermsUrlBuilder.buildLocalizedUrl(hostActivity!!, Uri.parse("https://account.vendor.example/links?key=consent.privacy-notice"),
                    if ("KOR" == Locale.getDefault().isO3Country) "PDP" else "PN")
                var started = true
                try { startActivity(Intent("android.intent.action.VIEW", Uri.parse(link))) } catch (e: ActivityNotFoundException) {
                    Logger2.error("SettingsFragment", "handleClickedPrivacyPolicyButton : $e"); started = false
                }
                isClickBlocked = started
                AnalyticsHelper.insertLog(context, 2131953262, 2131952358)
            }
            "settings_about_reminder" -> {
                val currentActivity = activity
                val intent = Intent().setClass(currentActivity, AboutReminderActivity::class.java)
                try { ActivityUtils.startActivity(currentActivity, intent) } catch (e: ActivityNotFoundException) {
                    Logger2.error("SettingActionUtils", "startAboutReminder $e")
                }
                AnalyticsHelper.insertLog(context, 2131953262, 2131952347)
            }
            else -> isClickBlocked = false
        }
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Sync keys are handled first, as in the click handler. Every other key, and sync keys when
     * the helper lacks a context or presenter, reaches the general switch. Returning true accepts
     * the new value; returning false leaves the switch unchanged.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val availabilityManager = MainListHolder.instance
        val helper = syncHelper!!
        if (helper.isFragmentAvailable()) {
            val syncKey = preference.key
            // Both casts run before the key is checked, so every preference wired to this listener
            // must send a Boolean value.
            val checked = newValue as Boolean
            val booleanValue: Boolean = checked
            if (syncKey != "settings_graph_sync") {
                if (syncKey == "settings_sync") {
                    val helperContext = helper.context
                    if (helperContext != null && helper.presenter != null) {
                        // Turning on while signed in enables sync; turning off while enabled
                        // disables it and cancels running sync. Any other combination changes
                        // nothing, but the main list is still told the state and the switch is
                        // refreshed.
                        if (booleanValue && AccountUtils.isSamsungAccountLoggedIn(helperContext)) {
                            val syncContext = helper.context
                            if (syncContext != null) {
                                helper.switchPreference!!.setChecked(true)
                                val bundle = Bundle()
                                bundle.putBoolean("sync_enabled", true)
                                SyncUtils.callProvider(syncContext, "set_sync_status", bundle)
                                SyncUtils.requestSync(syncContext.contentResolver, true, true, true, true, true, false)
                            }
                        } else if (!booleanValue && SyncUtils.isSyncEnabled(helperContext)) {
                            val bundle = Bundle()
                            bundle.putBoolean("sync_enabled", false)
                            SyncUtils.callProvider(helperContext, "set_sync_status", bundle)
                            SyncUtils.requestSync(helperContext.contentResolver, false, true, true, true, true, false)
                            AccountSyncUtils.cancelSync(helperContext)
                        }
                        // The live main list is told the current sync state read back from
                        // storage, not the requested value.
                        val controller = availabilityManager.callback?.host as? MainListActivity
                        if (controller != null) {
                            val syncEnabled = SyncUtils.isSyncEnabled(helperContext)
                            BooleanLog.logBoolean("enabledSyncState : ", "MainListActivity", syncEnabled)
                            controller.onSyncEnabledChanged(syncEnabled)
                        }
                        // The refresh corrects the switch when the request did not actually change
                        // sync, for example switching on while signed out.
                        helper.refreshSyncSwitch()
                        return true
                    }
                }
            } else {
                val helperContext = helper.context
                if (helperContext != null && helper.presenter != null) {
                    Logger2.info("SyncSettingsHelper", "isChecked: $checked")
                    AnalyticsHelper.insertLog(helperContext, 2131953263, 2131952365)
                    // The stored flag is written before the preference is updated and work is
                    // scheduled. On starts a sync; off only registers a work listener.
                    SyncUtils.setGarroVoEnabled(helperContext, checked)
                    helper.updateGarroVoPreference(helper.statusText)
                    val scheduler = GarroVoManager2(helperContext)
                    if (checked) {
                        scheduler.startSync(false)
                        return true
                    }
                    scheduler.registerWorkListener()
                    return true
                }
            }
        }

        // Each branch that falls out of the when returns true, accepting the change; unknown keys
        // return false.
        val booleanValue = newValue as Boolean
        when (preference.key) {
            "settings_time_preset" -> {
                timePresetPref!!.setChecked(booleanValue)
                AnalyticsHelper.insertLogWithValue(context, 2131953262, 2131952346, if (timePresetPref!!.isChecked) 1L else 0L)
            }
            "settings_place_preset" -> {
                placePresetPref!!.setChecked(booleanValue)
                AnalyticsHelper.insertLogWithValue(context, 2131953262, 2131952344, if (placePresetPref!!.isChecked) 1L else 0L)
                // Observers of the condition preset URI are told that the place preset changed.
                requireContext().applicationContext.contentResolver.notifyChange(ReminderProvider.conditionPresetUri, null, 0)
            }
            "settings_pin_important_reminders_from_top" -> {
                pinImportantPref!!.setChecked(booleanValue)
                GarroVoUtils.setBooleanPreference(hostActivity!!, "settings_pin_important_reminders_from_top", booleanValue)
                val controller = availabilityManager.callback?.host as? MainListActivity
                if (controller != null) {
                    BooleanLog.logBoolean("pin important on: ", "MainListActivity", booleanValue)
                    controller.setPinImportant(booleanValue)
                }
                AnalyticsHelper.insertLogWithValue(context, 2131953262, 2131952356, if (booleanValue) 1L else 0L)
            }
            "settings_reminder_add_icon" -> {
                addIconPref!!.setChecked(booleanValue)
                // The launcher icon is changed only while the switch is visible; the checked state
                // is saved either way.
                if (addIconPref!!.isVisible) ReminderAlarmUtils.setAppIconVisibility(presenter!!.context, booleanValue)
                AnalyticsHelper.insertLogWithDetail(2131953262, 2131952348, context, if (addIconPref!!.isChecked) "1" else "0")
            }
            "settings_reminder_trash_enable" -> {
                // Switching on applies immediately. Switching off only opens a warning dialog,
                // unless one is already shown or the activity is finishing; the dialog's callbacks
                // below decide the result.
                if (booleanValue) {
                    setTrashEnabled(true)
                    AnalyticsHelper.insertLogWithValue(context, 2131953262, 2131952368, 1L)
                } else {
                    // The context is cast to FragmentActivity to reach its fragment manager.
                    val activity = context as FragmentActivity
                    val fm = activity.supportFragmentManager
                    // The tag lookup stops a second dialog from stacking on a repeated toggle. An
                    // IllegalStateException from show, for example after the state has been saved,
                    // is only logged.
                    if (fm.findFragmentByTag("TrashWarningDialog") == null && !activity.isFinishing && !activity.isDestroyed) {
                        val dialog: DialogFragment = TrashWarningDialog()
                        try {
                            dialog.show(fm, "TrashWarningDialog")
                        } catch (e: IllegalStateException) {
                            Logger2.warn("TrashWarningDialog", "Fail to show : ${e.localizedMessage}")
                        }
                    }
                }
            }
            "settings_continuity" -> {
                // When the continuity system setting is enabled, the change is saved at once.
                // Otherwise a dialog offers to open settings and false keeps the switch off; its
                // listeners handle the outcome.
                if (booleanValue) {
                    if (ContinuityUtils.isContinuitySettingEnabled(context)) {
                        setContinuityEnabled(true); return true
                    } else {
                        val currentActivity = activity
                        val builder = AlertDialog.Builder(currentActivity!!)
                        builder.setMessage(2131953615)
                        builder.setPositiveButton(2131953771, ContinuityOpenSettingsListener(currentActivity))
                        builder.setNegativeButton(2131951771, ContinuityDeclineListener(this))
                        builder.setOnDismissListener(ContinuityDismissListener(this))
                        builder.create().show()
                        return false
                    }
                } else {
                    setContinuityEnabled(false)
                    return true
                }
            }
            "settings_quick_add_remove_times_from_reminder" -> {
                quickAddTimesPref!!.setChecked(booleanValue)
                AnalyticsHelper.insertLogWithValue(context, 2131953262, 2131952360, if (quickAddTimesPref!!.isChecked) 1L else 0L)
            }
            "settings_family_reminder_notification" -> {
                familyNotificationPref!!.setChecked(booleanValue)
                AnalyticsHelper.insertLogWithValue(context, 2131953262, 2131952354, if (familyNotificationPref!!.isChecked) 1L else 0L)
            }
            "preferences_china_provide_location_information_settings" -> {
                // Off clears the stored agreement and is accepted. On without a network shows a
                // toast and is rejected. On with a network shows the permission dialog and is
                // rejected, leaving the result to LocationNoticeResult.
                if (!booleanValue) {
                    PreferenceUtils.putBoolean2(hostActivity, "preferences_agree_location_legal_notice", false)
                } else if (!ConnectivityUtils.isNetworkAvailable(context)) {
                    ToastUtils.showToastResId(2131952856, context)
                    return false
                } else {
                    ActivityHelper.showNetworkPermissionDialog(hostActivity!!, LocationNoticeResult(this, 0), null)
                    return false
                }
            }
            "settings_show_place_names" -> {
                val currentActivity = activity
                // Turning on needs a network and goes through the GDPR dialog's three actions.
                // Turning off clears the stored agreement.
                if (booleanValue) {
                    if (ConnectivityUtils.isNetworkAvailable(currentActivity)) {
                        LocationUtils.showGDPRDialog(currentActivity!!, GdprPositiveAction(this, 0), GdprNegativeAction(this), GdprCancelAction(this, 0))
                    } else {
                        Toast.makeText(currentActivity, 2131952856, Toast.LENGTH_SHORT).show()
                        // The reset is posted instead of run directly because this handler returns
                        // true; it runs after the switch has turned on and flips it back.
                        mainHandler!!.post(PlaceNamesResetAction(this, 0))
                    }
                } else {
                    MigrationPrefs.putBoolean(hostActivity!!, "com.android.calendar_preferences", "preferences_GDPR_Agreed", false)
                }
            }
            "delete_old_completed_enable" -> {
                PickerLogUtils.logBoolean("onPreferenceChangeDeleteComplete ", "SettingsFragment", booleanValue)
                // On asks for confirmation with the stored period, and the result arrives in
                // onDeleteCompleteConfirmed or onDeleteCompleteCancelled. Off only clears the
                // summary.
                if (booleanValue) {
                    val currentContext = requireContext()
                    DeleteOldCompletedUtils.showConfirmDialog(currentContext, DeleteOldCompletedUtils.getPeriod(currentContext), DeleteCompletedConfirmAction(this))
                } else deleteOldCompletedPref!!.setSummary(null)
            }
            else -> return false
        }
        return true
    }

    /**
     * Cancelling the warning turns trash back on, undoing the switch-off.
     */
    override fun onTrashWarningCancelled() {
        setTrashEnabled(true)
    }

    /**
     * The current trash count is read before clearing, and the clear runs on the disk IO executor.
     * Trash is marked disabled at once, without waiting for the clear to finish.
     */
    override fun onTrashDisabled() {
        val settingsPresenter = presenter!!
        val holder = RepositoryHolder.INSTANCE
        val count = (holder.getTrashRepository() as TrashRepositoryImpl).getTrashItemCount()
        val trashRepository = holder.getTrashRepository() as TrashRepositoryImpl
        val callback = SuccessCallback(settingsPresenter, count)
        Logger2.info("TrashRepository", "clearTrash")
        val localSource = trashRepository.trashStore
        localSource.executors.diskIO.execute(TrashClearTask(localSource, callback))
        setTrashEnabled(false)
    }

    /**
     * With an activity, old completed items are deleted and the summary refreshed; without one,
     * the error is only logged.
     */
    override fun onDeleteCompleteConfirmed() {
        if (activity != null) {
            Logger2.info("SettingsFragment", "deleteOldCompletedReminders confirmed")
            DeleteOldCompletedUtils.deleteOldCompleted(activity, true)
            deleteOldCompletedPref?.setSummary(DeleteOldCompletedUtils.getSummary(activity))
            return
        }
        Logger2.error("SettingsFragment", "cannot process onDeleteComplete")
    }

    /**
     * Cancelling the confirmation unchecks the switch and clears its summary.
     */
    override fun onDeleteCompleteCancelled() {
        Logger2.info("SettingsFragment", "onCancelDeleteComplete")
        deleteOldCompletedPref!!.setChecked(false)
        deleteOldCompletedPref!!.setSummary(null)
    }

    /**
     * A null category shows a fallback summary and keeps the previous defaultSpaceId and
     * defaultSpaceType. A real category updates the summary and both fields.
     */
    fun updateDefaultCategory(category: SpaceCategory?) {
        if (category == null) {
            defaultSendPref!!.setSummary(getString(2131951979))
        } else {
            defaultSendPref!!.setSummary(
                SpaceUtils.getCategoryTitle(category.type, requireContext(), category.spaceId, category.name, category.groupId)
            )
            defaultSpaceId = category.spaceId
            defaultSpaceType = category.type
        }
        PreferenceSummaryUtils.setSummaryColor(context, defaultSendPref, true)
    }

    /**
     * Persists, updates the switch and, if the main list is live, tells its presenter. Used by the
     * switch-on path and by both dialog callbacks.
     */
    fun setTrashEnabled(enabled: Boolean) {
        GarroVoUtils.setBooleanPreference(hostActivity!!, "settings_reminder_trash_enable", enabled)
        trashEnablePref!!.setChecked(enabled)
        // The main list is notified only when the holder's host is a MainListActivity; otherwise
        // the stored value is picked up later.
        val controller = MainListHolder.instance.callback?.host as? MainListActivity
        if (controller != null) {
            BooleanLog.logBoolean("trash on: ", "MainListActivity", enabled)
            controller.presenter?.onTrashSettingChanged()
        }
    }

    /**
     * Both stored flags are written together, so the OR check in onResume matches the value chosen
     * here.
     */
    fun setContinuityEnabled(enabled: Boolean) {
        MigrationPrefs.putBoolean(requireContext(), "com.samsung.android.app.reminder_preferences", "settings_continuity", enabled)
        MigrationPrefs.putBoolean(requireContext(), "com.samsung.android.app.reminder_preferences", "settings_continuity_user", enabled)
        continuityPref?.setChecked(enabled)
        AnalyticsHelper.insertLogWithValue(context, 2131953262, 2131952342, if (enabled) 1L else 0L)
    }

    /**
     * Brings the switch in line with the launcher's real icon state; it is toggled only when the
     * two differ. The title is rebuilt because home-screen mode may have changed.
     */
    private fun updateAddIconState() {
        if (addIconPref != null) {
            val isEnabled = ReminderAlarmUtils.isAppIconVisible(presenter!!.context)
            val reallyEnabled = addIconPref!!.isChecked
            if (isEnabled != reallyEnabled) addIconPref!!.setChecked(!addIconPref!!.isChecked)
            addIconPref!!.setTitle(addIconTitle)
        }
    }

    /**
     * Runs once per key. It scrolls to and highlights the entry, collapses the app bar for
     * positions past 2, and clears highlightKey in every case.
     */
    private fun updateHighLightList() {
        if (!TextUtils.isEmpty(highlightKey)) {
            val key = highlightKey
            if (listView != null && listView.adapter != null && key != null) {
                val position = (listView.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(key)
                if (position < 0) {
                    Logger2.verbose("SettingsFragment", "[applyHighlight] wrong position: $position($key)")
                } else {
                    val currentActivity = activity
                    // Example: position 5 collapses the app bar before the highlight; position 1
                    // leaves it as it is.
                    if (currentActivity != null && position > 2) {
                        (currentActivity.findViewById<View>(2131362047) as AppBarLayout).setExpanded(false)
                    }
                    // A 500 ms delay before the highlight runnable, posted on a new main-looper
                    // handler that onDestroy does not clear.
                    Handler(Looper.getMainLooper()).postDelayed(HighlightRunnable(this, position, key, currentActivity), 500L)
                }
            } else {
                Logger2.verbose("SettingsFragment", "[applyHighlight] failed")
            }
            highlightKey = null
        }
    }

    /**
     * Type 0 and type 2 have their own summaries; every other value, including the default 1, uses
     * the third.
     */
    fun updateNotificationTypeState() {
        notificationTypePref!!.setSummary(when (getNotificationTypeValue()) {
            0 -> 2131953031
            2 -> 2131953028
            else -> 2131953025
        })
        PreferenceSummaryUtils.setSummaryColor(context, notificationTypePref, true)
    }

    /**
     * The checks run in order and the first match wins: limited notifications disable the entry
     * with no summary; type 0 disables it with an explanatory summary; a flagged display removes
     * it; otherwise it is enabled.
     */
    fun updateAlertBackgroundState() {
        if (DeviceFeature.isNotificationLimited()) {
            alertBackgroundPref!!.setEnabled(false)
            alertBackgroundPref!!.setSummary(null)
            return
        }
        if (getNotificationTypeValue() == 0) {
            alertBackgroundPref!!.setEnabled(false)
            alertBackgroundPref!!.setSummary(2131953015)
            return
        }

        // A detached fragment has no context, so the display check is skipped and the entry is
        // enabled.
        val context = context
        if (context != null) {
            val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            // any display with flag 0x20000 removes the preference
            if (dm.displays.any { d: Display -> (d.flags and 0x20000) != 0 }) {
                alertsCategory!!.removePreference(alertBackgroundPref!!)
                return
            }
        }
        // Reached only when none of the earlier cases applied.
        alertBackgroundPref!!.setEnabled(true)
        alertBackgroundPref!!.setSummary(null)
    }

    /**
     * The shared format flags are set before the summary is built. The result is 129 with a
     * 24-hour clock and 65 otherwise.
     */
    fun updateAllDaySummary(allDaySettingValue: Int) {
        AllDayFormat.formatFlags = (if (DateFormat.is24HourFormat(context)) 128 else 64) or 1
        allDayPref!!.setSummary(AllDaySummaryUtils.getSummary(context, allDaySettingValue))
        PreferenceSummaryUtils.setSummaryColor(context, allDayPref, true)
    }

    /**
     * Attaches or detaches this fragment as the change listener. It needs every non-optional
     * preference field and the helper's two preferences to be non-null.
     */
    fun setPreferenceListeners(listener: SettingsFragment?) {
        timePresetPref!!.setOnPreferenceChangeListener(listener)
        placePresetPref!!.setOnPreferenceChangeListener(listener)
        addIconPref!!.setOnPreferenceChangeListener(listener)
        pinImportantPref!!.setOnPreferenceChangeListener(listener)
        trashEnablePref!!.setOnPreferenceChangeListener(listener)
        deleteOldCompletedPref!!.setOnPreferenceChangeListener(listener)
        continuityPref?.setOnPreferenceChangeListener(listener)
        quickAddTimesPref?.setOnPreferenceChangeListener(listener)
        familyNotificationPref!!.setOnPreferenceChangeListener(listener)
        chinaLocationPref!!.setOnPreferenceChangeListener(listener)
        alertBackgroundPref!!.setOnPreferenceChangeListener(listener)
        showPlaceNamesPref!!.setOnPreferenceChangeListener(listener)
        // The helper's preferences must exist here, which holds only when onCreate found a helper
        // context.
        val helper = syncHelper!!
        helper.switchPreference!!.setOnPreferenceChangeListener(listener)
        helper.garroVoPreference!!.setOnPreferenceChangeListener(listener)
    }

    /**
     * Limited notifications always report 0. Otherwise the stored value is returned, defaulting to
     * 1.
     */
    fun getNotificationTypeValue(): Int {
        if (DeviceFeature.isNotificationLimited()) return 0
        return MigrationPrefs.getInt(requireContext(), "ringtone_picker_settings", "preferences_notification_type_value", 1)
    }

    /**
     * Title for the add-icon switch. It asks the launcher provider whether only the home screen is
     * in use and picks one of two strings; any failure counts as not home-only.
     */
    val addIconTitle: String
        get() {
            val hostContext: Context? = hostActivity
            var homeOnly: Boolean
            try {
                val bundle = hostContext!!.contentResolver
                    .call(LauncherIntentFactory.LAUNCHER_URI, "get_home_mode", "home_mode", null)
                // A missing bundle compares an empty string, so the result is false.
                homeOnly = "home_only_mode" == (if (bundle != null) bundle.getString("home_mode") else "")
            } catch (e: Exception) {
                Logger2.error("LauncherUtils", "isOnlyHomeScreenMode: e :" + e.message)
                homeOnly = false
            }
            if (homeOnly) {
                var title = getString(2131953923, getString(2131951715))
                // Directionality 1 and 2 are Java's right-to-left and right-to-left Arabic values,
                // read from the first character of the default locale's display name.
                val directionality = Character.getDirectionality(Locale.getDefault().displayName[0])
                // right-to-left locales get a right-to-left mark in front
                if ((directionality == 1.toByte() || directionality == 2.toByte())) {
                    title = "\u200F$title"
                }
                return title
            }
            return getString(2131953922, getString(2131951715))
        }

    /**
     * The same flag test as updateAlertBackgroundState; a missing context reports false.
     */
    private fun checkAlertWindowState(): Boolean {
        val context = context ?: return false
        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val alerting = dm.displays.any { d: Display -> (d.flags and 0x20000) != 0 }
        return alerting
    }

    /**
     * Called on every resume to keep the switch shown.
     */
    private fun updateDeleteOldCompletedPreference() {
        deleteOldCompletedPref?.setShowSwitch(true)
    }

    /**
     * The live main list's value is used when available; otherwise the stored value, defaulting to
     * false. Any exception gives false.
     */
    private fun isPinImportantState(): Boolean {
        var isEnabled: Boolean
        try {
            val controller = MainListHolder.instance.callback?.host as? MainListActivity
            isEnabled = if (controller != null) {
                controller.isPinImportant()
            } else {
                GarroVoUtils.getCommonPreferences(hostActivity!!).getBoolean("settings_pin_important_reminders_from_top", false)
            }
        } catch (e: Exception) {
            Logger2.info("SettingsFragment", "Exception isPinImportantState e = $e")
            isEnabled = false
        }
        return isEnabled
    }

    /**
     * Request codes for results this fragment handles itself, separate from the sync codes handled
     * first in onActivityResult.
     */
    companion object {
        private const val REQUEST_ALLDAY_SETTING = 20007
        private const val REQUEST_DELETE_COMPLETE = 4070
        private const val REQUEST_SELECT_CATEGORY = 20002
    }
}
