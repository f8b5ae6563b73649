/*
 * Provides the drag handle of the quick-add panel. Dragging grows a stretch view's bottom margin
 * and moves the full-add container with it; passing the expand threshold animates the panel open.
 * onDragMoved records the drag delta, updates the margin through BottomMarginUpdater, sets the
 * container's translation to dragStartY minus the delta, and refreshes the bottom menu divider.
 * handleExpandExceeded builds an AnimatorSet that fades the editor area, optionally fades a second
 * view in, and hands a spring on the stretch view's bottom margin to ExpandAnimatorListener.
 * dragLocked shuts out drags while that runs.
 */
package com.samsung.android.app.reminder.ui.quickadd

import app.reminder.dispatch2.DispatchRunnable as ViewAction
import app.reminder.dispatch2.BlurRunnable as ViewRunnable
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import app.analytics.SamsungAnalyticsHelper as DialogHelper
import com.samsung.android.app.reminder.ui.quickadd.DragCallback
import app.quickadd.touch.DragHandleView
import app.animation.EaseInterpolator
import androidx.dynamicanimation.animation.SpringForce as SpringConfig
import androidx.dynamicanimation.animation.SpringAnimation as SpringMotion
import app.util.logging.LogUtil
import kotlin.math.min

class QuickAddHandlerView(context: Context, attrs: AttributeSet?) :
    DragHandleView(context, attrs, 0) {

    companion object {
        /** Read by callers only to make sure the class is initialised. */
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun onDragMoved(view: QuickAddHandlerView, deltaY: Float) {
            // Moves arriving while the expand animation runs are dropped, including the delta.
            if (!view.dragLocked) {
                view.lastDeltaY = deltaY
                LayoutParamsUtils.applyMarginParams(
                    view.stretchView,
                    BottomMarginUpdater(view)
                )
                view.fullAddExpandListener?.let {
                    // For example, dragStartY 300 and delta 120 give translationY 180, so the
                    // container rises as the drag grows.
                    val translationY = view.dragStartY - view.lastDeltaY
                    // The cast requires the listener to be a QuickAddButtonDelegate3; any other
                    // QuickAddObserver throws here.
                    val host = (it as QuickAddButtonDelegate3).controller
                    host.addViewContainer.translationY = translationY
                    val fragment = host.getTemplateFragment()
                    if (fragment != null && fragment.isAdded) {
                        val addContextMenuController = fragment.bottomMenu
                        // The divider is redrawn only when the template fragment is attached and
                        // its menu is enabled.
                        if (addContextMenuController != null && addContextMenuController.menuEnabled) {
                            addContextMenuController.dividerButtonLayout.invalidate()
                        }
                    }
                }
            }
        }
    }

    override var containerView: View? = null

    override var dragListener: DragCallback? = null

    @JvmField
    var dragStartY = -1

    var dragLocked = false

    @JvmField
    var templateView: View? = null

    var editorAreaContainer: View? = null

    @JvmField
    var stretchView: View? = null

    @JvmField
    var baseHeight = 0

    /**
     * Default supplier returns 0 until a caller replaces it.
     */
    var getMaxDraggingHeight: () -> Int =
        { 0 }

    val gestureDetector: GestureDetector

    @JvmField
    var fullAddExpandListener: QuickAddObserver? = null

    init {
        initialY = -1f
        draggable = true
        setBackgroundResource(2131231543)
        dragStartY = -1
        // Flings are detected by QuickAddFlingListener, while raw touches go through
        // HandlerTouchListener.
        val detector = GestureDetector(context, QuickAddFlingListener(HandlerViewHolder(this)))
        setOnTouchListener(HandlerTouchListener(this))
        gestureDetector = detector
        setOnClickListener(AccessibilityClickListener(context, this))
        setContentDescription(
            resources.getString(
                2131952466,
                resources.getString(2131953080)
            )
        )
        // Set last so the spring's updates can drive the container during expansion.
        dragListener = DragCallback(this)
    }

    fun createExpandAnimator(
        showPredictionList: Boolean, velocityY: Float,
        positionConstraint: Runnable?, onEndCallback: Runnable
    ): AnimatorSet {
        // The editor fades to 0 when the prediction list is shown and to 1 otherwise. It starts
        // from its current alpha, or 1 if there is no editor container.
        val transitionAlpha = if (showPredictionList) 0.0f else 1.0f
        val alphaAnimator = ValueAnimator.ofFloat(this.editorAreaContainer?.alpha ?: 1f, transitionAlpha)
        alphaAnimator.duration = 250L
        alphaAnimator.interpolator = EaseInterpolator()
        alphaAnimator.addUpdateListener(EditorAlphaUpdateListener(this))
        // The spring settles at baseHeight plus dragStartY when expanding, otherwise at
        // baseHeight. For example, 40 + 300 = 340.
        val endTarget = if (showPredictionList) dragStartY.toFloat() else 0.0f
        // Throws if no stretch view has been set.
        val stretch = this.stretchView!!
        val moveAnimation = SpringMotion(stretch, BottomMarginProperty)
        val springConfig = SpringConfig()
        springConfig.setFinalPosition(baseHeight + endTarget)
        springConfig.setStiffness(200F)
        springConfig.setDampingRatio(1F)
        moveAnimation.setSpring(springConfig)
        val layoutParams = this.stretchView?.layoutParams
        // The spring starts from the current bottom margin. Without margin params it starts from
        // lastDeltaY, with negative deltas treated as 0.
        val initPosition = if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin.toFloat()
        } else if (lastDeltaY < 0) {
            0.0f
        } else {
            lastDeltaY
        }
        moveAnimation.setStartValue(initPosition)
        // Start velocity is capped at 1, so any faster fling starts at 1 while smaller or negative
        // values pass unchanged.
        moveAnimation.setStartVelocity(min(velocityY, 1f))
        moveAnimation.addEndListener(SpringEndListener(this))
        // The full add container follows the spring through the drag listener.
        dragListener?.let { moveAnimation.addUpdateListener(it) }
        val animators = arrayListOf<Animator>(alphaAnimator)
        if (showPredictionList) {
            // Expanding adds a 100 ms fade of a second view from 0 to 1.
            val fadeAnimator = ValueAnimator.ofFloat(transitionAlpha, 1 - transitionAlpha)
            fadeAnimator.duration = 100L
            fadeAnimator.interpolator = EaseInterpolator()
            fadeAnimator.addUpdateListener(SecondaryAlphaUpdateListener(this))
            animators.add(fadeAnimator)
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        // The spring is not started here. It goes to ExpandAnimatorListener together with both
        // callbacks.
        animatorSet.addListener(ExpandAnimatorListener(positionConstraint, moveAnimation, onEndCallback))
        return animatorSet
    }

    fun handleExpandExceeded(h: Float) {
        if (dragLocked) {
            return
        }
        LogUtil.logDebug("QuickAddHandlerView", "onExpandExceeded")
        // Logs an analytics event whose two ids are string resources.
        DialogHelper.logEvent(context, 2131953250, 2131952278, null, null)
        // h is passed as the fling velocity of the spring.
        val animatorSet = createExpandAnimator(true, h, ViewAction(this, 2), ViewRunnable(this, 2))
        // Drags are ignored until the stretch spring comes to rest (SpringEndListener).
        dragLocked = true
        animatorSet.start()
    }
}
