// Stand-in helper for the maker's SESL fork members of Material's AppBarLayout and CollapsingToolbarLayout (its app bar
// state listener and current state, expand with force, expandable flag, the collapsing layout's subtitle), which the
// Google artifact lacks. The state follows the stock app bar's vertical offset; the subtitle is kept per layout and
// shown on the parent toolbar, as a stock collapsing layout has no subtitle line.
@file:JvmName("SeslAppBarMembers")

package seslcompat

import android.view.View.MeasureSpec
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.WeakHashMap
import kotlin.math.abs

/** Between expanded and collapsed (scrolling). */
const val APPBAR_STATE_IDLE = 0

/** Fully expanded. */
const val APPBAR_STATE_EXPANDED = 1

/** Fully collapsed. */
const val APPBAR_STATE_COLLAPSED = 2

/** Collapsed while expanding is turned off. */
const val APPBAR_STATE_COLLAPSED_LOCKED = 3

/**
 * The fork's app bar listener: each offset change, and each change of the app bar's state
 * (APPBAR_STATE_*, previous then current). Register it with seslAddAppBarListener.
 */
interface SeslAppBarListener : AppBarLayout.OnOffsetChangedListener {
    fun onAppBarStateChanged(previousState: Int, currentState: Int)

    fun onVerticalOffsetChanged(appBarLayout: AppBarLayout, vOffset: Int)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        onVerticalOffsetChanged(appBarLayout, verticalOffset)
        val previous = appBarLayout.seslGetCurrentState()
        val current = stateOf(appBarLayout, verticalOffset)
        states[appBarLayout] = current
        if (previous != current) onAppBarStateChanged(previous, current)
    }
}

private val states = WeakHashMap<AppBarLayout, Int>()
private val notExpandable = WeakHashMap<AppBarLayout, Boolean>()
private val subtitles = WeakHashMap<CollapsingToolbarLayout, CharSequence?>()

private fun stateOf(layout: AppBarLayout, offset: Int): Int {
    val range = layout.totalScrollRange
    return when {
        range <= 0 || offset == 0 -> if (layout.seslIsExpandDisabled()) APPBAR_STATE_COLLAPSED_LOCKED else APPBAR_STATE_EXPANDED
        abs(offset) >= range -> if (layout.seslIsExpandDisabled()) APPBAR_STATE_COLLAPSED_LOCKED else APPBAR_STATE_COLLAPSED
        else -> APPBAR_STATE_IDLE
    }
}

fun AppBarLayout.seslAddAppBarListener(listener: SeslAppBarListener) {
    addOnOffsetChangedListener(listener)
}

fun AppBarLayout.seslRemoveAppBarListener(listener: SeslAppBarListener) {
    removeOnOffsetChangedListener(listener)
}

/** The app bar's state (APPBAR_STATE_*); expanded until the first offset change. */
fun AppBarLayout.seslGetCurrentState(): Int =
    states[this] ?: if (seslIsExpandDisabled()) APPBAR_STATE_COLLAPSED_LOCKED else APPBAR_STATE_EXPANDED

/** Expands or collapses; `force` applies it even while expanding is turned off. */
fun AppBarLayout.seslSetExpanded(expanded: Boolean, animate: Boolean, force: Boolean) {
    if (expanded && seslIsExpandDisabled() && !force) return
    setExpanded(expanded, animate)
}

/** Turns expanding off (the app bar stays collapsed) or back on. */
fun AppBarLayout.seslSetExpandDisabled(disabled: Boolean) {
    notExpandable[this] = disabled
    if (disabled) setExpanded(false, false)
}

fun AppBarLayout.seslIsExpandDisabled(): Boolean = notExpandable[this] == true

/**
 * The fork puts the app bar's content back to the offsets of its current (expanded or collapsed)
 * state after its height or title changed; a stock app bar gets a new layout pass for it.
 */
fun AppBarLayout.seslRestoreTopAndBottom() {
    requestLayout()
}

/** The collapsing layout's subtitle, shown on its toolbar child. */
fun CollapsingToolbarLayout.seslSetSubtitle(subtitle: CharSequence?) {
    subtitles[this] = subtitle
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is Toolbar) child.subtitle = subtitle
    }
}

fun CollapsingToolbarLayout.seslGetSubtitle(): CharSequence? = subtitles[this]

/**
 * The fork's "model" views: views shown in the collapsing area in place of the title (keyed by their model), and the
 * animator that swaps them with the scene underneath. A stock collapsing layout shows none, so the map starts empty.
 */
class SeslSceneAnimator {
    val sceneStack = java.util.Stack<android.view.ViewGroup>()
    val exitAnimator: android.animation.ObjectAnimator = android.animation.ObjectAnimator.ofFloat(null, android.view.View.ALPHA, 1f, 0f)
    val enterAnimator: android.animation.ObjectAnimator = android.animation.ObjectAnimator.ofFloat(null, android.view.View.ALPHA, 0f, 1f)
    val animatorSet = android.animation.AnimatorSet().apply { playTogether(exitAnimator, enterAnimator) }
}

private val modelViews = WeakHashMap<CollapsingToolbarLayout, MutableMap<Any, android.view.View>>()
private val sceneAnimators = WeakHashMap<CollapsingToolbarLayout, SeslSceneAnimator>()
private val modelTitleHidden = WeakHashMap<CollapsingToolbarLayout, Boolean>()
private val modelShown = WeakHashMap<AppBarLayout, Boolean>()

val CollapsingToolbarLayout.seslModelViews: MutableMap<Any, android.view.View>
    get() = modelViews.getOrPut(this) { LinkedHashMap() }

val CollapsingToolbarLayout.seslSceneAnimator: SeslSceneAnimator
    get() = sceneAnimators.getOrPut(this) { SeslSceneAnimator() }

/** Whether the title is hidden behind a model view. */
var CollapsingToolbarLayout.seslTitleHiddenForModel: Boolean
    get() = modelTitleHidden[this] == true
    set(value) { modelTitleHidden[this] = value }

/** Shows the title again unless a model view hides it. */
fun CollapsingToolbarLayout.seslRefreshTitle() {
    isTitleEnabled = !seslTitleHiddenForModel
}

/** Whether the app bar holds a model view (the fork keeps it expanded then). */
var AppBarLayout.seslHasModelViews: Boolean
    get() = modelShown[this] == true
    set(value) { modelShown[this] = value }

private val customHeights = WeakHashMap<AppBarLayout, Int>()

/**
 * The fork's custom (expanded) height before any window inset was added; here the app bar's own
 * height as first seen (measured to its content when asked before its first layout), kept so that
 * adding an inset again does not grow it twice.
 */
fun AppBarLayout.seslGetCustomHeight(): Int =
    customHeights.getOrPut(this) {
        layoutParams?.height?.takeIf { it > 0 } ?: measuredHeight.takeIf { it > 0 } ?: run {
            measure(MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            measuredHeight
        }
    }

/** Sets the app bar's expanded height (the fork animates it unless told otherwise; here it is applied at once). */
fun AppBarLayout.seslSetCustomHeight(height: Int, immediately: Boolean) {
    seslGetCustomHeight()
    val params = layoutParams ?: return
    if (params.height != height) {
        params.height = height
        layoutParams = params
    }
}

/** Room for the status bar at the top of an edge-to-edge app bar: its content starts below the inset. */
fun AppBarLayout.seslSetImmersiveTopInset(top: Int) {
    if (paddingTop != top) setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

private val baseHeights = WeakHashMap<AppBarLayout, Int>()
private val forceExpanding = WeakHashMap<AppBarLayout, Boolean>()

/** The app bar's height without the top inset: its height when first asked (laid out or from its params). */
fun AppBarLayout.seslGetBaseHeight(): Int = baseHeights.getOrPut(this) {
    val params = layoutParams
    when {
        params != null && params.height > 0 -> params.height
        height > 0 -> height - paddingTop
        else -> 0
    }
}

/** Gives the app bar a fixed height (its base height plus the top inset); relayout when asked. */
fun AppBarLayout.seslSetHeight(height: Int, relayout: Boolean) {
    val params = layoutParams ?: return
    if (height <= 0 || params.height == height) return
    params.height = height
    layoutParams = params
    if (relayout) requestLayout()
}

/** Keeps the app bar's content below the status bar: the top inset becomes its top padding. */
fun AppBarLayout.seslSetTopInset(inset: Int) {
    if (paddingTop != inset) setPadding(paddingLeft, inset, paddingRight, paddingBottom)
}

/**
 * Set while the fork's forced scroll-to-top expansion runs, so it is not started twice; it clears
 * itself once the app bar's move (about 300 ms) is over.
 */
var AppBarLayout.seslForceExpanding: Boolean
    get() = forceExpanding[this] == true
    set(value) {
        forceExpanding[this] = value
        if (value) postDelayed({ forceExpanding[this] = false }, 300L)
    }

private val floatingToolbarUsers = WeakHashMap<AppBarLayout, Boolean>()

/**
 * The fork's floating-toolbar mode: the app bar hands its toolbar over to a FloatingToolbarLayout
 * drawn over the content (the location picker's map mode) and stays collapsed meanwhile.
 */
fun AppBarLayout.seslSetUseFloatingToolbar(use: Boolean) {
    floatingToolbarUsers[this] = use
    if (use) setExpanded(false, false)
}
