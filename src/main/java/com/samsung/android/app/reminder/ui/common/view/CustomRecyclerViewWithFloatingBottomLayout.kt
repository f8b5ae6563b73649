/*
 * Decides whether a floating bottom toolbar should show over this list; it hides only when the
 * list's last item is on screen and ends above the toolbar boundary.
 * updateFloatingBottomVisibility computes the answer, and setFloatingBottomVisible stores it,
 * calling the listener only when the value changes. A scroll listener is registered while the view
 * is attached, and setting the listener triggers an immediate check.
 */
package com.samsung.android.app.reminder.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.category.TryTheseOutViewHolder
import app.log2.DisplayUtils
import preset.AddPresetViewHolder
import com.samsung.android.app.reminder.ui.common.view.FloatingBottomScrollListener as ClearFocusRunnable
import toolbar.FloatingBottomListener as FloatingToolbarAware

open class CustomRecyclerViewWithFloatingBottomLayout(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    /**
     * Current toolbar visibility; it starts true, so an early call with true notifies nobody.
     */
    private var isFloatingBottomElevationMd: Boolean = true
    private var floatingBottomListener: FloatingToolbarAware? = null
    @JvmField
    var isTopAnchored: Boolean = false
    private val scrollListener = ClearFocusRunnable(this)

    fun setFloatingBottomVisible(visible: Boolean) {
        if (isFloatingBottomElevationMd != visible) {
            val listener = floatingBottomListener
            if (listener != null) {
                listener.onToolbarVisibilityChanged(visible)
            }
            // Updated even with no listener, so a listener set later is told only of the next
            // change.
            isFloatingBottomElevationMd = visible
        }
    }

    fun updateFloatingBottomVisibility() {
        // The layout manager must be a LinearLayoutManager or null; any other type throws
        // ClassCastException.
        val lm = getLayoutManager() as LinearLayoutManager?
        if (lm == null) return

        val lastVisible = lm.findLastVisibleItemPosition()
        val adapter = getAdapter()
        
        // An empty list gives lastVisible -1, which equals 0 - 1, so it passes here, finds no
        // holder and ends hidden.
        if (adapter == null || lastVisible != adapter.getItemCount() - 1) {
            setFloatingBottomVisible(true)
            return
        }

        val viewHolder = findViewHolderForAdapterPosition(lastVisible)
        if (viewHolder != null) {
            val location = IntArray(2)
            viewHolder.itemView.getLocationOnScreen(location)
            
            // The boundary is compared with screen y values; without a listener it is
            // Int.MAX_VALUE, so the item never crosses it and the toolbar hides.
            val boundary = floatingBottomListener?.getFloatingToolbarHeight() ?: Int.MAX_VALUE
            
            val marginOffset = when (viewHolder) {
                is TryTheseOutViewHolder -> DisplayUtils.dpToPx(10)
                is AddPresetViewHolder -> (viewHolder.container.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                else -> 0
            }

            if (isTopAnchored) {
                if (boundary < location[1]) {
                    setFloatingBottomVisible(true)
                    return
                }
            } else {
                // Example: top 1800, height 300, bottom padding 20 and margin offset 30 give 2050;
                // with boundary 2000 the toolbar stays visible.
                val bottom = viewHolder.itemView.measuredHeight + location[1] - viewHolder.itemView.paddingBottom - marginOffset
                if (boundary < bottom) {
                    setFloatingBottomVisible(true)
                    return
                }
            }
        }
        
        setFloatingBottomVisible(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val listener = scrollListener
        // Removing first keeps a re-attach from registering the listener twice.
        removeOnScrollListener(listener)
        addOnScrollListener(listener)
    }

    override fun onDetachedFromWindow() {
        removeOnScrollListener(scrollListener)
        super.onDetachedFromWindow()
    }

    fun setFloatingBottomListener(listener: FloatingToolbarAware) {
        floatingBottomListener = listener
        updateFloatingBottomVisibility()
    }

    fun getIsFloatingBottomElevationMd(): Boolean = isFloatingBottomElevationMd
}
