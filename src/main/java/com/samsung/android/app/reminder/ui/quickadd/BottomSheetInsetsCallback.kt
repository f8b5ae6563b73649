/*
 * Keeps the quick-add bottom sheet in step with the soft keyboard's inset animation. onStart sets
 * animationStarted and refreshes the blur. onProgress runs each frame: it sizes the bottom dummy
 * view and the sip container to the keyboard offset and records whether the keyboard is showing.
 * When the keyboard hides and no external keyboard is attached, it is treated as a back press.
 * onEnd grows the dummy view to the full IME height, clears the showing and animating flags, shows
 * a pending guide popup and updates the option area; all shared state lives on the fragment except
 * the two offsets.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator
import android.view.InputDevice
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import app.log2.Logger2 as AppLog
import kotlin.math.abs
import kotlin.math.max

class BottomSheetInsetsCallback(val fragment: QuickAddBottomSheetFragment) : WindowInsetsAnimation.Callback(0) {
    /**
     * Keyboard offsets from the last two onProgress frames; comparing them tells whether the
     * offset is rising or falling.
     */
    var currentOffset: Float = 0f
    var previousOffset: Float = 0f

    init {
        val c = this.fragment
        // Both offsets start at the negated app bar height, and onProgress overwrites them from
        // the first frame on.
        val offset = -c.appBarHeight.toFloat()
        this.currentOffset = offset
        this.previousOffset = offset
    }

    override fun onEnd(animation: WindowInsetsAnimation) {
        val c = this.fragment
        val data = c.stateData
        // The dummy view may not have been created yet
        val dummyView: View? = try {
            c.bottomDummyView
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (dummyView != null && dummyView.visibility == 0) {
            val watcher = c.softInputStateWatcher
            if (watcher != null && watcher.sipShown) {
                val dummyHeight = c.bottomDummyView.layoutParams.height
                var imeHeight = c.imeHeight
                // A negative IME height is clamped to 0 so the animator never targets a negative
                // height.
                if (imeHeight < 0) {
                    imeHeight = 0
                }
                // The dummy view only grows here: e.g. dummy 300 and IME 800 animates 300 to 800
                // over 100 ms, while an IME height not above the dummy height changes nothing.
                if (imeHeight > dummyHeight) {
                    // Any running frame animator is cancelled first, so two animators never write
                    // the dummy height at once.
                    c.frameAnimator?.cancel()
                    c.frameAnimator = null
                    val animator = ValueAnimator.ofInt(dummyHeight, imeHeight)
                    animator.setDuration(100L)
                    animator.setInterpolator(DecelerateInterpolator())
                    animator.addUpdateListener(BottomDummyHeightUpdater(c))
                    // The shared reference is cleared only if it still points to this animator, so
                    // a newer animator stored later is kept.
                    animator.doOnEnd { if (c.frameAnimator === animator) c.frameAnimator = null }
                    c.frameAnimator = animator
                    animator.start()
                }
            }
        }
        c.isImeShowing = false
        val watcher = c.softInputStateWatcher
        if (watcher != null) {
            watcher.animating = false
        }
        // The guide popup needs a non-null activity; without one the flag stays set and a later
        // onEnd tries again. Posting to the root view defers showing to a later pass of the UI
        // message queue.
        if (c.showGuideTip) {
            val activity = c.activity
            if (activity != null) {
                val rootView = c.rootView
                val existingView = c.editorAreaContainer
                val guidePopup = QuickAddGuidePopup(activity, rootView as ViewGroup, existingView)
                val r = ShowGuideRunnable(guidePopup)
                rootView.post(r)
                c.showGuideTip = false
                c.pendingAnimation = guidePopup
            }
        }
        val isKeyboardHidden = c.isKeyboardHidden()
        AppLog.logInfo("QuickAddBottomSheetFragment", "onEnd " + data.value + " " + isKeyboardHidden)
        // With the keyboard hidden the option area is updated; otherwise the view is told the IME
        // is shown, but only while stateData holds 1.
        if (isKeyboardHidden) {
            QuickAddBottomSheetFragment.updateOptionArea(0, 6, c, false)
        } else {
            val state = data.value
            if (state != null && state == 1) {
                c.viewImpl.onImeShown()
            }
        }
        c.updateBlurBackground()
    }

    /**
     * Called on every animation frame; the insets are returned unchanged on both exit paths.
     */
    override fun onProgress(insets: WindowInsets, list: List<WindowInsetsAnimation>): WindowInsets {
        this.previousOffset = this.currentOffset
        this.currentOffset = ActivityUiUtils.getKeyboardHeight(insets).toFloat()
        val c = this.fragment
        // Frame-driven sizing takes over from any leftover onEnd animator, which is cancelled
        // here.
        c.frameAnimator?.cancel()
        c.frameAnimator = null
        // The dummy height follows the offset's magnitude: e.g. an offset of -420 gives 420 px and
        // a visible view, and 0 gives GONE.
        c.bottomDummyView.layoutParams.height = abs(this.currentOffset).toInt()
        val dummyHeight = c.bottomDummyView.layoutParams.height
        c.bottomDummyView.visibility = if (dummyHeight != 0) View.VISIBLE else View.GONE
        c.bottomDummyView.requestLayout()
        // When the larger of the last two offsets exceeds imeHeight and the watcher is not
        // animating, the frame only refreshes the blur and returns early; e.g. imeHeight 800 and
        // an offset of 850.
        val f = max(abs(this.previousOffset), abs(this.currentOffset))
        if (!(f <= c.imeHeight.toFloat())) {
            val watcher = c.softInputStateWatcher
            if (watcher == null || !watcher.animating) {
                c.updateBlurBackground()
                c.imeHideHandled = false
                return insets
            }
        }
        if (c.isOptionAreaVisible() || c.stateData.value != 0) {
            val layoutParams = c.sipContainer.layoutParams
            // The sip height is imeHeight plus the current offset, clamped at 0: e.g. 800 + (-300)
            // gives 500, while 800 + (-900) gives 0 and hides the container.
            val sipHeight = c.imeHeight + this.currentOffset.toInt()
            layoutParams.height = if (sipHeight < 0) 0 else sipHeight
            c.sipContainer.visibility = if (c.sipContainer.layoutParams.height != 0) View.VISIBLE else View.GONE
            c.sipContainer.requestLayout()
        }
        val watcher = c.softInputStateWatcher
        val imeVisible = watcher != null && watcher.imeVisible
        val current = this.currentOffset
        val previous = this.previousOffset
        // Reacts to a change while the previous offset was negative, or to any frame while the
        // watcher reports the IME visible.
        if ((current != previous && previous < 0.0f) || imeVisible) {
            // The keyboard counts as showing if the watcher is mid-animation with the SIP shown,
            // or if the offset fell from previous to current, e.g. 500 then 300.
            val isShowing = (watcher != null && watcher.animating && watcher.sipShown) || previous > current
            c.isImeShowing = isShowing
            if (!c.isDismissed && !isShowing && !c.isOptionAreaVisible()) {
                val currentWatcher = c.softInputStateWatcher
                if (currentWatcher != null && currentWatcher.inputView != null) {
                    var hasExternalKeyboard = false
                    // If an external hardware keyboard is attached, a hiding keyboard updates the
                    // option area instead of closing the sheet; the first match ends the scan.
                    for (deviceId in InputDevice.getDeviceIds()) {
                        val inputDevice = InputDevice.getDevice(deviceId)
                        if (inputDevice != null
                            && (inputDevice.sources and InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
                            && inputDevice.isExternal
                        ) {
                            QuickAddBottomSheetFragment.updateOptionArea(0, 4, c, false)
                            hasExternalKeyboard = true
                            break
                        }
                    }
                    // With no external keyboard, hiding the IME acts as a back press unless
                    // imeHideHandled is set.
                    if (!hasExternalKeyboard && !c.imeHideHandled) {
                        c.onBackKeyPressed("Ime hiding")
                    }
                }
            }
        }
        c.updateBlurBackground()
        // imeHideHandled only suppresses the back press for the frame in which it is seen; both
        // exit paths reset it.
        c.imeHideHandled = false
        return insets
    }

    override fun onStart(
        animation: WindowInsetsAnimation,
        bounds: WindowInsetsAnimation.Bounds
    ): WindowInsetsAnimation.Bounds {
        val c = fragment
        c.updateBlurBackground()
        AppLog.logInfo("QuickAddBottomSheetFragment", "onStart")
        // The bounds pass on unchanged through the superclass after the flag and blur are updated.
        c.animationStarted = true
        return super.onStart(animation, bounds)
    }

}
