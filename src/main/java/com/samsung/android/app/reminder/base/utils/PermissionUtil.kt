/*
 * Wraps the platform runtime-permission calls. It holds a fixed permission-to-group table and a
 * permission-to-label table that is filled lazily from string resources. Its helpers grade
 * location access into four levels and sort request results into granted, rejected and never-ask
 * lists returned in a Bundle. It also shows the rationale dialog and opens the app's permission
 * settings screen. showPermissionDialog sets a dialog-showing mark through ActivityLauncher, and
 * needsPermissionRequest reads that mark back. requestPermissionsWithLabels fills the label table
 * itself before reading it.
 */
package com.samsung.android.app.reminder.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.ArrayMap
import androidx.core.app.ActivityCompat
import com.samsung.android.app.reminder.base.utils.LogUtils
import permission.PermissionsChecker
import java.util.ArrayList
import java.util.stream.Collectors

object PermissionUtil {

    private val TAG = "PermissionUtil"

    /**
     * These are the codes returned by getLocationPermissionLevel. Only LEVEL_ALL counts for
     * hasLocationPermission.
     */
    private const val LEVEL_ALL: Int = 0
    private const val LEVEL_BACKGROUND_ONLY: Int = 1
    private const val LEVEL_FOREGROUND_ONLY: Int = 2
    private const val LEVEL_DENIED: Int = 3

    /**
     * These are the Bundle keys of buildPermissionResultBundle. A key is present only when its
     * list has at least one entry.
     */
    private const val REJECTED_LIST_KEY: String = "rejectedList"
    private const val GRANTED_LIST_KEY: String = "grantedList"
    private const val NEVER_ASK_LIST_KEY: String = "neverAskList"

    /**
     * Shared and mutable. It stays empty until loadPermissionLabels runs, so lookups before then
     * return null.
     */
    @JvmField
    val permissionLabelMap: HashMap<String, String> = HashMap<String, String>()

    /**
     * Several permissions map to one group: the three location, two calendar, two contacts, two
     * visual media and two Bluetooth permissions each share a group name.
     */
    @JvmField
    val permissionGroupMap: ArrayMap<String, String> = ArrayMap<String, String>()

    init {
        permissionGroupMap["android.permission.READ_CONTACTS"] = "android.permission-group.CONTACTS"
        permissionGroupMap["android.permission.WRITE_CONTACTS"] = "android.permission-group.CONTACTS"
        permissionGroupMap["android.permission.READ_CALENDAR"] = "android.permission-group.CALENDAR"
        permissionGroupMap["android.permission.WRITE_CALENDAR"] = "android.permission-group.CALENDAR"
        permissionGroupMap["android.permission.READ_MEDIA_AUDIO"] = "android.permission-group.READ_MEDIA_AURAL"
        permissionGroupMap["android.permission.READ_MEDIA_VIDEO"] = "android.permission-group.READ_MEDIA_VISUAL"
        permissionGroupMap["android.permission.READ_MEDIA_IMAGES"] = "android.permission-group.READ_MEDIA_VISUAL"
        permissionGroupMap["android.permission.POST_NOTIFICATIONS"] = "android.permission-group.NOTIFICATIONS"
        permissionGroupMap["android.permission.ACCESS_FINE_LOCATION"] = "android.permission-group.LOCATION"
        permissionGroupMap["android.permission.ACCESS_BACKGROUND_LOCATION"] = "android.permission-group.LOCATION"
        permissionGroupMap["android.permission.ACCESS_COARSE_LOCATION"] = "android.permission-group.LOCATION"
        permissionGroupMap["android.permission.BLUETOOTH_SCAN"] = "android.permission-group.NEARBY_DEVICES"
        permissionGroupMap["android.permission.BLUETOOTH_CONNECT"] = "android.permission-group.NEARBY_DEVICES"
        permissionGroupMap["android.permission.READ_PHONE_STATE"] = "android.permission-group.PHONE"
        permissionGroupMap["android.permission.RECORD_AUDIO"] = "android.permission-group.MICROPHONE"
        permissionGroupMap["android.permission.READ_CALL_LOG"] = "android.permission-group.CALL_LOG"
    }

    @JvmStatic
    fun getLocationPermissionLevel(context: Context): Int {
        // Background and fine location are checked independently; coarse location plays no part in
        // the level.
        val backPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION")
        val granted1 = backPermission == PackageManager.PERMISSION_GRANTED
        val foreGroundPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
        val granted2 = foreGroundPermission == PackageManager.PERMISSION_GRANTED

        // For example, background granted with fine denied gives LEVEL_BACKGROUND_ONLY (1), fine
        // granted alone gives LEVEL_FOREGROUND_ONLY (2), and both denied gives LEVEL_DENIED (3).
        if (granted1) {
            return if (granted2) LEVEL_ALL else LEVEL_BACKGROUND_ONLY
        } else {
            if (granted2) {
                return LEVEL_FOREGROUND_ONLY
            }

            return LEVEL_DENIED
        }
    }

    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun isNotificationPermissionDenied(context: Context): Boolean {
        return !hasNotificationPermission(context)
    }

    @JvmStatic
    fun buildPermissionResultBundle(
        activity: androidx.appcompat.app.AppCompatActivity,
        prevRejectedList: Set<String>?,
        permissions: Array<String>,
        grantResults: IntArray
    ): Bundle? {
        // Returns null when either array is empty. Otherwise it returns a Bundle holding only the
        // non-empty lists.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            var rejectList: ArrayList<String>? = null
            var grantList: ArrayList<String>? = null
            var neverAskList: ArrayList<String>? = null

            // Walks grantResults and reads permissions at the same index, so permissions must be
            // at least as long as grantResults.
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    val isReject = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])
                    // A denied permission goes to the never-ask list only if it needs no rationale
                    // now and was already in prevRejectedList. Every other denial, including any
                    // denial when prevRejectedList is null, goes to the rejected list. Example:
                    // [READ_CALENDAR, RECORD_AUDIO] with results [GRANTED, DENIED], RECORD_AUDIO
                    // previously rejected and no rationale, yields granted=[READ_CALENDAR] and
                    // neverAsk=[RECORD_AUDIO], with no rejected key.
                    if (isReject && (null != prevRejectedList) && prevRejectedList.contains(permissions[i])) {
                        // Should show Never Ask popup
                        if (null == neverAskList) {
                            // Lists are created on first use, so an empty category never adds a
                            // key to the Bundle.
                            neverAskList = ArrayList<String>()
                        }
                        neverAskList.add(permissions[i])
                    } else {
                        if (null == rejectList) {
                            rejectList = ArrayList<String>()
                        }
                        rejectList.add(permissions[i])
                    }
                } else {
                    if (null == grantList) {
                        grantList = ArrayList<String>()
                    }
                    grantList.add(permissions[i])
                }
            }

            val result = Bundle()
            if (rejectList != null) {
                result.putStringArrayList(REJECTED_LIST_KEY, rejectList)
            }
            if (grantList != null) {
                result.putStringArrayList(GRANTED_LIST_KEY, grantList)
            }
            if (neverAskList != null) {
                result.putStringArrayList(NEVER_ASK_LIST_KEY, neverAskList)
            }
            return result
        }
        LogUtils.logWarn(TAG, "Permissions or GrantResults is empty.")
        return null
    }

    @JvmStatic
    fun filterPermissions(
        activity: androidx.appcompat.app.AppCompatActivity,
        permissions: List<String?>?
    ): Set<String?> {
        // A null or empty list gives an empty set. Otherwise it keeps the entries that
        // MatchingStringPredicate accepts, and the set drops duplicates.
        if (permissions == null || permissions.isEmpty()) return emptySet<String>()

        return permissions.stream()
            .filter(MatchingStringPredicate(activity))
            .collect(Collectors.toSet<String?>())
    }

    @JvmStatic
    fun showPermissionDialog(context: Context, requestCode: Int, onCancel: Runnable, onPositive: Runnable): androidx.appcompat.app.AlertDialog {
        val cancelTask = RunnableWrapper(onCancel)
        val dialogPositiveTask = RunnableWrapperAlt(onPositive)

        // Request codes 1 and 2 each pick their own message; any other code falls back to the
        // default message.
        val messageId: Int = when (requestCode) {
            1 -> 2131952966
            2 -> 2131952965
            else -> 2131952964
        }

        // The mark is set before the dialog is built and shown, so needsPermissionRequest reports
        // true for this context from here on.
        ActivityLauncher.setDialogShowing(context, true)
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(2131952986)
        builder.setMessage(messageId)
        builder.setPositiveButton(2131953391, HandleAndRunClickListener(context, dialogPositiveTask))
        builder.setNegativeButton(android.R.string.cancel, RunClickListener(cancelTask))

        // The negative button, the dismiss listener and the cancel listener are all handed the
        // same cancelTask wrapper.
        val listener = ResetOnDismissListener(context, cancelTask)
        builder.setOnDismissListener(listener)
        builder.setOnCancelListener(CancelRunnableListener2(cancelTask))

        val dialog = builder.create()
        // A touch outside does not close the dialog, but the back key can still cancel it, which
        // reaches the cancel listener.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun loadPermissionLabels(context: Context) {
        // The table is filled only while empty, so the labels keep the strings of the first
        // context used for as long as the object lives.
        if (permissionLabelMap.isEmpty()) {
            permissionLabelMap["android.permission.READ_CALL_LOG"] = context.getString(2131952991)
            permissionLabelMap["android.permission.RECORD_AUDIO"] = context.getString(2131952996)
            permissionLabelMap["android.permission.READ_EXTERNAL_STORAGE"] = context.getString(2131952988)
            permissionLabelMap["android.permission.POST_NOTIFICATIONS"] = context.getString(2131952995)
            permissionLabelMap["android.permission.READ_CONTACTS"] = context.getString(2131952992)
            permissionLabelMap["android.permission.READ_MEDIA_IMAGES"] = context.getString(2131952994)

            // The background and fine location permissions share one label, as do the two calendar
            // and the two Bluetooth permissions.
            val lbsPermission = context.getString(2131952993)
            permissionLabelMap["android.permission.ACCESS_BACKGROUND_LOCATION"] = lbsPermission
            permissionLabelMap["android.permission.ACCESS_FINE_LOCATION"] = lbsPermission

            val calendar = context.getString(2131952990)
            permissionLabelMap["android.permission.READ_CALENDAR"] = calendar
            permissionLabelMap["android.permission.WRITE_CALENDAR"] = calendar

            val nearbyDevice = context.getString(2131952989)
            permissionLabelMap["android.permission.BLUETOOTH_SCAN"] = nearbyDevice
            permissionLabelMap["android.permission.BLUETOOTH_CONNECT"] = nearbyDevice
        }
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        // True only when both background and fine location are granted. Fine location alone
        // returns false.
        return getLocationPermissionLevel(context) == LEVEL_ALL
    }

    @JvmStatic
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        return PermissionsChecker.checkAll(context, permissions)
    }

    @JvmStatic
    fun showAppPermissionSettings(context: Context) {
        val intent = Intent()
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.setData(Uri.parse("package:com.samsung.android.app.reminder"))
        // NEW_TASK is added only for a non-activity context, since starting an activity from such
        // a context needs it. CLEAR_TOP and EXCLUDE_FROM_RECENTS are always set.
        intent.setFlags((if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK) or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.putExtra("hideInfoButton", true)

        val bundle = Bundle()
        bundle.putString(":settings:fragment_args_key", "permission_settings")

        // The fragment key travels inside the show-fragment-args bundle and points the settings
        // screen at its permission_settings entry.
        intent.putExtra(":settings:show_fragment_args", bundle)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtils.logError(TAG, "showPermissionPopup: $e")
        }
    }

    @JvmStatic
    fun requestPermissionsWithLabels(activity: androidx.appcompat.app.AppCompatActivity, permissions: Array<String>, requestCode: Int) {
        // Outside China the permissions are requested exactly as given.
        if (!FeatureUtils2.isChina()) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
            return
        }

        loadPermissionLabels(activity)
        // The requested array holds the original permissions followed by one label per permission,
        // or an empty string when none is mapped. For example, [READ_CALENDAR] becomes
        // [READ_CALENDAR, the calendar label], so the array grows to twice the input length.
        val list = ArrayList<String>(listOf<String>(*permissions))
        for (perm in permissions) {
            val name = permissionLabelMap.get(perm) ?: ""
            LogUtils.logWithTag("requestPermissions ", perm, " ", name, TAG)
            list.add(name)
        }
        ActivityCompat.requestPermissions(activity, list.toTypedArray<String>(), requestCode)
    }

    /**
     * A permission request is still pending on this activity: the permission dialog that
     * showPermissionDialog opened has not been closed yet.
     */
    @JvmStatic
    fun needsPermissionRequest(activity: Activity?): Boolean {
        return ActivityLauncher.isDialogShowing(activity)
    }
}
