/*
 * Drives a collapsible panel of four checkable filters whose combined choice is an int bitmask. A
 * checkbox click toggles it, updates selectedFlags and the bound item, logs analytics and reports
 * the new mask through onSpaceChanged. A header click flips expanded, turns the arrow, resets
 * enablement, swaps the checkboxes for the collapsed summary labels, and hands a bounds-and-fade
 * transition to the callback. SearchFilterItemViewHolder sets selectedFlags, expanded and
 * filterState on bind, before calling rotateArrow and refreshChecks.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import app.accessibility.RoleAccessibilityDelegate
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import app.keyguard.ViewVisibility
import android.transition.Transition as BaseTransition
import android.transition.ChangeBounds as BoundsTransition
import android.transition.Fade as FadeTransition
import android.transition.TransitionSet as TransitionGroup
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.common.utils.ContextStringFunction

class SearchFilterViewHolder(
    contentView: View,
    val onViewHolderListener: ListActionCallback
) : View.OnClickListener {
    /**
     * Bitmask of chosen filters, made of the bits in SearchFilterItemViewHolder.filterFlags; 0
     * means none is chosen.
     */
    var selectedFlags: Int = 0
    /**
     * Bound list item that keeps the mask and expanded state across rebinds; it stays null until
     * the row binds.
     */
    var filterState: HeaderListItem? = null
    var expanded: Boolean = true
    private val contentContainer: ViewGroup? = contentView.findViewById(R.id.navigation_content_container)
    private val headerView: View
    private val arrowView: View
    private val filterGroup: ViewGroup
    private val checkboxGroupA: ViewGroup

    init {
        headerView = contentView.findViewById<View>(R.id.header).also { it.setOnClickListener(this) }
        filterGroup = contentView.findViewById(R.id.navigation_filter)
        arrowView = contentView.findViewById(R.id.more_ctl)
        checkboxGroupA = contentView.findViewById(R.id.navigation_items)
        updateHeaderLabel()
        for (i in 0 until 4) {
            val checkId = SearchFilterItemViewHolder.checkedIds[i]
            // A checkbox id missing from the layout is skipped without error.
            filterGroup.findViewById<View>(checkId)?.also {
                val l: View.OnClickListener = this
                it.setOnClickListener(l)
                // The tag stores the checkbox's flag bit, which onClick and refreshChecks read
                // back as an Int.
                it.tag = SearchFilterItemViewHolder.filterFlags[i]
                setAccessibilityState(it, false)
            }
        }
    }

    fun refreshChecks() {
        // Checkboxes show while expanded; labels of the chosen filters show while collapsed
        ViewVisibility.setVisibleOrGone(filterGroup, expanded)
        // Summary labels show only while collapsed with at least one bit set; a collapsed panel
        // with mask 0 shows neither group.
        val showChecked = !expanded && selectedFlags != 0
        ViewVisibility.setVisibleOrGone(checkboxGroupA, showChecked)
        for (i in 0 until 4) {
            val checkId = SearchFilterItemViewHolder.checkedIds[i]
            filterGroup.findViewById<CheckedTextView?>(checkId)?.also {
                // `as` binds tighter than `and`, and `and` tighter than `!=`, so this tests (tag
                // and mask) != 0; with tag 2 and mask 6, 2 and 6 is 2, so the box is checked.
                val isChecked = it.tag as Int and selectedFlags != 0
                it.isChecked = isChecked
                ViewVisibility.setVisibleOrGone(
                    checkboxGroupA.findViewById<View>(SearchFilterItemViewHolder.labelIds[i]),
                    showChecked && isChecked
                )
            }
        }
    }

    fun setFilterFlag(flag: Int, enabled: Boolean) {
        // Example: with mask 6, enabling 8 gives 14, and disabling 2 gives 6 and not 2, which is
        // 4.
        val newFlags = if (enabled) flag or selectedFlags else selectedFlags and flag.inv()
        selectedFlags = newFlags
        // Writing the mask back to the item lets the next bind restore it.
        filterState?.position = newFlags
    }

    fun rotateArrow() {
        // The arrow points to -180 degrees while expanded and 0 while collapsed; the animation
        // starts only when the target differs, so repeated binds do not restart it.
        val rotation = if (expanded) -180f else 0f
        if (arrowView.rotation != rotation) {
            arrowView.animate().rotation(rotation).setDuration(300L).start()
        }
        updateHeaderLabel()
    }

    fun setFiltersEnabled(enabled: Boolean) {
        app.util4.BooleanLog.logBoolean("setEnabled ", "SearchFilterViewHolder", enabled)
        for (i in 0 until 4) {
            val checkId = SearchFilterItemViewHolder.checkedIds[i]
            filterGroup.findViewById<View?>(checkId)?.let {
                it.isEnabled = enabled
            }
        }
        // Disabling dims the whole content container to 0.6 alpha, not only the checkboxes.
        val alpha = if (enabled) 1.0f else 0.6f
        contentContainer?.alpha = alpha
    }

    fun updateHeaderLabel() {
        // The tooltip names the action a click would take: collapse while expanded, expand while
        // collapsed. The label is null when the container is missing.
        val label = contentContainer?.context?.getString(
            if (expanded) R.string.accessibility_collapse_category
            else R.string.accessibility_expand_category
        )
        TooltipCompat.setTooltipText(headerView, label)
    }

    override fun onClick(view: View) {
        val callback = onViewHolderListener
        // While isPremium is true, every click is ignored, on checkboxes and header alike.
        if (callback.isPremium()) return

        if (view is CheckedTextView) {
            view.toggle()
            // The new checked state, as "1" or "0", becomes the analytics detail below.
            val state = if (view.isChecked) "1" else "0"
            setAccessibilityState(view, view.isChecked)
            // Only unchecking triggers a spoken announcement of the space-selected string.
            if (!view.isChecked) {
                val function = ResourceStringFunction()
                view.context?.let {
                    AccessibilityUtils2.announce(it, ContextStringFunction(function))
                }
            }

            // The flag comes from the tag set in init; the branches below log one analytics event
            // per checkbox id.
            val flag = view.tag as Int
            setFilterFlag(flag, view.isChecked)
            when (view.id) {
                R.id.navigation_solidarity -> {
                    AnalyticsHelper.logEventOptional(
                        view.context,
                        R.string.analytics_category_space,
                        R.string.analytics_event_space_me,
                        state, 16
                    )
                    setFilterFlag(8, view.isChecked)
                }
                R.id.navigation_unanswered -> {
                    AnalyticsHelper.logEventOptional(
                        view.context,
                        R.string.analytics_category_space,
                        R.string.analytics_event_space_action_needed,
                        state, 16
                    )
                    setFilterFlag(1, view.isChecked)
                }
                R.id.navigation_dismissed -> {
                    AnalyticsHelper.logEventOptional(
                        view.context,
                        R.string.analytics_category_space,
                        R.string.analytics_event_space_memory,
                        state, 16
                    )
                    setFilterFlag(2, view.isChecked)
                }
                R.id.navigation_recent -> {
                    AnalyticsHelper.logEventOptional(
                        view.context,
                        R.string.analytics_category_space,
                        R.string.analytics_event_space_recent,
                        state, 16
                    )
                    setFilterFlag(4, view.isChecked)
                }
            }
            // The reported mask already includes this toggle.
            callback.onSpaceChanged(selectedFlags)
            return
        }

        if (view == headerView || view == arrowView) {
            // Listeners are notified before expanded flips and before the views change.
            callback.onItemsUpdated()
            expanded = !expanded
            filterState?.isExpanded = expanded
            rotateArrow()
            setFiltersEnabled(expanded && !callback.isPremium())
            refreshChecks()

            // Fade mode 1 is Fade.IN, and ordering 0 is ORDERING_TOGETHER, so the 400 ms bounds
            // change runs alongside a 150 ms fade. The fade starts at 150 ms when expanding,
            // ending at 300 ms, and at 100 ms when collapsing, ending at 250 ms.
            val changeTransition: BaseTransition = BoundsTransition().apply {
                duration = 400L
                interpolator = ViewAnimationUtils.standardInterpolator
            }
            val fadeTransition: BaseTransition = if (expanded) {
                FadeTransition(1).apply {
                    duration = 150L; startDelay = 150L; interpolator = ViewAnimationUtils.standardInterpolator
                }
            } else {
                FadeTransition(1).apply {
                    duration = 150L; startDelay = 100L; interpolator = ViewAnimationUtils.standardInterpolator
                }
            }

            val group = TransitionGroup().apply {
                addTransition(changeTransition)
                addTransition(fadeTransition)
                setOrdering(0)
            }
            // The set is handed to the callback, which decides where and when to run it.
            callback.onSpanChanged(group)
            contentContainer?.context?.let {
                // The announcement text comes from a ContextLabelFunction built on this holder,
                // and only when the container has a context.
                AccessibilityUtils2.announce(it, ContextStringFunction(ContextLabelFunction(this)))
            }
        }
    }

    companion object {
        /**
         * Each call installs a new delegate that reports a switch role, selected equal to checked,
         * and the view's content description as its state text; the delegate also sets focusable
         * to false.
         */
        private fun setAccessibilityState(view: View, checked: Boolean) {
            val delegate = RoleAccessibilityDelegate()
            delegate.stateDescription = view.contentDescription
            delegate.focusable = false
            delegate.selected = checked
            delegate.roleDescription = view.resources.getString(R.string.a11y_switch)
            ViewCompat.setAccessibilityDelegate(view, delegate)
        }
    }
}
