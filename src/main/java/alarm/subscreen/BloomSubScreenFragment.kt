/*
 * Drives the reminder alert shown on a cover or sub display. The init block stores a layout
 * variant in the inherited util field, chosen from the vendor device code. onCreateView binds the
 * inherited view fields, sets up the background and the cutout margin, and starts the controller
 * on a fresh creation. The controller then reports the reminder type and name through the
 * ReminderSelectionListener callbacks, and onReminderNameUpdated fills the texts and wires the
 * listeners. User actions and alert outcomes are forwarded to the AlarmController given through
 * setPresenter, and most of them then finish the hosting activity.
 */
package alarm.subscreen

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.DisplayCutout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import androidx.core.view.ViewCompat

import app.analytics.SamsungAnalyticsHelper
import app.device.DeviceInfo
import app.log2.Logger2
import app.ui.AlertBackgroundUtils
import app.ui.BitmapRequestListener
import app.ui.ButtonBlurUtils
import app.ui.animation.AnimationListener

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.AlarmActivity
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.RingtoneAlarmActivity

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.background.BackgroundColorType

class BloomSubScreenFragment : BaseSubScreenFragment(), ReminderSelectionListener, AnimationListener {

    /**
     * Read once at construction. It picks the compact-cover drawables, lets canDismiss return true
     * in any state, and switches which views get click listeners in onReminderNameUpdated.
     */
    val isCompact: Boolean = DeviceInfo.isCompactCover()
    /**
     * Assigned only by setPresenter. While it is null, dismissAlarm returns early, and
     * onAlertEscape returns early after clearing alertPending. canDismiss returns false, and the
     * safe calls in close, complete and stop are skipped, but those paths still finish the
     * activity.
     */
    var alarmController: AlarmController? = null
    /**
     * onCreateView stores the active-alert analytics string resource ID here, a different key for
     * compact and full layouts. Every analytics event in this class passes this value as its
     * second argument.
     */
    var displayId: Int = 0

    // Layout type depends on the device model
    init {
        // The default variant is 5, and the branches are tested in order, so the first match wins.
        // For example, b2q or b4q gives 6, and b5q gives 8 even on a compact cover. A compact
        // cover with device number 6 gives 8, and one with number 7 gives 9.
        super.util = 5
        val productCode = DeviceInfo.vendorDevice
        if (productCode.startsWith("b2q") || productCode.startsWith("b4q")) {
            super.util = 6
        } else if (productCode.startsWith("b5q") || productCode.startsWith("e5q") ||
            (DeviceInfo.isCompactCover() && DeviceInfo.getDeviceNumber() < 7)
        ) {
            super.util = 8
        } else if (DeviceInfo.isCompactCover() && DeviceInfo.getDeviceNumber() >= 7) {
            super.util = 9
        }
    }

    override fun dismissAlarm() {
        if (alarmController == null) {
            return
        }
        alarmController!!.dismiss(requireContext())
    }

    override fun launchAlarmActivity() {
        val activity = activity
        // This local value comes from the hosting activity's intent extra, falls back to 0 when no
        // activity is attached or the extra is absent, and is separate from the displayId field.
        val displayId: Int =
            if (activity != null) requireActivity().intent.getIntExtra("alarm_activity_display_id", 0)
            else 0
        Logger2.logInfo("BloomSubScreenFragment", "display ID : $displayId")
        // The full-screen activity is relaunched only on a foldable flip with a nonzero display
        // ID; otherwise the call does nothing. isRingtone decides between the ringtone and plain
        // activity.
        if (DeviceInfo.isFoldableFlip() && displayId != 0) {
            val intent = if (isRingtone) {
                RingtoneAlarmActivity::class.java
            } else {
                AlarmActivity::class.java
            }
            val alarmIntent = Intent(requireContext(), intent)
            // REORDER_TO_FRONT brings an existing instance of that activity forward instead of
            // stacking a new one. All extras of the current intent are copied, and the !! throws
            // if that intent has none.
            alarmIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            alarmIntent.putExtras(requireActivity().intent.extras!!)
            startActivity(alarmIntent)
        }
    }

    override fun setBackgroundDrawable(drawable: Drawable?) {
        // The default background is chosen by the compact flag, while the drawable passed in is
        // kept separately in backgroundDrawable.
        defaultBackground = requireContext().getDrawable(
            if (isCompact) com.samsung.android.app.reminder.R.drawable.brb_default_layered_background
            else com.samsung.android.app.reminder.R.drawable.default_layered_background
        )
        backgroundDrawable = drawable
    }

    /**
     * Only device codes starting with b2q get the night-sky background; every other device gets
     * the default one.
     */
    override fun getBackgroundResId(): Int =
        if (DeviceInfo.vendorDevice.startsWith("b2q")) R.drawable.bcc_nightsky_layered_background
        else R.drawable.bcc_default_layered_background

    override fun onStopView() {
        // A visible action layout at stop time means the alert was left without a choice, so a
        // dismissed event is logged before the base class stops the view.
        if (actionLayout?.visibility == View.VISIBLE) {
            SamsungAnalyticsHelper.logEventInternal(
                requireContext().applicationContext,
                displayId,
                R.string.alert_analytics_item_dismissed_key,
                null,
                null
            )
        }
        super.onStopView()
    }

    override fun canDismiss(): Boolean {
        if (alarmController == null) {
            return false
        }
        // Dismissal is allowed when the controller's state is 0, or on a compact cover in any
        // state.
        return alarmController!!.alarmState == 0 || isCompact
    }

    override fun closeAlarm() {
        alarmController?.close(requireContext())
        // The activity finishes even when no controller is set.
        requireActivity().finish()
    }

    override fun onBackPressed() {
        val productCode = DeviceInfo.vendorDevice
        // When the default-back flag is set, or the device code starts with b2q or b4q, back is
        // handled by the base class. Otherwise a ringtone alert is dismissed first, then the alert
        // is closed and the activity finished.
        if (DeviceInfo.useDefaultBackBehavior() || productCode.startsWith("b2q") || productCode.startsWith("b4q")) {
            super.onBackPressed()
        } else {
            if (isRingtone) {
                dismissAlarm()
            }
            closeAlarm()
        }
    }

    fun applyBackgroundImage(bitmap: Bitmap?) {
        val mappedBackground = AlertBackgroundUtils.mapAlertBackground(backgroundType)
        // The work runs only when a bitmap is passed or the background type maps to a nonzero
        // value. onCreateView passes null, so there the mapped value alone decides.
        if (bitmap != null || mappedBackground != 0) {
            val context = requireContext()
            // The bitmap is scaled for the device, then tinted, and the result is blurred onto the
            // dismiss button.
            val scaledBitmap = ButtonBlurUtils.scaleBitmapForDevice(
                context, bitmap
            )
            val overlaidResult = ButtonBlurUtils.tintBitmap(
                requireContext(), scaledBitmap
            )
            ButtonBlurUtils.applyBlur(dismissButton, mappedBackground, overlaidResult, null)
            // The cancel button also gets the blur, with the extra argument 104, only when the
            // mapped value is 0. Given the guard above, that happens only when a bitmap was
            // supplied.
            if (mappedBackground == 0) {
                ButtonBlurUtils.applyBlur(cancelButton, mappedBackground, overlaidResult, 104)
            }
        }
    }

    override fun onAlertCompleted() {
        // Completing the alert is recorded under the snoozed analytics key, and the event is
        // logged before the controller completes the alert.
        SamsungAnalyticsHelper.logEventInternal(
            requireContext().applicationContext,
            displayId,
            R.string.alert_analytics_item_snoozed_key,
            null,
            null
        )
        alarmController?.complete(requireContext())
        requireActivity().finish()
    }

    override fun onAlertStopped() {
        alarmController?.stop(requireContext())
        requireActivity().finish()
    }

    /** The alert history link dismisses the alert and opens the reminder's detail. */
    fun onActionClicked() {
        alarmController?.openDetail(requireContext())
        requireActivity().finish()
    }

    fun onDismissClicked() {
        // The click is logged before the controller handles it, and the activity finishes
        // afterwards whether or not a controller exists.
        SamsungAnalyticsHelper.logEventInternal(
            requireContext().applicationContext,
            displayId,
            R.string.alert_analytics_item_dismiss_clicked_key,
            null,
            null
        )
        alarmController?.handleDismissClick(requireContext())
        requireActivity().finish()
    }

    /**
     * Uses the height of each cutout rect as the bottom margin of the control area.
     */
    fun setControlAreaBottomMargin(view: View, displayCutout: DisplayCutout) {
        Logger2.logInfo("BloomSubScreenFragment", "setControlAreaBottomMargin")
        // The cast throws if control_area is missing or is not a ConstraintLayout.
        val controlArea = view.findViewById<View>(com.samsung.android.app.reminder.R.id.control_area) as ConstraintLayout
        // Every rect overwrites the same margins, so with several cutouts the height of the last
        // rect in the list is the one that stays. The top margin is forced to 0, and the start and
        // end margins are kept.
        for (rect in displayCutout.boundingRects) {
            val params = controlArea.layoutParams as ConstraintLayoutParams
            val bottomCutoutHeight = rect.height()
            val displayMetrics = resources.displayMetrics
            Logger2.logWarn(
                "BloomSubScreenFragment", "density=" + displayMetrics.density + ", densityDpi="
                        + displayMetrics.densityDpi + ", widthPixels=" + displayMetrics.widthPixels
            )
            params.setMargins(params.marginStart, 0, params.marginEnd, bottomCutoutHeight)
            // Assigning the params back is what makes the view apply the changed margin.
            controlArea.layoutParams = params
        }
    }

    fun showControlArea() {
        // Copying the field into a local lets Kotlin smart-cast it to non-null for the block.
        val linkView = this.linkView
        if (linkView != null) {
            linkView.visibility = View.VISIBLE
            val productInfo = DeviceInfo.vendorDevice
            // On device codes b5q or e5q, or flip models 6 and 7, the link is anchored below the
            // title when content is hidden, and below the subtitle otherwise. The !! throws if the
            // chosen view was not bound.
            if (productInfo.startsWith("b5q") || productInfo.startsWith("e5q") ||
                (DeviceInfo.isFoldableFlip() && DeviceInfo.getDeviceNumber() == 6) ||
                (DeviceInfo.isFoldableFlip() && DeviceInfo.getDeviceNumber() == 7)
            ) {
                val linkViewParams = linkView.layoutParams as ConstraintLayoutParams
                val referToId =
                    if (alarmController?.isContentHidden(context) == true) this.titleView!!.id
                    else subtitleView!!.id
                linkViewParams.topToBottom = referToId
                linkView.layoutParams = linkViewParams
            }
            // The click listener is attached on every device, whatever the anchoring branch did.
            linkView.setOnClickListener(ActionClickListener(this))
        }
    }

    fun animateTranslationY(translationY: Float) {
        val actionLayout = this.actionLayout
        if (actionLayout != null) {
            // actionLayout slides to the given translation over 400 ms along a fixed curve;
            // nothing happens if the layout was not bound.
            val interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
            val animator = actionLayout.animate()
            animator.translationY(translationY).setInterpolator(interpolator).setDuration(400L)
            animator.start()
        }
    }

    override fun setPresenter(presenter: Any) {
        // The cast throws a ClassCastException for any presenter that is not an AlarmController.
        this.alarmController = presenter as AlarmController
    }

    override fun onReminderTypeSelected(reminderType: Int) {
        // Type 17 is the only type treated as a ringtone. isRingtone then selects
        // RingtoneAlarmActivity in launchAlarmActivity and adds a dismiss on back.
        isRingtone = reminderType == 17
    }

    override fun onReminderNameUpdated(reminder: Reminder?, subTitle: String?) {
        // A null reminder or title leaves an empty title.
        title = reminder?.title ?: ""
        this.subtitle = subTitle
        description = getString(R.string.app_tts_dismiss)
        // For hidden content, the link and control area are shown, the title is replaced by the
        // generic reminder string, and the subtitle is blanked. Otherwise the control area is
        // shown only when the controller's intent has has_extra_contents set.
        if (alarmController?.isContentHidden(context) == true) {
            linkView?.visibility = View.VISIBLE
            showControlArea()
            title = getString(R.string.reminder)
            this.subtitle = ""
        } else if (alarmController?.intent?.getBooleanExtra("has_extra_contents", false) == true) {
            showControlArea()
        }
        // On a full layout in state 0 the control area is hidden; that is also the state in which
        // canDismiss allows dismissal.
        if (alarmController?.alarmState == 0 && !isCompact) {
            controlArea?.visibility = View.GONE
        }
        subtitleView?.text = this.subtitle
        titleView?.text = title
        detailView?.text = description
        titleView?.isSelected = true
        detailView?.isSelected = true
        titleView?.setAccessibilityDelegate(SilentAccessibilityDelegate())
        detailView?.setAccessibilityDelegate(SilentAccessibilityDelegate())
        // A compact cover wires the title, subtitle and extra layout to separate listeners, while
        // a full layout wires only the top layout.
        if (isCompact) {
            titleView?.setOnClickListener(ConfirmClickListener(this))
            subtitleView?.setOnClickListener(ViewHolderClickListener(this, 0))
            extraLayout?.setOnClickListener(RetryClickListener(this))
        } else {
            topLayout?.setOnClickListener(CloseClickListener(this))
        }
        super.initCommonViews()
        dismissView?.setOnDismissListener(DismissCallback(this))
        if (cancelButton != null) {
            cancelButton!!.text = getString(R.string.cancel)
            cancelButton!!.setOnClickListener(CancelClickListener(this))
        }
        if (DeviceInfo.isCompactCover()) {
            leftDismissView?.setOnAnimationListener(this)
            dismissView?.setOnAnimationListener(this)
        }
        // Only an explicit false hides the dismiss view. A null controller or flag leaves it
        // visible, and INVISIBLE keeps its space in the layout.
        dismissView?.visibility = if (alarmController?.dismissEnabled == false) View.INVISIBLE else View.VISIBLE
        if (!isCompact) {
            iconView?.setImageDrawable(requireContext().getDrawable(R.drawable.ic_samsung_reminder_icon))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates the root, and the !! throws if it returns null. Any ID not found
        // leaves its field null, which the later safe calls tolerate.
        val frameLayout = super.onCreateView(inflater, container, savedInstanceState)!!
        Logger2.logError("BloomSubScreenFragment", "onCreateView")
        topLayout = frameLayout.findViewById(R.id.top_layout)
        actionLayout = frameLayout.findViewById(R.id.action_layout)
        controlArea = frameLayout.findViewById(R.id.control_area)
        extraLayout = frameLayout.findViewById(R.id.extra_layout)
        iconView = frameLayout.findViewById(R.id.icon)
        subtitleView = frameLayout.findViewById(R.id.subtitle)
        titleView = frameLayout.findViewById(R.id.title)
        linkView = frameLayout.findViewById(R.id.alert_history_link)
        detailView = frameLayout.findViewById(R.id.detail)
        leftDismissView = frameLayout.findViewById(R.id.left_dismiss)
        dismissButton = frameLayout.findViewById(R.id.btn_dismiss)
        dismissView = frameLayout.findViewById(R.id.dismiss)
        cancelButton = frameLayout.findViewById(R.id.btn_cancel)
        linkView?.setText(R.string.alert_history_link_title)
        if (this.linkView != null) {
            // The whole link text is underlined by a span covering index 0 to its length.
            val spannableString = SpannableString(this.linkView!!.text)
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
            this.linkView!!.text = spannableString
        }
        if (titleView != null) {
            // A global layout listener fires on every layout pass of the title view's tree, not
            // just once.
            titleView!!.viewTreeObserver.addOnGlobalLayoutListener(
                TitleLayoutListener(
                    titleView!!, this
                )
            )
        }
        val activeAlertCountResId =
            if (isCompact) R.string.active_alert_analytics_item_sub_screen_key
            else R.string.active_alert_analytics_item_sub_screen_full_key
        // This value becomes the second argument of every analytics event logged by this fragment.
        displayId = activeAlertCountResId
        backgroundView = frameLayout.findViewById(R.id.custom_bg)
        backgroundView?.let {
            // The callback's owner is set to this fragment before the listener is installed.
            // Background type 0 updates visibility to 0 and loads an image, while any other type
            // only updates visibility.
            it.requestListener = BitmapRequestListener(BackgroundBitmapCallback().also { callback -> callback.owner = this })
            if (backgroundType == 0) {
                it.updateVisibility(0)
                it.loadBackgroundImage()
            } else {
                it.updateVisibility(backgroundType)
            }
        }
        backgroundView?.let { view ->
            val mappedBackground = AlertBackgroundUtils.mapAlertBackground(backgroundType)
            // Both button tints come from the colour type of the mapped background value, before
            // the initial call to applyBackgroundImage with no bitmap.
            if (cancelButton != null) {
                cancelButton!!.backgroundTintList =
                    ColorStateList.valueOf(BackgroundColorType.get(mappedBackground).getCompleteColor(requireContext()))
            }
            if (dismissButton != null) {
                dismissButton!!.backgroundTintList =
                    ColorStateList.valueOf(BackgroundColorType.get(mappedBackground).getDismissColor(requireContext()))
            }
            applyBackgroundImage(null as Bitmap?)
        }
        if (DeviceInfo.hasCoverCutout()) {
            val displayCutout = requireActivity().window.decorView.rootView
                .rootWindowInsets?.displayCutout
            // Insets are only available once the window is attached. If the cutout is already
            // known the margin is set now; otherwise the listener waits for insets to be applied.
            if (displayCutout != null) {
                Logger2.logInfo("BloomSubScreenFragment", "displayCutout is not null")
                setControlAreaBottomMargin(frameLayout, displayCutout)
            } else {
                val insetsListener = CutoutInsetsListener(this)
                ViewCompat.setOnApplyWindowInsetsListener(frameLayout, insetsListener)
            }
        }
        // The controller starts only on a first creation while the fragment is added, so a
        // fragment recreated from saved state does not start it again.
        if (savedInstanceState == null && isAdded) {
            alarmController?.start()
        }
        return frameLayout
    }

    override fun onAlertEscape() {
        // alertPending is cleared even without a controller. The broadcast carries the
        // controller's uuid, which SubScreenReceiver matches in order to finish the sub-screen
        // activity showing that alert.
        alertPending = false
        if (alarmController == null) {
            return
        }
        val context = requireContext()
        val intent = Intent()
        intent.action = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_ESCAPE"
        intent.putExtra("uuid", alarmController!!.uuid)
        AlarmUtils.sendLocalBroadcast(context, intent)
    }
}
