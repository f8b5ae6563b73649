/*
 * Runs the full-screen alarm view: it fills in the title, subtitle, location and link from a
 * reminder, sends taps and swipes to an AlarmPresenter, and closes the host activity once the
 * alarm is dismissed, completed or snoozed. onCreateView starts the presenter on a fresh creation
 * and may open a second screen on another display through startSubScreenActivity. onResume stamps
 * resumeTimeMillis, which sendContinuityUpdate sends along with the reminder's cloud id. showAlarm
 * chooses between a locked view that hides the contents and the full view. onSnoozed and
 * onReminderUpdated post a toast on the main looper and then finish the activity, and onDestroy
 * detaches the continuity delegate and releases the display helper.
 */
package alarm

import com.samsung.android.app.reminder.R

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Layout
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.log2.ActivityUtils2

import app.analytics.SamsungAnalyticsHelper
import app.calendar.notify.DateNotifyUtils
import app.config.ScreenConfig
import appcontext.AppContextHolder
import app.device.DeviceInfo
import app.display.DisplayHelper
import app.keyguard.KeyguardUtils
import app.log2.AppLogger
import repository.ReminderRepository
import text.highlight.CommonUiUtils
import app.ui.CoverController
import app.ui.DeviceChecker
import app.util.ActivityErrorHandler
import app.ui.click.OneShotLayoutListener
import app.util4.BooleanLog
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.subscreen.SubScreenActivity
import com.samsung.android.app.reminder.ui.common.utils.ShowToastRunnable
import com.samsung.android.app.reminder.ui.common.utils.ShowCountToastRunnable
import com.samsung.android.app.reminder.ui.notification.util.ContinuityHelper

import java.net.URISyntaxException
import java.util.Optional

import org.json.JSONException
import org.json.JSONObject
import semcompat.semDisplayDeviceType
import semcompat.SemCompat

open class AlarmFragment : AlarmTimeInsertAction(), AlarmFragmentCallbacks {
    /**
     * Shared continuity helper, set in onCreateView and detached in onDestroy;
     * sendContinuityUpdate sends nothing while this or presenter is null.
     */
    var notificationHelper: ContinuityHelper? = null
    @JvmField
    var presenter: AlarmPresenter? = null
    /**
     * Wall-clock time of the latest onResume, sent with each continuity message; it stays 0 until
     * the first resume.
     */
    var resumeTimeMillis = 0L
    var ringtoneHolder: ActivityHolder? = null
    /**
     * Created only on sub-display or foldable devices; while it is null, startSubScreenActivity
     * never picks the built-in display.
     */
    var displayHelper: DisplayHelper? = null
    /**
     * Passed to DisplayHelper in onCreateView and set to null in onDestroy.
     */
    var callbackListener: AlarmFoldStateListener? = AlarmFoldStateListener(this)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Display mode 1 limits the title to a single line; other modes keep the line limit from
        // the layout.
        context?.let { context ->
            context.resources.configuration?.let { config ->
                if (ScreenConfig.getDisplayMode(config) == 1) {
                    titleText?.maxLines = 1
                }
            }
        }

        linkButton?.setOnClickListener(TimeClickListener(this))
    }

    final override fun initDetailsButton() {
        // The label is set before the base setup runs, so anything the base class does to the
        // button happens after it.
        detailsButton?.setText(R.string.hide)
        super.initDetailsButton()
    }

    final override fun onUserVisibilityChanged(isVisible: Boolean) {
        super.onUserVisibilityChanged(isVisible)
        if (isVisible) {
            SamsungAnalyticsHelper.logEventInternal(
                requireContext(),
                R.string.screen_fullscreen_alarm,
                R.string.event_alarm_sub_screen_onscreen,
                null,
                null
            )
        } else {
            SamsungAnalyticsHelper.logEventInternal(
                requireContext(),
                R.string.screen_fullscreen_alarm,
                R.string.event_alarm_sub_screen_offscreen,
                null,
                null
            )
        }
        // On every visibility change the presenter receives the snooze count currently chosen on
        // screen, so a later execute uses that count even if snooze was never tapped.
        val snoozeMinutes = snoozeCount
        presenter?.snoozeMinutes = snoozeMinutes
    }

    /**
     * One colour goes to every text view, and the compound drawables of the subtitle, location and
     * link are tinted with it so their icons match the text.
     */
    final override fun applyTextColor(color: Int) {
        titleText?.setTextColor(color)
        descriptionText?.setTextColor(color)
        subtitleText?.setTextColor(color)
        subtitleText?.compoundDrawableTintList = ColorStateList.valueOf(color)
        locationText?.setTextColor(color)
        locationText?.compoundDrawableTintList = ColorStateList.valueOf(color)
        linkButton?.setTextColor(color)
        linkButton?.compoundDrawableTintList = ColorStateList.valueOf(color)
    }

    final override fun startSubScreenActivity(requestKeyguardDismiss: Boolean) {
        val activity = activity
        if (activity == null) {
            AppLogger.logError("AlarmFragment", "cannot startSubScreenActivity")
            return
        }

        val coverController = this.settings

        // A closed cover of type 17 takes priority over the sub-display case; when neither
        // applies, display stays null and the method returns without launching anything.
        val display = if (coverController != null && coverController.isCoverType(17) && coverController.isClosedCoverOfType(17)) {
            DeviceChecker.findDisplayByCategory(
                activity,
                "com.samsung.android.hardware.display.category.VIEW_COVER_DISPLAY"
            )
        } else if (CommonUiUtils.isSubDisplaySupported() && displayHelper != null && displayHelper!!.isActive()) {
            DeviceChecker.findDisplayByCategory(activity, "com.samsung.android.hardware.display.category.BUILTIN")
        } else {
            null
        }

        if (display == null) {
            AppLogger.logInfo("AlarmFragment", "not secondaryDisplay found")
            return
        }

        // The launch options send the sub-screen activity to the display chosen above.
        val options = ActivityOptions.makeBasic()
            .setLaunchDisplayId(display.displayId).toBundle()

        val intent = Intent(requireContext(), SubScreenActivity::class.java).apply {
            // One of two fixed flag sets, chosen by requestKeyguardDismiss.
            flags = if (requestKeyguardDismiss) {
                131072
            } else {
                813694976
            }
            // Copies all extras from the host activity's intent; this throws if that intent has no
            // extras.
            putExtras(requireActivity().intent.extras!!)

            // The finish extra is added only on sub-display devices, when a keyguard dismiss is
            // requested and the presenter's alertType is 0.
            if (CommonUiUtils.isSubDisplaySupported() && requestKeyguardDismiss) {
                val p = presenter
                if (p != null && p.alertType == 0) {
                    putExtra("com.samsung.android.app.reminder.action.FINISH_SUB_SCREEN_ACTIVITY", true)
                }
            }

            // The id of the display showing this fragment's activity is added only when that
            // display is known.
            val display2 = activity.display
            if (display2 != null) {
                AppLogger.logInfo("AlarmFragment", "display Id : " + display2.displayId)
                putExtra("alarm_activity_display_id", display2.displayId)
            }
        }

        startActivity(intent, options)
    }

    /**
     * Logs the complete event and then completes through the presenter; presenter must be set, or
     * the !! throws.
     */
    open fun dismissAlarm() {
        SamsungAnalyticsHelper.logEventInternal(
            requireContext().applicationContext,
            R.string.screen_fullscreen_alarm,
            R.string.event_alarm_persistent_complete,
            null,
            null
        )
        presenter!!.complete()
    }

    /**
     * The label covers snoozeCount minutes, so 10 becomes 600000 ms before formatting. The toast
     * is posted to the main looper, which lets this run off the main thread.
     */
    override fun onSnoozed() {
        val snoozeLabel =
            DateNotifyUtils.formatTimeOffset(context, snoozeCount.toLong() * DateUtils.MINUTE_IN_MILLIS)
        context?.let { ctx ->
            Handler(ctx.mainLooper).post(
                ShowToastRunnable(
                    ctx,
                    snoozeLabel
                )
            )
        } ?: run {
            AppLogger.logError(
                "ToastUtils",
                "context is null while showSnoozeMessageFromBackground"
            )
        }
        // The activity finishes even when context is null and no toast was shown.
        finish()
    }

    /** A swipe of the dismiss circle dismisses the alarm, as a tap on it does. */
    override fun onStopAction() {
        stopAlarm()
    }

    /**
     * Logs the stop event before the presenter dismisses; with no presenter, only the event is
     * logged.
     */
    open fun stopAlarm() {
        SamsungAnalyticsHelper.logEventInternal(
            requireContext().applicationContext,
            R.string.screen_fullscreen_alarm,
            R.string.event_alarm_persistent_stopalarm,
            null,
            null
        )
        presenter?.dismissAlarm()
    }

    open fun isEllipsized(tv: Layout?, line: Int): Boolean {
        return tv != null && tv.getEllipsisCount(line - 1) > 0
    }

    /**
     * Does nothing without a presenter. Otherwise it opens the presenter's call URI through the
     * presenter's fragment and shows the not-found handler if the URI does not parse or no
     * activity takes it. It then runs the full dismissal sequence either way.
     */
    open fun showDialerScreen() {
        presenter?.let { p ->
            SamsungAnalyticsHelper.logEventInternal(
                AppContextHolder.getContext(),
                R.string.screen_fullscreen_alarm,
                R.string.event_alarm_persistent_call,
                null,
                null
            )

            p.fragment?.let { v ->
                val uriStr = p.callUri
                try {
                    val intent = Intent.parseUri(uriStr, 0)
                    v.startActivity(intent)
                } catch (e: URISyntaxException) {
                    ActivityErrorHandler.onActivityNotFound(v.context)
                    AppLogger.logError("AlarmFragment", "showDialerScreen: $e")
                } catch (e2: ActivityNotFoundException) {
                    ActivityErrorHandler.onActivityNotFound(v.context)
                    AppLogger.logError("AlarmFragment", "showDialerScreen: $e2")
                }
            }

            (p.repository as ReminderRepository).updateAlarmRepo(p.reminder.uuid)
            p.recordAction(0L, "action_dismiss")
            // Once dismissed is set, showDefaultLayout finishes the activity instead of restoring
            // the layout.
            p.dismissed = true

            p.fragment?.sendContinuityUpdate()
            p.fragment?.onFinish()
            p.fragment?.finish()
        }
    }

    /**
     * Sends a JSON object such as {"continuity_uuid": <cloud id>} with the resume time. If put
     * fails, the trace is printed and an empty object is still sent.
     */
    fun sendContinuityUpdate() {
        if (notificationHelper != null && presenter != null) {
            val obj = JSONObject()
            try {
                obj.put("continuity_uuid", presenter!!.reminder.cloudUuid)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            notificationHelper?.sendContinuityMessage(context, obj.toString(), resumeTimeMillis)
        }
    }

    /**
     * Views that are still null get no listener, so this must run after the views are bound;
     * onInitViews calls it.
     */
    fun setClickListeners() {
        dismissView?.setOnClickListener(ClickListener(this, 0))
        stopButton?.setOnClickListener(ClickActionListener(this, 0))
        snoozeButton?.setOnClickListener(FragmentActionClickListener(this))
    }

    /**
     * Event types 5 and 6 always use the location view, even with empty text. Any other type uses
     * the subtitle only when text is non-empty. For example, who 5 with "Home" shows the location
     * and hides the subtitle.
     */
    open fun setSubtitle(who: Int, text: String?) {
        // Only one of the location and subtitle views can
        // become visible, and an empty subtitle hides both.
        var subtitleVisibility = View.GONE
        var locationVisibility = View.GONE

        when {
            who == 5 || who == 6 -> {
                locationText?.text = text
                // The one-shot listener runs BoundsSupplier once, after the view's next layout
                // pass, when its bounds are known.
                locationText?.let { loc ->
                    loc.viewTreeObserver.addOnGlobalLayoutListener(
                        OneShotLayoutListener(BoundsSupplier(this, loc), loc)
                    )
                }
                locationVisibility = View.VISIBLE
            }
            !TextUtils.isEmpty(text) -> {
                subtitleText?.text = text
                subtitleText?.let { subtitle ->
                    subtitle.viewTreeObserver.addOnGlobalLayoutListener(
                        OneShotLayoutListener(BoundsSupplier(this, subtitle), subtitle)
                    )
                }
                subtitleVisibility = View.VISIBLE
            }
        }

        subtitleVisibility.let { subtitleText?.visibility = it }
        locationVisibility.let { locationText?.visibility = it }
    }

    /**
     * A null reminder gives an empty title. The activity's title is set only while the fragment is
     * attached, and TextLayoutAdjuster runs once after the title has been laid out.
     */
    open fun showTitle(reminder: Reminder?) {
        val rawTitle = reminder?.title ?: ""
        val titleView = titleText
        if (titleView == null) return

        titleView.text = rawTitle

        Optional.ofNullable(activity)
            .ifPresent(ActivityTitleLambda(rawTitle)::invoke)

        titleView.setOnClickListener(DismissClickListener(this))

        val layoutAdjuster = TextLayoutAdjuster(this, titleView)
        titleView.viewTreeObserver.addOnGlobalLayoutListener(
            OneShotLayoutListener(layoutAdjuster, titleView)
        )
    }

    /**
     * With a presenter whose alertType is not 17, either lockscreen visibility check counts as
     * locked. Otherwise, the keyguard state decides, and a null context gives false.
     */
    fun isLockedScreen(): Boolean {
        presenter?.let { p ->
            if (p.alertType != 17) {
                if (NotificationUtils.checkLockscreenVisibility(context, false) || NotificationUtils.checkLockscreenVisibility(
                        context,
                        true
                    )
                ) {
                    return true
                }
            }
        }

        return context?.let(KeyguardUtils::isKeyguardLocked2) == true
    }

    fun showAlarm(reminder: Reminder?, title: String?, dismissText: String?) {
        titleText?.setBackgroundColor(Color.TRANSPARENT)

        // On a locked screen the real title is replaced with a fixed string and the subtitle and
        // location stay hidden, so reminder contents are not shown.
        if (isLockedScreen()) {
            detailsButton?.visibility = View.VISIBLE
            AppLogger.logInfo("AlarmFragment", "showAlarm - Lock screen - hide contents")

            titleText?.setText(R.string.oops)
            titleText?.setOnClickListener(DismissClickListener(this))

            detailsButton?.let { hideBtn ->
                AppLogger.logInfo("AlarmFragment", "show details button")
                hideBtn.visibility = View.VISIBLE
                hideBtn.setOnClickListener(WidgetSettingsClickListener(this, 0))
            }

            // Type -1 with empty text matches neither branch in setSubtitle, so both views are
            // hidden.
            setSubtitle(-1, "")
        } else {
            showTitle(reminder)

            // A null reminder gives event type 0, which takes the subtitle path.
            val eventType = reminder?.eventType ?: 0

            // trims every leading and trailing character up to and including a space
            setSubtitle(eventType, title?.trim { it <= ' ' } ?: "")

            linkButton?.let { btn ->
                if (!TextUtils.isEmpty(dismissText)) {
                    // The whole text is underlined, and the content description appends the
                    // localized word for button.
                    val text = SpannableString(dismissText).apply {
                        setSpan(UnderlineSpan(), 0, length, 0)
                    }
                    btn.text = text
                    val desc = text.toString() + ", " + getString(R.string.button)
                    btn.contentDescription = desc
                    btn.visibility = View.VISIBLE
                } else {
                    btn.visibility = View.GONE
                }
            }

            // On an unlocked screen, the details button is shown only when the presenter reports
            // extra contents.
            presenter?.let { p ->
                if (p.hasExtraContents) {
                    detailsButton?.let { hideBtn ->
                        AppLogger.logInfo("AlarmFragment", "show details button")
                        hideBtn.visibility = View.VISIBLE
                        hideBtn.setOnClickListener(WidgetSettingsClickListener(this, 0))
                    }
                }
            }
        }

        // When snooze is disabled, the snooze controls become INVISIBLE instead of GONE, so they
        // keep their space in the layout.
        presenter?.let { p ->
            val snoozeVisibility = if (p.snoozeEnabled) View.VISIBLE else View.INVISIBLE
            snoozeButton?.visibility = snoozeVisibility

            val bottomVisibility = if (p.snoozeEnabled) View.VISIBLE else View.INVISIBLE
            snoozeIcon?.visibility = bottomVisibility

            val endIconVisibility = if (p.snoozeEnabled) View.VISIBLE else View.INVISIBLE
            snoozeHint?.visibility = endIconVisibility
        }
    }

    open fun snooze() {
        // The snooze button reads the count the user set with the increase / decrease buttons.
        presenter!!.snoozeMinutes = snoozeCount
        // The presenter must be set; every !! here throws otherwise. For example, 5 minutes is
        // logged as 300000 ms.
        val minutes = presenter!!.snoozeMinutes
        val milliseconds = minutes.toLong() * DateUtils.MINUTE_IN_MILLIS

        SamsungAnalyticsHelper.logEventWithValue(
            requireContext().applicationContext,
            R.string.screen_fullscreen_alarm,
            R.string.event_alarm_persistent_snooze,
            milliseconds
        )

        presenter!!.execute(true)
        // A snoozed alarm ends here, as it does when the snooze comes by broadcast.
        if (presenter!!.snoozing) onSnoozed()
    }

    /**
     * The event logged depends on whether the screen is locked at the moment of the tap.
     */
    open fun onDismissClicked() {
        SamsungAnalyticsHelper.logEventInternal(
            requireContext().applicationContext,
            R.string.screen_fullscreen_alarm,
            if (isLockedScreen()) R.string.event_alarm_persistent_dismiss else R.string.event_alarm_persistent_tapalarm,
            null,
            null
        )
        presenter?.dismiss()
    }

    /**
     * Logs instead of failing when the fragment is no longer attached to an activity.
     */
    fun finish() {
        val activity = activity
        if (activity != null) {
            activity.finish()
        } else {
            AppLogger.logError("AlarmFragment", "cannot get activity while finishing.")
        }
    }

    final override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)

        // Recreates only on a new enough platform with sub-display support, and only when the
        // stored type was 5 and the new type is 0.
        val activityInfoChanged = SemCompat.SEM_INT >= 2802 &&
                CommonUiUtils.isSubDisplaySupported() &&
                deviceDisplayType == 5 &&
                config.semDisplayDeviceType == 0

        // Stored after the check, so the next change is compared with this one.
        deviceDisplayType = config.semDisplayDeviceType
        if (activityInfoChanged) {
            requireActivity().recreate()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        AppLogger.logInfo("AlarmFragment", "$this / isAdded - $isAdded")

        // The display helper exists only on sub-display or foldable devices.
        if (CommonUiUtils.isSubDisplaySupported() || DeviceInfo.isFoldableFold()) {
            displayHelper = DisplayHelper(callbackListener)
        }

        notificationHelper = ContinuityHelper.getInstance()
        notificationHelper?.delegate = ContinuityListener(this)

        // Runs only on a fresh creation while attached. After a restore, savedInstanceState is
        // non-null, so the presenter is not started again and no second sub screen is launched.
        if (savedInstanceState == null && isAdded) {
            presenter?.start()
            startSubScreenActivity(false)
        }

        return view
    }

    final override fun onDestroy() {
        super.onDestroy()
        BooleanLog.logBoolean("onDestroy : ", "AlarmFragment", isAdded)
        // The singleton helper outlives the fragment, so its delegate is cleared to stop callbacks
        // into a destroyed fragment.
        notificationHelper?.delegate = null
        displayHelper?.release()
        callbackListener = null
    }

    final override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    override fun onReminderUpdated(reminder: Reminder?) {
        // The toast runnable takes a set, so the single reminder is wrapped in a one-element set.
        val names = setOf(reminder)
        context?.let { ctx ->
            Handler(ctx.mainLooper).post(ShowCountToastRunnable(ctx, names))
        } ?: run {
            AppLogger.logError(
                "ToastUtils",
                "context is null while showCompleteMessageFromBackground"
            )
        }
        finish()
    }

    /**
     * Only shows a toast, and only while a cover of type 8 is closed; it does not finish the
     * activity.
     */
    override fun onFinish() {
        if (settings != null && settings!!.isClosedCoverOfType(8)) {
            context?.let { ctx ->
                Handler(ctx.mainLooper).post { ActivityUtils2.showToastMessage(ctx.applicationContext, ctx.getString(R.string.open_cover_to_view_reminder)) }
            } ?: run {
                AppLogger.logError(
                    "ToastUtils",
                    "context is null while showOpenCoverMessageFromBackground"
                )
            }
        }
    }

    final override fun showDefaultLayout() {
        // An alarm that is already dismissed or snoozed, or that needs the full screen, closes instead of
        // restoring the default layout.
        if (presenter?.dismissed == true || presenter?.snoozing == true || presenter?.fullScreenRequired == true) {
            finish()
        } else {
            mainLayout?.visibility = View.GONE
            contentLayout?.visibility = View.VISIBLE
            controlLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the presenter's minutes when a presenter exists, and falls back to the base default
     * otherwise.
     */
    final override fun getDefaultSnoozeCount(context: Context?): Int {
        return presenter?.snoozeMinutes ?: super.getDefaultSnoozeCount(context)
    }

    override fun onInitViews(view: View) {
        super.onInitViews(view)
        setClickListeners()
        stopButton?.visibility = View.VISIBLE
    }
}
