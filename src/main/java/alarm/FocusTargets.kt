/*
 * Base alert fragment that inflates a layout chosen by screen width, or by cover type when asked
 * for layout 1, and wires a snooze stepper, two circle dismiss views, background imagery,
 * dark-mode styling and the shared SubScreenHelper. onCreateView drives everything in a fixed
 * order: it reads the snooze count, display type and cover type, finds views, calls the
 * overridable bindViews, bindDismissViews and bindSnoozeButtons, then loads the background and
 * applies dark mode. The snooze count moves in steps of 5 and stays within 5 to 60, and
 * updateSnoozeButtons disables the stepper button at each end. onResume and onPause start and
 * cancel the circles' arrow animations, and onDestroy closes the CoverController, detaches the
 * helper's controller and drops the pending message hide.
 */
package alarm

import alarm.subscreen.SubScreenHelper
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.DisplayCutout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import android.os.Build
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.AppLogger
import app.device.DeviceInfo
import text.highlight.CommonUiUtils
import app.prefs2.DebugLog
import app.ui.AlertBackgroundUtils
import app.ui.BitmapRequestListener
import app.ui.ButtonBlurUtils
import app.ui.CoverController
import app.ui.animation.WaveAnimationListener
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.background.BackgroundColorType
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.background.CustomBackgroundView
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss.CircleDismissView
import java.util.Locale
import semcompat.semDisplayDeviceType
import semcompat.semSetHoverPopupType

abstract class FocusTargets : Fragment(), OnApplyWindowInsetsListener {
    @JvmField
    var backgroundView: CustomBackgroundView? = null
    var bottomLayout: ConstraintLayout? = null
    var bottomSubLayout: ConstraintLayout? = null
    var completeCircleView: View? = null
    var confirmButton: Button? = null
    var contentLayout: ConstraintLayout? = null
    /**
     * Alert background type from AlertBackgroundUtils; 0 makes onCreateView load the background
     * image directly instead of posting a bitmap runnable.
     */
    var coverType = 0
    /**
     * Last dark-mode state actually applied; applyDarkMode compares against it so repeated calls
     * with the same value do nothing.
     */
    var darkMode = false
    var decreaseButton: ImageButton? = null
    var detailText: TextView? = null
    var deviceDisplayType = 0
    var dismissCircleView: View? = null
    var dividerView: View? = null
    var footerText: TextView? = null
    var handler: Handler? = null
    var headerText: TextView? = null
    var iconView: ImageView? = null
    var increaseButton: ImageButton? = null
    var messageLayout: ConstraintLayout? = null
    var messageText: TextView? = null
    var requestHolder: BitmapRequestListener? = null
    var rootLayout: ConstraintLayout? = null
    var savedDisplayType = 0
    var settings: CoverController? = null
    var snoozeButton: Button? = null

    /**
     * Where the arrow keys move focus from a dismiss circle: down to the snooze button, right to
     * the increase button, otherwise to the decrease button.
     */
    val mChip1: View?
        get() = snoozeButton
    val mChipOtherTime: View?
        get() = increaseButton
    val mChip2: View?
        get() = decreaseButton
    /**
     * Current snooze count, seeded from getDefaultSnoozeCount; adjustSnoozeCount only stores
     * values from 5 to 60.
     */
    var snoozeCount = 0
    var statusText: TextView? = null
    var subScreenHelper: SubScreenHelper? = null
    var subtitleText: TextView? = null
    var titleText: TextView? = null
    /**
     * Posted by showMessage with a 2000 ms delay and removed from the handler in onDestroy.
     */
    val hideMessageRunnable = DeferredRunnable(this, 0)
    val dismissListener = FocusDismissListener(this)
    val pressCircleListener = BooleanCallbackListener(this)
    val keyEventListener = FragmentHolderD(this)

    /**
     * Both circles get the same press, wave, key and dismiss listeners, so callbacks cannot tell
     * which circle fired; each also gets a DismissLayoutListener that runs on one layout pass and
     * then removes itself.
     */
    open fun bindDismissViews() {
        val target = completeCircleView
        if (target is CircleDismissView) {
            val dismissCircle = target as CircleDismissView
            dismissCircle.setOnPressCircleListener(pressCircleListener)
            setWaveAnimationListener(dismissCircle)
            dismissCircle.setOnKeyEventListener(keyEventListener)
            dismissCircle.setOnDismissListener(dismissListener)
            // Only the complete circle is made visible here; the dismiss circle
            // keeps its inflated visibility.
            completeCircleView?.visibility = View.VISIBLE
            dismissCircle.viewTreeObserver.addOnGlobalLayoutListener(DismissLayoutListener(dismissCircle))
        }
        val secondDismissCircle = dismissCircleView
        if (secondDismissCircle is CircleDismissView) {
            val dismissCircle2 = secondDismissCircle as CircleDismissView
            dismissCircle2.setOnPressCircleListener(pressCircleListener)
            setWaveAnimationListener(dismissCircle2)
            dismissCircle2.setOnKeyEventListener(keyEventListener)
            dismissCircle2.setOnDismissListener(dismissListener)
            dismissCircle2.viewTreeObserver.addOnGlobalLayoutListener(DismissLayoutListener(dismissCircle2))
        }
    }

    open fun setWaveAnimationListener(circleDismissView: CircleDismissView) {
        // When the wave ends the arrows run again.
        circleDismissView.setOnWaveAnimationListener(WaveAnimationListener { setCircleDismissActive(true) })
    }

    open fun bindViews(view: View) {
        rootLayout = view.findViewById(R.id.alert_root_layout)
        contentLayout = view.findViewById(R.id.alert_content_container)
        dividerView = view.findViewById(R.id.content_divider)
        titleText = view.findViewById(R.id.alert_title)
        headerText = view.findViewById(R.id.alert_header)
        confirmButton = view.findViewById(R.id.alert_confirm_button)
        footerText = view.findViewById(R.id.alert_footer)
        underlineLinkText()
    }

    /**
     * Underlines the whole footer text, from index 0 to its length; it does nothing if bindViews
     * found no footer view.
     */
    open fun underlineLinkText() {
        val footer = footerText
        if (footer != null) {
            val footerSpan = SpannableString(footer.text)
            footerSpan.setSpan(UnderlineSpan(), 0, footerSpan.length, 0)
            footer.text = footerSpan
        }
    }

    /**
     * Does nothing when the state is unchanged or the fragment has no context or is not added;
     * darkMode is written last, so a skipped call is tried again on the next call.
     */
    fun applyDarkMode(enabled: Boolean) {
        val context = context
        if (darkMode != enabled && context != null && isAdded) {
            val bgColor = if (enabled) context.getColor(R.color.alert_round_background_color) else context.getColor(R.color.alert_background_color)
            val background = backgroundView
            // The custom background is hidden in dark mode.
            background?.visibility = if (enabled) View.GONE else View.VISIBLE
            // Only non-large displays switch the bottom sub-layout margin between the two
            // dimensions.
            if (!ActivityUtils.isLargeDisplay(requireContext())) {
                val layout = bottomSubLayout
                layout?.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = resources.getDimensionPixelSize(if (enabled) R.dimen.cover_alert_bottom_layout_margin_bottom_not_navigation else R.dimen.cover_alert_bottom_layout_margin_bottom)
                    it.layoutParams = params
                }
            }
            // The chosen background color is applied as the status text color.
            setTitleColor(bgColor)
            applyBackgroundTint()
            darkMode = enabled
        }
    }

    /**
     * Example: 55 plus 5 gives 60, which is stored, and the increase button is disabled; at 60
     * another increase gives 65, which is out of range and changes nothing, as does a decrease
     * from 5 to 0.
     */
    open fun adjustSnoozeCount(increase: Boolean) {
        val count = snoozeCount + if (increase) 5 else -5
        if (count >= 5 && count <= 60) {
            // Button states are updated from the new count before it is stored.
            updateSnoozeButtons(count)
            snoozeCount = count
            snoozeButton?.let {
                // The plural form is chosen by the count and the count is also formatted into the
                // text.
                val pattern = requireContext().getResources().getQuantityString(R.plurals.confirm_cover_alert_button_text, snoozeCount)
                it.text = java.lang.String.format(pattern, snoozeCount)
            }
        }
    }

    open fun onDismissStateChanged(isDismissed: Boolean) {}

    open fun setSnoozeVisible(visible: Boolean) {
        // Passing true hides the three snooze controls
        // but keeps their space, and calls cancelArrowAnimations(false) on both circles.
        val visibility = if (visible) View.INVISIBLE else View.VISIBLE
        snoozeButton?.visibility = visibility
        increaseButton?.visibility = visibility
        decreaseButton?.visibility = visibility
        if (visible) {
            setCircleDismissPaused(false)
        }
    }

    open fun setTitleColor(color: Int) {
        statusText?.setTextColor(color)
    }

    /**
     * Maps the cover type to a BackgroundColorType palette: the three snooze controls share its
     * bottom color, and the complete and dismiss circles get their own colors. It needs an
     * attached context because it calls requireContext.
     */
    fun applyBackgroundTint() {
        val background = AlertBackgroundUtils.mapAlertBackground(coverType)
        val paletteType = BackgroundColorType.get(background)
        val context = requireContext()
        val bottomColor = paletteType.getBottomColor(context)
        val tintBottom = ColorStateList.valueOf(bottomColor)
        decreaseButton?.backgroundTintList = tintBottom
        snoozeButton?.backgroundTintList = tintBottom
        increaseButton?.backgroundTintList = tintBottom
        completeCircleView?.backgroundTintList = ColorStateList.valueOf(BackgroundColorType.get(background).getCompleteColor(requireContext()))
        dismissCircleView?.backgroundTintList = ColorStateList.valueOf(BackgroundColorType.get(background).getDismissColor(requireContext()))
    }

    /**
     * Example: 5 disables decrease, 60 disables increase, and 30 enables both; values below 5 or
     * above 60 fall into the nearest end case.
     */
    fun updateSnoozeButtons(count: Int) {
        when {
            count <= 5 -> {
                setButtonEnabledWithAlpha(decreaseButton, false)
                setButtonEnabledWithAlpha(increaseButton, true)
            }
            count >= 60 -> {
                setButtonEnabledWithAlpha(decreaseButton, true)
                setButtonEnabledWithAlpha(increaseButton, false)
            }
            else -> {
                setButtonEnabledWithAlpha(decreaseButton, true)
                setButtonEnabledWithAlpha(increaseButton, true)
            }
        }
    }

    /**
     * Replaces the content, bottom controls and dismiss circle with the message layout; if the
     * handler has not been created yet, no hide is scheduled.
     */
    fun showMessage(message: String) {
        messageLayout?.visibility = View.VISIBLE
        messageText?.text = message
        contentLayout?.visibility = View.GONE
        bottomLayout?.visibility = View.GONE
        dismissCircleView?.visibility = View.GONE
        handler?.postDelayed(hideMessageRunnable, 2000L)
    }

    /**
     * Views that are not CircleDismissView instances are skipped by the safe casts.
     */
    fun setCircleDismissActive(active: Boolean) {
        (dismissCircleView as? CircleDismissView)?.startArrowAnimations(active)
        (completeCircleView as? CircleDismissView)?.startArrowAnimations(active)
    }

    fun setCircleDismissPaused(paused: Boolean) {
        (dismissCircleView as? CircleDismissView)?.cancelArrowAnimations(paused)
        (completeCircleView as? CircleDismissView)?.cancelArrowAnimations(paused)
    }

    /**
     * Margins come from the view's own root window insets, not the passed compat insets, which are
     * returned unchanged.
     */
    final override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        applyDisplayCutoutMargin(v, v.rootWindowInsets?.displayCutout)
        return insets
    }

    /**
     * Any value other than 1 or 2 picks a layout from smallestScreenWidthDp. Example: a
     * non-foldable at 600 dp is between 441 and 642, so it gets 2131559520 on a tablet and
     * otherwise falls through to 2131559517. A foldable at 600 dp is at least 581, so it gets
     * 2131559518.
     */
    open fun getLayoutResId(layout: Int): Int {
        val smallestScreenWidthDp = resources.configuration.smallestScreenWidthDp
        if (layout == 1) {
            // Stays -1 when no CoverController exists, which selects the default cover layout.
            var sviewCoverType = -1
            if (settings != null) {
                // The cover type is derived from codes in the product and device names
                val locale = Locale.US
                val product = Build.PRODUCT.lowercase(locale)
                val device = Build.DEVICE.lowercase(locale)
                // Branches are checked top to bottom and the first match wins, with the product
                // name tested before the device name in each group.
                sviewCoverType = when {
                    product.contains("o1") || product.contains("t2") || product.contains("p3") || product.contains("r9") -> 4
                    device.contains("o1") || device.contains("t2") || device.contains("p3") || device.contains("r9") -> 4
                    product.contains("x1") || product.contains("y2") || product.contains("z3") -> 2
                    device.contains("x1") || device.contains("y2") || device.contains("z3") -> 2
                    product.contains("c1") || product.contains("c2") -> 3
                    device.contains("c1") || device.contains("c2") -> 3
                    product.contains("d1") || product.contains("d2") -> 1
                    device.contains("d1") || device.contains("d2") -> 1
                    product.contains("r8") -> 5
                    device.contains("r8") -> 5
                    else -> -1
                }
                DebugLog.logWithValue(sviewCoverType, "coverType = ", "SViewCoverManager")
            }
            return when (sviewCoverType) {
                1 -> 2131560171
                2 -> 2131559356
                3 -> 2131558684
                5 -> 2131559355
                else -> 2131559354
            }
        }
        if (layout == 2) {
            return 2131560205
        }
        if (CommonUiUtils.isFoldableDevice()) {
            if (resources.configuration.semDisplayDeviceType == 5) {
                return 2131559516
            }
            if (441 > smallestScreenWidthDp || smallestScreenWidthDp >= 581) {
                return 2131559518
            }
        } else {
            if (smallestScreenWidthDp >= 754) {
                return 2131559521
            }
            if (441 > smallestScreenWidthDp || smallestScreenWidthDp >= 642) {
                if (CommonUiUtils.isTabletDevice(requireContext())) {
                    return 2131559519
                }
                return 2131559516
            }
            if (CommonUiUtils.isTabletDevice(requireContext())) {
                return 2131559520
            }
        }
        return 2131559517
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (settings == null) {
            settings = CoverController(requireContext(), null)
        }
        // Passing 0 always takes the screen-width path.
        val itemLayoutId = getLayoutResId(0)
        val view = inflater.inflate(itemLayoutId, container, false)
        handler = Handler()
        snoozeCount = getDefaultSnoozeCount(requireContext())
        deviceDisplayType = getResources().getConfiguration().semDisplayDeviceType
        coverType = AlertBackgroundUtils.getAlertBackground(requireContext())

        val decorView = requireActivity().getWindow().getDecorView().getRootView()
        // When the decor view has no cutout yet, the margin is applied later through
        // onApplyWindowInsets; otherwise it is applied now.
        if (decorView?.rootWindowInsets?.displayCutout == null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, this)
        } else {
            applyDisplayCutoutMargin(view, decorView.rootWindowInsets.displayCutout)
        }
        contentLayout = view.findViewById(R.id.alert_content_container)
        bottomLayout = view.findViewById(R.id.alert_bottom_container)
        bottomSubLayout = view.findViewById(R.id.alert_bottom_sub_layout)
        statusText = view.findViewById(R.id.alert_status)
        // bindViews is overridable; the bottom layouts are looked up again afterwards, so these
        // lookups replace anything an override set for those two fields.
        bindViews(view)
        bottomLayout = view.findViewById(R.id.alert_bottom_container)
        bottomSubLayout = view.findViewById(R.id.alert_bottom_sub_layout)
        // Must be found before bindSnoozeButtons, which wires the stepper only when this button
        // and both step buttons exist.
        snoozeButton = view.findViewById(R.id.alert_snooze_button)
        completeCircleView = view.findViewById(R.id.alert_complete_circle)
        dismissCircleView = view.findViewById(R.id.alert_dismiss_circle)
        bindDismissViews()
        bindSnoozeButtons(view)
        requestHolder = BitmapRequestListener(BitmapCallbackListener(this))
        backgroundView = view.findViewById(R.id.alert_custom_background)
        backgroundView?.requestListener = requestHolder?.self
        // Cover type 0 loads the image at once; any other type posts BackgroundBitmapRunnable to
        // the background view's queue, so it runs after the current pass.
        if (coverType == 0) {
            backgroundView?.updateVisibility(0)
            backgroundView?.loadBackgroundImage()
        } else {
            backgroundView?.updateVisibility(coverType)
            val bgHandler = backgroundView
            bgHandler?.post(BackgroundBitmapRunnable(this))
        }
        // Dark mode is on when a closed cover of type 8 is reported, and off if there is no
        // controller.
        applyDarkMode(settings?.isClosedCoverOfType(8) ?: false)
        val helperContext = requireContext()
        AppLogger.info("SubScreenHelper", "getInstance")
        // The helper is created once and shared; each new fragment replaces its controller, so the
        // most recently created fragment receives its calls.
        if (SubScreenHelper.INSTANCE == null) {
            SubScreenHelper.INSTANCE = SubScreenHelper(helperContext)
        }
        val helper = SubScreenHelper.INSTANCE
        subScreenHelper = helper
        helper?.controller = FragmentHolder(this)
        return view
    }

    /**
     * Skipped when the fragment is not added, or when there is no bitmap and the mapped background
     * is 0. With background 0, the complete circle is blurred with 104, the dismiss circle gets no
     * fixed color, and the snooze button's color is chosen from the area of the step buttons.
     * Otherwise 106 is used for both the dismiss circle and the snooze button, and the complete
     * circle is left untouched.
     */
    fun applyBlurredBackground(blurredBackground: Bitmap?) {
        if (isAdded) {
            val background = AlertBackgroundUtils.mapAlertBackground(coverType)
            if (blurredBackground != null || background != 0) {
                val scaledContent = ButtonBlurUtils.scaleBitmapForDevice(requireContext(), blurredBackground)
                val blurredTint = ButtonBlurUtils.tintBitmap(requireContext(), scaledContent)
                val bkgColor: Int?
                if (background == 0) {
                    ButtonBlurUtils.applyScreenBlur(completeCircleView, blurredTint, 104)
                    bkgColor = null
                } else {
                    bkgColor = 106
                }
                ButtonBlurUtils.applyScreenBlur(dismissCircleView, blurredTint, bkgColor)
                val colorValue = bkgColor ?: ButtonBlurUtils.chooseColorPreset(null, blurredTint, ButtonBlurUtils.computeRelativeRect(decreaseButton, increaseButton, null, null))
                ButtonBlurUtils.applyScreenBlur(snoozeButton, blurredTint, colorValue)
            }
        }
    }

    open fun onReadyForLayout() {}

    /**
     * With no context the count is 5; otherwise the string resource is parsed, and parseInt throws
     * NumberFormatException if it is not an integer.
     */
    open fun getDefaultSnoozeCount(context: Context?): Int {
        if (context == null) {
            return 5
        }
        return Integer.parseInt(context.getString(R.string.snooze_mode_duration_text))
    }

    /**
     * Releases the CoverController and detaches this fragment from the shared helper so it is not
     * called after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        settings?.close()
        settings = null
        // The listener is cleared whenever a helper was obtained. The pending hide is
        // removed regardless.
        if (subScreenHelper != null) {
            val helper = subScreenHelper
            if (helper != null) {
                AppLogger.info("SubScreenHelper", "clearRestartActivityListener")
                helper.controller = null
            }
            subScreenHelper = null
        }
        handler?.removeCallbacks(hideMessageRunnable)
    }

    final override fun onPause() {
        super.onPause()
        // Arrow animations are cancelled with paused set to true, and onResume starts them again.
        setCircleDismissPaused(true)
    }

    override fun onResume() {
        super.onResume()
        setCircleDismissActive(true)
    }

    open fun onSubScreenStart() {}

    /** Shows the alert on the sub (cover) screen; with requestKeyguardDismiss it is brought to front. */
    abstract fun startSubScreenActivity(requestKeyguardDismiss: Boolean)

    /** A dismiss circle was swiped. */
    open fun dismissFocus() {}

    /** A dismiss circle is pressed (dragged) or released: the snooze controls hide meanwhile. */
    open fun onDragStateChanged(show: Boolean) {
        setSnoozeVisible(show)
    }

    /** Ends the message overlay of showMessage: the content and controls come back. */
    open fun showDefaultLayout() {
        messageLayout?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
        bottomLayout?.visibility = View.VISIBLE
        dismissCircleView?.visibility = View.VISIBLE
    }

    /**
     * The step buttons are shown and wired only when all three controls exist, and their text and
     * enabled state come from the current snooze count. Their spoken labels and tooltips use the
     * fixed step of 5, the same step adjustSnoozeCount uses. applyBackgroundTint runs in every
     * case.
     */
    open fun bindSnoozeButtons(view: View) {
        decreaseButton = view.findViewById(R.id.alert_button_decrease)
        increaseButton = view.findViewById(R.id.alert_button_increase)
        if (decreaseButton != null && increaseButton != null && snoozeButton != null) {
            decreaseButton?.visibility = View.VISIBLE
            increaseButton?.visibility = View.VISIBLE
            // The decrease button gets CancelClickListener and the increase button gets
            // ConfirmClickListener.
            decreaseButton?.setOnClickListener(CancelClickListener(this))
            increaseButton?.setOnClickListener(ConfirmClickListener(this))
            snoozeButton?.let {
                val pattern = requireContext().getResources().getQuantityString(R.plurals.confirm_cover_alert_button_text, snoozeCount)
                it.text = java.lang.String.format(pattern, snoozeCount)
            }
            updateSnoozeButtons(snoozeCount)
            increaseButton?.semSetHoverPopupType(0)
            decreaseButton?.semSetHoverPopupType(0)
            increaseButton?.let {
                val pattern = requireContext().getResources().getQuantityString(R.plurals.alert_snooze_count_button_increase_voice_label, 5)
                it.contentDescription = java.lang.String.format(pattern, 5)
            }
            decreaseButton?.let {
                val pattern = requireContext().getResources().getQuantityString(R.plurals.alert_snooze_count_button_decrease_voice_label, 5)
                it.contentDescription = java.lang.String.format(pattern, 5)
            }
            increaseButton?.let {
                it.tooltipText = it.contentDescription
            }
            decreaseButton?.let {
                it.tooltipText = it.contentDescription
            }
        }
        applyBackgroundTint()
    }

    companion object {
        @JvmStatic
        fun applyDisplayCutoutMargin(v: View, displayCutout: DisplayCutout?) {
            val cutoutLayout = v.findViewById<ConstraintLayout>(R.id.alert_root_layout)
            if (cutoutLayout != null && displayCutout != null) {
                val boundingRects = displayCutout.boundingRects
                if (boundingRects != null) {
                    for (rect in boundingRects) {
                        val params = cutoutLayout.layoutParams as ConstraintLayout.LayoutParams
                        params.setMargins(0, rect.height(), 0, 0)
                        cutoutLayout.layoutParams = params
                    }
                }
            }
        }

        @JvmStatic
        fun setButtonEnabledWithAlpha(button: ImageButton?, enabled: Boolean) {
            button?.isEnabled = enabled
            button?.imageAlpha = if (enabled) 255 else 99
        }
    }
}
