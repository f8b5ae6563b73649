// Stand-in helper for the maker's SESL fork members on AndroidX classes (RecyclerView.seslSet*, NestedScrollView.sesl*, Preference.seslSet*, ViewHolder.sesl*), which the Google artifacts lack: calls the member where the running class has it, else does what the stock widget does.
@file:JvmName("SeslMembers")

package seslcompat

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Proxy
import java.util.WeakHashMap

/** The fork's RecyclerView long-press multi-selection listener (drag over items after a long press). */
interface SeslLongPressMultiSelectionListener {
    fun onItemSelected(view: RecyclerView, child: View, position: Int)

    fun onLongPressMultiSelectionStarted(x: Int, y: Int)

    fun onLongPressMultiSelectionEnded(x: Int, y: Int)
}

/** The fork's RecyclerView pen (multi-select drag) listener. */
interface SeslOnMultiSelectedListener {
    fun onMultiSelected(view: RecyclerView, child: View, position: Int, id: Long)

    fun onMultiSelectStart(startX: Int, startY: Int)

    fun onMultiSelectStop(endX: Int, endY: Int)
}

private val INT = Int::class.javaPrimitiveType!!
private val BOOL = Boolean::class.javaPrimitiveType!!
private val FLOAT = Float::class.javaPrimitiveType!!

/** Calls target.name(args) when the running class has that public method; else Result.failure. */
private fun call(target: Any, name: String, types: Array<Class<*>>, vararg args: Any?): Result<Any?> = try {
    Result.success(target.javaClass.getMethod(name, *types).invoke(target, *args))
} catch (e: Throwable) {
    Result.failure(e)
}

/** The running class's one-argument method `name`, if it has one (its parameter is the fork's listener type). */
private fun oneArgMethod(target: Any, name: String) =
    target.javaClass.methods.firstOrNull { it.name == name && it.parameterTypes.size == 1 }

/** Hands `listener` to the fork's own listener member, through a proxy of the fork's listener type; false when there is none. */
private fun setForkListener(target: Any, name: String, listener: Any?, forward: (String, Array<out Any?>) -> Any?): Boolean {
    val method = oneArgMethod(target, name) ?: return false
    return try {
        val type = method.parameterTypes[0]
        val proxy = if (listener == null || !type.isInterface) {
            null
        } else {
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, a ->
                when (m.name) {
                    "equals" -> p === a?.get(0)
                    "hashCode" -> System.identityHashCode(p)
                    "toString" -> "SeslProxy($listener)"
                    else -> forward(m.name, a ?: emptyArray())
                }
            }
        }
        method.invoke(target, proxy)
        true
    } catch (e: Throwable) {
        false
    }
}

// ---- fading edge, scrollbar and padding (RecyclerView, NestedScrollView, any scrolling view)

/** The fork's fading edge; stock: the standard vertical fading edge with the given length. */
@JvmOverloads
fun View.seslSetFadingEdgeEnabled(enabled: Boolean, top: Int = -1, bottom: Int = -1) {
    val forked = if (top < 0 && bottom < 0) {
        call(this, "seslSetFadingEdgeEnabled", arrayOf(BOOL), enabled)
    } else {
        call(this, "seslSetFadingEdgeEnabled", arrayOf(BOOL, INT, INT), enabled, top, bottom)
    }
    if (forked.isSuccess) return
    isVerticalFadingEdgeEnabled = enabled
    val length = maxOf(top, bottom)
    if (enabled && length > 0) setFadingEdgeLength(length)
}

/** Colour the fork's fading edge fades into; the stock fading edge fades to transparent. */
fun View.seslSetFadingEdgeColor(color: Int) {
    call(this, "seslSetFadingEdgeColor", arrayOf(INT), color)
}

/** Hides the top fading edge (list at its top); stock: nothing. */
fun View.seslHideTopFadingEdge(hide: Boolean) {
    call(this, "seslHideTopFadingEdge", arrayOf(BOOL), hide)
}

/** Padding of the fork's scrollbar track; the stock scrollbar runs the full height. */
fun View.seslSetScrollbarVerticalPadding(top: Int, bottom: Int) {
    call(this, "seslSetScrollbarVerticalPadding", arrayOf(INT, INT), top, bottom)
}

/** The fork fills the horizontal padding with a colour; stock: nothing. */
@JvmOverloads
fun View.seslSetFillHorizontalPaddingEnabled(enabled: Boolean, color: Int? = null) {
    if (color == null) {
        call(this, "seslSetFillHorizontalPaddingEnabled", arrayOf(BOOL), enabled)
    } else {
        call(this, "seslSetFillHorizontalPaddingEnabled", arrayOf(BOOL, INT), enabled, color)
    }
}

/** Part of the view left for content (outside bars over it); stock: its visible part, null when hidden. */
fun View.seslGetAvailableBounds(): Rect? {
    val forked = call(this, "seslGetAvailableBounds", arrayOf())
    if (forked.isSuccess) return forked.getOrNull() as? Rect
    val rect = Rect()
    return if (getLocalVisibleRect(rect)) rect else null
}

// ---- NestedScrollView

/** Smooth scroll that also scrolls the nested parents (app bar); stock: the plain smooth scroll. */
fun NestedScrollView.seslSmoothScrollToWithNestedScrolling(x: Int, y: Int) {
    if (call(this, "seslSmoothScrollToWithNestedScrolling", arrayOf(INT, INT), x, y).isFailure) {
        smoothScrollTo(x, y)
    }
}

// ---- RecyclerView

/** Fast scroller with index; the stock list has none. */
fun RecyclerView.seslSetFastScrollerEnabled(enabled: Boolean) {
    call(this, "seslSetFastScrollerEnabled", arrayOf(BOOL), enabled)
}

/** "Go to top" button; the stock list has none. */
fun RecyclerView.seslSetGoToTopEnabled(enabled: Boolean) {
    call(this, "seslSetGoToTopEnabled", arrayOf(BOOL), enabled)
}

fun RecyclerView.seslSetIndexTipEnabled(enabled: Boolean) {
    call(this, "seslSetIndexTipEnabled", arrayOf(BOOL), enabled)
}

/** Pen drag selection; the stock list has none. */
fun RecyclerView.seslSetPenSelectionEnabled(enabled: Boolean) {
    call(this, "seslSetPenSelectionEnabled", arrayOf(BOOL), enabled)
}

/** Rounded corners under the last item; stock: square, nothing to switch. */
fun RecyclerView.seslSetLastRoundedCorner(enabled: Boolean) {
    call(this, "seslSetLastRoundedCorner", arrayOf(BOOL), enabled)
}

fun RecyclerView.seslSetHoverBottomPadding(padding: Int) {
    call(this, "seslSetHoverBottomPadding", arrayOf(INT), padding)
}

/** Auto-scroll while a pen hovers at the edges; stock: nothing. */
fun RecyclerView.seslSetHoverScrollEnabled(enabled: Boolean) {
    call(this, "seslSetHoverScrollEnabled", arrayOf(BOOL), enabled)
}

/** The child nearest to (x, y): the one under it, else the one closest by distance; null without children. */
fun RecyclerView.seslFindNearChildViewUnder(x: Float, y: Float): View? {
    val forked = call(this, "seslFindNearChildViewUnder", arrayOf(FLOAT, FLOAT), x, y)
    if (forked.isSuccess) return forked.getOrNull() as? View
    findChildViewUnder(x, y)?.let { return it }
    var nearest: View? = null
    var best = Float.MAX_VALUE
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child.visibility != View.VISIBLE) continue
        val dx = maxOf(child.left - x, 0f, x - child.right)
        val dy = maxOf(child.top - y, 0f, y - child.bottom)
        val d = dx * dx + dy * dy
        if (d < best) {
            best = d
            nearest = child
        }
    }
    return nearest
}

private val longPressListeners = WeakHashMap<RecyclerView, SeslLongPressMultiSelectionListener>()
private val multiSelectedListeners = WeakHashMap<RecyclerView, SeslOnMultiSelectedListener>()

/** The listener told of the items a long-press drag goes over. */
fun RecyclerView.seslSetLongPressMultiSelectionListener(listener: SeslLongPressMultiSelectionListener?) {
    if (listener == null) longPressListeners.remove(this) else longPressListeners[this] = listener
    setForkListener(this, "seslSetLongPressMultiSelectionListener", listener) { name, a ->
        when {
            listener == null -> null
            a.size == 3 -> listener.onItemSelected(a[0] as RecyclerView, a[1] as View, a[2] as Int)
            name.endsWith("Started") -> listener.onLongPressMultiSelectionStarted(a[0] as Int, a[1] as Int)
            name.endsWith("Ended") -> listener.onLongPressMultiSelectionEnded(a[0] as Int, a[1] as Int)
            else -> null
        }
    }
}

val RecyclerView.longPressMultiSelectionListener: SeslLongPressMultiSelectionListener?
    get() = longPressListeners[this]

fun RecyclerView.seslSetOnMultiSelectedListener(listener: SeslOnMultiSelectedListener?) {
    if (listener == null) multiSelectedListeners.remove(this) else multiSelectedListeners[this] = listener
    setForkListener(this, "seslSetOnMultiSelectedListener", listener) { name, a ->
        when {
            listener == null -> null
            a.size == 4 -> listener.onMultiSelected(a[0] as RecyclerView, a[1] as View, a[2] as Int, a[3] as Long)
            name.endsWith("Start") -> listener.onMultiSelectStart(a[0] as Int, a[1] as Int)
            name.endsWith("Stop") -> listener.onMultiSelectStop(a[0] as Int, a[1] as Int)
            else -> null
        }
    }
}

fun RecyclerView.seslGetOnMultiSelectedListener(): SeslOnMultiSelectedListener? = multiSelectedListeners[this]

/**
 * Starts long-press multi selection (called from a long click): the fork's member where present; else, while the
 * finger stays down, each item it moves over is handed to the long-press listener, then the end is reported.
 */
fun RecyclerView.seslStartLongPressMultiSelection() {
    if (call(this, "seslStartLongPressMultiSelection", arrayOf()).isSuccess) return
    val listener = longPressListeners[this] ?: return
    val rv = this
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        private var started = false
        private var lastPosition = RecyclerView.NO_POSITION

        private fun track(e: MotionEvent): Boolean {
            val x = e.x.toInt()
            val y = e.y.toInt()
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    if (!started) {
                        started = true
                        listener.onLongPressMultiSelectionStarted(x, y)
                    }
                    val child = rv.findChildViewUnder(e.x, e.y)
                    val position = if (child == null) RecyclerView.NO_POSITION else rv.getChildLayoutPosition(child)
                    if (child != null && position != RecyclerView.NO_POSITION && position != lastPosition) {
                        lastPosition = position
                        listener.onItemSelected(rv, child, position)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    rv.removeOnItemTouchListener(this)
                    listener.onLongPressMultiSelectionEnded(x, y)
                }
            }
            return started
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = track(e)

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            track(e)
        }
    })
}

// ---- ViewHolder

/** The fork's press "recoil" animation of a row; stock rows have none. */
fun RecyclerView.ViewHolder.seslSetViewHolderRecoilEffectEnabled(enabled: Boolean) {
    call(this, "seslSetViewHolderRecoilEffectEnabled", arrayOf(BOOL), enabled)
}

// ---- Preference

/** Summary text colour; the stock preference keeps the theme's summary colour. */
fun Preference.seslSetSummaryColor(color: Int) {
    call(this, "seslSetSummaryColor", arrayOf(INT), color)
}

/** Which corners of the row's background are rounded (bit mask); stock rows are square. */
fun Preference.seslSetRoundedBg(corners: Int) {
    call(this, "seslSetRoundedBg", arrayOf(INT), corners)
}
