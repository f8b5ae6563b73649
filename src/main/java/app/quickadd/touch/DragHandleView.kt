/*
 * Turns vertical drags on this handle into expand and collapse calls on the handler view reached
 * through dragListener. Touch input is handled only while draggable is set. When the view is
 * attached, it posts a TouchDelegateRunnable to the parent, which widens the area that can be
 * touched. A down event records the start Y and sets up the handler's base height, threshold and
 * start position. Move events compare the handler's own drag delta with its threshold or with a
 * collapse distance. Up or cancel then either finishes the expansion or cancels it with an
 * animation.
 */
package app.quickadd.touch

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import com.samsung.android.app.reminder.ui.quickadd.DragCallback
import app.log2.Logger2
import app.onboarding.tip.DispatchRunnable
import com.samsung.android.app.reminder.ui.quickadd.QuickAddButtonDelegate3
import com.samsung.android.app.reminder.ui.quickadd.QuickAddHandlerView
import kotlin.math.abs
import kotlin.math.max

/**
 * Abstract, so a subclass must exist to use it; dragListener and containerView are open so a
 * subclass can override them.
 */
abstract class DragHandleView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    /**
     * True only from a down event until the next up or cancel.
     */
    var dragging = false
    /**
     * Raw screen Y of the last down event. Up and cancel set it to -1, and move handling requires
     * a value of at least 0, so moves are ignored until the next down.
     */
    var initialY = 0.0f
    /**
     * initialY minus the raw Y of the latest move, so it is positive upwards. A down event resets
     * it to 0.
     */
    var lastDeltaY = 0.0f

    /**
     * While false, every event goes to the default View handling and no drag logic runs.
     */
    var draggable = false
    open var dragListener: DragCallback? = null
    var threshold = 0

    open var containerView: View? = null

    /**
     * The parent is cast to View, so a parent of another type throws here. Posting to it makes the
     * delegate setup run later from the parent's message queue instead of during the attach call.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val view = parent as View
        view.post(TouchDelegateRunnable(this, this@DragHandleView, view))
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!draggable) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            // This branch has no early return and falls through to return true, so the view keeps
            // receiving the gesture.
            MotionEvent.ACTION_DOWN -> {
                Logger2.logDebug("BottomSheetHandlerView", "onDragStart")
                initialY = event.rawY
                lastDeltaY = 0f
                dragging = true

                val listener = dragListener
                if (listener != null) {
                    val handler = listener.handlerView
                    // The base height is the stretch view's bottom margin. It is 0 when there is
                    // no stretch view or its params carry no margins.
                    val params = handler.stretchView?.layoutParams as? ViewGroup.MarginLayoutParams
                    handler.baseHeight = params?.bottomMargin ?: 0
                    handler.threshold = handler.getMaxDraggingHeight.invoke()
                    val rect = Rect()
                    handler.getGlobalVisibleRect(rect)
                    // Clamped so that an off-screen top does not give a negative start. For
                    // example, a rect.top of -20 gives 0.
                    handler.dragStartY = max(0, rect.top)
                    val callback = handler.fullAddExpandListener
                    // The cast throws if the expand listener is of any other type.
                    if (callback != null) {
                        (callback as QuickAddButtonDelegate3).onStartExpand()
                    }
                    // Fades the template view out over 200 ms once the drag starts.
                    handler.templateView?.animate()?.alpha(0.0f)?.setDuration(200L)
                        ?.setInterpolator(PathInterpolator(0.33f, 1.0f, 0.68f, 1.0f))?.start()
                    Logger2.logInfo(
                        "QuickAddHandlerView",
                        StringBuilder("expandableHeight ").append(handler.dragStartY).append(" ").append(rect.top).append(" ").append(handler.threshold).toString()
                    )
                }
            }

            MotionEvent.ACTION_MOVE -> {
                Logger2.logDebug("BottomSheetHandlerView", "onDragging")
                if (dragging && !(initialY < 0.0f)) {
                    // A positive delta means the handle is dragged upwards.
                    val deltaY = initialY - event.rawY
                    lastDeltaY = deltaY
                    val listener = dragListener
                    if (listener != null) {
                        val handler = listener.handlerView
                        // These checks read the handler's own dragging, initialY and lastDeltaY
                        // fields, not the ones this view just updated.
                        if (handler.dragging && !(handler.initialY < 0.0f)) {
                            if (handler.lastDeltaY > 0.0f) {
                                // Take a threshold of 300. A delta of 320 stops the drag and
                                // completes the expansion. A delta of 150 only forwards the
                                // movement through onDragMoved.
                                if (handler.lastDeltaY >= handler.threshold) {
                                    handler.dragging = false
                                    handler.handleExpandExceeded(1.0f)
                                    return true
                                }
                                QuickAddHandlerView.onDragMoved(handler, handler.lastDeltaY)
                                return true
                            }
                            if (handler.lastDeltaY < 0.0f) {
                                // A downward drag longer than this dimension resource ends the
                                // drag. If the handler is not drag-locked, it reports a finished
                                // but not expanded state.
                                if (abs(handler.lastDeltaY) >= handler.resources.getDimension(2131167330)) {
                                    handler.dragging = false
                                    // When locked, the drag stops but the collapse callback is
                                    // skipped.
                                    if (handler.dragLocked) {
                                        return true
                                    }
                                    Logger2.logInfo("QuickAddHandlerView", "onCollapsed")
                                    val callback = handler.fullAddExpandListener
                                    if (callback != null) {
                                        (callback as QuickAddButtonDelegate3).onFinishExpand(false)
                                    }
                                    return true
                                }
                                QuickAddHandlerView.onDragMoved(handler, handler.lastDeltaY)
                                return true
                            }
                            // A delta of exactly 0 consumes the event and does nothing.
                            return true
                        }
                    }
                }
                // Returned when no drag is active, the start Y was reset, there is no listener, or
                // the handler's checks fail.
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger2.logDebug("BottomSheetHandlerView", "onDragEnd")
                initialY = -1.0f
                dragging = false
                val listener = dragListener
                if (listener != null) {
                    val handler = listener.handlerView
                    // A release at or past the threshold still completes the expansion, even if no
                    // move event reached it.
                    if (handler.lastDeltaY >= handler.threshold) {
                        handler.handleExpandExceeded(1.0f)
                        return true
                    }
                    // When the handler is drag-locked, nothing runs here and the event falls
                    // through to return true.
                    if (!handler.dragLocked) {
                        Logger2.logInfo("QuickAddHandlerView", "onExpandCancelled")
                        val callback = handler.fullAddExpandListener
                        if (callback != null) {
                            val delegate = callback as QuickAddButtonDelegate3
                            Logger2.logInfo("QuickAddButtonDelegate", "onExpandCancelled")
                            // Hides the dim view and refreshes the blur only while the host panel
                            // is still present and not dismissed.
                            delegate.controller.dimView.visibility = View.GONE
                            val panel = delegate.host
                            if (panel != null && !panel.isDismissed) {
                                panel.updateBlurBackground()
                            }
                        }
                        handler.createExpandAnimator(false, 1.0f, null, DispatchRunnable(handler, 2)).start()
                        return true
                    }
                }
            }

            else -> {
                // Other actions, such as extra pointers, get the default View handling.
                return super.onTouchEvent(event)
            }
        }
        // Reached after a down event, or after an up or cancel that had no listener or a locked
        // handler.
        return true
    }
}
