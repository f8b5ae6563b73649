/*
 * Runs the main settings screen of the reminder app as a preference fragment. onCreate inflates
 * the preference XML, stores each preference in a field, removes the entries the device or region
 * does not support, and registers a sync status listener. onResume rebuilds summaries and switch
 * states from stored preferences and system settings, and handles one-shot intent extras. Switch
 * toggles go through onPreferenceChange. Taps go through onPreferenceTreeClick, which launches
 * screens; the ones started with a request code report back through onActivityResult. Work that
 * needs data is passed to the presenter field, which is cast to SettingsPresenter each time it is
 * used.
 */
package com.samsung.android.app.reminder.ui.settings;

import seslcompat.SeslMembers;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.m_2;
import com.samsung.android.app.calendar.commonnotificationtype.utils.NotificationTypeUtils;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.data.sync.SignInObserver;
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity;
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryActivity;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.settings.about.AboutReminderActivity;
import com.samsung.android.app.reminder.ui.settings.about.PermissionNoticeActivity;
import com.samsung.android.app.reminder.ui.settings.allday.AllDaySettingActivity;
import com.samsung.android.app.reminder.ui.settings.preference.AboutPreference;
import com.samsung.android.app.reminder.ui.settings.preference.AlertBackgroundPreference;
import com.samsung.android.app.reminder.ui.settings.preference.CustomizationServicePreference;
import com.samsung.android.app.reminder.ui.settings.preference.DefaultStorageLocationPreference;
import com.samsung.android.app.reminder.ui.settings.preference.DividerSwitchPreference;
import com.samsung.android.app.reminder.ui.settings.preference.GarroVoPreference;
import com.samsung.android.app.reminder.ui.settings.preference.InAppSwitchPreference;

import adapter.SettingsAdapter;

import agreement.AllowClickListener;

import analytics.EventLogger;

import logging.Logger;
import base.RegionUtils;

import category.CategoryUtils;

import common.CommonUtils;
import common.LegalDialogListener;
import common.NotificationChannelHelper;
import common.RtlUtils;

import androidx.appcompat.app.AlertDialog;
import strings.StringUtils;

import consent.LocationConsentCallback;

import continuity.OpenSettingsClickListener;

import customization.CustomizationServiceHelper;

import db.ChangeSubscription;

import dialog.NoticeDialog;

import family.FamilyUtils;

import feedback.FeedbackUtils;

import graph.GraphSyncHelper;

import legal.LocationNoticeProvider;

import listener.FragmentDialogListener;
import listener.TrashListenerHolder;

import listeners.ActivityDialogListener;

import logging.LogUtils;

import mainlist.TrashStateListener;

import matcher.SpaceMatchConsumer;

import myprofile.MyProfileUtils;

import navigation.ActivityStarter;

import notice.NoticeCancelListener;

import params.CategoryParams;

import prefs.PrefUtils;

import reminder.data.ReminderProvider;

import quickadd.QuickAddUtils;

import repositories.RepositoryProvider;

import repository.SpaceRepository;

import service.CustomizationServiceFactory;

import settings.AccountNameCallback;
import settings.SettingsClickListener;
import settings.SettingsContract;
import settings.SettingsPresenter;
import settings.SettingsRunnable;
import settings.SignOutCallback;
import settings.SpaceCategoryCallback;
import settings.SyncStateCallback;
import settings.TokenCallback;
import settings.TrashDialogListener;
import settings.TrashEnableListener;
import settings.TrashWarningDialog;

import shortcut.ShortcutUtils;

import space.SpaceRepositoryImpl;

import storage.DefaultStorageConsumer;

import sync.SyncStatusListener;

import task.EmptyTrashTask;

import trash.TrashRepository;

import uiutil.PreferenceUtils;

import util.SettingsUtils;

import java.lang.ref.Reference;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as TrashDialogListener and TrashEnableListener through emptyTrash and enableTrash. It is
 * also the change listener for the preferences wired up in setPreferenceListeners.
 */
public class SettingsFragment extends PreferenceFragmentCompat
        implements TrashDialogListener, Preference.OnPreferenceChangeListener, TrashEnableListener {
    /**
     * Bundle key under which onSaveInstanceState stores signInRequested and onCreate reads it
     * back.
     */
    private static final String KEY_SIGN_IN_REQUESTED = "sign_in_requested";
    private static final String TAG = "SettingsFragment";
    public static final int TRASH_ENABLE_STATUS_CHANGE_TYPE_TURN_OFF = 0;
    public boolean clickInProgress = false;
    /**
     * Cached in onCreate and set to null in onDestroy. updateGarroVoSetting returns early when it
     * finds it null.
     */
    public FragmentActivity activity;
    public AlertBackgroundPreference alertBackgroundPreference;
    public Preference allDayPreference;
    public AboutPreference aboutPreference;
    public SyncStatusListener accountListener;
    public InAppSwitchPreference addIconPreference;
    public InAppSwitchPreference chinaLocationPreference;
    public InAppSwitchPreference continuityPreference;
    public Preference contactUsPreference;
    public CustomizationServicePreference customizationServicePreference;
    public DefaultStorageLocationPreference defaultStorageLocationPreference;
    public DividerSwitchPreference timePresetPreference;
    public DividerSwitchPreference placePresetPreference;
    public Preference notificationTypePreference;
    public DividerSwitchPreference syncPreference;
    public InAppSwitchPreference trashPreference;
    public InAppSwitchPreference quickAddRemoveTimesPreference;
    public InAppSwitchPreference familyReminderPreference;
    public PreferenceCategory privacyCategory;
    public PreferenceCategory familyReminderCategory;
    /**
     * Last account name passed to updateGarroVoSetting, also written to the "common" shared
     * preferences. When it is empty or null, a tap on graph sync offers sign-in instead of opening
     * the sync screen.
     */
    public String graphAccountName;
    public GarroVoPreference garroVoPreference;
    /**
     * Main-looper handler created in onCreate. onResume posts one-shot work to it, and onDestroy
     * drops every pending callback before nulling it.
     */
    public Handler handler;
    /**
     * Handle returned by ContentResolver.addStatusChangeListener, kept so onDestroy can pass it to
     * removeStatusChangeListener.
     */
    public Object statusChangeListener;
    /**
     * Obtained in onCreate. updateSyncPreference passes a new SyncStateCallback to it on every
     * call, and onDestroy unsubscribes and nulls it.
     */
    public ChangeSubscription subscription;
    public SettingsContract presenter;
    public AlertDialog pendingDialog = null;
    /**
     * Key of a preference that onResume scrolls to and highlights once, then clears.
     */
    public String pendingScrollKey;
    /**
     * Survives recreation through onSaveInstanceState. When it is restored as true, onCreate
     * observes the sign-in LiveData again.
     */
    public boolean signInRequested = false;
    /**
     * Current default storage space. spaceId is refreshed in onCreate, in onResume, in
     * updateDefaultStorageSummary and after a category pick. spaceType changes only in
     * updateDefaultStorageSummary, so it starts at 0 and can lag behind spaceId.
     */
    public int spaceType = 0;
    public String spaceId;

    /**
     * Prefixes a right-to-left mark to the home title when the system locale is written right to left.
     */
    public final String getAddIconTitle() {
        // The right-to-left branch uses the home-screen title string and the left-to-right branch
        // uses the apps title string, so the wording changes with direction, not only the leading
        // mark.
        boolean isRTLNow = RtlUtils.isRtl(activity);

        if (isRTLNow) {
            String title = getString(R.string.string_setting_add_reminder_icon_to_home_title, getString(R.string.app_name));
            // The system direction is judged only from the first character of the default locale's
            // display name: right-to-left or Arabic-letter directionality counts as RTL. For
            // example, a display name starting with a Hebrew letter gets the mark.
            boolean isRTLSystem = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0)) ==
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT || Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;

            if (isRTLSystem) {
                // U+200F is the right-to-left mark. Putting it first makes the title start in RTL
                // order even if it begins with neutral or left-to-right characters.
                return StringUtils.concat("\u200F", title);
            } else {
                return title;
            }
        } else {
            return getString(R.string.string_setting_add_reminder_icon_to_apps_title, getString(R.string.app_name));
        }
    }

    public final void fetchAccountName() {
        // Fetches nothing when m_2.v1 is false for the activity. onCreate uses the same check,
        // among others, to remove the graph sync preference.
        if (!(m_2.v1(activity))) {
            return;
        }
        // The name arrives asynchronously in an AccountNameCallback that holds this fragment.
        AuthHelper.getInstance(activity).getAccountName(new AccountNameCallback(this));
    }

    public final void relogin() {
        Logger.error(TAG, "reLogin");
        // Cancels any active notification with this exact id before the token request starts;
        // notifications with other ids stay.
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification sbn : nm.getActiveNotifications()) {
            if (sbn.getId() == 2147483645) {
                nm.cancel(sbn.getId());
            }
        }
        // The interactive token request uses getActivity() rather than the cached field, and its
        // result comes back through TokenCallback.
        AuthHelper.getInstance(activity).acquireToken(getActivity(), new TokenCallback(this));
    }

    public final void updateAlertBackgroundPreference(boolean resetPosition) {
        // When m_2.P0() is true, the preference is disabled with its own summary and is not
        // refreshed, and resetPosition is ignored.
        if (m_2.P0()) {
            alertBackgroundPreference.setEnabled(false);
            alertBackgroundPreference.setSummary(R.string.preferences_alerts_background_description_disabled);
        } else {
            alertBackgroundPreference.setEnabled(true);
            alertBackgroundPreference.setSummary(R.string.preferences_alerts_background_description);

            // onConfigurationChanged passes true, so a configuration change moves the selector
            // back to position 0. onResume passes false and keeps the current selection.
            if (resetPosition) {
                alertBackgroundPreference.selector.selectedPosition = 0;
            }
            alertBackgroundPreference.refresh();
        }
    }

    /**
     * Called from onResume with the stored value and from onActivityResult with the value returned
     * by the all-day screen.
     */
    public final void updateAllDaySummary(int selectedValue) {
        // Shared date formatting flags used for the all-day time summary
        PrefUtils.dateFormatFlags = (DateFormat.is24HourFormat(getContext()) ? 128 : 64) | 1;
        allDayPreference.setSummary(SettingsUtils.getAllDaySummary(getContext(), selectedValue, Boolean.TRUE));
    }

    public final void setContinuityEnabled(boolean output) {
        // Writes the same value under both keys. onResume checks the switch when either key is
        // true, so both keys must be written for off to stick.
        PrefUtils.putBoolean(getContext(), "com.samsung.android.app.reminder_preferences", "settings_continuity", output);
        PrefUtils.putBoolean(getContext(), "com.samsung.android.app.reminder_preferences", "settings_continuity_user", output);

        continuityPreference.setChecked(output);

        // Logs 1 for on and 0 for off.
        EventLogger.logEvent(getContext(), R.string.screen_settings_main,
                R.string.event_settings_continuity_service, output ? 1 : 0);
    }

    public final void updateDefaultStorageSummary(SpaceCategory spaceCategory) {
        // A null category shows the default reminders label and leaves spaceId and spaceType as
        // they were.
        if (spaceCategory == null) {
            defaultStorageLocationPreference.setSummary(getString(R.string.drawer_category_reminders));
        } else {
            defaultStorageLocationPreference.setSummary(CategoryUtils.getDisplayName(spaceCategory.getType(), getContext(), spaceCategory.getSpaceId(), spaceCategory.getName(), spaceCategory.getGroupId()));
            // Only a non-null category updates these fields, which the default storage tap reads
            // to choose its event value.
            spaceId = spaceCategory.getSpaceId();
            spaceType = spaceCategory.getType();
        }
        PreferenceUtils.applyStyle(getContext(), defaultStorageLocationPreference, true);
    }

    public final void updateGarroVoSetting(String accountName) {
        try {
            // activity is null after onDestroy, so a callback that arrives late returns here
            // without touching any preference.
            if (activity == null) {
                Logger.error(TAG, "Can't load garroVoEnable flag due to Context is null");
                return;
            }
            Logger.info(TAG, "[updateGarroVoSettingPreference]");
            // Styled with false first. The style is set to true only on the path that reaches the
            // end of the method; the empty-account path returns before that.
            PreferenceUtils.applyStyle(getContext(), garroVoPreference, false);

            graphAccountName = accountName;
            // The name is stored even when it is empty, so an empty value overwrites any saved
            // name.
            activity.getSharedPreferences("common", 0)
                    .edit().putString("graph_account_name", accountName).apply();

            // TextUtils.isEmpty treats both null and "" as empty.
            if (TextUtils.isEmpty(accountName)) {
                garroVoPreference.setSummary(getString(R.string.setting_sync_with_graph_summary_not_logged_in));
                garroVoPreference.switchEnabled = false;
                garroVoPreference.updateSwitch();

                // With no account and a saved default storage of type 2, the default falls back:
                // the LOCAL_SPACE category is loaded into the presenter and the stored default is
                // reset.
                if (SettingsUtils.getDefaultStorageType(activity) == 2) {
                    SettingsPresenter settingsPresenter = (SettingsPresenter) presenter;
                    SpaceRepository localSpace = RepositoryProvider.INSTANCE.spaceRepository;
                    SpaceCategoryCallback listener = new SpaceCategoryCallback(settingsPresenter, 0);
                    ((SpaceRepositoryImpl) localSpace).loadSpaceCategory("LOCAL_SPACE", listener);

                    if (activity != null)
                        SettingsUtils.resetDefaultStorage(activity);
                }
                return;
            }
            garroVoPreference.setSummary(graphAccountName);

            // The switch state and its availability come from different sources: checked comes
            // from m_2.K, enabled comes from the system-wide auto-sync flag.
            boolean isLogin = m_2.K(activity);
            boolean isMasterSyncAutomatic = ContentResolver.getMasterSyncAutomatically();

            garroVoPreference.switchEnabled = isMasterSyncAutomatic;
            garroVoPreference.updateSwitch();
            garroVoPreference.setChecked(isLogin);
            // The auto-sync message wins over the disabled message. With auto-sync on and the
            // switch checked, the account name stays as the summary. For example, auto-sync off
            // with the switch checked shows the auto-sync-disabled text.
            if (!isMasterSyncAutomatic) {
                garroVoPreference.setSummary(R.string.string_setting_sync_menu_summary_auto_sync_disabled);
            } else if (!isLogin) {
                garroVoPreference.setSummary(R.string.string_setting_sync_menu_summary_disabled);
            }

            PreferenceUtils.applyStyle(getContext(), garroVoPreference, true);

        } catch (Exception e) {
            // Every exception in the method is logged and swallowed, so a failure keeps whatever
            // was already set instead of crashing the screen.
            LogUtils.logException(e, new StringBuilder("Exception on updateGarroVoSettingPreference(): "), TAG);
        }
    }

    public final void updateSyncPreference() {
        boolean isKddi = m_2.Z0();
        boolean isJapan = RegionUtils.isJapan();

        // For the title, m_2.Z0() takes priority over the Japan check. The summary depends only on
        // the Japan check.
        syncPreference.setTitle(isKddi
                ? R.string.string_setting_sync_menu_title_na
                : isJapan
                    ? R.string.string_setting_sync_menu_title_jpn
                    : R.string.string_setting_sync_menu_title);
        syncPreference.setSummary(isJapan
                ? R.string.string_setting_sync_menu_summary_jpn
                : R.string.string_setting_sync_menu_summary);

        // Starts false so the switch stays disabled whenever the user is not signed in.
        boolean isMasterSyncAutomatic = false;

        PreferenceUtils.applyStyle(getContext(), syncPreference, false);
        // After onDestroy the subscription is null, which skips this step.
        if (subscription != null) {
            subscription.subscribe(new SyncStateCallback(this, 1));
        }

        // On the signed-in path, style, summary and checked state are refreshed and then
        // overridden as in updateGarroVoSetting: auto-sync off shows its own message, otherwise an
        // unchecked switch shows the disabled message.
        if (((SettingsPresenter) presenter).isSignedIn(activity)) {
            PreferenceUtils.applyStyle(getContext(), syncPreference, true);
            syncPreference.setSummary(com.bumptech.glide.d_2.z(activity));
            boolean isOn = m_2.q0(activity);
            isMasterSyncAutomatic = ContentResolver.getMasterSyncAutomatically();
            syncPreference.setChecked(isOn);
            if (!isMasterSyncAutomatic) {
                syncPreference.setSummary(R.string.string_setting_sync_menu_summary_auto_sync_disabled);
            } else if (!isOn) {
                syncPreference.setSummary(R.string.string_setting_sync_menu_summary_disabled);
            }
        }

        // Worked cases: signed in with auto-sync on gives an enabled switch; signed out, or
        // auto-sync off, gives a disabled one.
        syncPreference.switchEnabled = isMasterSyncAutomatic;
        syncPreference.updateSwitch();
    }

    public final void setTrashEnabled(boolean output) {
        // The value is persisted first and then mirrored to the switch.
        CommonUtils.putBoolean(activity, "settings_reminder_trash_enable", output);
        trashPreference.setChecked(output);
        // If a list listener is registered, its list is refreshed so it reflects the new setting.
        // With none registered, only the stored value and the switch change.
        TrashStateListener trashListener = (TrashStateListener) TrashListenerHolder.instance.trashListener;
        if (trashListener != null) {
            MainListActivity main = (MainListActivity) trashListener.target;
            Logger.debug("MainListActivity", "trash on: " + output);
            main.listPresenter.refreshList();
        }
    }

    @Override
    public final void emptyTrash() {
        SettingsPresenter presenter = (SettingsPresenter) this.presenter;
        RepositoryProvider instance = RepositoryProvider.INSTANCE;
        TrashRepository trashRepository = instance.trashRepository;
        // Reads the current trash count before queueing the task and passes it, with the
        // presenter, into EmptyTrashTask. Trash is then turned off at once, without waiting for
        // the task.
        int size = trashRepository.getTrashCount();
        instance.trashRepository.execute(new EmptyTrashTask(size, 6, presenter));
        setTrashEnabled(false);
    }

    @Override
    public final void enableTrash() {
        setTrashEnabled(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SettingsPresenter settingsPresenter;
        // In onPreferenceTreeClick, 20002 is started by the default storage tap and 20007 by the
        // all-day tap. The remaining codes are handled only by their result code.
        switch (requestCode) {
            // Sync settings open only when the result is OK and the user is now signed in;
            // otherwise nothing happens.
            case 5000:
                if (resultCode == Activity.RESULT_OK) {
                    settingsPresenter = (SettingsPresenter) this.presenter;
                    if (settingsPresenter.isSignedIn(activity)) {
                        ((SettingsPresenter) this.presenter).openSyncSettings();
                    }
                }
                break;
            case 8001:
                // An OK result opens sync settings if signed in, otherwise it starts sign-in. Any
                // other result refreshes the sync preference so the switch shows the real state.
                if (resultCode == Activity.RESULT_OK) {
                    settingsPresenter = (SettingsPresenter) this.presenter;
                    if (settingsPresenter.isSignedIn(activity)) {
                        ((SettingsPresenter) this.presenter).openSyncSettings();
                    } else {
                        FragmentActivity currentActivity = getActivity();
                        if (currentActivity != null) {
                            PrefUtils.startSignIn(currentActivity, "SAMSUNG_ACCOUNT_CLIENT_ID");
                        }
                    }
                } else {
                    updateSyncPreference();
                }
                break;
            case 8002:
                if (resultCode == Activity.RESULT_OK) {
                    // OK turns sync on with the same steps the sync switch uses, but without the
                    // closing updateSyncPreference call. Any other result refreshes the preference
                    // instead.
                    syncPreference.setChecked(true);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("sync_enabled", true);
                    m_2.d(activity, "set_sync_status", bundle);
                    m_2.v2(activity, true, true, true, true, true);
                } else {
                    updateSyncPreference();
                }
                break;
            case 20002:
                if (resultCode == Activity.RESULT_OK) {

                    // data is read only on RESULT_OK.
                    String selectedSpaceId = data.getStringExtra("spaceId");
                    String selectedGroupId = data.getStringExtra("groupId");
                    int spaceType = data.getIntExtra("groupType", -1);
                    // A missing groupType arrives as -1. The choice is logged and dropped without
                    // saving anything.
                    if (spaceType == -1) {
                        Logger.error(TAG, "invalid groupType from REQUEST_SELECT_CATEGORY " + selectedSpaceId);
                        break;
                    }
                    SettingsUtils.setDefaultStorage(activity, spaceType, selectedGroupId, selectedSpaceId);

                    // send event of this setting
                    AtomicBoolean onSpaceId = new AtomicBoolean(false);
                    AtomicBoolean onGroupId = new AtomicBoolean(false);
                    RepositoryProvider instance = RepositoryProvider.INSTANCE;
                    SpaceRepository spaceRepository = instance.spaceRepository;
                    ((SpaceRepositoryImpl) spaceRepository).getSpacesByType(new int[]{2})
                            .forEach(new SpaceMatchConsumer(this, selectedSpaceId, onSpaceId, onGroupId));

                    int eventExtra;
                    // Event value from the two flags: both true gives 4, group only gives 2, space
                    // only gives 1, neither gives 3.
                    if (onGroupId.get() && onSpaceId.get()) {
                        eventExtra = 4;
                    } else if (onGroupId.get() && !onSpaceId.get()) {
                        eventExtra = 2;
                    } else if (!onGroupId.get() && onSpaceId.get()) {
                        eventExtra = 1;
                    } else {
                        eventExtra = 3;
                    }

                    EventLogger.logEvent(activity, R.string.screen_list_ms_deault_storage,
                            R.string.event_ms_todo_default_storage_category, eventExtra);

                    // Loads the picked category into the presenter, which refreshes the summary,
                    // and caches the new spaceId for the next tap.
                    SettingsPresenter presenter = (SettingsPresenter) this.presenter;
                    SpaceRepository localSpace = instance.spaceRepository;
                    SpaceCategoryCallback listener = new SpaceCategoryCallback(presenter, 0);
                    ((SpaceRepositoryImpl) localSpace).loadSpaceCategory(selectedSpaceId, listener);
                    spaceId = selectedSpaceId;
                }
                break;
            case 20007:
                if (resultCode == Activity.RESULT_OK) {
                    // If the result carries no value, the stored all_day_value is used, with -540
                    // as the default for that lookup.
                    int selectedValue = data.getIntExtra("selectedValue", com.bumptech.glide.d_2.C(-540, "all_day_value", this.activity));
                    updateAllDaySummary(selectedValue);
                }
                break;
            case 6000:
                if (resultCode == Activity.RESULT_OK) {
                    // The intent action depends on MyProfileUtils.version: version 1 gives the
                    // places action, any other version leaves the action null. Failures to start
                    // are logged, not thrown.
                    settingsPresenter = (SettingsPresenter) this.presenter;
                    if (settingsPresenter.isSignedIn(activity)) {
                        Activity profileActivity = getActivity();
                        Intent intent = new Intent();
                        MyProfileUtils.init(profileActivity);
                        try {
                            String action;
                            if (MyProfileUtils.version != 1) {
                                Logger.error("MyProfileUtils", "getListAction VERSION_INVALID");
                                action = null;
                            } else {
                                action = "com.sems.action.preference.places";
                            }
                            intent.setAction(action);
                        } catch (NullPointerException e) {
                            Logger.error("MyProfileUtils", "setTargetToList: " + e.toString());
                        }
                        try {
                            profileActivity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Logger.error("SettingActionUtils", "startMyProfile " + e);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateAlertBackgroundPreference(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is cached once and the preferences are inflated here from XML, which is why
        // onCreatePreferences stays empty.
        activity = getActivity();
        handler = new Handler(Looper.getMainLooper());
        addPreferencesFromResource(R.xml.preference_settings);

        PreferenceGroup preferenceScreen = getPreferenceScreen();
        // Each preference used later is looked up by key and kept in a field.
        // setPreferenceListeners and onResume use these fields directly, so every key must exist
        // in the XML.
        timePresetPreference = (DividerSwitchPreference) preferenceScreen.findPreference("settings_time_preset");
        placePresetPreference = (DividerSwitchPreference) preferenceScreen.findPreference("settings_place_preset");

        notificationTypePreference = preferenceScreen.findPreference("preferences_notification_type_settings");
        allDayPreference = preferenceScreen.findPreference("settings_all_day_events");

        addIconPreference = (InAppSwitchPreference) preferenceScreen.findPreference("settings_reminder_add_icon");
        addIconPreference.setTitle(getAddIconTitle());
        boolean defaultAddPinToApps = ShortcutUtils.isAddIconEnabled(activity);
        addIconPreference.setChecked(defaultAddPinToApps);

        trashPreference = (InAppSwitchPreference) preferenceScreen.findPreference("settings_reminder_trash_enable");
        // When m_2.i1() is true, the trash switch is removed from its parent, but the field still
        // holds it for setPreferenceListeners. Otherwise it shows the stored value, which defaults
        // to true.
        if (m_2.i1()) {
            trashPreference.getParent().removePreference(trashPreference);
        } else {
            SharedPreferences prefs = CommonUtils.getSharedPreferences(activity);
            trashPreference.setChecked(prefs.getBoolean("settings_reminder_trash_enable", true));
        }

        customizationServicePreference = (CustomizationServicePreference) preferenceScreen.findPreference("settings_privacy");

        PreferenceUtils.applyStyle(getContext(), notificationTypePreference, true);
        PreferenceUtils.applyStyle(getContext(), allDayPreference, true);
        PreferenceUtils.applyStyle(getContext(), addIconPreference, false);
        PreferenceUtils.applyStyle(getContext(), trashPreference, false);
        PreferenceUtils.applyStyle(getContext(), customizationServicePreference, false);

        // Default storage location
        defaultStorageLocationPreference = (DefaultStorageLocationPreference) preferenceScreen.findPreference("settings_set_default_for_send_to_reminder");
        // Loads the default space into the presenter if one is attached; onResume repeats the same
        // step.
        String spaceId = SettingsUtils.getDefaultSpaceId(getContext());
        Optional.ofNullable(presenter).ifPresent(new DefaultStorageConsumer(spaceId, 4));
        this.spaceId = spaceId;

        aboutPreference = (AboutPreference) preferenceScreen.findPreference("settings_about_reminder");

        syncPreference = (DividerSwitchPreference) preferenceScreen.findPreference("settings_sync");
        // Sync is removed when it is not supported. The graph branch below repeats this check when
        // it removes graph sync.
        if (!(PreferenceUtils.isSyncSupported(activity))) {
            getPreferenceScreen().removePreferenceRecursively("settings_sync");
        }
        subscription = m_2.k(activity.getApplicationContext());

        accountListener = new SyncStatusListener(this);
        // Listens only to sync settings changes. The returned handle is removed in onDestroy.
        statusChangeListener = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, accountListener);

        continuityPreference = (InAppSwitchPreference) preferenceScreen.findPreference("settings_continuity");
        continuityPreference.setSummary(m_2.A1() ? R.string.preferences_description_continuity_service_tablet : R.string.preferences_description_continuity_service_phone);
        PreferenceUtils.applyStyle(getContext(), continuityPreference, false);
        // Continuity is removed when m_2.W0() is false or when m_2.k1() or m_2.P0() is true. The
        // field still holds the detached preference.
        if (!m_2.W0() || m_2.k1() || m_2.P0()) {
            getPreferenceScreen().removePreferenceRecursively("settings_continuity");
        }

        quickAddRemoveTimesPreference = (InAppSwitchPreference) preferenceScreen.findPreference("settings_quick_add_remove_times_from_reminder");
        PreferenceUtils.applyStyle(getContext(), quickAddRemoveTimesPreference, false);

        familyReminderCategory = (PreferenceCategory) preferenceScreen.findPreference("pref_family_reminder");
        familyReminderPreference = (InAppSwitchPreference) preferenceScreen.findPreference("settings_family_reminder_notification");
        PreferenceUtils.applyStyle(getContext(), familyReminderPreference, false);

        garroVoPreference = (GarroVoPreference) preferenceScreen.findPreference("settings_graph_sync");
        // Graph sync is removed when m_2.v1 fails or the graph state is blocked. Otherwise it
        // starts with the not-logged-in summary and a disabled switch until updateGarroVoSetting
        // fills in the account.
        if (!m_2.v1(activity) || (FeedbackUtils.graphState.isBlocked())) {
            getPreferenceScreen().removePreferenceRecursively("settings_graph_sync");
            if (!PreferenceUtils.isSyncSupported(activity)) {
                getPreferenceScreen().removePreferenceRecursively("settings_sync");
            }
        } else {
            String garroVoTitle = activity.getString(R.string.string_setting_mstodo_sync_menu_title, getString(R.string.string_microsoft_to_do));
            // For Urdu, the embedded service name is wrapped as left-to-right text so it keeps its
            // order inside the right-to-left title.
            if ("ur".equals(Locale.getDefault().getLanguage())) {
                garroVoTitle = String.format(activity.getString(R.string.string_setting_mstodo_sync_menu_title),
                        BidiFormatter.getInstance().unicodeWrap(getString(R.string.string_microsoft_to_do), TextDirectionHeuristics.LTR));
            }
            garroVoPreference.setTitle(garroVoTitle);
            garroVoPreference.setSummary(getString(R.string.setting_sync_with_graph_summary_not_logged_in));
            PreferenceUtils.applyStyle(getContext(), garroVoPreference, false);
            garroVoPreference.switchEnabled = false;
            garroVoPreference.updateSwitch();
        }

        PreferenceCategory agreeLocationCategory = (PreferenceCategory) preferenceScreen.findPreference("preferences_more_category");
        chinaLocationPreference = (InAppSwitchPreference) preferenceScreen.findPreference("preferences_china_provide_location_information_settings");
        PreferenceUtils.applyStyle(getContext(), chinaLocationPreference, false);
        // The stored agreement flag can only turn the switch on here, never off; false keeps the
        // XML default.
        if (com.bumptech.glide.d_2.E(activity, "preferences_agree_location_legal_notice", false)) {
            chinaLocationPreference.setChecked(true);
        }

        // The location agreement switch and its category are hidden when m_2.C0() is false,
        // m_2.P0() is true or m_2.f1() is true.
        if (!m_2.C0()
                || m_2.P0()
                || m_2.f1(activity)) {
            agreeLocationCategory.removePreference(chinaLocationPreference);
            agreeLocationCategory.setVisible(false);
        }

        privacyCategory = (PreferenceCategory) preferenceScreen.findPreference("preferences_privacy_category");
        if (privacyCategory != null) {
            // The privacy category title follows the same m_2.C0() check used for the location
            // switch.
            privacyCategory.setTitle(m_2.C0()
                    ? getResources().getString(R.string.string_personal_info_agreement)
                    : getResources().getString(R.string.string_privacy));
        }
        contactUsPreference = (Preference) preferenceScreen.findPreference("settings_contact_us");

        alertBackgroundPreference = (AlertBackgroundPreference) preferenceScreen.findPreference("settings_alert_background");

        // Creates the notification channels only when they do not exist yet.
        if (!NotificationChannelHelper.isChannelCreated(activity.getApplicationContext())) {
            NotificationChannelHelper.createChannels(activity.getApplicationContext());
        }

        // Runs after every field above is assigned, because setPreferenceListeners touches eleven
        // of them.
        setPreferenceListeners(this);

        // Restoring signInRequested attaches a new SignInObserver, so sign-in results are observed
        // again after recreation.
        if (savedInstanceState != null) {
            boolean isSignInRequested = savedInstanceState.getBoolean(KEY_SIGN_IN_REQUESTED, false);
            LogUtils.logValue("signInRequested ", isSignInRequested, TAG);
            if (isSignInRequested) {
                signInRequested = true;
                AuthHelper.getInstance(activity).getSignInLiveData()
                        .observe(this, new SignInObserver(2, this));
            }
        }
    }

    @Override
    public final RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        // Supplies SettingsAdapter, which onResume casts the list adapter to when it highlights a
        // preference.
        return new SettingsAdapter(preferenceScreen);
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String rootKey) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        // Turns off the rounded corner on the last item of the list view.
        SeslMembers.seslSetLastRoundedCorner(getListView(), false);
        return root;
    }

    @Override
    public final void onDestroy() {
        // Clears the fragment reference inside the sync status listener so it no longer reaches
        // this fragment, then drops the listener.
        if (accountListener != null) {
            if (accountListener.fragmentReference != null) {
                Reference reference = accountListener.fragmentReference;
                if (reference != null) {
                    reference.clear();
                }
                accountListener.fragmentReference = null;
            }
            accountListener = null;
        }
        if (statusChangeListener != null) {
            ContentResolver.removeStatusChangeListener(statusChangeListener);
            statusChangeListener = null;
        }
        // Must run before garroVoPreference is nulled below, because setPreferenceListeners
        // dereferences it.
        setPreferenceListeners(null);
        if (handler != null) {
            // Removes every pending runnable, including a SettingsRunnable posted from onResume,
            // so none runs after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        activity = null;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = null;
        garroVoPreference = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Context context = getContext();
        SettingsPresenter settingsPresenter = (SettingsPresenter) presenter;
        // Unregisters the content observer that onResume registers and nulls it, so the next
        // onResume registers a new one.
        if (settingsPresenter.icsObserver != null) {
            context.getContentResolver().unregisterContentObserver(settingsPresenter.icsObserver);
            settingsPresenter.icsObserver = null;
        }
        super.onPause();
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Every preference routed here must carry a boolean value; any other type throws on this
        // cast.
        boolean output = (boolean) newValue;
        // Returning true lets the preference keep the new value and false rejects it. Rejection
        // happens when continuity needs the system setting first or when location consent finds no
        // network.
        switch (preference.getKey()) {
            case "settings_time_preset": {
                timePresetPreference.setChecked(output);
                EventLogger.logEvent(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_custom_preset_time_switch,
                        timePresetPreference.isChecked() ? 1 : 0);
                return true;
            }
            case "settings_place_preset": {
                placePresetPreference.setChecked(output);
                EventLogger.logEvent(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_custom_preset_place_switch,
                        placePresetPreference.isChecked() ? 1 : 0);
                return true;
            }
            case "settings_quick_add_remove_times_from_reminder": {
                quickAddRemoveTimesPreference.setChecked(output);
                EventLogger.logEvent(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_remove_times_from_reminder,
                        quickAddRemoveTimesPreference.isChecked() ? 1 : 0);
                return true;
            }
            case "settings_family_reminder_notification": {
                familyReminderPreference.setChecked(output);
                EventLogger.logEvent(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_family_reminder_notification,
                        familyReminderPreference.isChecked() ? 1 : 0);
                return true;
            }
            case "settings_reminder_trash_enable": {
                // Turning trash on applies at once. Turning it off only shows TrashWarningDialog
                // and returns true; the stored flag is not changed here, and emptyTrash is the
                // method in this class that writes false.
                if (output) {
                    setTrashEnabled(true);
                    EventLogger.logEvent(getContext(), R.string.screen_settings_main,
                            R.string.event_settings_trash_switch, 1);
                    return true;
                } else {
                    FragmentActivity activity = (FragmentActivity) getContext();
                    FragmentManager fm = activity.getSupportFragmentManager();

                    // The tag lookup avoids a second dialog when one is already present, and a
                    // finishing or destroyed activity gets none. An IllegalStateException from
                    // show is only logged.
                    Fragment mFragment = fm.findFragmentByTag("TrashWarningDialog");
                    if (mFragment == null) {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            DialogFragment dialogFragment = new TrashWarningDialog();

                            try {
                                dialogFragment.show(fm, "TrashWarningDialog");
                            } catch (IllegalStateException e) {
                                Logger.warn("TrashWarningDialog", "Fail to show : " + e.getLocalizedMessage());
                            }
                        }
                    }
                }
                return true;
            }
            case "preferences_china_provide_location_information_settings": {
                // Turning the location switch off only clears the stored location agreement flag.
                if (!output) {
                    com.bumptech.glide.d_2.b0(activity, "preferences_agree_location_legal_notice", false);
                    return true;
                }

                // Without a network the change is refused with a toast, so the switch does not
                // turn on.
                if (!CommonUtils.isNetworkConnected(getContext())) {
                    FeedbackUtils.showToast(R.string.network_error, getContext());
                    return false;
                }

                // If the general legal notice is not yet agreed, a combined network and data
                // dialog is shown. If it is agreed but the location notice is not, the location
                // NoticeDialog is shown. If both are agreed, nothing more happens. In every case
                // the switch turns on at once.
                if (!com.bumptech.glide.d_2.E(getContext(), "preferences_agree_legal_notice", false)) {
                    final Context context = getContext();
                    if(context != null) {
                        String message = String.format(context.getString(R.string.string_allow_network_use_chn),
                                context.getString(R.string.app_name)) + "\n" +
                                context.getString(R.string.allow_transfer_data) + "\n" +
                                context.getString(R.string.allow_calendar_agree_to_all_of_the_above);

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(message);
                        builder.setNegativeButton(R.string.string_deny, new com.samsung.android.app.calendar.commonlocationpicker.utils.DenyClickListener(context, 3));
                        builder.setPositiveButton(R.string.string_allow, new AllowClickListener(this, context, 2));
                        builder.setOnCancelListener(new NoticeCancelListener(this, context, 1));
                        builder.setOnKeyListener(new LegalDialogListener(context, 7));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // Runs right after the dialog is shown, with true.
                        m_2.c2(context, true);
                    }
                } else if (!com.bumptech.glide.d_2.E(getContext(), "preferences_agree_location_legal_notice", false)) {
                    final Context context = getContext();
                    NoticeDialog dialogBuilder = new NoticeDialog(context, new LocationNoticeProvider(context, 0));
                    dialogBuilder.resultListener = new LocationConsentCallback(this, context, 2);
                    dialogBuilder.show();
                }
                return true;
            }
            case "settings_graph_sync": {
                Logger.info(TAG, "isChecked: " + output);
                EventLogger.logEventDetail(getContext(), R.string.screen_settings_ms,
                        R.string.event_settings_ms_save_sync_switch_on_off, null, null);
                // The new value is stored before updateGarroVoSetting runs, because that method
                // reads the state back through m_2.K when it sets the switch and the summary.
                m_2.h2(this.activity, output);
                updateGarroVoSetting(graphAccountName);
                if(output){
                    GraphSyncHelper helper = new GraphSyncHelper(activity);
                    helper.requestSync(false);
                }
                return true;
            }
            case "settings_continuity": {
                if (output) {
                    // Turning continuity on goes straight through when m_2.E0 allows it. Otherwise
                    // a dialog offers the system settings, and returning false keeps the switch
                    // off for now.
                    if (m_2.E0(getContext())) {
                        setContinuityEnabled(true);
                        return true;
                    } else {
                        FragmentActivity activity = getActivity();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(R.string.string_continuity_dialog_description);
                        builder.setPositiveButton(R.string.string_menu_settings, new OpenSettingsClickListener(activity, 4));
                        builder.setNegativeButton(R.string.cancel, new SettingsClickListener(this, 0));
                        builder.setOnDismissListener(new FragmentDialogListener(2, this));
                        builder.setOnKeyListener(new ActivityDialogListener(5, activity));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        return false;
                    }

                } else {
                    setContinuityEnabled(false);
                    return true;
                }
            }
            case "settings_reminder_add_icon": {
                addIconPreference.setChecked(output);
                // The shortcut setting changes only while the preference is visible; the switch
                // and the logged event follow the new value either way.
                if (addIconPreference.isVisible()) {
                    SettingsPresenter settingsPresenter = (SettingsPresenter) this.presenter;
                    ShortcutUtils.setAddIconEnabled(settingsPresenter.context, output);
                }
                EventLogger.logEvent(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_add_reminder,
                        addIconPreference.isChecked() ? 1 : 0);
                return true;
            }
            case "settings_sync": {
                // Three outcomes. On while signed in turns sync on and refreshes. Off while m_2.q0
                // reports sync on turns sync off. Anything else, such as on while signed out, only
                // refreshes the preference.
                if (output && ((SettingsPresenter) this.presenter).isSignedIn(this.activity)) {
                    this.syncPreference.setChecked(true);
                    FragmentActivity context = this.activity;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("sync_enabled", true);
                    m_2.d(context, "set_sync_status", bundle);
                    m_2.v2(context, true, true, true, true, true);
                    updateSyncPreference();
                    return true;
                }
                if (!output && m_2.q0(this.activity)) {
                    FragmentActivity context = this.activity;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("sync_enabled", false);
                    m_2.d(context, "set_sync_status", bundle);
                    m_2.v2(context, false, true, true, true, true);
                    PreferenceUtils.onSyncDisabled(this.activity);
                }
                updateSyncPreference();
                return true;
            }
            default: {
                // Keys not listed here are refused.
                return false;
            }
        }
    }

    /**
     * Handles taps on preferences. clickInProgress works as a latch: while it is set, every later
     * tap is swallowed and reported as handled. This stops a double tap from launching the same
     * screen twice. Each case decides whether the latch stays set. Cases that start nothing, or
     * that fail to start anything, clear it again. It is also cleared in onResume, when the user
     * returns to this screen.
     */
    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        boolean output;
        // A tap is consumed while the latch is set or when no activity is attached; the second
        // case leaves the latch untouched.
        if (clickInProgress) {
            return true;
        }
        if (getActivity() == null) {
            return true;
        }
        clickInProgress = true;
        switch (preference.getKey()) {
            case "settings_set_default_for_send_to_reminder": {
                FragmentActivity activity = getActivity();
                String localSpaceId = spaceId;
                Intent intent = new Intent(activity, SelectCategoryActivity.class);
                CategoryParams params = new CategoryParams();
                params.spaceId = localSpaceId;
                params.fromSettings = true;
                intent.putExtra("categoryParams", params);
                // Started with request code 20002; the picked category comes back in
                // onActivityResult.
                m_2.s2(this, intent, 20002);
                int eventExtra;
                // Event value: 0 for LOCAL_SPACE, 1 when spaceType is 2, otherwise 2. spaceType
                // changes only in updateDefaultStorageSummary.
                if (this.spaceId.equals("LOCAL_SPACE")) {
                    eventExtra = 0;
                } else if (spaceType == 2) {
                    eventExtra = 1;
                } else {
                    eventExtra = 2;
                }
                EventLogger.logEvent(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_default_storage, eventExtra);
                break;
            }
            case "settings_sync": {
                if (((SettingsPresenter) this.presenter).isSignedIn(this.activity)) {
                    ((SettingsPresenter) this.presenter).openSyncSettings();
                } else {
                    PrefUtils.startSignIn(getActivity(), "SAMSUNG_ACCOUNT_CLIENT_ID");
                }
                EventLogger.logEventDetail(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_sync, null, null);
                // The latch stays set only when m_2.d1 is false for the activity.
                this.clickInProgress = !m_2.d1(getActivity());
                break;
            }
            case "settings_graph_sync": {
                boolean started = true;
                // With an account name, it opens graph sync directly, or runs SettingsRunnable
                // case 1 on a new thread when graph_sign_in_again_check is set. Without one, it
                // needs the network and then shows a NoticeDialog whose confirm runs
                // SettingsRunnable case 2.
                if (!TextUtils.isEmpty(graphAccountName)) {
                    Logger.debug(TAG, "start Graph ReminderSyncSetting");
                    EventLogger.logEventDetail(getContext(), R.string.screen_settings_ms,
                            R.string.event_settings_ms_select_sync_menu, null, null);
                    if (CommonUtils.getSharedPreferences(activity).getBoolean("graph_sign_in_again_check", false)) {
                        new Thread(new SettingsRunnable(this, 1)).start();
                    } else {
                        ActivityStarter.start(7, Optional.ofNullable(getActivity()));
                    }
                } else {
                    EventLogger.logEventDetail(getContext(), R.string.screen_settings_ms,
                            R.string.event_settings_ms_select_login_menu, null, null);
                    boolean networkAvailable = PrefUtils.isNetworkAvailable(getContext());
                    if (!networkAvailable) {
                        FeedbackUtils.showToastText(activity, activity.getString(R.string.string_setting_check_your_network_connection));
                        started = false;
                    } else {
                        final Context context = getContext();
                        NoticeDialog dialogBuilder = new NoticeDialog(context, new androidx.emoji2.text.p_2(context, 0));
                        dialogBuilder.onConfirm = new SettingsRunnable(this, 2);
                        dialogBuilder.show();
                    }
                }
                // Only the offline case releases the latch, since nothing was opened.
                this.clickInProgress = started;
                break;
            }
            case "settings_time_preset":
            case "settings_place_preset": {
                int eventId;
                String nextScreenString;
                // Both preset keys share one path. The key chooses the event id and is passed on
                // as the preset type.
                if ("settings_time_preset".equals(preference.getKey())) {
                    eventId = R.string.event_settings_custom_preset_time;
                    nextScreenString = "settings_time_preset";
                } else {
                    eventId = R.string.event_settings_custom_preset_place;
                    nextScreenString = "settings_place_preset";
                }
                EventLogger.logEventDetail(getContext(), R.string.screen_settings_main, eventId, null, null);

                FragmentActivity activity = this.getActivity();
                Intent intent = new Intent(activity, CustomPresetActivity.class);
                intent.putExtra("key_custom_preset_type", nextScreenString);
                intent.putExtra("is_Group_Shared", false);
                m_2.n2(activity, intent);
                break;
            }
            case "preferences_notification_type_settings": {
                FragmentActivity activity = this.getActivity();
                Intent intent = new Intent();
                int optionIndex = 0;
                // When m_2.P0() is true, the system sound settings intent is used and the event
                // value stays 0. Otherwise the app's own screen receives the default channel sound
                // URI as a string, or an empty string if there is none.
                if (m_2.P0()) {
                    intent = NotificationTypeUtils.getNotificationSoundSettingsIntent(activity);
                } else {
                    intent.setClass(activity, NotificationTypeActivity.class);
                    Uri defaultUri = NotificationChannelHelper.getDefaultSoundUri(activity);
                    intent.putExtra("default_channel_sound_uri", defaultUri == null ? "" : defaultUri.toString());
                }
                try {
                    m_2.n2(activity, intent);
                } catch (ActivityNotFoundException e) {
                    Logger.error("SettingActionUtils", "startNotificationType " + e);
                }
                if (!m_2.P0()) {
                    optionIndex = PrefUtils.getInt(getContext(), 1, "ringtone_picker_settings", "preferences_notification_type_value");
                }
                EventLogger.logEvent(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_notification_type, optionIndex);
                break;
            }
            case "settings_all_day_events": {
                FragmentActivity activity = getActivity();
                // Request code 20007 routes the result to updateAllDaySummary.
                m_2.s2(this, new Intent(activity, AllDaySettingActivity.class), 20007);
                break;
            }
            case "settings_about_reminder": {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent();
                intent.setClass(activity, AboutReminderActivity.class);
                try {
                    m_2.n2(activity, intent);
                } catch (ActivityNotFoundException e) {
                    Logger.error("SettingActionUtils", "startAboutReminder " + e.toString());
                }
                EventLogger.logEventDetail(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_about_reminder, null, null);
                break;
            }
            case "settings_privacy_notice": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://account.samsung.com/membership/pp"));
                try {
                    startActivity(intent);
                    output = true;
                } catch (ActivityNotFoundException e) {
                    Logger.error(TAG, "handleClickedPrivacyPolicyButton : " + e);
                    output = false;
                }
                // output is true only when the viewer activity started, so a failed start releases
                // the latch.
                this.clickInProgress = output;
                EventLogger.logEventDetail(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_privacy_notice, null, null);
                break;
            }
            case "settings_app_permissions": {
                Intent intent = new Intent(getContext(), PermissionNoticeActivity.class);
                // The flag value is passed to setFlags as it is, replacing any flags already on
                // the intent.
                intent.setFlags(603979776);
                startActivity(intent);
                EventLogger.logEventDetail(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_privacy_permissions, null, null);
                break;
            }
            case "settings_contact_us": {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.startActivity(SettingsUtils.getContactUsIntent(activity));
                    output = true;
                } else {
                    output = false;
                }
                // XOR with false leaves output unchanged, so the latch stays set only when the
                // contact screen was started.
                this.clickInProgress = false ^ output;
                EventLogger.logEventDetail(getContext(), R.string.screen_settings_main,
                        R.string.event_list_main_contact_us, null, null);
                break;
            }
            case "settings_alert_background": {
                FragmentActivity activity = getActivity();
                m_2.n2(activity, new Intent(activity, AlertBackgroundSettingsActivity.class));
                EventLogger.logEventDetail(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_alert_background, null, null);
                break;
            }
            case "settings_privacy": {
                FragmentActivity activity = this.activity;
                CustomizationServiceHelper helper = CustomizationServiceFactory.getHelper(activity);
                helper.openSettings(activity);
                EventLogger.logEventDetail(getContext(), R.string.screen_settings_main,
                        R.string.event_settings_main_customization_service, null, null);
                // As with sync, the latch stays set only when m_2.d1 is false.
                this.clickInProgress = m_2.d1(getActivity()) ? false : true;
                break;
            }
            default: {
                // Taps on keys not listed here release the latch at once.
                this.clickInProgress = false;
                break;
            }
        }

        // Every case, handled or not, ends here and returns the superclass result.
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Releases the tap latch set in onPreferenceTreeClick.
        clickInProgress = false;

        SettingsPresenter settingsPresenter = (SettingsPresenter) this.presenter;
        // A pending logout is carried out here by clearing graph sync data and signing out. The
        // account name is fetched only when no logout is pending.
        if (settingsPresenter.logoutPending) {
            LogUtils.logBuilderValue(new StringBuilder().append("logoutMSIfNeeded "), settingsPresenter.logoutPending, "SettingsPresenter");
            if (settingsPresenter.logoutPending) {
                settingsPresenter.logoutPending = false;
                Context context = settingsPresenter.context;
                GraphSyncHelper helper = new GraphSyncHelper(context);
                helper.clear();
                AuthHelper.getInstance(context).signOut(new SignOutCallback(settingsPresenter, helper));
            }
        } else {
            fetchAccountName();
        }

        // Shows the about badge when e_2.k0 is true; nothing here hides it.
        if (com.bumptech.glide.e_2.k0(activity)) {
            if (aboutPreference != null) {
                if (aboutPreference.badgeView != null) {
                    aboutPreference.badgeView.setVisibility(View.VISIBLE);
                }
            }
        }

        PreferenceGroup group = this.privacyCategory;
        CustomizationServicePreference servicePreference = this.customizationServicePreference;
        if (group != null && servicePreference != null) {
            Context context = settingsPresenter.context;
            if (settingsPresenter.customizationHelper == null) {
                settingsPresenter.customizationHelper = CustomizationServiceFactory.getHelper(context);
            }
            settingsPresenter.customizationHelper.update(context);
            // The customization preference is removed when the helper reports it disabled and the
            // category still contains it. The lookup stops a later resume from removing it again.
            if (!settingsPresenter.customizationHelper.isEnabled() && group.findPreference(servicePreference.getKey()) != null) {
                group.removePreference(servicePreference);
            }
            int status = settingsPresenter.customizationHelper.getStatus();
            // Status 1 shows on, 2 shows off, 3 shows unused, anything else shows an empty string.
            // The same status goes to the provider as ics_enabled, which is true only for 1.
            servicePreference.statusText = status == 1
                    ? context.getResources().getString(R.string.string_on)
                    : status == 2 ? context.getString(R.string.string_off)
                    : status == 3 ? context.getString(R.string.unused) : "";
            servicePreference.updateStatus();
            Bundle icsBundle = new Bundle();
            icsBundle.putBoolean("ics_enabled", status == 1);
            context.getContentResolver().call(ReminderProvider.commandUri, "set_ics_status", null, icsBundle);
        }

        // Maps the stored type to a summary: 0 is weak, 2 is strong, anything else, including the
        // default 1, is medium. m_2.P0() forces 0.
        int noticeSoundType = m_2.P0() ? 0 :
                PrefUtils.getInt(getContext(), 1, "ringtone_picker_settings", "preferences_notification_type_value");
        notificationTypePreference.setSummary(noticeSoundType == 0 ?
                R.string.preferences_notification_type_weak : noticeSoundType == 2 ?
                R.string.preferences_notification_type_strong : R.string.preferences_notification_type_medium);

        // Read with -540 as the default, the same default onActivityResult uses.
        int selectedUserUTC = com.bumptech.glide.d_2.C(-540, "all_day_value", getContext());
        updateAllDaySummary(selectedUserUTC);

        // The family category and its switch share one visibility flag.
        boolean visible = com.bumptech.glide.d_2.S(activity) && FamilyUtils.isAvailable(activity);
        familyReminderCategory.setVisible(visible);
        familyReminderPreference.setVisible(visible);

        updateSyncPreference();

        timePresetPreference.setChecked(PrefUtils.getBoolean(getContext(), "com.samsung.android.app.reminder_preferences", "settings_time_preset", true));

        // The place preset is shown and loaded only when m_2.f1 is false and d_2.R is true;
        // otherwise it is hidden. The time preset is loaded every time.
        if (!m_2.f1(activity) && com.bumptech.glide.d_2.R(activity)) {
            placePresetPreference.setChecked(PrefUtils.getBoolean(getContext(), "com.samsung.android.app.reminder_preferences", "settings_place_preset", true));
        } else {
            placePresetPreference.setVisible(false);
        }

        contactUsPreference.setVisible(SettingsUtils.isContactUsAvailable(getContext()));

        // Default storage location
        String localSpaceId = SettingsUtils.getDefaultSpaceId(getContext());
        Optional.ofNullable(presenter).ifPresent(new DefaultStorageConsumer(localSpaceId, 4));
        spaceId = localSpaceId;

        // Checked if either stored flag is true, both defaulting to true, then forced off when the
        // system value mcf_continuity is not 1. Example: settings_continuity false,
        // settings_continuity_user true and mcf_continuity 1 give checked; mcf_continuity 0 gives
        // unchecked.
        boolean enable_continuity_service = PrefUtils.getBoolean(getContext(), "com.samsung.android.app.reminder_preferences", "settings_continuity", true);
        boolean enable_continuity_service_user = PrefUtils.getBoolean(getContext(), "com.samsung.android.app.reminder_preferences", "settings_continuity_user", true);
        continuityPreference.setChecked(enable_continuity_service || enable_continuity_service_user);

        boolean isContinuityMcfValueOn = Settings.System.getInt(getContext().getContentResolver(), "mcf_continuity", 0) == 1;
        if (!isContinuityMcfValueOn) {
            continuityPreference.setChecked(false);
        }

        quickAddRemoveTimesPreference.setVisible(QuickAddUtils.isRemoveTimesSupported(activity));

        updateAlertBackgroundPreference(false);

        SettingsPresenter settingsPresenter2 = (SettingsPresenter) this.presenter;
        // Registered only when absent. onPause unregisters and nulls it, so each resume leaves one
        // observer on the command URI and its descendants.
        if (settingsPresenter2.icsObserver == null) {
            settingsPresenter2.icsObserver = new androidx.compose.ui.platform.t_2(settingsPresenter2, new Handler(), 11);
            activity.getContentResolver().registerContentObserver(
                    ReminderProvider.commandUri,
                    true,  //  하위 URI 변경사항 감지
                    settingsPresenter2.icsObserver);
        }

        if (addIconPreference != null) {
            // Brings the switch in line with the shortcut state reported by ShortcutUtils and
            // rebuilds the title for the current direction.
            if (ShortcutUtils.isAddIconEnabled(((SettingsPresenter) this.presenter).context) != addIconPreference.isChecked()) {
                addIconPreference.setChecked(!addIconPreference.isChecked());
            }
            addIconPreference.setTitle(getAddIconTitle());
        }

        if (!TextUtils.isEmpty(this.pendingScrollKey)) {
            String key = this.pendingScrollKey;
            // Scroll and highlight happen only when the key is in the adapter. The key is cleared
            // either way, so it is used once.
            if (getListView() != null && getListView().getAdapter() != null && key != null) {
                int position = ((PreferenceGroupAdapter) getListView().getAdapter()).getPreferenceAdapterPosition(key);
                if (position >= 0) {
                    getListView().smoothScrollToPosition(position);

                    SettingsAdapter settingsAdapter = (SettingsAdapter) getListView().getAdapter();
                    if (settingsAdapter != null) {
                        settingsAdapter.highlightedPosition = position;
                        settingsAdapter.notifyDataSetChanged();
                    }
                }
            }
            this.pendingScrollKey = null;
        }

        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // Each extra is reset to false on the activity's intent once handled, so a later
                // resume with the same intent does not repeat it.
                if (intent.getBooleanExtra("from_sync_block_gdpr", false)) {
                    Logger.debug(TAG, "handleIntentRequest EXTRA_SETTINGS_FROM_SYNC_BLOCK_GDPR");
                    intent.putExtra("from_sync_block_gdpr", false);
                    // Posted rather than run directly, so it executes after this resume pass
                    // finishes.
                    this.handler.post(new SettingsRunnable(this, 0));
                }
                if (intent.getBooleanExtra("settings_turn_on_sync", false)) {
                    Logger.debug(TAG, "handleIntentRequest EXTRA_SETTINGS_TURN_ON_SYNC");
                    intent.putExtra("settings_turn_on_sync", false);
                    this.syncPreference.setChecked(true);
                    FragmentActivity context = this.activity;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("sync_enabled", true);
                    m_2.d(context, "set_sync_status", bundle);
                    m_2.v2(context, true, true, true, true, true);
                    updateSyncPreference();
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.logBuilderValue(new StringBuilder().append("onSaveInstanceState "), signInRequested, TAG);
        // Paired with the restore in onCreate.
        outState.putBoolean(KEY_SIGN_IN_REQUESTED, signInRequested);
    }

    /**
     * Passing this attaches the fragment as listener to eleven preferences; passing null, as
     * onDestroy does, detaches them.
     */
    public final void setPreferenceListeners(Preference.OnPreferenceChangeListener listener) {
        syncPreference.setOnPreferenceChangeListener(listener);
        timePresetPreference.setOnPreferenceChangeListener(listener);
        placePresetPreference.setOnPreferenceChangeListener(listener);
        addIconPreference.setOnPreferenceChangeListener(listener);
        trashPreference.setOnPreferenceChangeListener(listener);
        continuityPreference.setOnPreferenceChangeListener(listener);
        quickAddRemoveTimesPreference.setOnPreferenceChangeListener(listener);
        familyReminderPreference.setOnPreferenceChangeListener(listener);
        chinaLocationPreference.setOnPreferenceChangeListener(listener);
        garroVoPreference.setOnPreferenceChangeListener(listener);
        alertBackgroundPreference.setOnPreferenceChangeListener(listener);
    }
}
