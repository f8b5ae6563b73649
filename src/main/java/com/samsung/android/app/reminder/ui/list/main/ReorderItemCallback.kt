/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper and hands decisions and events
 * to a ReorderListener. A drag starts in onSelectedChanged, then runs onChildDraw on each frame to
 * clamp the item and auto-scroll. As the item crosses others it runs chooseDropTarget and
 * onMove/onMoved. It ends in clearView, which reports the start and last target positions through
 * onDropped and resets them. Swiping is disabled. The dragged item stays inside the padded list
 * and above the last adapter item's bottom, and both custom and built-in downward auto-scroll stop
 * once that bottom is at or above the list's bottom edge.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.ItemTouchHelper.Callback
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import app.list.category.ElevatedHolder
import app.reminder.dispatch2.LogHelper
import app.util.logging.LogUtil

public class ReorderItemCallback(
    val listener: ReorderListener
) : Callback() {

    public companion object {
        /**
         * RecyclerView.LayoutParams extends MarginLayoutParams; any other layout params type, or
         * none at all, counts as a zero margin.
         */
        fun getBottomMargin(view: View): Int {
            val layoutParams = view.layoutParams
            val marginLayoutParams = layoutParams as? RecyclerView.LayoutParams
            return marginLayoutParams?.bottomMargin ?: 0
        }

        /**
         * Returns how far the last adapter item's bottom, plus the smaller of its own and the
         * dragged item's bottom margins, lies below bottomBound; a positive result means content
         * remains to scroll into. For example, a last item bottom of 900 with margins 8 and 12
         * against a bound of 880 gives 908 - 880 = 28. An empty adapter or a missing layout
         * manager gives 0.
         */
        fun getLastItemBottomOffset(
            recyclerView: RecyclerView,
            dragged: RecyclerView.ViewHolder,
            bottomBound: Int
        ): Int {
            val adapter = recyclerView.adapter
            var lastPosition = -1
            if (adapter != null && adapter.itemCount > 0) {
                lastPosition = adapter.itemCount - 1
            }
            if (lastPosition != -1) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    val lastView = layoutManager.findViewByPosition(lastPosition)
                    // The last item has no view, meaning it is outside the laid-out range;
                    // MAX_VALUE reads as unlimited room to scroll.
                    if (lastView == null) {
                        return Integer.MAX_VALUE
                    }
                    val lastMargin = getBottomMargin(lastView)
                    val bottomMargin = getBottomMargin(dragged.itemView)
                    val clampedMargin = Math.min(lastMargin, bottomMargin)
                    val lastBottom = lastView.bottom + clampedMargin
                    return lastBottom - bottomBound
                }
            }
            return 0
        }
    }

    /**
     * Holder currently being dragged, set when a drag starts and cleared on idle;
     * interpolateOutOfBoundsScroll uses it to decide whether to limit scrolling.
     */
    var selectedHolder: RecyclerView.ViewHolder? = null
    /**
     * Adapter position at drag start and the last position passed to onMoved; clearView reports
     * both to onDropped and resets them to -1, so -1 means no drag or no move yet.
     */
    var fromPosition: Int = -1
    var toPosition: Int = -1
    /**
     * Touch slop squared, compared with dX² + dY² in onChildDraw so no square root is needed;
     * dragStarted makes onDragStarted fire once per drag.
     */
    var dragThresholdSquared: Float = 0.0f
    var dragStarted: Boolean = false

    /**
     * Scratch rects refilled by getGlobalVisibleRect on every drag frame.
     */
    val recyclerViewRect: Rect = Rect()
    val itemRect: Rect = Rect()

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A bindingAdapterPosition of -1 means the holder has no adapter position, so it gets no
        // drag flags; swipe flags are always 0.
        val dragFlags = if (viewHolder.bindingAdapterPosition > -1) listener.getDragDirections() else 0
        return Callback.makeMovementFlags(dragFlags, 0)
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        dragged: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return listener.canDropOver(dragged, target)
    }

    // Picks the candidate whose center lies farthest past the dragged item's edge in the drag direction
    override fun chooseDropTarget(
        dragged: RecyclerView.ViewHolder,
        options: MutableList<RecyclerView.ViewHolder>,
        currentX: Int,
        currentY: Int
    ): RecyclerView.ViewHolder {
        val itemView = dragged.itemView
        // right and bottom are the dragged item's edges at its current drawn position, while
        // dragDx and dragDy are its offset from its laid-out position and give the drag direction.
        val right = itemView.width + currentX
        val bottom = itemView.height + currentY
        val dragDx = currentX - itemView.left
        val dragDy = currentY - itemView.top
        val touchSlop = ViewConfiguration.get(dragged.itemView.context).scaledTouchSlop
        // When dragging down, the bottom edge is pushed down by the touch slop, and by twice the
        // slop when testing the last adapter item, so a candidate is accepted a little earlier.
        // With a slop of 8 and a bottom of 500, a candidate centered at 505 qualifies (505 - 508 <
        // 0), and the last item qualifies up to a center of 515.
        val baseBottomMargin = if (dragDy > 0) touchSlop else 0
        val footerMargin = if (dragDy > 0) touchSlop * 2 else 0
        val parent = dragged.itemView.parent
        val adapter = (parent as? RecyclerView)?.adapter
        val lastPosition = if (adapter != null && adapter.itemCount > 0) adapter.itemCount - 1 else -1
        // diff is shared by all four direction checks, so in a diagonal drag the candidate
        // farthest past either tracked edge wins.
        var diff = -1
        var target: RecyclerView.ViewHolder? = null

        var index = 0
        val total = options.size
        while (index < total) {
            val candidate = options[index]
            if (dragDx > 0) {
                val candidateView = candidate.itemView
                val candidateCenter = (candidateView.right + candidateView.left) / 2
                val draggedCenter = (dragged.itemView.right + dragged.itemView.left) / 2
                // Dragging right: a candidate counts when its center is right of the dragged
                // item's center but left of the dragged item's current right edge.
                val delta = candidateCenter - right
                if (delta < 0 && candidateCenter > draggedCenter) {
                    val distance = Math.abs(delta)
                    if (distance > diff) {
                        diff = distance
                        target = candidate
                    }
                }
            }
            if (dragDx < 0) {
                val candidateView = candidate.itemView
                val candidateCenter = (candidateView.right + candidateView.left) / 2
                val draggedCenter = (dragged.itemView.right + dragged.itemView.left) / 2
                // Dragging left mirrors this against the current left edge, currentX.
                val delta = candidateCenter - currentX
                if (delta > 0 && candidateCenter < draggedCenter) {
                    val distance = Math.abs(delta)
                    if (distance > diff) {
                        diff = distance
                        target = candidate
                    }
                }
            }
            if (dragDy < 0) {
                val candidateView = candidate.itemView
                val candidateCenter = (candidateView.bottom + candidateView.top) / 2
                val draggedCenter = (dragged.itemView.bottom + dragged.itemView.top) / 2
                // Dragging up uses the current top edge, currentY, and vertical centers.
                val delta = candidateCenter - currentY
                if (delta > 0 && candidateCenter < draggedCenter) {
                    val distance = Math.abs(delta)
                    if (distance > diff) {
                        diff = distance
                        target = candidate
                    }
                }
            }
            if (dragDy > 0) {
                val effectiveBottomMargin = if (lastPosition != -1 &&
                    candidate.bindingAdapterPosition == lastPosition
                ) {
                    kotlin.math.max(baseBottomMargin, footerMargin)
                } else {
                    baseBottomMargin
                }
                if (dragDy > 0) {
                    val candidateView = candidate.itemView
                    val candidateCenter = (candidateView.bottom + candidateView.top) / 2
                    val draggedCenter = (dragged.itemView.bottom + dragged.itemView.top) / 2
                    val delta = candidateCenter - (bottom + effectiveBottomMargin)
                    if (delta < 0 && candidateCenter > draggedCenter) {
                        val distance = Math.abs(delta)
                        if (distance > diff) {
                            diff = distance
                            target = candidate
                        }
                    }
                }
            }
            index++
        }

        // With no qualifying candidate, the dragged holder itself is returned instead of null.
        val resultTarget = target ?: dragged
        val logBuilder = StringBuilder()
        logBuilder.append("chooseDropTarget ")
        logBuilder.append(target != null)
        logBuilder.append(" curX:")
        logBuilder.append(currentX)
        logBuilder.append(" curY:")
        logBuilder.append(currentY).append(" dx:").append(dragDx).append(" dy:")
        ConfigLogHelper.appendAndLog(logBuilder, dragDy, "ReorderItemCallback")
        return resultTarget
    }

    override fun onMove(
        recyclerView: RecyclerView,
        dragged: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // ItemTouchHelper calls onMoved only when this returns true.
        return listener.isDropAllowed(dragged, target)
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        dragged: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, dragged, fromPos, target, toPos, x, y)
        // Only the target is updated; fromPosition keeps the drag's start, so a drag from 2 over 3
        // to 4 reports 2 to 4 in onDropped.
        toPosition = toPos
        listener.onMoved(dragged, fromPos, toPos)
        LogUtil.logInfo("ReorderItemCallback", "onMoved $fromPos $toPos")
    }

    override fun onSelectedChanged(selected: RecyclerView.ViewHolder?, actionState: Int) {
        LogUtil.logInfo("ReorderItemCallback", "onSelectedChanged $actionState $selected")
        // Action state 0 is ItemTouchHelper's idle state: the drag has ended, so the elevated look
        // is removed and the listener is told dragging stopped.
        if (actionState == 0) {
            val currentSelected = selectedHolder
            if (currentSelected is ElevatedHolder) {
                currentSelected.onDragEnd()
            }
            selectedHolder = null
            dragStarted = false
            listener.onDragStateChanged(false)
            return
        }
        // State 2 is dragging; other states are ignored.
        if (actionState == 2 && selected != null) {
            selectedHolder = selected
            if (selected is ElevatedHolder) {
                selected.onDragStart()
            }
            fromPosition = selected.bindingAdapterPosition
            val touchSlop = ViewConfiguration.get(selected.itemView.context).scaledTouchSlop.toFloat()
            dragThresholdSquared = touchSlop * touchSlop
            dragStarted = false
            listener.onDragStateChanged(true)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        LogHelper.logWithValues(
            "clearView ",
            " ",
            "ReorderItemCallback",
            fromPosition,
            toPosition
        )
        super.clearView(recyclerView, viewHolder)
        // Runs even when nothing moved, in which case toPosition is still -1.
        listener.onDropped(fromPosition, toPosition)
        fromPosition = -1
        toPosition = -1
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Only drags are clamped; any other action state draws with the offsets unchanged.
        if (actionState != 2) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        // With a slop of 8 the threshold is 64, so an offset of (6, 6) gives 72 and starts the
        // drag.
        if (!dragStarted && dY * dY + dX * dX >= dragThresholdSquared) {
            dragStarted = true
            listener.onDragStarted(viewHolder)
        }
        val itemView = viewHolder.itemView
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        val top = recyclerView.paddingTop.toFloat()
        val bottom = (recyclerView.height - recyclerView.paddingBottom).toFloat()
        val left = Math.max(0, recyclerView.paddingLeft).toFloat()
        val right = (recyclerView.width - Math.max(0, recyclerView.paddingRight)).toFloat()
        val bottomInt = bottom.toInt()
        val adapter = recyclerView.adapter
        val lastPosition = if (adapter != null && adapter.itemCount > 0) adapter.itemCount - 1 else -1
        val lastView = if (lastPosition == -1) {
            null
        } else {
            recyclerView.layoutManager?.findViewByPosition(lastPosition)
        }
        // The lower limit is either the padded bottom or the last item's bottom plus the smaller
        // bottom margin, whichever sits higher on screen.
        val effectiveBottom = if (lastView != null) {
            val lastMargin = getBottomMargin(itemView)
            val viewMargin = getBottomMargin(lastView)
            val clampedMargin = Math.min(viewMargin, lastMargin)
            val lastBottom = lastView.bottom + clampedMargin
            Math.min(bottomInt, lastBottom)
        } else {
            bottomInt
        }
        // Keep the dragged item inside the padded list area and above the last item's bottom
        val effectiveBottomFloat = effectiveBottom.toFloat()
        // Each clamp is the offset that puts the item's margin edge on the limit. With a top
        // padding of 0 and an item top of 300, topClamp is -300, so a dY of -350 is drawn as -300.
        val topClamp = top - (itemView.top - layoutParams.topMargin).toFloat()
        val bottomClamp = effectiveBottomFloat - (itemView.bottom + layoutParams.bottomMargin).toFloat()
        val leftClamp = left - (itemView.left - layoutParams.leftMargin).toFloat()
        val rightClamp = right - (itemView.right + layoutParams.rightMargin).toFloat()
        val clampedY = Math.max(topClamp, Math.min(dY, bottomClamp))
        val clampedX = Math.max(leftClamp, Math.min(dX, rightClamp))
        super.onChildDraw(canvas, recyclerView, viewHolder, clampedX, clampedY, actionState, isCurrentlyActive)
        // Auto-scroll only when the list is partly hidden and the item reaches its visible edge
        recyclerView.getGlobalVisibleRect(recyclerViewRect)
        if (recyclerViewRect.height() >= recyclerView.height) {
            return
        }
        viewHolder.itemView.getGlobalVisibleRect(itemRect)
        // Dragging up scrolls 5 pixels up once the item's top is within 5 pixels of the visible
        // top.
        if (clampedY < 0.0f) {
            val scrollDy = -5
            if (itemRect.top + scrollDy <= recyclerViewRect.top) {
                listener.onAutoScroll(scrollDy)
            }
            return
        }
        // A zero offset means no vertical movement, so nothing scrolls.
        if (clampedY <= 0.0f) {
            return
        }
        val scrollDy = 5
        // Dragging down scrolls only once the item's bottom is within 5 pixels of the visible
        // bottom.
        if (itemRect.bottom + scrollDy < recyclerViewRect.bottom) {
            return
        }
        // The step is capped by the room left below the last item: an offset of 3 scrolls 3, and a
        // last item that is not laid out gives the full 5.
        val offset = getLastItemBottomOffset(recyclerView, viewHolder, bottomInt)
        if (offset > 0) {
            listener.onAutoScroll(Math.min(scrollDy, offset))
        }
    }

    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        orientation: Int,
        cursor: Int,
        dy: Int,
        travelDistance: Long
    ): Int {
        val holder = selectedHolder
        // A positive cursor means ItemTouchHelper wants to scroll down; that scroll is cancelled
        // while a drag holder exists and the last item's bottom is already at or above the padded
        // bottom. Upward scrolling always uses the default.
        if (cursor > 0 && holder != null) {
            val viewportBottom = recyclerView.height - recyclerView.paddingBottom
            val offset = getLastItemBottomOffset(recyclerView, holder, viewportBottom)
            if (offset <= 0) {
                return 0
            }
        }
        return super.interpolateOutOfBoundsScroll(recyclerView, orientation, cursor, dy, travelDistance)
    }
}
