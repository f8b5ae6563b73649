/*
 * Draws a circular dismiss control for a full-screen alarm. It turns a press-and-drag out of its
 * center circle, a focused Enter key, or an accessibility click into a DismissListener callback.
 * The constructor reads style flags from XML; those flags choose the layout to inflate, the center
 * view and which input path is wired. onLayout then works out the circle center, radius and drag
 * threshold that onTouch measures against. A press or focus gain calls expand, which grows the
 * clip view, lifts the caption and shifts the sub screen fragment; release, cancel or focus loss
 * calls collapse, which reverses it, and the shared shown flag decides when fading applies.
 */
package com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss

import app.attrs.CircleDismissStyleable

import alarm.FragmentHolderD as SubScreenKeyEventListener

import app.ui.animation.AnimationListener
import app.ui.animation.DismissListener
import app.ui.animation.KeyEventListener
import app.ui.animation.LoopingAnimatorListener
import app.ui.animation.PressCircleListener
import app.ui.animation.ResetRunnable
import app.ui.animation.VibratorUtils
import app.ui.animation.WaveAnimationListener

import alarm.subscreen.BloomSubScreenFragment

import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.AppLogger

import app.device.DeviceInfo

import androidx.constraintlayout.widget.ConstraintLayout

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView

import com.samsung.android.app.reminder.R

import kotlin.math.sqrt
import semcompat.SemCompat
import text.highlight.CommonUiUtils

/**
 * Acts as both its own touch listener and click listener, but the constructor registers only one
 * of them, chosen once from the accessibility state.
 */
class CircleDismissView : FrameLayout, View.OnTouchListener, View.OnClickListener {
    var mAnimationListener: AnimationListener? = null
    var mCircleImageView: ImageView? = null
    var mCircleTextView: TextView? = null
    /**
     * Circle grown on press: its masking radius follows the finger while dragging, and half its
     * layout width becomes dismissThreshold.
     */
    @JvmField
    val mClipView: CircleClipView?
    var mDismissListener: DismissListener? = null
    var mKeyEventListener: KeyEventListener? = null
    var mPressCircleListener: PressCircleListener? = null
    var mShadowView: View? = null
    @JvmField
    var mWaveAnimationListener: WaveAnimationListener? = null
    /**
     * Built only when the wave view is a CircleWaveView; otherwise it stays null and animateWave
     * falls back to a view animation.
     */
    var mWaveAnimator: AnimatorSet? = null
    val mWaveView: View?
    var arrowView: ArrowView? = null
    /**
     * Center and radius of centerView in this view's coordinates, set in onLayout; until the first
     * layout they are zero, so onTouch rejects every touch.
     */
    var centerRadius = 0f
    var centerX = 0f
    var centerY = 0f
    /**
     * Drag distance in pixels from the center that dismisses; the default of 200 holds only until
     * onLayout replaces it with half the clip view's width.
     */
    var dismissThreshold = 200f
    /**
     * True from an ACTION_DOWN inside the center circle until release, cancel or a dismiss; MOVE
     * events are ignored while it is false.
     */
    var dragging = false
    /**
     * Set only for the default style, so setViewAlpha does nothing in every other style.
     */
    var fadeEnabled = false
    var compactStyle = false
    var minimalStyle = false
    var arrowStyle = false
    var textStyle = false
    var isLeftSide = false
    /**
     * Starts as the circle_center image, but in the default style on the right side it is swapped
     * for the Lottie image, so every later lookup must go through this field.
     */
    lateinit var centerView: ImageView
    var mDefaultBackgroundRes = 0
    var mDimensionSize = 0f
    var vibrator: Vibrator? = null
    /**
     * Filled with the arrow view's on-screen position in onLayout, and only in arrow style.
     */
    val screenLocation = IntArray(2)

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context!!, attrs, 0
    ) {
        // Flags must be read before inflation because getLayoutResId picks the layout from them;
        // with no attributes every style flag stays false, isLeftSide stays false and the default
        // layout is used. Each index maps to one field, for example index 6 feeds compactStyle;
        // when attributes are present but the entry is absent, isLeftSide defaults to true.
        if (attrs != null) {
            val typedArray = getResources().obtainAttributes(attrs, CircleDismissStyleable.attrIdsC)
            this.compactStyle = typedArray.getBoolean(6, false)
            this.minimalStyle = typedArray.getBoolean(7, false)
            this.arrowStyle = typedArray.getBoolean(4, false)
            this.textStyle = typedArray.getBoolean(5, false)
            this.mDefaultBackgroundRes = typedArray.getResourceId(1, R.drawable.bg_frame_circle_blue)
            this.isLeftSide = typedArray.getBoolean(3, true)
            this.mDimensionSize = typedArray.getDimension(0, 0f)
            typedArray.recycle()
        }
        inflate(getContext(), getLayoutResId(), this as ViewGroup)
        centerView = requireViewById(R.id.circle_center)
        centerView.setContentDescription(getContext().getString(R.string.dismiss_view_next))
        mCircleTextView = findViewById(R.id.circle_text)
        val circleTextView = mCircleTextView
        if (circleTextView != null) {
            circleTextView.text = getContext().getString(getFrontCoverDescription())
            // The caption is turned upside down only for a left-side arrow control on a rotated
            // cover.
            if (this.arrowStyle && this.isLeftSide && DeviceInfo.isRotatedCover()) {
                circleTextView.rotation = 180f
            }
        }
        this.mWaveView = findViewById<View>(R.id.wave)
        // Both animators end at 2000 ms: the scale grows from 0.5 to 0.75 over the whole span,
        // while alpha holds at 1 for the first 1000 ms and fades to 0 in the second.
        if (this.mWaveView is CircleWaveView) {
            val waveAlpha = ObjectAnimator.ofFloat(this.mWaveView as View?, View.ALPHA, 1f, 0f).apply {
                startDelay = 1000
                duration = 1000
                interpolator = PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
            }
            val waveScale = ObjectAnimator.ofFloat(this.mWaveView as CircleWaveView, CircleWaveView.CIRCLE_SCALE, 0.5f, 0.75f).apply {
                startDelay = 0
                duration = 2000
                interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
            }
            this.mWaveAnimator = AnimatorSet().apply {
                playTogether(waveAlpha, waveScale)
                addListener(LoopingAnimatorListener())
            }
        }
        this.mClipView = findViewById<CircleClipView>(R.id.clip)
        // The clip view starts hidden; expand makes it visible, and animateWave starts the wave
        // only while it is still INVISIBLE.
        if (this.mClipView != null) {
            this.mClipView!!.visibility = INVISIBLE
        }
        // Compact and minimal styles only look up the arrow. Arrow and text styles also get the
        // center background through setupCenterView. The default style enables fading, and on the
        // right side it replaces the center image with the Lottie view and zeroes the wave ring's
        // border.
        if (!this.compactStyle && !this.minimalStyle) {
            if (this.arrowStyle) {
                this.arrowView = (findViewById<View>(R.id.arrow) as ArrowView?)
                this.mShadowView = findViewById<View>(R.id.shadow)
                setupCenterView()
                // With a zero border, CircleWaveView cuts out only a quarter-width radius, so at
                // scale 0.75 the ring spans from width/4 to 3/8 of the width.
                if (!this.isLeftSide && this.mWaveView is CircleWaveView) {
                    (this.mWaveView as CircleWaveView).setBorderSize(0f)
                }
            } else if (this.textStyle) {
                setupCenterView()
            } else {
                this.fadeEnabled = true
                val lottieView = findViewById<ImageView>(R.id.iv_circledismiss_lottie)
                if (lottieView != null) {
                    if (!this.isLeftSide) {
                        if (this.mWaveView is CircleWaveView) {
                            (this.mWaveView as CircleWaveView).setBorderSize(0f)
                        }
                        this.centerView.visibility = GONE
                        this.centerView = lottieView
                        lottieView.visibility = VISIBLE
                        this.centerView.setContentDescription(getContext().getString(R.string.dismiss_view_prev))
                    }
                }
            }
        } else {
            this.arrowView = (findViewById<View>(R.id.arrow) as ArrowView?)
        }
        // Accessibility is read once here. When it is on, only a click on centerView dismisses and
        // dragging is never enabled; otherwise the whole view handles touches.
        if (VibratorUtils.isAccessibilityEnabled(getContext())) {
            this.centerView.setOnClickListener(this)
        } else {
            setOnTouchListener(this)
        }
    }

    /**
     * Left-side controls describe the next action and right-side controls the previous one; the
     * result is used for both the caption and the content description.
     */
    private fun getFrontCoverDescription(): Int {
        return if (this.isLeftSide) R.string.dismiss_view_next else R.string.dismiss_view_prev
    }

    /**
     * Flags are checked in a fixed priority of compact, minimal, arrow, text, then default, so a
     * view with several flags set gets the first match. Arrow style is further split by quick
     * panel, then by wide layout.
     */
    private fun getLayoutResId(): Int {
        if (this.compactStyle) {
            return R.layout.layout_only_circle_dismiss_view
        }
        if (this.minimalStyle) {
            return R.layout.layout_only_circle_small_dismiss_view
        }
        if (this.arrowStyle) {
            if (DeviceInfo.isQuickPanel()) {
                return R.layout.layout_quick_panel_circle_dismiss_view
            }
            return if (CommonUiUtils.isWideLayout()) {
                R.layout.layout_arrow_wide_circle_dismiss_view
            } else {
                R.layout.layout_arrow_circle_dismiss_view
            }
        }
        if (this.textStyle) {
            return R.layout.layout_text_with_arrow_circle_dismiss_view
        }
        return R.layout.layout_circle_dismiss_view
    }

    /**
     * Alpha grows linearly with drag distance and reaches fromAlpha + 0.5 at the threshold. With a
     * threshold of 200 and fromAlpha 0.5, a 100 px drag gives 100/400 + 0.5 = 0.75. Nothing
     * happens when no shadow view exists, which is the case outside arrow style.
     */
    fun updateShadowAlpha(fromAlpha: Float, fromDistance: Float) {
        if (this.mShadowView != null) {
            this.mShadowView!!.alpha = fromDistance / (this.dismissThreshold * 2) + fromAlpha
        }
    }

    /**
     * Arrow style on a narrow layout ignores both flags and returns a drawable for its side; on a
     * wide layout only wave matters. Text style ignores both flags. The default style checks
     * expand first, so setWaveBackground(true) gives the filled drawable to both views; with
     * expand false, the wave view gets the transparent drawable and the clip view the border.
     */
    fun resolveBackgroundRes(expand: Boolean, wave: Boolean): Int {
        if (this.compactStyle) {
            return R.drawable.bg_circledismiss_layout_compact
        }
        if (this.arrowStyle) {
            if (!CommonUiUtils.isWideLayout()) {
                return if (this.isLeftSide) {
                    R.drawable.bg_circle_dismiss_arrow_layout_blue_transparent
                } else {
                    R.drawable.bg_circle_dismiss_arrow_layout_left_blue_transparent
                }
            }
            if (!wave) {
                return R.drawable.bg_circle_dismiss_layout_blue_border
            }
        } else {
            if (this.textStyle) {
                return R.drawable.clear_dismiss_layer_drawable_white
            }
            if (expand) {
                return R.drawable.bg_circle_dismiss_layout_blue_filled
            }
            if (!wave) {
                return R.drawable.bg_circle_dismiss_layout_blue_border
            }
        }
        return R.drawable.bg_circle_dismiss_layout_blue_transparent
    }

    /**
     * Only the default style fades. While collapsed, any call applies; while shown, only wave
     * calls apply, so the 0.5 dim from animateWave(false) cannot darken an expanded control.
     */
    fun setViewAlpha(alpha: Float, isWaveView: Boolean) {
        if (this.fadeEnabled && (!this.shown || isWaveView)) {
            this.alpha = alpha
        }
    }

    /**
     * The wave view gets the wave=true variant and the clip view the wave=false one;
     * CircleWaveView turns its resource into a fill color rather than a drawable.
     */
    private fun setWaveBackground(expand: Boolean) {
        if (this.mWaveView != null) {
            this.mWaveView!!.setBackgroundResource(this.resolveBackgroundRes(expand, true))
        }
        if (this.mClipView != null) {
            this.mClipView!!.setBackgroundResource(this.resolveBackgroundRes(expand, false))
        }
    }

    /**
     * True between expand and collapse; setViewAlpha reads it to decide whether a fade applies.
     */
    var shown = false

    /**
     * Keyboard focus mirrors a press: gaining focus expands the control and losing it collapses
     * the control.
     */
    public override fun onFocusChanged(gainFocus: Boolean, direction: Int, previous: Rect?) {
        if (gainFocus) {
            expand()
        } else {
            collapse()
        }
        super.onFocusChanged(gainFocus, direction, previous)
    }

    /**
     * Keys are handled only while focused. Enter vibrates and dismisses, returning false when no
     * dismiss listener is set. The direction pointing away from the control's side, or DPAD_DOWN,
     * collapses it and moves focus into the sub screen fragment's chips; other keys go to the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!this.hasFocus()) {
            return super.onKeyDown(keyCode, event)
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            this.vibrate()
            if (this.mDismissListener != null) {
                this.mDismissListener!!.onDismiss()
                return true
            }
            return false
        }
        // Set for DPAD_LEFT on a right-side control, or DPAD_RIGHT on a left-side one.
        var mayday = false
        if (!this.isLeftSide && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            mayday = true
        } else if (this.isLeftSide && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            mayday = true
        }
        if (mayday || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (this.mKeyEventListener != null) {
                this.collapse()
                val keyEventListener = this.mKeyEventListener as SubScreenKeyEventListener?
                if (keyEventListener != null) {
                    val fragment = keyEventListener.fragment
                    // Down goes to the first chip and right to the other-time chip; anything else,
                    // or a missing target, falls through to the second chip. The key counts as
                    // handled even if no chip exists.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (fragment.mChip1 != null) {
                            fragment.mChip1!!.requestFocus()
                            return true
                        }
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (fragment.mChipOtherTime != null) {
                            fragment.mChipOtherTime!!.requestFocus()
                            return true
                        }
                    }
                    if (fragment.mChip2 != null) {
                        fragment.mChip2!!.requestFocus()
                        return true
                    }
                    return true
                }
                return true
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Geometry is recomputed only when the bounds changed. For example, a centerView from left 100
     * to right 300 and 200 wide gives centerX 200 and centerRadius 100, and a clip view 400 wide
     * gives a dismissThreshold of 200.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            this.centerX = (this.centerView.left + this.centerView.right shr 1).toFloat()
            this.centerY = (this.centerView.top + this.centerView.bottom shr 1).toFloat()
            this.centerRadius = Math.round(
                (this.centerView.width shr 1).toFloat()
            ).toFloat()
            this.dismissThreshold = this.mClipView!!.layoutParams.width.toFloat() / 2
            if (this.arrowStyle) {
                this.arrowView?.getLocationOnScreen(this.screenLocation)
            }
            if (!this.arrowStyle && !this.compactStyle && !this.minimalStyle && !this.textStyle) {
                // Shift the default circle towards its side of the screen, mirrored for RTL layouts
                val scaleFactor = if (this.isLeftSide xor ActivityUtils.isRtlLayout()) -1 else 1
                // For example, a root width of 1000 and a center width of 200 give 300 - 20 = 280;
                // a left-side control in an LTR layout gets factor -1, so x becomes -280.
                val startPadding = getRootView().width * 0.3 - this.centerView.width * 0.1
                this.x = (startPadding * scaleFactor).toFloat()
            }
            // When the text-style caption's last line is ellipsized, its width switches to
            // WRAP_CONTENT (-2) and one constraint is dropped (UNSET, -1). A left-side control
            // loses the end constraint; a right-side control loses the start constraint and also
            // gets a trailing space appended.
            if (this.textStyle && this.mCircleTextView != null && this.mCircleTextView!!.layout != null && this.mCircleTextView!!.layout.getEllipsisCount(
                    this.mCircleTextView!!.lineCount - 1
                ) > 0
            ) {
                val layoutParams = this.mCircleTextView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = -2
                if (this.isLeftSide) {
                    layoutParams.endToEnd = -1
                } else {
                    layoutParams.startToStart = -1
                    this.mCircleTextView!!.setText(this.mCircleTextView!!.text.toString() + " ")
                }
                this.mCircleTextView!!.layoutParams = layoutParams
            }
        }
    }

    /**
     * Action codes are MotionEvent values: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 6 POINTER_UP. CANCEL
     * and POINTER_UP collapse the control just like UP does. Any other action, and every non-DOWN
     * event while not dragging, returns false.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val maskedAction = event.actionMasked
        val x = event.x
        val y = event.y
        if (maskedAction != 0) {
            if (maskedAction != 1) {
                if (maskedAction != 2) {
                    if (maskedAction != 3) {
                        if (maskedAction != 6) {
                            return false
                        }
                    }
                    if (this.dragging) {
                        this.collapse()
                        this.dragging = false
                        return true
                    }
                    return false
                }
                if (!this.dragging) {
                    return false
                }
                // Distance from the center drives both the clip radius and the shadow alpha. At or
                // past the threshold the view vibrates, dismisses and stops dragging without
                // collapsing, so later moves are ignored. With a threshold of 200, an offset of
                // (120, 160) is exactly 200 away and dismisses.
                val xRel = x - this.centerX
                val yRel = y - this.centerY
                val distance = sqrt((xRel * xRel + yRel * yRel).toDouble()).toFloat()
                this.mClipView?.setMaskingRadius(distance)
                if (this.mAnimationListener != null && !this.arrowStyle) {
                }
                this.updateShadowAlpha(0.5f, distance)
                if (distance >= this.dismissThreshold) {
                    AppLogger.logInfo(
                        "CircleDismissView",
                        "onDismiss distance:" + distance + " mThreshold:" + this.dismissThreshold
                    )
                    this.vibrate()
                    if (this.mDismissListener != null) {
                        this.mDismissListener!!.onDismiss()
                    }
                    this.dragging = false
                }
                return true
            } else {
                if (this.dragging) {
                    this.collapse()
                    this.dragging = false
                    return true
                }
                return false
            }
        } else {
            // Dragging starts only when the touch lands inside the center circle
            val xRel = x - this.centerX
            val yRel = y - this.centerY
            // This inside test is strict: with radius 100, a touch 60 right of and 80 below the
            // center gives 10000 - 3600 - 6400 = 0 and is rejected, so points on the edge never
            // start a drag.
            if (this.centerRadius * this.centerRadius - xRel * xRel - yRel * yRel <= 0f) {
                return false
            }
            // Returning true claims the gesture, so the following MOVE and UP events for it are
            // delivered here.
            this.dragging = true
            this.expand()
            this.vibrate()
            return true
        }
    }

    fun setCenterImageTint(color: Int) {
        this.centerView.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * On a right-side control, a Lottie image is hidden instead of being given the drawable.
     */
    fun setCircleImageView(drawable: Drawable?) {
        val circleImageView = this.mCircleImageView
        if (circleImageView is LottieAnimationView && !this.isLeftSide) {
            if (circleImageView != null) {
                circleImageView.visibility = GONE
            }
        } else if (circleImageView != null) {
            circleImageView.setImageDrawable(drawable)
        }
    }

    /**
     * Replacing the caption view refreshes its text for the current side but does not reapply the
     * rotation set in the constructor.
     */
    fun setCircleTextView(textView: TextView?) {
        this.mCircleTextView = textView
        if (this.mCircleTextView != null) {
            this.mCircleTextView!!.text = getContext().getString(getFrontCoverDescription())
        }
    }

    fun setOnAnimationListener(onScaleAnimationListener: AnimationListener?) {
        this.mAnimationListener = onScaleAnimationListener
    }

    fun setOnDismissListener(onDismissListener: DismissListener?) {
        this.mDismissListener = onDismissListener
    }

    fun setOnKeyEventListener(onKeyEventListener: KeyEventListener?) {
        this.mKeyEventListener = onKeyEventListener
    }

    fun setOnPressCircleListener(onPressCircleListener: PressCircleListener?) {
        this.mPressCircleListener = onPressCircleListener
    }

    fun setOnWaveAnimationListener(onWaveAnimationListener: WaveAnimationListener?) {
        this.mWaveAnimationListener = onWaveAnimationListener
    }

    /**
     * The wave is always started. The arrow alpha animators are built only when both arrows exist
     * and the list is missing or holds fewer than two entries; after that they are reused and
     * restarted on each call.
     */
    fun startArrowAnimations(start: Boolean) {
        this.animateWave(true)
        if (start && this.arrowView != null && this.arrowView!!.firstArrow != null && this.arrowView!!.secondArrow != null) {
            if (this.arrowView!!.arrows == null || this.arrowView!!.arrows!!.size < 2) {
                this.arrowView!!.arrows = ArrayList()
                this.arrowView!!.arrows!!.add(
                    ArrowView.createAlphaAnimator(
                        this.arrowView!!.firstArrow!!,
                        false
                    )
                )
                this.arrowView!!.arrows?.add(
                    ArrowView.createAlphaAnimator(
                        this.arrowView!!.secondArrow!!,
                        true
                    )
                )
            }
            val iterator = this.arrowView!!.arrows!!.iterator()
            while (iterator.hasNext()) {
                val anim = iterator.next()
                anim.start()
            }
        }
    }

    /**
     * Stops the wave; the arrow animators are only cancelled and are kept for the next start.
     */
    fun cancelArrowAnimations(cancelArrowAnimations: Boolean) {
        this.animateWave(false)
        if (cancelArrowAnimations && this.arrowView != null && this.arrowView!!.arrows != null) {
            val iterator = this.arrowView!!.arrows!!.iterator()
            while (iterator.hasNext()) {
                val anim = iterator.next()
                anim.cancel()
            }
        }
    }

    /**
     * Synchronized guards the lazy vibrator lookup. A vibration plays only when the vibrator
     * reports support and the system haptic feedback setting is non-zero, with an unset value
     * counting as off. SemCompat.SEM_INT chooses which vibration index is played, and on the first
     * path haptic engine support picks between two indices.
     */
    @Synchronized
    fun vibrate() {
        if (this.vibrator == null) {
            this.vibrator = getContext().getSystemService("vibrator") as Vibrator
        }
        if (VibratorUtils.isVibrationSupported(this.vibrator) && Settings.System.getInt(
                getContext().getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED,
                0
            ) != 0
        ) {
            if (SemCompat.SEM_INT >= 2803) {
                if (this.vibrator != null) {
                    val vibrator = this.vibrator
                    val vibHigh = SemCompat.semCreateWaveform(
                        SemCompat.semGetVibrationIndex(
                            if (VibratorUtils.supportsHapticEngine(vibrator)) 100 else 43
                        ), -1, "TYPE_TOUCH"
                    )
                    vibrator!!.vibrate(vibHigh)
                }
            } else if (this.vibrator != null) {
                val vibrator2 = this.vibrator
                val hapticClick = SemCompat.semCreateWaveform(
                    SemCompat.semGetVibrationIndex(1), -1,
                    "TYPE_TOUCH"
                )
                vibrator2!!.vibrate(hapticClick)
            }
        }
    }

    /**
     * Accessibility is checked again at click time, so a click after accessibility is switched off
     * does nothing.
     */
    override fun onClick(v: View) {
        if (VibratorUtils.isAccessibilityEnabled(getContext()) && this.mDismissListener != null) {
            this.mDismissListener!!.onDismiss()
        }
    }

    /**
     * Reverses expand. The clip view shrinks to zero over 200 ms and ResetRunnable runs at the
     * end, but its masking radius drops to minRadius at once rather than after the animation. The
     * caption returns to zero offset and alpha, and the shadow alpha to 0.
     */
    fun collapse() {
        val pressCircleListener = this.mPressCircleListener
        if (pressCircleListener != null) {
            pressCircleListener.onPressChanged(false)
        }
        this.shown = false
        this.animateCircleText(0.0f, 0.0f)
        this.centerView.visibility = View.VISIBLE
        this.updateShadowAlpha(0.0f, 0.0f)
        if (this.mClipView != null) {
            this.mClipView!!.animate().scaleX(0.0f).scaleY(0.0f)
                .setInterpolator(PathInterpolator(0.4f, 0.2f, 0.0f, 1.0f)).setDuration(200)
                .withEndAction(ResetRunnable(this)).start()
            this.mClipView!!.maskingRadius = this.mClipView!!.minRadius
        }

        // Center scaling and fragment translation run only when an animation listener is set; the
        // fragment is reached by casting that listener.
        val animationListener = this.mAnimationListener
        if (animationListener != null) {
            if (!this.arrowStyle) {
                this.centerView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(Companion.SCALE_REVERSE_INTERPOLATOR).setDuration(300).start()
            }
            val fragment = animationListener as BloomSubScreenFragment?
            if (fragment != null) {
                fragment.animateTranslationY(0.0f)
            }
        }
    }

    /**
     * The clip view's scale is reset to 0 before animating to 1 over 450 ms, so repeated expands
     * replay from nothing. The caption rises by wave_position_shift and fades in, and the shadow
     * starts at 0.5.
     */
    fun expand() {
        val pressCircleListener = this.mPressCircleListener
        if (pressCircleListener != null) {
            pressCircleListener.onPressChanged(true)
        }
        this.shown = true
        setViewAlpha(1.0f, true)
        updateShadowAlpha(0.5f, 0.0f)
        val translationY = (-this.resources.getDimensionPixelSize(R.dimen.wave_position_shift)).toFloat()
        this.animateCircleText(translationY, 1.0f)
        if (this.mClipView != null) {
            this.mClipView!!.visibility = View.VISIBLE
            this.mClipView!!.scaleX = 0.0f
            this.mClipView!!.scaleY = 0.0f
            this.mClipView!!.animate().scaleX(1.0f).scaleY(1.0f)
                .setInterpolator(Companion.SCALE_INTERPOLATOR).setDuration(450).start()
        }

        val animationListener = mAnimationListener
        animationListener ?: return

        // Arrow style lifts the fragment by the same shift as the caption; other styles use the
        // full-screen shift.
        val shiftResId = if (arrowStyle) {
            R.dimen.wave_position_shift
        } else {
            R.dimen.wave_position_shift_full_screen
        }
        val centerExpandTranslationY = (-resources.getDimensionPixelSize(shiftResId)).toFloat()

        if (!arrowStyle) {
            centerView.animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .setInterpolator(Companion.SCALE_REVERSE_INTERPOLATOR)
                .setDuration(300)
                .start()
        }

        val fragment = animationListener as BloomSubScreenFragment?
        fragment?.animateTranslationY(centerExpandTranslationY)
    }

    /**
     * Compact, minimal and rotated-cover arrow styles move the caption sideways; all others move
     * it vertically. Compact negates the offset, so the upward shift from expand becomes a
     * positive X move. Both animators share a 400 ms duration and the fade curve.
     */
    fun animateCircleText(translation: Float, alpha: Float) {
        val textView = this.mCircleTextView
        if (textView == null) {
            return
        }
        val isArrowStyle = this.arrowStyle
        val isCompactStyle = this.compactStyle
        val property = if ((isArrowStyle && DeviceInfo.isRotatedCover()) || isCompactStyle
            || this.minimalStyle
        ) {
            View.TRANSLATION_X
        } else {
            View.TRANSLATION_Y
        }
        val value = if (isCompactStyle) -translation else translation
        val translationAnimator =
            ObjectAnimator.ofFloat(textView, property, value)
        val startAlpha = ObjectAnimator.ofFloat(textView, View.ALPHA, alpha)
        AnimatorSet().let {
            it.playTogether(translationAnimator, startAlpha)
            it.interpolator = (Companion.FADE_INTERPOLATOR)
            it.setDuration(400).start()
        }
    }

    /**
     * Arrow style on a narrow layout has no wave, so the call is ignored. Showing starts the wave
     * only while the clip view is INVISIBLE (4). A CircleWaveView runs the shared animator if it
     * has not started; any other wave view gets the wave_in_out view animation. Hiding cancels
     * both kinds and sets the wave view to GONE.
     */
    fun animateWave(expand: Boolean) {
        if (!this.arrowStyle || CommonUiUtils.isWideLayout()) {
            if (expand) {
                this.setViewAlpha(1.0f, true)
                if (this.mClipView != null && this.mClipView!!.visibility == 4) {
                    this.mWaveView!!.visibility = View.VISIBLE
                    if (this.mWaveView is CircleWaveView) {
                        if (this.mWaveAnimator != null && !this.mWaveAnimator!!.isStarted()) {
                            this.mWaveAnimator!!.start()
                            return
                        }
                    } else {
                        val animation =
                            AnimationUtils.loadAnimation(getContext(), R.anim.wave_in_out)
                        this.mWaveView!!.startAnimation(animation)
                        return
                    }
                }
            } else {
                this.setViewAlpha(0.5f, false)
                if (this.mWaveAnimator != null) {
                    this.mWaveAnimator!!.cancel()
                }
                if (this.mWaveView != null) {
                    this.mWaveView!!.clearAnimation()
                    this.mWaveView!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Relies on mDefaultBackgroundRes from the constructor's attributes; the constructor calls it
     * only for arrow and text styles.
     */
    fun setupCenterView() {
        this.mCircleImageView = findViewById<ImageView>(R.id.circle_image)
        this.centerView.setBackgroundResource(this.mDefaultBackgroundRes)
        this.centerView.contentDescription = getContext().getString(getFrontCoverDescription())
        this.setWaveBackground(true)
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
        private val FADE_INTERPOLATOR: PathInterpolator = PathInterpolator(0.2f, 0.4f, 0.0f, 1.0f)
        private val SCALE_INTERPOLATOR: PathInterpolator =
            PathInterpolator(0.22f, 0.5f, 0.0f, 1.0f)
        private val SCALE_REVERSE_INTERPOLATOR: PathInterpolator =
            PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
    }
}
