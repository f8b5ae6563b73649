/*
 * Decides which single tip banner the main list shows and hands it to the list view. showTips
 * walks the codes queued in dismissedTipKeys in the order set by IdComparator and skips any code
 * whose not-now preference is set. It tests each remaining code's location, account, permission,
 * power or storage condition and reuses or builds a NoticeListItem cached in tipModels. Only the
 * first collected tip is sent, with calledOnResume, to MainListFragment.setSpaceCategoryList,
 * unless tipStage is above -1. clearGpsNotNowTip sets tipStage back to -1 so the next showTips
 * evaluates again.
 */
package app.list

import app.entry.EntryPointLocator
import app.log2.Logger2
import app.log2.PackageUtils
import app.alarm.AccountUtils
import app.space.sync.ReminderLocalDataSource
import repository.ReminderRepository
import app.sync.GarroVoUtils
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.samsung.android.app.reminder.ui.list.main.ComposeConsumer
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.ui.list.main.MainListFragment
import com.samsung.android.app.reminder.ui.list.main.MainListPresenter
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import feature.FeatureToggles
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import android.text.TextUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Optional

/**
 * Evaluates the tip conditions, keeps the created tips and delivers
 * the tip to show to the main list presenter.
 */
class TipController(activity: MainListActivity) {

    val context: Context = activity.applicationContext
    /**
     * Must be set before showTips is called; while it is null, showTips returns at once and the
     * view receives nothing.
     */
    var presenter: ComposeConsumer? = null
    /**
     * Tips already built, keyed by tip code. An entry is reused as long as its condition keeps
     * holding and is removed once the condition fails, so its text is rebuilt the next time the
     * tip is shown.
     */
    @JvmField
    val tipModels = HashMap<Int, NoticeListItem>()
    /**
     * Codes to check on the next showTips. The set is emptied after every evaluation, so a code
     * must be added again before it is rechecked. Adding a code twice has no extra effect.
     */
    val dismissedTipKeys = HashSet<Int>()
    /**
     * At -1 or below, showTips evaluates tips; at any higher value it delivers EMPTY_TIPS and
     * leaves dismissedTipKeys as it is.
     */
    var tipStage = -1

    /** Code of the tip the user closed last (MainListPresenter.setTipClosed). */
    var lastClosedTip = -1

    /**
     * Evaluate tip conditions and show tips if needed.
     *
     * Checks 12 different system settings (location, account, permissions, sync, etc.)
     * and shows a tip banner for the first enabled condition (only one tip at a time).
     *
     * @param calledOnResume forwarded to the view together with the tips
     */
    fun showTips(calledOnResume: Boolean) {
        // With no presenter, nothing is evaluated or delivered, and dismissedTipKeys keeps its
        // codes.
        val p = presenter ?: return

        val tips: ArrayList<NoticeListItem> = if (tipStage <= -1) {
            val ids = ArrayList(dismissedTipKeys)
            // The sort order decides which tip wins, because only tips[0] reaches the view.
            ids.sortWith(IdComparator())
            val tips = ArrayList<NoticeListItem>()
            for (code in ids) {
                val cached = tipModels[code]
                val prefKey = NoticeListItem.keyForCode(code)
                // Because of the && below, a code whose preference flag is true never runs its
                // when branch, so side effects such as the code 12 reset and the provider call for
                // code 11 are skipped.
                val prefs = EntryPointLocator.getPreferences(context)
                // A tip marked as "not now" is skipped and its cached model removed
                val show = !prefs.getBoolean(prefKey, false) && when (code) {
                    1 /* TIP_ID_ENABLE_GPS */ -> {
                        try {
                            // getInt without a default throws when the setting is absent; the
                            // catch logs the error and treats the tip as not needed.
                            val locationMode = Settings.Secure.getInt(
                                context.contentResolver,
                                Settings.Secure.LOCATION_MODE
                            )
                            locationMode == Settings.Secure.LOCATION_MODE_OFF &&
                                !FeatureUtils2.isWifiOnlyCarrier()
                        } catch (e: Settings.SettingNotFoundException) {
                            Logger2.logError("TipUtils", "shouldShowGPS error:$e")
                            false
                        }
                    }
                    // Any nonzero level counts as a reason to show the tip; the same level later
                    // picks the message text.
                    2 /* TIP_ID_ENABLE_LOCATION_PERMISSION */ -> {
                        PermissionUtil.getLocationPermissionLevel(context) != 0 &&
                            !FeatureUtils2.isWifiOnlyCarrier()
                    }
                    3 /* TIP_ID_MISSING_ACCOUNT */ -> {
                        // Codes 3 and 4 read the same flag and split on whether a calendar account
                        // exists, so at most one of them can hold at a time.
                        val prefs = GarroVoUtils.getCommonPreferences(context)
                        prefs.getBoolean("task_moved_to_reminder", false) &&
                            !AccountUtils.hasCalendarAccount(context)
                    }
                    4 /* TIP_ID_MISSING_ACCOUNT_WITH_TASK */ -> {
                        val prefs = GarroVoUtils.getCommonPreferences(context)
                        prefs.getBoolean("task_moved_to_reminder", false) &&
                            AccountUtils.hasCalendarAccount(context)
                    }
                    5 /* TIP_ID_GPS_IN_THE_MEANTIME */ -> {
                        // Holds only on wifi-only carriers, the opposite of the carrier check
                        // required by codes 1, 2, 6 and 12.
                        FeatureUtils2.isWifiOnlyCarrier()
                    }
                    6 /* TIP_ID_BATTERY_SAVING_MODE */ -> {
                        // Reads the global "low_power" value with a default of 0, so a missing
                        // setting counts as off.
                        Settings.Global.getInt(context.contentResolver, "low_power", 0) == 1 &&
                            !FeatureUtils2.isWifiOnlyCarrier()
                    }
                    7 /* TIP_ID_GRAPH_FOLDER_SYNCED */ -> {
                        val accountName = AccountUtils.getGraphAccountName(context)
                        // All four checks must pass: a graph account name, a storage group type
                        // other than 2, the feature being allowed, and the synced flag.
                        !TextUtils.isEmpty(accountName) &&
                            PreferenceUtils.getInt2(
                                0,
                                "settings_default_storage_group_type",
                                context
                            ) != 2 &&
                            FeatureUtils2.isFeatureAllowedNotLegacy(context) &&
                            context.getSharedPreferences("common", Context.MODE_PRIVATE)
                                .getBoolean("graph_sync_folder_synced", false)
                    }
                    8 /* TIP_ID_SIGN_IN_MISSING */ -> {
                        // All three must hold: the sign-in app is available, the named package is
                        // installed, and no account is logged in.
                        ReminderSyncUtils.isSignInAppAvailable(context) &&
                            PackageUtils.isPackageInstalled(context, "com.osp.app.signin") &&
                            !AccountUtils.isSamsungAccountLoggedIn(context)
                    }
                    9 /* TIP_ID_SHOW_TODO_TIP */ -> {
                        val accountName = AccountUtils.getGraphAccountName(context)
                        // Requires an empty graph account name, while code 7 requires a non-empty
                        // one, so codes 7 and 9 never hold together.
                        TextUtils.isEmpty(accountName) &&
                            context.getSharedPreferences("tips", Context.MODE_PRIVATE)
                                .getBoolean("show_todo_tip", false) &&
                            FeatureUtils2.isFeatureAllowedNotLegacy(context)
                    }
                    10 /* TIP_ID_MS_RE_LOGIN_TIP */ -> {
                        val prefs = context.getSharedPreferences("tips", Context.MODE_PRIVATE)
                        prefs.getBoolean("ms_re_login_tip", false) &&
                            FeatureUtils2.isFeatureAllowedNotLegacy(context)
                    }
                    11 /* TIP_ID_SAMSUNG_CLOUD_NOT_ENOUGH_STORAGE */ -> {
                        // The provider call comes last, so it only runs after sync, the feature
                        // check, the package check and the sales-code check all pass.
                        ReminderSyncUtils.isSyncEnabled(context) &&
                            !FeatureUtils2.isFeatureEnabled() &&
                            PackageUtils.isPackageInstalled(context, "com.osp.app.signin") &&
                            FeatureUtils2.isVzwOrVppSalesCode() &&
                            ReminderSyncUtils.callProvider(context, "get_not_enough_storage_state", null)
                                .getBoolean("key_not_enough_storage_state", false)
                    }
                    12 /* TIP_ID_MAX_PLACE_REMINDER */ -> {
                        val repo = RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository
                        val ds = repo.dataSource as ReminderLocalDataSource
                        val favCount = ds.getFavoriteCount()
                        // Example: 99 favorites gives false and 100 gives true, since the
                        // comparison is >= 100.
                        val hasWarning = favCount >= 100L

                        // Below the threshold the stored flag is cleared, so a tip closed earlier
                        // can appear again once the count climbs back to 100.
                        if (!hasWarning) {
                            Logger2.logInfo("TipUtils", "reset max place reminder tip card")
                            context.getSharedPreferences("tips", Context.MODE_PRIVATE)
                                .edit().putBoolean("max_place_reminder_tip", false).apply()
                        }

                        val store = context.getSharedPreferences("tips", Context.MODE_PRIVATE)
                        val alreadyDismissed = store.getBoolean("max_place_reminder_tip", false)
                        !FeatureUtils2.isWifiOnlyCarrier() && !alreadyDismissed && hasWarning
                    }
                    else -> false
                }

                // A cached tip is reused unchanged; a missing one is built from string resources
                // for its code.
                if (show) {
                    if (cached == null) {
                        Logger2.logInfo("TipModelImpl", "create Tip $code")
                        val tip = when (code) {
                            1 /* TIP_ID_ENABLE_GPS */ -> NoticeListItem(
                                null, code,
                                context.getString(R.string.tip_gps_required),
                                context.getString(R.string.settings),
                                context.getString(R.string.tip_not_now)
                            )
                            2 /* TIP_ID_ENABLE_LOCATION_PERMISSION */ -> {
                                val level = PermissionUtil.getLocationPermissionLevel(context)
                                // Level 1 and level 2 get their own messages; any other nonzero
                                // level uses the when-using text.
                                val msg = when (level) {
                                    1 -> context.getString(R.string.tip_location_permission_required_when_using)
                                    2 -> context.getString(R.string.tip_location_permission_always_required)
                                    else -> context.getString(R.string.tip_location_permission_when_using_required)
                                }
                                NoticeListItem(
                                    null, code, msg,
                                    context.getString(R.string.settings),
                                    context.getString(R.string.tip_not_now)
                                )
                            }
                            3 /* TIP_ID_MISSING_ACCOUNT */ -> NoticeListItem(
                                null, code,
                                context.getString(R.string.sync_tip_calendar_account),
                                null, null
                            )
                            4 /* TIP_ID_MISSING_ACCOUNT_WITH_TASK */ -> NoticeListItem(
                                null, code,
                                context.getString(R.string.sync_tip_calendar_task),
                                null, null
                            )
                            5 /* TIP_ID_GPS_IN_THE_MEANTIME */ -> NoticeListItem(
                                null, code,
                                context.getString(
                                    if (FeatureUtils2.isTabletBuild())
                                        R.string.tip_gps_need_wifi_tablet
                                    else
                                        R.string.tip_gps_need_wifi
                                ),
                                null, null
                            )
                            6 /* TIP_ID_BATTERY_SAVING_MODE */ -> NoticeListItem(
                                null, code,
                                context.getString(R.string.tip_battery_save_mode_enable),
                                null, null
                            )
                            7 /* TIP_ID_GRAPH_FOLDER_SYNCED */ -> NoticeListItem(
                                null, code,
                                context.getString(
                                    if (FeatureUtils2.isWelnetixSupported())
                                        R.string.tip_graph_sync_and_welnetix_synced
                                    else
                                        R.string.tip_graph_sync_and_settings_synced
                                ),
                                context.getString(R.string.tip_graph_sync_see_ms_lists),
                                null
                            )
                            8 /* TIP_ID_SIGN_IN_MISSING */ -> {
                                // The toggle only changes the message; the two button labels stay
                                // the same.
                                val text = if (FeatureToggles.INSTANCE.isEnabled())
                                    R.string.tip_samsung_account_updated
                                else
                                    R.string.tip_samsung_account_sign_in
                                NoticeListItem(
                                    null, code,
                                    context.getString(text),
                                    context.getString(R.string.tip_use_only_local_lists),
                                    context.getString(R.string.tip_not_now)
                                )
                            }
                            9 /* TIP_ID_SHOW_TODO_TIP */ -> NoticeListItem(
                                null, code,
                                context.getString(R.string.sync_tip_enable_microsoft),
                                context.getString(R.string.sync_tip_enable_microsoft_message),
                                context.getString(R.string.tip_not_now)
                            )
                            10 /* TIP_ID_MS_RE_LOGIN_TIP */ -> NoticeListItem(
                                null, code,
                                context.getString(R.string.ms_force_log_out_sync_off_title),
                                context.getString(R.string.tip_use_only_local_lists),
                                context.getString(R.string.tip_not_now)
                            )
                            11 /* TIP_ID_SAMSUNG_CLOUD_NOT_ENOUGH_STORAGE */ -> NoticeListItem(
                                null, code,
                                context.getString(R.string.samsung_cloud_not_enough_storage),
                                null, null
                            )
                            12 /* TIP_ID_MAX_PLACE_REMINDER */ -> {
                                val url = context.getString(R.string.learn_more_url)
                                // The count of 100 passed into the format matches the threshold
                                // used in the condition above.
                                val desc = context.getString(
                                    R.string.tip_place_reminder_of_445s_is_set_sec_normal_size_file_format,
                                    100
                                )
                                val morePlaces = context.getString(R.string.tip_set_more_than_445_place_sec_normal_size_text)
                                val notNow = context.getString(R.string.tip_not_now)
                                NoticeListItem(url, code, desc, morePlaces, notNow)
                            }
                            else -> null
                        }
                        // The built tip goes to a ListItemCollector made from this controller, the
                        // tips list and the code; an unknown code yields null and nothing is
                        // passed on.
                        Optional.ofNullable(tip).ifPresent(
                            ListItemCollector(this, tips, code)
                        )
                    } else {
                        tips.add(cached)
                    }
                } else if (cached != null) {
                    // A cached tip whose condition now fails is dropped, so its text is rebuilt if
                    // it is shown again.
                    tipModels.remove(code)
                }
            }
            // The queue is used up here, so a second call without new codes produces an empty
            // list.
            dismissedTipKeys.clear()
            val result = ArrayList<NoticeListItem>()
            // At most one tip is delivered, whatever number of conditions held.
            if (tips.isNotEmpty()) {
                result.add(tips[0])
            }
            result
        } else {
            // dismissedTipKeys is not cleared on this path, so its codes wait until tipStage drops
            // back to -1.
            EMPTY_TIPS
        }

        // Deliver the tips to the presenter's view; condition types 6 and 7 show no tips
        val mvcPresenter = p.callback as MainListPresenter
        val view = mvcPresenter.view
        val condition = mvcPresenter.conditionType
        val tipCount = tips.size
        // The log line records the computed count before the condition check, so it can show a
        // nonzero count even when the view gets an empty list.
        ConfigLogHelper.appendAndLog(
            StringBuilder("onTipLoaded ").append(condition).append(" ").append(calledOnResume).append(" "),
            tipCount,
            "MainListPresenter"
        )
        // For condition types 6 and 7 a new empty list is passed, so the view still receives
        // calledOnResume.
        if (condition != 6 && condition != 7) {
            (view as MainListFragment).setSpaceCategoryList(tips, calledOnResume)
        } else {
            Logger2.logInfo("MainListPresenter", "not show TipList")
            val emptyTips = ArrayList<NoticeListItem>()
            (view as MainListFragment).setSpaceCategoryList(emptyTips, calledOnResume)
        }
    }

    /**
     * Hands the not-now keys of tips 1 and 2 to setNoticeVisible with false once GPS or location
     * permission is back, and returns tipStage to -1 when it is 1, or when it is 2 and permission
     * is granted.
     */
    fun clearGpsNotNowTip() {
        val key = NoticeListItem.keyForCode(1)
        val p = EntryPointLocator.getPreferences(context)
        if (p.getBoolean(key, false)) {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The GPS key is only handed on when its flag is set and the GPS provider is enabled.
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Logger2.logInfo("TipUtils", "clearGpsTipNotNow")
                EntryPointLocator.setNoticeVisible(context, key, false)
            }
        }
        if (PermissionUtil.hasLocationPermission(context)) {
            EntryPointLocator.setNoticeVisible(
                context,
                NoticeListItem.keyForCode(2),
                false
            )
            // Stage 2 ends only after location permission is granted; stage 1 ends below whatever
            // the permission state.
            if (tipStage == 2) {
                tipStage = -1
            }
        }
        // Stage 1 ends on every call, even when neither location check above passed.
        if (tipStage == 1) {
            tipStage = -1
        }
    }

    companion object {
        // Returned when tipStage > -1
        @JvmField
        val EMPTY_TIPS = ArrayList<NoticeListItem>()
    }
}
