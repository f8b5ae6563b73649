/*
 * Runs an alarm on a small cover sub screen. onCreateView inflates the layout chosen by
 * subScreenType, creates the toast handler, the display and cover helpers and the shared
 * SubScreenHelper, and sets the activity window's screen-off timeout and screen-on flag. Taps
 * switch between a control area and a toast. Showing the toast swaps in the alternative toast and
 * posts hideToastRunnable; hiding the toast or stopping the fragment removes that callback.
 * Subclasses must set subScreenType before the view is created, fill the views, and then call
 * initCommonViews to wire the buttons, the two circle dismiss views and the background. The alias
 * properties below read and write the same fields.
 */
package alarm.subscreen

import app.display.DisplayHelper
import app.list.category.MarginApplier
import app.list.category.MarginRestorer
import app.log2.Logger2
import app.ui.AlertBackgroundUtils
import app.ui.CoverController
import app.window.WindowParamsCompat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.background.CustomBackgroundView
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss.CircleDismissView

abstract class BaseSubScreenFragment : Fragment(), ReminderSelectionListener {
    companion object {
        /**
         * Delay in milliseconds passed to postDelayed: a toast swapped in at time 0 has
         * hideToastRunnable run at 3500 ms.
         */
        const val SUBSCREEN_ALTERNATIVE_TOAST_DELAY_TIME_MS: Long = 3500
        private const val TAG = "BaseSubScreenFragment"
    }

    @JvmField
    var backgroundView: CustomBackgroundView? = null
    var subScreenHelper: SubScreenHelper? = null
    /**
     * Filled in onCreateView from AlertBackgroundUtils; backgroundType reads and writes this same
     * value.
     */
    var alertBackground = 0
    var toastHandler: Handler? = null
    var primaryButton: Button? = null
    var secondaryButton: Button? = null
    var subScreenTitle: String? = null
    var subScreenSubtitle: String? = null
    var subScreenTag: String? = null
    var screenTimeoutHelper: DisplayHelper? = null
    var coverController: CoverController? = null
    var primaryDismissView: CircleDismissView? = null
    var secondaryDismissView: CircleDismissView? = null

    var textContentView: TextView? = null
    var imageContentView: ImageView? = null
    var rootLayout: ConstraintLayout? = null
    var containerLayout: ConstraintLayout? = null
    var toastLayout: ConstraintLayout? = null
    var controlAreaLayout: ConstraintLayout? = null
    var toastAlternativeLayout: ConstraintLayout? = null
    /**
     * Must be set before onCreateView. The values 5, 6, 8 and 9 select their own layouts, and any
     * other value, including the default 0, falls back to alarm_subscreen.
     */
    var subScreenType = 0
    var subtitleTextView: TextView? = null
    var primaryTextView: TextView? = null
    var secondaryTextView: TextView? = null
    var primaryCircleImageView: Drawable? = null
    var secondaryCircleImageView: Drawable? = null
    /**
     * When true, updateToastHandler calls onToastShown before it swaps in the alternative toast.
     */
    var isAlternativeToastNeedToApplyFold = false
    /**
     * Set when hideToastRunnable is posted and cleared by resetToastState or a removal; onStop
     * removes the callback only while this is set.
     */
    var isSubScreenTimerActive = false

    /**
     * Each listener is built once and holds this fragment. removeCallbacks matches by instance, so
     * the same hideToastRunnable object must be both posted and removed.
     */
    val hideToastRunnable = DeferredRunnable(this)
    val foldStateListener = FoldStateChangeListener(this)
    val brightnessCallback = BrightnessCallback(this)
    val waveListener = CameraCaptureHelper(this)

    /**
     * A tap while the control area shows swaps it for the toast, applies the container margins and
     * starts the toast timer. Otherwise it hides the alternative toast and flips between toast and
     * control area without starting a timer.
     */
    open fun onTapSubScreen() {
        Logger2.logInfo(TAG, "tapSubScreen")
        if (isControlAreaShown()) {
            Logger2.logInfo(TAG, "tapSubScreen : hide control area")
            controlAreaLayout?.visibility = View.GONE
            toastLayout?.visibility = View.VISIBLE
            val applier = MarginApplier(ControlAreaAction(), 1)
            // A null containerLayout skips the margin step only.
            containerLayout?.let { applier.accept(it) }
            updateToastHandler()
        } else {
            toastAlternativeLayout?.visibility = View.GONE
            // The flip needs both layouts; if either is unbound, only the alternative toast is
            // hidden.
            if (toastLayout != null && controlAreaLayout != null) {
                if (toastLayout?.visibility == View.VISIBLE) {
                    toastLayout?.visibility = View.GONE
                    controlAreaLayout?.visibility = View.VISIBLE
                } else {
                    toastLayout?.visibility = View.VISIBLE
                    controlAreaLayout?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Starts or stops the toast timer from the toast's current visibility. If the toast is
     * visible, it marks the timer active, swaps the toast for the alternative toast and posts the
     * hide after 3500 ms. Otherwise it clears the flag, removes the pending runnable and resets
     * the toast state. Before onCreateView there is no handler, so nothing happens.
     */
    open fun updateToastHandler() {
        if (toastLayout != null && toastLayout?.visibility == View.VISIBLE) {
            Logger2.logInfo(TAG, "setToastHandler : show toast view")
            if (isAlternativeToastNeedToApplyFold) {
                onToastShown()
            }
            isSubScreenTimerActive = true
            // Without both layouts the swap is skipped, but the hide is still posted.
            if (toastLayout == null || toastAlternativeLayout == null) {
                // no-op
            } else if (toastLayout?.visibility == View.VISIBLE) {
                toastLayout?.visibility = View.GONE
                toastAlternativeLayout?.visibility = View.VISIBLE
            } else {
                toastLayout?.visibility = View.VISIBLE
                toastAlternativeLayout?.visibility = View.GONE
            }
            toastHandler?.postDelayed(hideToastRunnable, SUBSCREEN_ALTERNATIVE_TOAST_DELAY_TIME_MS)
        } else if (toastHandler != null) {
            Logger2.logInfo(TAG, "setToastHandler : remove callback")
            isSubScreenTimerActive = false
            toastHandler?.removeCallbacks(hideToastRunnable)
            resetToastState()
        }
    }

    open fun onToastShown() {}

    /**
     * Called from onStart with true; each bound circle gets its own action, and a null circle is
     * skipped.
     */
    fun applyDismissViewState(isEnabled: Boolean) {
        if (primaryDismissView != null) {
            PrimaryDismissAction(isEnabled).invoke(primaryDismissView!!)
        }
        if (secondaryDismissView != null) {
            SecondaryDismissAction(isEnabled).invoke(secondaryDismissView!!)
        }
    }

    open fun onSubScreenShown() {}

    open fun resetToastState() {
        isSubScreenTimerActive = false
    }

    /**
     * Counterpart of applyDismissViewState, called from onStop with true and from setViewAlpha
     * with false. The primary circle goes through MarginRestorer, while the secondary one gets its
     * toggle action directly.
     */
    fun restoreDismissViewState(isEnabled: Boolean) {
        if (primaryDismissView != null) {
            val consumer = DismissAlphaAction(isEnabled)
            val dismissView = primaryDismissView!!
            MarginRestorer(consumer, 1).accept(dismissView)
        }
        if (secondaryDismissView != null) {
            CircleDismissToggleAction(isEnabled).invoke(secondaryDismissView!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        var i: Int
        Logger2.logInfo(TAG, "getLayoutResource")
        // For example, 8 inflates alarm_subscreen_bloom_v5, while 7 reaches the else branch and
        // inflates alarm_subscreen.
        val contentView = when (subScreenType) {
            5 -> {
                i = R.layout.alarm_subscreen_bloom_v6
                Logger2.logInfo(TAG, "getLayoutResource : SUB_SCREEN_TYPE_BLOOM ")
                i
            }
            6 -> {
                i = R.layout.alarm_subscreen_bloom_v2
                Logger2.logInfo(TAG, "getLayoutResource : SUB_SCREEN_TYPE_BLOOM v2,4")
                i
            }
            8 -> {
                i = R.layout.alarm_subscreen_bloom_v5
                Logger2.logInfo(TAG, "getLayoutResource : SUB_SCREEN_TYPE_BLOOM v5")
                i
            }
            9 -> {
                i = R.layout.alarm_subscreen_bloom_v7
                Logger2.logInfo(TAG, "getLayoutResource : SUB_SCREEN_TYPE_BLOOM v7")
                i
            }
            else -> {
                Logger2.logInfo(TAG, "getLayoutResource : rainbow ($subScreenType)")
                R.layout.alarm_subscreen
            }
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val inflate = inflater.inflate(contentView, container, false)
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // hideToastRunnable runs there.
        toastHandler = Handler()
        screenTimeoutHelper = DisplayHelper(foldStateListener)
        coverController = CoverController(requireContext(), brightnessCallback)
        alertBackground = AlertBackgroundUtils.getAlertBackground(requireContext())
        Logger2.logInfo("SubScreenHelper", "getInstance")
        // The shared helper is created once and reused by later fragments; onDestroy unregisters
        // its listeners and drops only this fragment's reference.
        if (SubScreenHelper.INSTANCE == null) {
            SubScreenHelper.INSTANCE = SubScreenHelper(requireContext())
        }
        subScreenHelper = SubScreenHelper.INSTANCE
        subScreenHelper?.init()
        Logger2.logInfo(TAG, "setScreenOffTime")
        // With no activity, the view is returned without the window timeout and screen-on setup.
        if (activity == null) {
            return inflate
        }
        val attributes = requireActivity().window.attributes
        val windowParams = WindowParamsCompat.impl
        windowParams.setScreenOffTimeout(attributes, 5000L)
        windowParams.applyTimeout(attributes)
        // The screen is turned on unless the secure setting is exactly 0. A missing setting reads
        // as the default -1 and still adds FLAG_TURN_SCREEN_ON, while 0 leaves the flag off.
        if (Settings.Secure.getInt(requireContext().contentResolver, "turn_on_cover_screen_for_notification", -1) != 0) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        // Writing the attributes back makes the window apply the changes made on the params
        // object.
        requireActivity().window.attributes = attributes
        return inflate
    }

    /**
     * Being final, this teardown cannot be overridden. Nulling the fields leaves no released
     * helper reachable from this fragment.
     */
    final override fun onDestroy() {
        super.onDestroy()
        screenTimeoutHelper?.release()
        screenTimeoutHelper = null
        coverController?.close()
        coverController = null
        subScreenHelper?.unregisterListeners()
        subScreenHelper = null
    }

    final override fun onStart() {
        super.onStart()
        applyDismissViewState(true)
    }

    final override fun onStop() {
        super.onStop()
        restoreDismissViewState(true)
        // Removing the pending hide here keeps the toast callback from firing after the fragment
        // stops.
        if (isSubScreenTimerActive) {
            toastHandler?.removeCallbacks(hideToastRunnable)
        }
    }

    /**
     * The views must be bound and the fragment attached first, since this reads resources. The
     * background comes from the subclass's getBackgroundResId and goes through applyBackground.
     */
    open fun setupListeners() {
        primaryButton?.setOnClickListener(PrimaryButtonClickListener(this))
        secondaryButton?.setOnClickListener(SecondaryButtonClickListener(this))
        applyBackground(resources.getDrawable(getBackgroundResId(), null))
        if (primaryDismissView != null) {
            primaryDismissView?.setOnDismissListener(DismissTargetCallback(this))
            // Both circles share the single waveListener instance.
            primaryDismissView?.setOnWaveAnimationListener(waveListener)
            primaryDismissView?.setOnPressCircleListener(ToggleStateCallback(this))
            // A circle image is set only when the subclass supplied one.
            if (primaryCircleImageView != null) {
                primaryDismissView?.setCircleImageView(primaryCircleImageView)
            }
        }
        if (secondaryDismissView != null) {
            secondaryDismissView?.setOnDismissListener(FragmentResultHandler(this))
            secondaryDismissView?.setOnWaveAnimationListener(waveListener)
            secondaryDismissView?.setOnPressCircleListener(IntentSenderResultHandler(this))
            if (secondaryCircleImageView != null) {
                secondaryDismissView?.setCircleImageView(secondaryCircleImageView)
            }
        }
    }

    open fun initViews() {}

    open fun initListeners() {}

    /**
     * By default this only stores the drawable in backgroundDrawable.
     */
    open fun applyBackground(drawable: Drawable?) = setBackgroundDrawable(drawable)

    abstract fun getBackgroundResId(): Int

    open fun isControlAreaShown(): Boolean = controlAreaLayout?.visibility == View.VISIBLE

    open fun updateLayout() {}

    /**
     * Pressing (true) sets the given circle to alpha 0.5 and restores the dismiss views' state
     * with false. Releasing sets alpha 1.0 and does nothing else. A null circle skips only the
     * alpha step.
     */
    fun setViewAlpha(isEnabled: Boolean, circleDismissView: CircleDismissView?) {
        if (circleDismissView != null) {
            circleDismissView.alpha = if (isEnabled) 0.5f else 1.0f
        }
        if (isEnabled) {
            restoreDismissViewState(false)
        }
    }
    // The names the sub-screen fragments use for the same views and state; each one reads and
    // writes the field above, so the base and the subclasses share one state.

    var util: Int
        get() = subScreenType
        set(value) { subScreenType = value }

    var title: String?
        get() = subScreenTitle
        set(value) { subScreenTitle = value }

    var subtitle: String?
        get() = subScreenSubtitle
        set(value) { subScreenSubtitle = value }

    var titleView: TextView?
        get() = textContentView
        set(value) { textContentView = value }

    var subtitleView: TextView?
        get() = subtitleTextView
        set(value) { subtitleTextView = value }

    var iconView: ImageView?
        get() = imageContentView
        set(value) { imageContentView = value }

    var dismissView: CircleDismissView?
        get() = primaryDismissView
        set(value) { primaryDismissView = value }

    var leftDismissView: CircleDismissView?
        get() = secondaryDismissView
        set(value) { secondaryDismissView = value }

    var controlArea: ConstraintLayout?
        get() = controlAreaLayout
        set(value) { controlAreaLayout = value }

    var dismissButton: Button?
        get() = primaryButton
        set(value) { primaryButton = value }

    var cancelButton: Button?
        get() = secondaryButton
        set(value) { secondaryButton = value }

    var backgroundType: Int
        get() = alertBackground
        set(value) { alertBackground = value }

    /** The views the sub-screen layouts add: header, action and extra rows, link and detail text. */
    var headerLayout: ConstraintLayout? = null
    var topLayout: View? = null
    var actionLayout: View? = null
    var extraLayout: View? = null
    var linkView: TextView? = null
    var detailView: TextView? = null

    var description: String? = null
    var isRingtone = false
    var defaultBackground: Drawable? = null
    /**
     * The setter is renamed on the JVM because its default name, setBackgroundDrawable, would
     * clash with the setBackgroundDrawable(Drawable?) function below.
     */
    @set:JvmName("storeBackgroundDrawable")
    var backgroundDrawable: Drawable? = null

    /** True while an escape (the alert timing out on this screen) has not been handled yet. */
    var alertPending = false

    /** An unfold closes the alarm instead of moving it to the full alarm screen. */
    @JvmField
    var closeOnUnfold = false

    /** Opening the cover closes the alarm before the screen finishes. */
    var shouldCloseAlarm = false

    /** Set from Java as setWaveAnimating(...) when a circle's wave animation ends. */
    var isWaveAnimating = false

    /** Pressing one circle dims the other: the primary circle's press dims [secondTarget]. */
    val firstTarget: CircleDismissView?
        get() = primaryDismissView

    val secondTarget: CircleDismissView?
        get() = secondaryDismissView

    fun updatePressState(pressed: Boolean, target: CircleDismissView?) {
        // Forwards to setViewAlpha, so true puts the target at alpha 0.5 and false returns it to
        // 1.0.
        setViewAlpha(pressed, target)
    }

    /** Wires the buttons, circles and background once the subclass has filled its views. */
    open fun initCommonViews() {
        setupListeners()
    }

    /** The primary button or circle dismisses the alarm. */
    open fun onPrimaryButtonAction() {
        dismissAlarm()
    }

    /** The secondary button or circle snoozes it (the cover's own finish-by-completion path). */
    open fun onSecondaryButtonAction() {
        onAlertCompleted()
    }

    open fun dismissAlarm() {}

    open fun closeAlarm() {
        // Does nothing when the fragment is detached, since activity is then null.
        activity?.finish()
    }

    open fun launchAlarmActivity() {}

    open fun onAlertCompleted() {}

    open fun onAlertStopped() {}

    /** Runs when the toast timer ends; subclasses report the escape to the alarm. */
    open fun onAlertEscape() {
        alertPending = false
        // In the base version this also clears isSubScreenTimerActive.
        resetToastState()
    }

    open fun canDismiss(): Boolean = true

    open fun setBackgroundDrawable(drawable: Drawable?) {
        backgroundDrawable = drawable
    }

    open fun onStopView() {}

    open fun setPresenter(presenter: Any) {}

    /** Back on the sub screen leaves it, as back on any activity does. */
    open fun onBackPressed() {
        activity?.finish()
    }
}
