/*
 * Supplies the inset rectangles and anchor views a FloatingToolbarLayout uses to place its start
 * and end floating positions. Margins are read as pixel dimensions at construction and re-read
 * only when a configuration change brings a new density. getRect and getView both rely on
 * findNavButtonView and getActionMenuView. These read views from the layout's content holder when
 * m1 is set, and from its Toolbar otherwise. Each rect carries horizontal margins in left and
 * right and one vertical centring offset in both top and bottom.
 */
package app.scroll

import com.samsung.android.app.reminder.R

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import app.animation.cache.NetworkCacheFile
import com.google.android.material.oneui.floatingactioncontainer.FloatingAware
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import seslcompat.SeslToolbarMembers

open class ToolbarPositionProvider(private val layout: FloatingToolbarLayout) : NetworkCacheFile(null) {
    private val context: Context = layout.context
    /**
     * These cached pixel margins are refreshed in onConfigurationChanged, so any margin added here
     * must also be reloaded there.
     */
    private var defaultMargin = context.resources.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_default_margin)

    init {
        // Resolved only; the value is not kept.
        context.resources.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_overflow_margin)
    }

    private val singleChildMargin = context.resources.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_single_child_without_overflow_margin)
    private var endMargin = context.resources.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_end_margin)

    init {
        // Resolved only; the value is not kept.
        context.resources.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_end_margin_with_overflow)
    }

    private var startMargin = context.resources.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_start_margin)
    private var endChildMargin = context.resources.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_end_child_margin)
    private var navInset = context.resources.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_nav_button_margin)
    private var contentHeight = context.resources.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_content_height)
    /**
     * Baseline for the density comparison. It is replaced only when the density differs, so other
     * configuration changes keep the older object.
     */
    private var lastConfiguration = context.resources.configuration

    final override fun onConfigurationChanged(newConfiguration: Configuration?) {
        if (newConfiguration == null) return
        // Only a density change reloads dimensions. A rotation with the same densityDpi keeps
        // every cached margin.
        if (lastConfiguration.densityDpi != newConfiguration.densityDpi) {
            val r = context.resources
            defaultMargin = r.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_default_margin)
            r.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_overflow_margin)
            endMargin = r.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_end_margin)
            r.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_end_margin_with_overflow)
            startMargin = r.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_start_margin)
            endChildMargin = r.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_end_child_margin)
            navInset = r.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_nav_button_margin)
            contentHeight = r.getDimensionPixelSize(R.dimen.sesl_floating_toolbar_content_height)
            lastConfiguration = newConfiguration
        }
    }

    override fun getRect(target: FloatingAware.PositionType): Rect = when (target) {
        FloatingAware.PositionType.START_FIRST -> {
            val navButton = findNavButtonView()
            if (navButton != null) {
                // Offset that centres content of contentHeight inside the nav button. For example,
                // a height of 56 with 40 content gives 8; the value is negative when the button is
                // shorter than the content.
                val top = (navButton.height - contentHeight) / 2
                // Right stays 0, so the start slot gets only a left inset plus the vertical
                // offset.
                Rect(navInset, top, 0, top)
            } else Rect()
        }
        // The second start slot always gets an empty rect.
        FloatingAware.PositionType.START_SECOND -> Rect()
        FloatingAware.PositionType.END_FIRST -> {
            val actionMenu = getActionMenuView()
            if (actionMenu == null) Rect()
            else if (actionMenu.childCount <= 0) Rect()
            else {
                // as? yields null for children that are not ActionMenuItemView, and hasText then
                // counts as false.
                val optionalItem = actionMenu.getChildAt(0) as? androidx.appcompat.view.menu.ActionMenuItemView
                val overflowView = actionMenu.getChildAt(actionMenu.childCount - 1) as? androidx.appcompat.view.menu.ActionMenuItemView
                val optionalItemIsCustomized = optionalItem?.hasText() ?: false
                val overflowViewIsCustomized = overflowView?.hasText() ?: false
                // Same centring rule as the nav button, measured against the whole action menu's
                // height.
                val top = (actionMenu.height - contentHeight) / 2

                // Start inset with a single child: startMargin if that child is the overflow
                // button, singleChildMargin for an item without text, defaultMargin for an item
                // with text. Two or more children always get defaultMargin.
                val startMarginVal = when {
                    actionMenu.childCount == 1 -> run {
                        for (i in 0 until actionMenu.childCount) {
                            val lp = actionMenu.getChildAt(i).layoutParams as androidx.appcompat.widget.ActionMenuView.LayoutParams
                            if (lp.isOverflowButton) return@run startMargin
                        }
                        if (!optionalItemIsCustomized) singleChildMargin else defaultMargin
                    }
                    optionalItemIsCustomized -> defaultMargin
                    else -> defaultMargin
                }

                // The end inset is endChildMargin whenever any child is the overflow button, and
                // endMargin otherwise.
                val endPadding = run {
                    for (i in 0 until actionMenu.childCount) {
                        val lp = actionMenu.getChildAt(i).layoutParams as androidx.appcompat.widget.ActionMenuView.LayoutParams
                        if (lp.isOverflowButton) return@run endChildMargin
                    }
                    if (overflowViewIsCustomized) endMargin else endMargin
                }

                // Example: one item with text, no overflow and top 4 gives Rect(defaultMargin, 4,
                // endMargin, 4).
                Rect(startMarginVal, top, endPadding, top)
            }
        }
    }

    /**
     * Anchors: START_FIRST prefers the nav button and falls back to the content view. START_SECOND
     * is the content view only when both exist, so it never duplicates START_FIRST's choice.
     * END_FIRST is the action menu.
     */
    override fun getView(target: FloatingAware.PositionType): View? {
        val navButton = findNavButtonView()
        // With m1 set, content comes from the layout's holder. Otherwise it is the first toolbar
        // child the toolbar treats as its custom view, or null.
        val content: View? = if (layout.m1) {
            FloatingToolbarLayout.w(layout)?.n
        } else {
            val tb = layout.getToolbar()
            if (tb != null) {
                var found: View? = null
                for (i in 0 until tb.childCount) {
                    val child = tb.getChildAt(i)
                    if (SeslToolbarMembers.isCustomView(tb, child)) {
                        found = child
                        break
                    }
                }
                found
            } else null
        }
        val actionMenu = getActionMenuView()
        return when (target) {
            FloatingAware.PositionType.START_FIRST -> navButton ?: content
            FloatingAware.PositionType.START_SECOND -> if (navButton != null && content != null) content else null
            FloatingAware.PositionType.END_FIRST -> actionMenu
        }
    }

    fun getActionMenuView(): androidx.appcompat.widget.ActionMenuView? {
        val v = if (layout.m1) FloatingToolbarLayout.w(layout)?.c_3 else layout.getToolbar()?.let { SeslToolbarMembers.getMenuView(it) }
        // An action menu with no children is reported as null, so callers treat an empty menu like
        // a missing one.
        return if (v == null || v.childCount == 0) null else v
    }

    fun findNavButtonView(): View? {
        return if (layout.m1) {
            val nav = FloatingToolbarLayout.w(layout)?.k
            // The holder's nav button counts only when it is visible and attached to a parent.
            if (nav != null && nav.visibility == View.VISIBLE && nav.parent != null) nav else null
        } else {
            val nbv = layout.getToolbar()?.let { SeslToolbarMembers.getNavButtonView(it) }
            // The toolbar's nav button needs only a parent; its visibility is not checked.
            if (nbv != null && nbv.parent != null) nbv else null
        }
    }
}
