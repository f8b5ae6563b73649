/*
 * Inflates the custom permission dialog body and keeps its rows so the dialog's listeners can read
 * them later. In the init block, each row is shown only while its permission is not granted;
 * checkSelfPermission returns 0 for granted, and visibility 0 is VISIBLE while 8 is GONE. The
 * essential-permission header appears only if some checkbox is visible, and the summary text is
 * chosen to match that header. Click listeners are attached at the end, outside the context block,
 * so they are set even when the view has no context.
 */
package com.samsung.android.app.reminder.base.utils

import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import app.list.category.ToggleClickListener
import com.samsung.android.app.reminder.R
import app.permission.BaseReminderActivity

class PermissionCheckboxHolder(activity: BaseReminderActivity) {
    /**
     * Inflated without a parent, so it has no layout parent until a dialog takes it as its view.
     */
    val rootView: View = View.inflate(activity, R.layout.permission_custom_dialog_contents, null)
    /**
     * Each row is nullable because findViewById returns null when the layout lacks that id; the
     * rows are exposed as fields for Java callers.
     */
    @JvmField
    val bulletText: TextView?
    @JvmField
    val callLogCheck: CheckedTextView?
    @JvmField
    val callLogCheckTwo: CheckedTextView?
    @JvmField
    val locationCheck: CheckedTextView?
    @JvmField
    val bluetoothCheck: CheckedTextView?
    @JvmField
    val calendarCheck: CheckedTextView?
    @JvmField
    val mediaImagesCheck: CheckedTextView?
    @JvmField
    val audioCheck: CheckedTextView?

    init {
        val summaryView = rootView.findViewById<TextView>(R.id.permission_dialog_summary)
        val bulletLabel = rootView.findViewById<TextView>(R.id.permission_dialog_bullet_view)
        bulletText = rootView.findViewById(R.id.permission_dialog_bullet_text)
        val essentialHeader = rootView.findViewById<TextView>(R.id.permission_essential_header)
        callLogCheck = rootView.findViewById(R.id.call_status_check)
        callLogCheckTwo = rootView.findViewById(R.id.call_status_check2)
        locationCheck = rootView.findViewById(R.id.location_check)
        bluetoothCheck = rootView.findViewById(R.id.bluetooth_check)
        calendarCheck = rootView.findViewById(R.id.google_cal_check)
        mediaImagesCheck = rootView.findViewById(R.id.media_images_check)
        audioCheck = rootView.findViewById(R.id.audio_check)
        rootView.context?.let { ctx ->
            val notPermitted = ctx.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0
            val visibility = if (notPermitted) 0 else 8
            bulletLabel?.visibility = visibility
            bulletText?.visibility = visibility
            // The bullet line is a bullet followed by the notifications string, and it is written
            // only when that row is visible.
            if (notPermitted && bulletText != null) {
                bulletText.text = StringBuilder("\u2022 ").append(ctx.getString(R.string.permission_dialog_notifications))
            }
            val noCallLog = ctx.checkSelfPermission("android.permission.READ_CALL_LOG") != 0
            val callLogVisibility = if (noCallLog) 0 else 8
            callLogCheck?.visibility = callLogVisibility
            // Both call-log checkboxes share one visibility, driven by READ_CALL_LOG.
            callLogCheckTwo?.visibility = callLogVisibility
            if (locationCheck != null) {
                locationCheck.visibility = if (ctx.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) 8 else 0
            }
            if (bluetoothCheck != null) {
                bluetoothCheck.visibility = if (ctx.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0) 8 else 0
            }
            if (calendarCheck != null) {
                calendarCheck.visibility = if (ctx.checkSelfPermission("android.permission.READ_CALENDAR") == 0) 8 else 0
            }
            if (mediaImagesCheck != null) {
                mediaImagesCheck.visibility = if (ctx.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == 0) 8 else 0
            }
            if (audioCheck != null) {
                audioCheck.visibility = if (ctx.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) 8 else 0
            }
            // Example: with only RECORD_AUDIO not granted, the audio row is visible, so the header
            // shows and the summary uses service_agreement_permission_msg. With everything
            // granted, both are hidden and permission_essential_question is used.
            val anyVisible = (callLogCheck?.visibility == View.VISIBLE || locationCheck?.visibility == View.VISIBLE || bluetoothCheck?.visibility == View.VISIBLE || calendarCheck?.visibility == View.VISIBLE || mediaImagesCheck?.visibility == View.VISIBLE || audioCheck?.visibility == View.VISIBLE)
            essentialHeader?.visibility = if (anyVisible) 0 else 8
            if (summaryView != null) {
                val summaryRes = if (essentialHeader?.visibility == View.VISIBLE) R.string.service_agreement_permission_msg else R.string.permission_essential_question
                summaryView.text = String.format(ctx.getString(summaryRes), ctx.getString(R.string.permission_apps_name))
            }
        }
        callLogCheck?.setOnClickListener(FirstCheckToggleListener(this))
        callLogCheckTwo?.setOnClickListener(SecondCheckToggleListener(this))
        // The five remaining rows each get ToggleClickListener with argument 1, while the two
        // call-log rows get their own listeners, which receive this holder.
        for (cb in listOf(locationCheck, bluetoothCheck, calendarCheck, mediaImagesCheck, audioCheck)) {
            if (cb != null) {
                cb.setOnClickListener(ToggleClickListener(cb, 1))
            }
        }
    }
}
