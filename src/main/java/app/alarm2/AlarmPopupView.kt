/*
 * Builds and drives a floating alarm popup window whose position lives in the shared
 * windowLayoutParams. inflateCustomView inflates the layout into a given RelativeLayout and caches
 * its views, bindPopupData fills them from the presenter, and applyBlurBackground chooses a blur
 * or a ripple background. PopupTouchListener moves the window through the same LayoutParams during
 * swipes and calls updateWindowPosition to snap it back. animateTranslation and animateForHide
 * play the exit animations and share the isAnimating guard. onButtonClick maps each button to a
 * presenter action, broadcast or activity launch.
 */
package app.alarm2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.hardware.display.DisplayManager
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Property
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.SemBlurInfo
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.device.DeviceFeature
import app.device.DeviceInfo
import app.display.DisplayHelper
import app.keyguard.KeyguardUtils
import app.log2.AppLogger
import app.log2.DesktopModeUtils
import app.dornera.ButtonShapeCompat
import app.ui.preference.PreferenceChangeHandler
import app.privacy.LockScreenPrivacy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.MainImage
import com.samsung.android.app.reminder.ui.alarm.popupview.AlarmPopupService
import com.samsung.android.app.reminder.ui.notification.util.ContinuityHelper
import com.samsung.android.sdk.cover.ScoverManager
import org.json.JSONException
import org.json.JSONObject
import text.highlight.CommonUiUtils
import semcompat.semSetBlurInfo
import semcompat.semGetApplicationIconForIconTray

/**
 * AlarmPopupView — Alarm popup window view.
 * Handles swipe-to-dismiss, button clicks, and rendering.
 */
class AlarmPopupView(
    val context: Context,
    var windowLayoutParams: WindowManager.LayoutParams,
    val alarmService: AlarmPopupService
) : PreferenceChangeHandler {

    /**
     * Obtained in init; PopupTouchListener uses it to push every change of windowLayoutParams to
     * the window.
     */
    val windowManager: WindowManager
    /**
     * Registered with coverStateListener in init, which calls presenter snooze when the cover
     * switch state becomes false.
     */
    var coverManager: ScoverManager?
    val coverStateListener: PopupCoverStateListener
    /**
     * Created only on foldable fold or flip devices; elsewhere it stays null and isFolded stays
     * false.
     */
    var foldStateManager: DisplayHelper? = null
    @JvmField
    var isFolded: Boolean = false
    var dateText: TextView? = null
    var titleText: TextView? = null
    var appIconImage: ImageView? = null
    var descriptionText: TextView? = null
    var snoozeButtonContainer: View? = null
    var dismissButtonContainer: View? = null
    var openButtonContainer: View? = null
    var stopButtonContainer: View? = null
    var extraButtonContainer: View? = null
    var iconImage: ImageView? = null
    /**
     * Set to true when an exit animation starts; while it is true, both animate methods return at
     * once and PopupTouchListener does not treat touches as drags.
     */
    var isAnimating: Boolean = false
    /**
     * Raw screen coordinates of ACTION_DOWN, so each move is measured from the start of the
     * gesture and not from the previous event.
     */
    var touchDownRawX: Float = 0f
    var touchDownRawY: Float = 0f
    /**
     * Window x and y at ACTION_DOWN; a drag sets the window to these plus the finger offset.
     */
    var windowStartX: Float = 0f
    var windowStartY: Float = 0f
    var notificationHelper: ContinuityHelper? = null
    /**
     * Passed with the continuity JSON to sendContinuityMessage.
     */
    var notificationId: Long = 0L
    @JvmField
    var presenter: AlarmPopupPresenter? = null
    /**
     * Root view of the popup window; the animation and blur methods do nothing while it is null.
     */
    var popupLayout: RelativeLayout? = null

    var gestureDetector: GestureDetector? = null

    /**
     * Swipe axis locked for the current gesture; at most one of the two is set, and both are
     * cleared on ACTION_UP or ACTION_OUTSIDE.
     */
    var isHorizontalSwipe: Boolean = false
    var isVerticalSwipe: Boolean = false
    /**
     * Independent copy of the configuration at construction; its night-mode bits decide the blur
     * preset and the ripple colors.
     */
    var configuration: Configuration = Configuration(context.resources.configuration)
    val minFlingVelocity: Int = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    /**
     * Shared by all four buttons set up in inflateCustomView.
     */
    val accessibilityDelegate: AccessibilityActionDelegate = AccessibilityActionDelegate(this)

    val layoutChangeListener: GestureSwipeListener = GestureSwipeListener(this)
    /**
     * One listener instance serves all four buttons, so drag state lives in this view and not in
     * the listener.
     */
    val touchListener: PopupTouchListener = PopupTouchListener(this)

    init {
        windowManager = context.getSystemService("window") as WindowManager
        coverManager = ScoverManager(context)
        coverStateListener = PopupCoverStateListener(this)
        coverManager?.registerListener(coverStateListener)

        if (DeviceInfo.isFoldableFold() || DeviceInfo.isFoldableFlip()) {
            AppLogger.logInfo("AlarmPopupView", "setFoldStateManager")
            val handler = FoldStateHandler(this)
            foldStateManager = DisplayHelper(handler)
            isFolded = foldStateManager!!.isActive()
        }
    }

    /**
     * Slides popupLayout along the given property to targetValue while fading alpha to 0 over 250
     * ms. Example: a right swipe on a 1080 px wide screen passes 1080 with TRANSLATION_X. A call
     * made during another animation or before popupLayout exists is ignored.
     */
    fun animateTranslation(targetValue: Float, property: Property<View, Float>) {
        if (isAnimating) {
            AppLogger.logInfo("AlarmPopupView", "Animation is running...")
            return
        }
        val layout = this.popupLayout
        if (layout != null) {
            isAnimating = true
            val translateAnim = ObjectAnimator.ofFloat(layout, property, targetValue)
            val alphaAnim = ObjectAnimator.ofFloat(layout, View.ALPHA, 0.0f)
            val animatorSet = AnimatorSet()
            animatorSet.play(translateAnim).with(alphaAnim)
            animatorSet.setDuration(250L)
            animatorSet.addListener(StopAnimatorListener(this))
            animatorSet.start()
        }
    }

    /**
     * Moves the layout up by its own height while fading it, e.g. a 300 px tall popup ends at
     * translationY -300, fully above its start. HideAnimatorListener receives the layout to finish
     * the hide.
     */
    fun animateForHide() {
        if (isAnimating) {
            AppLogger.logInfo("AlarmPopupView", "Animation is running...")
            return
        }
        val layout = this.popupLayout ?: return
        isAnimating = true
        AppLogger.logInfo("AlarmPopupView", "animateForHide")
        val height = layout.height.toFloat()
        val translateAnim = ObjectAnimator.ofFloat(layout, View.TRANSLATION_Y, -height)
        val alphaAnim = ObjectAnimator.ofFloat(layout, View.ALPHA, 0.0f)
        val animatorSet = AnimatorSet()
        animatorSet.play(translateAnim).with(alphaAnim)
        animatorSet.setDuration(247L)
        animatorSet.addListener(HideAnimatorListener(this, layout))
        animatorSet.start()
    }

    /**
     * With a non-null parent, inflate attaches the views and returns that parent, so customView is
     * the passed layout itself. With a null parent, the inflated root must itself be a
     * RelativeLayout for the cast to hold.
     */
    fun inflateCustomView(layout: RelativeLayout?) {
        AppLogger.logInfo("AlarmPopupView", "onCreateCustomView")
        val inflater = context.getSystemService("layout_inflater") as LayoutInflater
        val customView = inflater.inflate(2131559505, layout) as RelativeLayout

        val contentLayout = customView.findViewById<ConstraintLayout>(R.id.alarm_popup_main_container)
        // The rounded outline plus clipToOutline clips every child to the corner radius used by
        // PopupOutlineProvider.
        contentLayout.outlineProvider = PopupOutlineProvider(this)
        contentLayout.clipToOutline = true

        dateText = customView.findViewById(R.id.popup_date)
        titleText = customView.findViewById(R.id.popup_title)
        appIconImage = customView.findViewById(R.id.popup_app_icon)
        descriptionText = customView.findViewById(R.id.popup_description)
        // Containers are cached so bindPopupData can show or hide whole button groups.
        snoozeButtonContainer = customView.findViewById(R.id.popup_snooze_btn_container)
        dismissButtonContainer = customView.findViewById(R.id.popup_dismiss_btn_container)
        openButtonContainer = customView.findViewById(R.id.popup_open_btn_container)
        stopButtonContainer = customView.findViewById(R.id.popup_stop_btn_container)
        extraButtonContainer = customView.findViewById(R.id.popup_extra_btn_container)
        iconImage = customView.findViewById(R.id.popup_icon)

        val stopButton = customView.findViewById<AppCompatButton>(R.id.popup_stop_btn)
        val openButton = customView.findViewById<AppCompatButton>(R.id.popup_open_btn)
        val dismissButton = customView.findViewById<AppCompatButton>(R.id.popup_dismiss_btn)
        val snoozeButton = customView.findViewById<AppCompatButton>(R.id.popup_snooze_btn)

        ButtonShapeCompat.setButtonShapeEnabled(stopButton, true)
        ButtonShapeCompat.setButtonShapeEnabled(openButton, true)
        ButtonShapeCompat.setButtonShapeEnabled(dismissButton, true)
        ButtonShapeCompat.setButtonShapeEnabled(snoozeButton, true)

        // A drag that starts on a button can still move the window; a tap recognized by
        // gestureDetector is routed to onButtonClick.
        stopButton.setOnTouchListener(touchListener)
        openButton.setOnTouchListener(touchListener)
        dismissButton.setOnTouchListener(touchListener)
        snoozeButton.setOnTouchListener(touchListener)

        stopButton.accessibilityDelegate = accessibilityDelegate
        openButton.accessibilityDelegate = accessibilityDelegate
        dismissButton.accessibilityDelegate = accessibilityDelegate
        snoozeButton.accessibilityDelegate = accessibilityDelegate
    }

    /**
     * Sets the icon only when the system setting is non-zero; a missing setting reads as 0 and
     * leaves the image untouched.
     */
    fun loadAppIcon() {
        val ctx = context
        if (Settings.System.getInt(ctx.contentResolver, "show_notification_app_icon", 0) != 0) {
            appIconImage?.let { img ->
                val packageName = ctx.packageName
                val iconDrawable = ctx.packageManager.semGetApplicationIconForIconTray(packageName, 48)
                img.setImageDrawable(iconDrawable)
            }
        }
    }

    /**
     * Chooses one of three outcomes: blur when 3D surface transition is supported and no
     * listed-out theme is active, otherwise an opaque ripple background. NoSuchMethodError is
     * caught for platforms without the blur API; in every caught case the background stays
     * unchanged.
     */
    fun applyBlurBackground() {
        val ctx = context
        val container = popupLayout ?: return
        try {
            val mainContent = container.findViewById<ConstraintLayout>(R.id.alarm_popup_main_container)
            if (FeatureUtils2.is3dSurfaceTransitionSupported()) {
                val inDesktop = DesktopModeUtils.isInDesktopMode(ctx)
                // In desktop mode the theme is not read, so isOtherTheme is false and blur is
                // used.
                val themePackage = if (inDesktop) null else Settings.System.getString(ctx.contentResolver, "current_sec_active_themepackage")
                // An active theme outside this list gets the opaque ripple background instead of blur
                val isOtherTheme = !TextUtils.isEmpty(themePackage) &&
                    arrayOf("cn.com.sec.Paperfun.common", "Samsung.Empathy", "com.samsung.colorful_indie",
                            "com.samsung.tungsten_gold", "com.samsung.www.Indie", "com.samsung.www.GoldPlatinum")
                        .none { it == themePackage }

                if (!isOtherTheme) {
                    // The color curve preset number differs between night mode and day mode.
                    val uiModeNight = configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
                    val isDarkMode = uiModeNight == Configuration.UI_MODE_NIGHT_YES
                    val blurInfo = SemBlurInfo.Builder(0)
                    blurInfo.setColorCurvePreset(if (isDarkMode) 125 else 110)
                    blurInfo.setBackgroundCornerRadius(ctx.resources.getDimension(2131165993))
                    mainContent.semSetBlurInfo(null)
                    mainContent.semSetBlurInfo(blurInfo.build())
                    mainContent.invalidate()
                } else {
                    // The ripple replaces the blur, and blur info is cleared so the two are not
                    // combined.
                    mainContent.background = createRippleBackground()
                    mainContent.semSetBlurInfo(null)
                    mainContent.invalidate()
                }
            } else {
                mainContent.background = createRippleBackground()
                mainContent.semSetBlurInfo(null)
                mainContent.invalidate()
            }
        } catch (e: NoSuchMethodError) {
            AppLogger.logWarn("AlarmPopupView", "SemBlurInfo method not available : $e")
        } catch (e: Exception) {
            AppLogger.logWarn("AlarmPopupView", "Blur setup failed : $e")
        }
    }

    /**
     * Resolves resources through a context built from the stored configuration, so colors follow
     * that copy's night mode.
     */
    fun createRippleBackground(): RippleDrawable {
        val ctx = context.createConfigurationContext(configuration)
        val cornerRadius = ctx.resources.getDimension(2131165993)
        val uiModeNight = configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
        val isDarkMode = uiModeNight == Configuration.UI_MODE_NIGHT_YES

        val colorAccent = ctx.getColor(2131101473)
        // In dark mode, ORing with 0xFF000000 forces full alpha, e.g. 0x80202020 becomes
        // 0xFF202020; in light mode the accent keeps its own alpha.
        val opaqueColor = if (isDarkMode) (colorAccent or -16777216) else colorAccent

        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.shape = GradientDrawable.RECTANGLE
        backgroundDrawable.cornerRadius = cornerRadius
        backgroundDrawable.setColor(opaqueColor)

        // The black mask with the same radius keeps the ripple inside the rounded rectangle.
        val maskDrawable = GradientDrawable()
        maskDrawable.shape = GradientDrawable.RECTANGLE
        maskDrawable.cornerRadius = cornerRadius
        maskDrawable.setColor(Color.BLACK)

        // colorControlHighlight falls back to 0 if the theme lacks it; the TypedArray is recycled
        // in finally even though the return is inside try.
        val typedArray = ctx.obtainStyledAttributes(intArrayOf(android.R.attr.colorControlHighlight))
        try {
            val highlightColor = typedArray.getColor(0, 0)
            val colorStateList = ColorStateList.valueOf(highlightColor)
            return RippleDrawable(colorStateList, backgroundDrawable, maskDrawable)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Does nothing unless both the helper and the presenter are set. If put fails, the exception
     * is printed and the JSON, then "{}", is still sent.
     */
    fun saveContinuity() {
        if (notificationHelper == null || presenter == null) return
        val dataJson = JSONObject()
        try {
            dataJson.put("continuity_uuid", presenter!!.title)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        notificationHelper?.sendContinuityMessage(context, dataJson.toString(), notificationId)
    }

    /**
     * Resets the window to x 0 and y equal to the status bar height. The exception is the first
     * display whose flags include 0x20000: there, unless CommonUiUtils.keepsStatusBarOffset() is
     * true, y becomes 0. This also undoes any drag offset.
     */
    fun updateWindowPosition() {
        val ctx = context
        val orientation = ctx.resources.configuration.orientation
        // Portrait lets the window extend into a short-edge cutout; landscape uses the default
        // cutout handling.
        val cutoutMode = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
        windowLayoutParams.layoutInDisplayCutoutMode = cutoutMode
        windowLayoutParams.x = 0
        val displayManager = ctx.getSystemService("display") as DisplayManager
        val displays = displayManager.displays
        val iter = displays.iterator()
        while (true) {
            if (!iter.hasNext()) break
            val display = iter.next()
            val flags = display.flags
            // Only a display carrying flag 0x20000 can drop the status bar offset
            if ((flags and 0x20000) != 0) {
                if (CommonUiUtils.keepsStatusBarOffset()) break
                windowLayoutParams.y = 0
                return
            }
        }
        val resources = ctx.resources
        // getIdentifier returns 0 when the framework dimension is absent, so y falls back to 0.
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        windowLayoutParams.y = if (statusBarHeightId > 0) {
            resources.getDimensionPixelSize(statusBarHeightId)
        } else {
            0
        }
    }

    /**
     * Needs the presenter and the views from inflateCustomView; a missing view is skipped through
     * ?. and a missing presenter only logs. When content must be hidden on a locked device, title,
     * description and icon use generic values.
     */
    fun bindPopupData() {
        val p = presenter
        if (p == null) {
            AppLogger.logError("AlarmPopupView", "alarmPresenter is null")
            return
        }
        val ctx = p.context
        val isSnoozed = p.snoozed
        val hasVibrate = p.visible

        // shouldHideContent gets true as its second argument whenever KeyguardUtils reports the
        // device as not unlocked.
        titleText?.text = if (LockScreenPrivacy.shouldHideContent(ctx, !KeyguardUtils.isUnlocked(ctx))) {
            ctx.getString(2131952858)
        } else {
            p.groupId
        }

        descriptionText?.text = if (LockScreenPrivacy.shouldHideContent(ctx, !KeyguardUtils.isUnlocked(ctx))) {
            if (DeviceFeature.isSecureFolder()) {
                val rawLabel = ctx.getString(2131954054, ctx.getString(2131953296))
                // The formatted secure-folder label goes through SeslKoreanGeneralizer before
                // display.
                androidx.appcompat.util.SeslKoreanGeneralizer().naturalizeText(rawLabel)
            } else {
                ctx.getString(2131951681)
            }
        } else {
            p.subtitle
        }

        // enabled shows snooze and stop. Dismiss appears only when not snoozed and visible is
        // true. Example: snoozed and visible both true give dismiss GONE, extra VISIBLE and open
        // VISIBLE.
        snoozeButtonContainer?.visibility = if (p.enabled) View.VISIBLE else View.GONE
        stopButtonContainer?.visibility = if (p.enabled) View.VISIBLE else View.GONE
        dismissButtonContainer?.visibility = if (isSnoozed || !hasVibrate) View.GONE else View.VISIBLE
        extraButtonContainer?.visibility = if (hasVibrate) View.VISIBLE else View.GONE
        openButtonContainer?.visibility = if (isSnoozed) View.VISIBLE else View.GONE

        var iconResId = 0
        var iconDrawable: Any? = null
        val isUserUnlocked = LockScreenPrivacy.shouldHideContent(ctx, !KeyguardUtils.isUnlocked(ctx))

        // A priority of 1 yields an image path from body; the listed priorities map to drawables;
        // any other priority leaves no icon.
        if (!isUserUnlocked) {
            when (p.priority) {
                1 -> iconDrawable = MainImage.getMainImagePath(ctx, p.body)
                2 -> iconResId = 2131230983
                3 -> iconResId = 2131230977
                4 -> iconResId = 2131230979
                5 -> iconResId = 2131230981
                6, 8, 10 -> iconResId = 2131230980
                7 -> iconResId = 2131230978
                9 -> iconResId = 2131230982
            }
            // Priority 1 leaves iconResId at 0, so the path is kept and not replaced by a
            // drawable.
            if (iconResId != 0) {
                iconDrawable = ctx.resources.getDrawable(iconResId, null)
            }
        }

        iconImage?.let { img ->
            if (iconDrawable != null) {
                img.visibility = View.VISIBLE
                val requestBuilder = Glide.with(context).load(iconDrawable)
                val transforms = requestBuilder.transform(CenterCrop(), CircleCrop())
                transforms.into(img)
            } else {
                // Without an icon, the view is narrowed to 1 px and made invisible, so it takes
                // almost no width but stays in the layout.
                img.layoutParams.width = 1
                img.requestLayout()
                img.visibility = View.INVISIBLE
            }
        }

        // Adds an end drawable to the date line, with a different drawable inside the secure
        // folder.
        if (DeviceFeature.isEnabled()) {
            dateText?.let { dateView ->
                dateView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    context.getDrawable(if (DeviceFeature.isSecureFolder()) 2131231250 else 2131231249),
                    null
                )
            }
            dateText?.setCompoundDrawablePadding(context.resources.getDimensionPixelSize(2131165984))
        }
    }

    companion object {

        /**
         * Width in pixels of the current default display, so it changes with rotation; it scales
         * horizontal swipes.
         */
        @JvmStatic
        fun getScreenWidth(view: AlarmPopupView): Int {
            val metrics = DisplayMetrics()
            (view.context.getSystemService("window") as WindowManager)
                .defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }

        @JvmStatic
        fun onButtonClick(view: AlarmPopupView, v: View) {
            val buttonId = v.id
            if (buttonId == R.id.popup_stop_btn) {
                // Stop calls presenter snooze, marks the service to stop, and broadcasts locally
                // with start_id from alarmExtras, or 1 when extras or the key are missing.
                view.presenter?.snooze()
                view.alarmService.stopPopupService = true
                val ctx = view.alarmService.applicationContext
                val stopIntent = Intent().apply {
                    action = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_ALERT_STOP"
                    putExtra("start_id", view.alarmService.alarmExtras?.getInt("start_id", 1) ?: 1)
                }
                AlarmUtils.sendLocalBroadcast(ctx, stopIntent)
            } else if (buttonId == R.id.popup_open_btn) {
                val p = view.presenter
                if (p != null) {
                    p.view.saveContinuity()
                    p.startButtonAction(4)
                }
                view.animateForHide()
            } else if (buttonId == R.id.popup_dismiss_btn) {
                val p = view.presenter
                if (p != null) {
                    val popup = p.view
                    popup.saveContinuity()
                    p.startButtonAction(1)
                    popup.animateForHide()
                }
            } else if (buttonId == R.id.popup_snooze_btn) {
                val p = view.presenter
                if (p != null) {
                    val popup = p.view
                    popup.saveContinuity()
                    p.startButtonAction(2)
                    popup.animateForHide()
                }
            } else {
                // Any other id opens the add view for the presenter's uuid in a fresh task,
                // wrapped by toPopOverIntent, then hides the popup; without a presenter, nothing
                // happens.
                val p = view.presenter ?: return
                val ctx = p.context
                val popup = p.view
                popup.saveContinuity()
                val addViewIntent = Intent("com.samsung.android.app.reminder.action.ReminderAddView").apply {
                    setPackage("com.samsung.android.app.reminder")
                    putExtra("uuid", p.uuid)
                    putExtra("add_view_type", 1)
                    putExtra("clicked_notification_content", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                ctx.startActivity(ActivityLauncher.toPopOverIntent(ctx, addViewIntent))
                popup.animateForHide()
            }
        }
    }
}
