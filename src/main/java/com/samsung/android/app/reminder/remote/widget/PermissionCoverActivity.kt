/*
 * Shows a transparent activity that can appear over the lock screen to handle notification and
 * runtime permissions, and refreshes the app's widgets once they are granted. onCreate sets up the
 * window and then takes one of two paths. When POST_NOTIFICATIONS passes
 * PermissionUtil.hasAllPermissions, it shows a dialog listing permission groups with a settings
 * button; otherwise it requests the permissions passed in the intent. onRequestPermissionsResult
 * finishes the activity in every case, and broadcasts a widget update only when every result is
 * granted. The fold-state listener is registered in onStart and removed in onStop, so those two
 * calls must stay paired.
 */
package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.R

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Process
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.android.view.SemWindowManager

import app.reminder.helper.AnalyticsDialogClickListener
import app.reminder.helper.NonNullGroupPredicate
import app.reminder.helper.PermissionGroupLookup
import app.reminder.helper.PermissionUtil as PermissionGroupUtils
import app.reminder.helper.PermissionGroupViewAdder
import app.reminder.helper.SettingsDialogClickListener
import androidx.appcompat.app.AlertDialog
import network.ComponentBaseActivity
import app.log2.Logger2

class PermissionCoverActivity : ComponentBaseActivity() {

    /**
     * Created once per activity instance, so onStop unregisters the same object that onStart
     * registered.
     */
    val foldStateListener = PermissionCoverFoldListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_cover)

        val isOneUi =
            WidgetUtils.isOneUi61OrLater
        val attributes = window.attributes
        // Short-edges mode, together with the fullscreen layout flag below, lets the transparent
        // window extend into the display cutout and behind the system bars.
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.navigationBarColor = Color.TRANSPARENT
        // These two calls let the activity show, and wake the screen, while the device is locked.
        setShowWhenLocked(true)
        setTurnScreenOn(true)

        val permissions = arrayOf("android.permission.POST_NOTIFICATIONS")

        if (PermissionUtil.hasAllPermissions(applicationContext, permissions)) {
            val notificationPermissions = ArrayList<String>()
            notificationPermissions.add("android.permission.POST_NOTIFICATIONS")
            val onDismissListener = PermissionDismissListener(this)
            val permissionGroups = PermissionGroupUtils.permissionGroups
            val dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_normal_permission_layout, null
            )
            val permissionLayout = dialogView.requireViewById<LinearLayout>(
                R.id.layout_permission_request
            )
            val messageText = permissionLayout.requireViewById<TextView>(
                R.id.tv_popup_message_text
            )
            // The feature name from nt_title is wrapped in bold tags and inserted into the message
            // format string. Flag 0 selects the legacy HTML mode.
            messageText.text = Html.fromHtml(
                getString(R.string.normal_permission_dialog_feature_msg,
                    StringBuilder().append("<b>").append(getString(R.string.nt_title)).append("</b>").toString()),
                0
            )
            // Each permission name goes through PermissionGroupLookup, and results that fail
            // NonNullGroupPredicate are dropped. Each remaining result is handed to
            // PermissionGroupViewAdder together with the request layout.
            notificationPermissions.stream()
                .map(PermissionGroupLookup(this))
                .filter(NonNullGroupPredicate())
                .forEach(PermissionGroupViewAdder(permissionLayout, this))

            val builder = AlertDialog.Builder(this)
            builder.setView(dialogView)
            builder.setPositiveButton(R.string.app_pmr004_perm, SettingsDialogClickListener(this, true))
            builder.setOnDismissListener(onDismissListener)
            builder.setNegativeButton(
                android.R.string.cancel, AnalyticsDialogClickListener(this)
            )
            builder.create().show()
        } else {
            val permsFromIntent = intent.getStringArrayExtra("permissions")
            // Without the extra, the request code is 0.
            val requestCode = intent.getIntExtra("requestCode", 0)
            if (permsFromIntent != null && permsFromIntent.isNotEmpty()) {
                val permissionGroups = PermissionGroupUtils.permissionGroups
                // The loop stops at the first permission that checkPermission does not report as
                // granted (0), then requests the whole array once. With [A, B] where only B is
                // missing, both are requested when B is reached; if all are granted, nothing is
                // requested.
                for (perm in permsFromIntent) {
                    if (checkPermission(
                            perm, Process.myPid(), Process.myUid()
                        ) != 0
                    ) {
                        Logger2.logPrefixedInfo(
                            "PermissionUtils", "hasPermissions return false : $perm"
                        )
                        PermissionUtil.requestPermissionsWithLabels(
                            this, permsFromIntent, requestCode
                        )
                        break
                    }
                }
            } else {
                Logger2.logPrefixedInfo(
                    "PermissionCoverActivity",
                    "Requested permission is null or empty. You must set it."
                )
            }
        }

        // This listener is set after both branches, so a tap on the root view reaches
        // PermissionClickListener whether a dialog, a request or nothing was shown.
        requireViewById<FrameLayout>(R.id.remote_view_root).setOnClickListener(PermissionClickListener(this, 0))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionGroups = PermissionGroupUtils.permissionGroups
        // An empty result array is handled like a refusal.
        if (grantResults.size < 1) {
            Logger2.logPrefixedInfo(
                "PermissionCoverActivity", "User didn't accept needed permissions."
            )
            finish()
            return
        }
        // A single -1 (denied) entry is enough to finish without refreshing any widget.
        for (grantResult in grantResults) {
            if (grantResult == -1) {
                Logger2.logPrefixedInfo(
                    "PermissionCoverActivity", "User didn't accept needed permissions."
                )
                finish()
                return
            }
        }
        Logger2.logPrefixedInfo(
            "PermissionCoverActivity", "User accepted needed permissions."
        )
        val updateIntent = Intent()
        // The broadcast uses the standard update action and is limited to the app's own package,
        // so only that package's receivers get it. No widget id extra is attached.
        updateIntent.setPackage("com.samsung.android.app.reminder")
        updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE")
        sendBroadcast(updateIntent)
        finish()
    }

    override fun onStart() {
        super.onStart()
        val semWindowManager = SemWindowManager.getInstance()
        semWindowManager.registerFoldStateListener(foldStateListener, null)
    }

    override fun onStop() {
        super.onStop()
        val semWindowManager = SemWindowManager.getInstance()
        semWindowManager.unregisterFoldStateListener(foldStateListener)
    }

    companion object {
        const val initialValue: Int = 0
    }
}
