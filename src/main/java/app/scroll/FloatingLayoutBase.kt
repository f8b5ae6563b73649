package app.scroll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.behavior.LayoutBehavior
import com.google.android.material.appbar.AppBarLayout

/**
 * Base of the floating toolbar, top and bottom layouts: a FrameLayout that holds its buttons over
 * a rounded "projection" background (child 0, behind the children the layout file adds).
 * Screens show and hide it (setVisible / setLayoutVisible / close), lift it (setLayoutElevation,
 * setElevated) and hand it the scrolling content (setRecyclerView / setNestedScrollView /
 * setTargetViews); while content lies under the layout its projection background is shown.
 */
abstract class FloatingLayoutBase @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    /** Last app bar offset passed on by AppBarOffsetListener (repeated non-zero values dropped). */
    @JvmField
    var currentOffset: Int = 0

    /** Tracked target views and their last known on-screen rects. */
    @JvmField
    val viewRects: LinkedHashMap<View, Rect> = LinkedHashMap()

    private val projectionView: ProjectionView = ProjectionView(context)
    private var recyclerView: RecyclerView? = null
    private var nestedScrollView: NestedScrollView? = null
    private var visibilityAnimator: ValueAnimator? = null
    private var layoutElevation: Float = 0f
    private var elevated: Boolean = true
    private var scrolled: Boolean = false
    private var shown: Boolean = true
    private var windowBottomInset: Int = 0

    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            refreshScrolledState(true)
        }
    }
    private val nestedScrollListener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
        refreshScrolledState(true)
    }
    private val targetLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateViewRects() }

    init {
        // Child 0 is the background; the layout file's children are added after it and drawn on top.
        addView(projectionView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        projectionView.setProjectionAlpha(0f, false)
        clipToPadding = false
    }

    fun getAttrs(): AttributeSet? = attrs

    override fun getBehavior(): LayoutBehavior<*> = LayoutBehavior<FloatingLayoutBase>(context, attrs)

    open fun getBlurTargetView(): View? = null

    open fun getLogTag(): String = "FloatingLayout"

    open fun getPrefix(): String = ""

    open fun getVersion(): String = ""

    fun getProjectionView(): ProjectionView = projectionView

    /** The app bar moved: content may now lie under (or leave) the layout. */
    open fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        refreshScrolledState(true)
    }

    // --- scrolling content -------------------------------------------------------------------

    open fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(recyclerScrollListener)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(recyclerScrollListener)
        refreshScrolledState(false)
    }

    open fun setNestedScrollView(nestedScrollView: NestedScrollView?) {
        this.nestedScrollView?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        this.nestedScrollView = nestedScrollView
        nestedScrollView?.setOnScrollChangeListener(nestedScrollListener)
        refreshScrolledState(false)
    }

    /** Views the layout floats over; their rects are tracked and their scrolling drives the state. */
    open fun setTargetViews(views: List<View>) {
        for (old in viewRects.keys) old.viewTreeObserver.removeOnGlobalLayoutListener(targetLayoutListener)
        viewRects.clear()
        for (view in views) {
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            viewRects[view] = rect
            view.viewTreeObserver.addOnGlobalLayoutListener(targetLayoutListener)
            if (view is RecyclerView && recyclerView == null) setRecyclerView(view)
            if (view is NestedScrollView && nestedScrollView == null) setNestedScrollView(view)
        }
        refreshScrolledState(false)
    }

    private fun updateViewRects() {
        val changed = ArrayList<View>()
        val rects = LinkedHashMap<View, Rect>()
        for ((view, rect) in viewRects) VisibleViewCollector(this, changed, rects).invoke(view, rect)
        for ((view, rect) in rects) ViewRectUpdater(this).invoke(view, rect)
        if (changed.isNotEmpty()) refreshScrolledState(true)
    }

    /** Re-reads the content position and lays the layout out again. */
    open fun refresh() {
        updateViewRects()
        refreshScrolledState(false)
        requestLayout()
    }

    /**
     * Content lies under a bottom layout while it can still scroll down, under a top layout while
     * it can scroll up.
     */
    private fun refreshScrolledState(animate: Boolean) {
        val direction = if (isTopAligned()) -1 else 1
        val content: View? = recyclerView ?: nestedScrollView ?: viewRects.keys.firstOrNull()
        if (content == null) return
        setScrolled(content.canScrollVertically(direction), animate)
    }

    open fun setScrolled(scrolled: Boolean, animate: Boolean) {
        if (this.scrolled == scrolled) return
        this.scrolled = scrolled
        projectionView.setProjectionAlpha(if (scrolled) 1f else 0f, animate && isLaidOut)
    }

    fun isScrolled(): Boolean = scrolled

    private fun isTopAligned(): Boolean {
        val parentView = parent as? View ?: return false
        if (parentView.height == 0) return false
        return top + height / 2 < parentView.height / 2
    }

    // --- elevation ---------------------------------------------------------------------------

    open fun setLayoutElevation(elevation: Float) {
        layoutElevation = elevation
        applyElevation()
    }

    fun getLayoutElevation(): Float = layoutElevation

    /** false keeps the layout flat whatever elevation is set. */
    open fun setElevated(elevated: Boolean) {
        this.elevated = elevated
        applyElevation()
    }

    private fun applyElevation() {
        elevation = if (elevated) layoutElevation else 0f
    }

    /** Colour of the floating background (0 = none). */
    open fun setTintForFloatingBackground(color: Int) {
        projectionView.setTint(color)
    }

    // --- insets and size ---------------------------------------------------------------------

    /** The window's bottom inset that the screen already placed the layout above. */
    open fun setWindowBottomInset(inset: Int) {
        if (windowBottomInset == inset) return
        windowBottomInset = inset
        requestLayout()
    }

    fun getWindowBottomInset(): Int = windowBottomInset

    /** Space the layout takes from the content's edge: its height and margins, plus extra; 0 when gone. */
    open fun getLayoutHeight(extra: Int): Int {
        if (visibility == View.GONE || !shown) return extra
        val lp = layoutParams as? ViewGroup.MarginLayoutParams
        val margins = if (isTopAligned()) lp?.topMargin ?: 0 else lp?.bottomMargin ?: 0
        return height + margins + extra
    }

    // --- showing and hiding ------------------------------------------------------------------

    /** Shows or hides at once (VISIBLE / GONE), dropping any slide in progress. */
    open fun setLayoutVisible(visible: Boolean) {
        cancelVisibilityAnimation()
        shown = visible
        translationY = 0f
        alpha = 1f
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setVisible(visible: Boolean) {
        setVisible(visible, true, false)
    }

    /**
     * Slides the layout in from (or out to) its edge. force re-applies the state even when it is
     * already the requested one.
     */
    open fun setVisible(visible: Boolean, animate: Boolean, force: Boolean) {
        if (!force && shown == visible && visibilityAnimator == null) return
        shown = visible
        cancelVisibilityAnimation()
        val lp = layoutParams as? ViewGroup.MarginLayoutParams
        val top = isTopAligned()
        val distance = (height + (if (top) lp?.topMargin ?: 0 else lp?.bottomMargin ?: 0)).toFloat()
        val hiddenY = if (top) -distance else distance
        val endY = if (visible) 0f else hiddenY
        if (!animate || !isLaidOut || height == 0) {
            translationY = endY
            alpha = if (visible) 1f else 0f
            visibility = if (visible) View.VISIBLE else View.GONE
            return
        }
        visibility = View.VISIBLE
        val startY = translationY
        val startAlpha = alpha
        val endAlpha = if (visible) 1f else 0f
        visibilityAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = VISIBILITY_DURATION
            addUpdateListener {
                val f = it.animatedValue as Float
                translationY = startY + (endY - startY) * f
                alpha = startAlpha + (endAlpha - startAlpha) * f
            }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (visibilityAnimator === animation) visibilityAnimator = null
                    if (!cancelled && !visible) visibility = View.GONE
                }
            })
            start()
        }
    }

    fun isLayoutShown(): Boolean = shown && visibility == View.VISIBLE

    /** The fork's p(visible, animate, force): setVisible. */
    fun p(visible: Boolean, animate: Boolean, force: Boolean) {
        setVisible(visible, animate, force)
    }

    /** The fork's k(): re-reads the content under the layout (refresh). */
    fun k() {
        refresh()
    }

    /** The fork's e(activity), run when the screen shows the layout again: lays it out anew for the window. */
    fun e(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        requestApplyInsets()
        refresh()
    }

    /** The fork's update(activity), run when a viewer page is created: the same re-layout as e(activity). */
    fun update(activity: Activity?) {
        e(activity)
    }

    /** Closes the layout: hidden at once. */
    open fun close() {
        setVisible(false, false, true)
    }

    private fun cancelVisibilityAnimation() {
        visibilityAnimator?.cancel()
        visibilityAnimator = null
    }

    override fun onDetachedFromWindow() {
        cancelVisibilityAnimation()
        recyclerView?.removeOnScrollListener(recyclerScrollListener)
        for (view in viewRects.keys) view.viewTreeObserver.removeOnGlobalLayoutListener(targetLayoutListener)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recyclerView?.let {
            it.removeOnScrollListener(recyclerScrollListener)
            it.addOnScrollListener(recyclerScrollListener)
        }
        for (view in viewRects.keys) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(targetLayoutListener)
            view.viewTreeObserver.addOnGlobalLayoutListener(targetLayoutListener)
        }
        if (Log.isLoggable(getLogTag(), Log.DEBUG)) Log.d(getLogTag(), getPrefix() + "attached " + getVersion())
    }

    /**
     * The rounded background behind the floating content. Its alpha shows or hides it; with
     * transitions enabled the change is animated.
     */
    class ProjectionView(context: Context) : View(context) {
        private var transitionEnabled = true
        private var alphaAnimator: ValueAnimator? = null
        private val shape = GradientDrawable()

        init {
            val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, resources.displayMetrics)
            shape.cornerRadius = radius
            val value = TypedValue()
            val color = if (context.theme.resolveAttribute(android.R.attr.colorBackground, value, true) &&
                value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
            ) value.data else 0xFFF7F7F7.toInt()
            shape.setColor(color)
            background = shape
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        /** A background only: it takes the size the layout settles on (exact pass), never the free space. */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec) else 0,
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) else 0)

        fun setTransitionEnabled(enabled: Boolean) {
            transitionEnabled = enabled
        }

        fun setTint(color: Int) {
            shape.setColor(ColorStateList.valueOf(color))
        }

        fun setProjectionAlpha(target: Float, animate: Boolean) {
            alphaAnimator?.cancel()
            alphaAnimator = null
            if (!animate || !transitionEnabled) {
                alpha = target
                return
            }
            alphaAnimator = ValueAnimator.ofFloat(alpha, target).apply {
                duration = VISIBILITY_DURATION
                addUpdateListener { alpha = it.animatedValue as Float }
                start()
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
        private const val VISIBILITY_DURATION = 250L

        @JvmStatic
        fun updateElevation(layout: FloatingLayoutBase, elevation: Float) {
            layout.setLayoutElevation(elevation)
        }

        /** A view whose place on screen is worth tracking: attached, shown and not empty. */
        @JvmStatic
        fun isTrackable(view: View): Boolean =
            view.isAttachedToWindow && view.isShown && view.width > 0 && view.height > 0
    }
}
