package preset

import seslcompat.seslFindNearChildViewUnder
import seslcompat.seslSetLongPressMultiSelectionListener
import seslcompat.seslSetOnMultiSelectedListener
import seslcompat.seslGetOnMultiSelectedListener
import seslcompat.longPressMultiSelectionListener
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DragSelectHelper(val presenter: PresetListListener) {

    var recyclerView: RecyclerView? = null
    private var lastX = 0
    private var lastY = 0
    private var scrollThreshold = 0
    private var isActive = false
    /** True while a drag selection runs; the action mode clears it when it ends. */
    var isSelecting: Boolean
        get() = isActive
        set(value) { isActive = value }
    var pressedView: View? = null

    private var selectionStart = -1
    val pendingPositions = ArrayList<Int>()
    val selectedList = ArrayList<Int>()

    /** Set while the selection is being changed, so a list update arriving meanwhile is held in updater. */
    @JvmField var isPendingUpdate = false

    /** Set while a drag selection runs; the selection count is not refreshed meanwhile. */
    @JvmField var blocked = false

    /** The item pressed when a drag selection started, until it ends. */
    @JvmField var pendingItem: Any? = null

    val updater = pending.PendingListUpdate()

    /** Detaches from the recycler view and drops any held state (the fragment's view is going away). */
    fun release() {
        attach(null)
        pendingItem = null
        blocked = false
        isPendingUpdate = false
        updater.clear()
    }

    private val longPressListener = DragSelectItemListener(this)
    private val multiSelectListener = AffectedTypesCallback(this)
    private val touchListener = DragTouchListener(this)

    /**
     * Passing null removes listeners from the current RecyclerView; a non-null RecyclerView gets
     * all three listeners.
     */
    fun attach(recycler: RecyclerView?) {
        if (recycler == null) {
            detachListeners()
        }

        // Only the null path detaches, so attaching a second RecyclerView leaves listeners on the
        // first.
        this.recyclerView = recycler

        recyclerView?.addOnItemTouchListener(touchListener)
        recyclerView?.seslSetLongPressMultiSelectionListener(longPressListener)
        recyclerView?.seslSetOnMultiSelectedListener(multiSelectListener)
    }

    private fun detachListeners() {
        val rv = recyclerView ?: return
        rv.removeOnItemTouchListener(touchListener)
        // Clears a listener only if it is still ours, so one installed by someone else survives.
        if (rv.longPressMultiSelectionListener == longPressListener) {
            rv.seslSetLongPressMultiSelectionListener(null)
        }
        if (rv.seslGetOnMultiSelectedListener() == multiSelectListener) {
            rv.seslSetOnMultiSelectedListener(null)
        }
    }

    companion object {

        // Position of the child under (x, y), falling back to the nearest child when none is directly under it
        fun findPositionAt(m: DragSelectHelper, x: Int, y: Int): Int {
            val view = m.recyclerView?.findChildViewUnder(x.toFloat(), y.toFloat())
            // No direct hit is treated like NO_POSITION (-1), which triggers the near-child
            // lookup.
            var position: Int? = if (view != null) {
                m.recyclerView?.getChildLayoutPosition(view)
            } else {
                -1
            }

            if (position == RecyclerView.NO_POSITION) {
                val nearView = m.recyclerView?.seslFindNearChildViewUnder(x.toFloat(), y.toFloat())
                if (nearView != null) {
                    position = m.recyclerView?.getChildLayoutPosition(nearView) ?: 0
                }
            }

            // -1 when no child is near.
            return (position ?: -1)
        }
    }
}
