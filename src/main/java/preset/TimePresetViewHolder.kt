/*
 * One time-preset row that switches between a normal form and a selection form with a checkbox.
 * setHighlighted enters selection form, checking the box when the row's preset id is in the
 * adapter's selectedIds, and setSelectable returns to normal form. Both can animate with a lazily
 * built transition and then refresh the divider margins and the accessibility delegate. A long
 * press starts multi-selection, or toggles the row when action mode is already on, and a tap is
 * forwarded to the fragment's onPresetClick; each use of listener casts it to
 * CustomPresetFragment.
 */
package preset

import seslcompat.seslStartLongPressMultiSelection
import android.content.Context
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import app.accessibility.RoleAccessibilityDelegate
import app.list.category.CheckableItem
import app.log2.AppLogger
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.ConditionPreset

class TimePresetViewHolder(context: Context, parent: ViewGroup, fragment: CustomPresetFragment) :
    PresetViewHolder2(
        LayoutInflater.from(context).inflate(
            R.layout.condition_preset_item, parent, false
        ), fragment
    ), CheckableItem, View.OnLongClickListener {

    val backgroundLayout: LinearLayout = itemView.findViewById(R.id.preset_background_container)
    /**
     * Set by the adapter to the preset count; a value of 1 hides the icon in normal form.
     */
    var itemCount: Int = 0
    /**
     * Each transition is built on first use and then reused; NONE does no synchronization, so both
     * are read from a single thread.
     */
    val transitionIn = lazy(LazyThreadSafetyMode.NONE, SelectionTransitionFactory(this, true))
    val transitionOut = lazy(LazyThreadSafetyMode.NONE, SelectionTransitionFactory(this, false))
    val checkBox: CheckBox

    init {
        this.context = context
        container = itemView.findViewById(R.id.container)
        checkBox = itemView.findViewById(R.id.checkBox)

        // The holder takes clicks from the row, title, icon and checkbox, and long clicks from the
        // row and title.
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        titleView.setOnLongClickListener(this)
        titleView.setOnClickListener(this)
        iconView.setOnClickListener(this)
        checkBox.setOnClickListener(this)
    }

    override fun setHighlighted(animate: Boolean) {
        AppLogger.info(
            TAG,
            "startMultiSelect"
        )
        val listener = listener

        // Selected only when listener, adapter and the bound preset's id all exist and the id is
        // in selectedIds; any missing link gives false.
        val isSelected: Boolean
        if (listener != null) {
            val customPresetFragment = listener as CustomPresetFragment
            val adapter: PresetAdapter? = customPresetFragment.adapter
            val presetAt: ConditionPreset? =
                adapter?.getPresetAt(bindingAdapterPosition)
            val id = presetAt?.id
            isSelected =
                (adapter != null && id != null
                        && adapter.selectedIds.contains(id))
        } else {
            isSelected = false
        }
        // Checkbox and container change only when the state differs, and
        // jumpDrawablesToCurrentState skips the check animation.
        if (checkBox.isChecked != isSelected) {
            checkBox.isChecked = isSelected
            checkBox.jumpDrawablesToCurrentState()
            container.isSelected = isSelected
        }

        if (animate) {
            // The transition has to begin before the view changes below so that those changes are
            // animated.
            TransitionManager.beginDelayedTransition(itemView as ViewGroup, transitionIn.value as Transition)
        }

        titleView.isClickable = false
        iconView.visibility = View.GONE
        checkBox.visibility = View.VISIBLE
        itemView.isPressed = false
        // Selection form gives the divider a different left margin.
        updateMargins(true)
        updateAccessibility(true, isSelected)

    }

    /**
     * Selection form uses the selected rounded background and hides the divider; the other branch
     * only swaps the background.
     */
    override fun updateBackground(selectionMode: Boolean) {
        if (selectionMode) {
            backgroundLayout.setBackground(context.getDrawable(R.drawable.rounded_corner_countdown_item_select))
            divider.visibility = View.GONE
        } else {
            backgroundLayout.setBackground(context.getDrawable(R.drawable.welnetix_list_setting_preference_bg_middle))
        }
    }

    /**
     * The container's content description is the title text in both forms. In selection form the
     * container is focusable and reports checkable as the selected flag; otherwise it is not
     * focusable.
     */
    fun updateAccessibility(selectionMode: Boolean, selected: Boolean) {
        container.contentDescription = titleView.text.toString()
        if (selectionMode) {
            val accessibilityDelegate = RoleAccessibilityDelegate()
            accessibilityDelegate.selected = false
            accessibilityDelegate.focusable = true
            accessibilityDelegate.checkable = selected
            accessibilityDelegate.roleDescription =
                itemView.context.getString(R.string.roving_html_obj)
            val target: View? = container
            if (target == null) {
                AppLogger.error("AccessibilityUtils\$Builder", "cannot set accessibility")
            } else {
                ViewCompat.setAccessibilityDelegate(target, accessibilityDelegate)
            }
        } else {
            val accessibilityDelegate = RoleAccessibilityDelegate()
            accessibilityDelegate.selected = false
            accessibilityDelegate.focusable = false
            val target: View? = container
            if (target == null) {
                AppLogger.error("AccessibilityUtils\$Builder", "cannot set accessibility")
            } else {
                ViewCompat.setAccessibilityDelegate(target, accessibilityDelegate)
            }
        }
    }

    /**
     * Only the left margin depends on the form, and the right margin is always the default leading
     * margin. Nothing happens when the divider's params are not margin params, and the params are
     * changed in place without being reassigned.
     */
    fun updateMargins(selectionMode: Boolean) {
        val layoutParams: ViewGroup.MarginLayoutParams? =
            divider.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            val left =
                if (selectionMode) context.resources.getDimensionPixelSize(R.dimen.onHandNoteListMargin) else context.resources.getDimensionPixelSize(
                    R.dimen.leading_margin_list_default
                )
            val top = 0
            val right =
                context.resources.getDimensionPixelSize(R.dimen.leading_margin_list_default)
            val bottom = 0
            layoutParams.setMargins(left, top, right, bottom)
        }
    }

    /**
     * With no listener the long click is consumed and does nothing. It returns false when the
     * fragment is not clickable or no preset is found at this position. Long-press multi-selection
     * starts before the action-mode check, so in action mode the press toggles this row; otherwise
     * a non-location preset starts multi-select.
     */
    override fun onLongClick(v: View): Boolean {
        val listener = listener ?: return true
        val customPresetFragment = listener as CustomPresetFragment
        if (!customPresetFragment.clickable) {
            return false
        }
        val presetAt: ConditionPreset =
            customPresetFragment.adapter?.getPresetAt(bindingAdapterPosition)
                ?: return false
        customPresetFragment.recyclerView?.seslStartLongPressMultiSelection()
        if (customPresetFragment.actionModeCallback?.hasActionMode() == true) {
            customPresetFragment.togglePresetSelection(this, presetAt)
            return true
        }
        // Location presets never start multi-select from here, and the long click is left
        // unconsumed.
        if (ConditionPreset.PresetType.LOCATION != presetAt.presetType) {
            customPresetFragment.startMultiSelect(presetAt)
            return true
        }
        return false
    }


    override fun setSelectable(animate: Boolean) {
        AppLogger.info(
            TAG,
            "finishMultiSelect"
        )

        if (animate) {
            TransitionManager.beginDelayedTransition(itemView as ViewGroup, transitionOut.value as Transition)
        }

        titleView.isClickable = true
        // A single preset hides its icon in normal form.
        if (this.itemCount == 1) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
        }
        container.isSelected = false
        checkBox.visibility = View.GONE
        checkBox.isChecked = false
        checkBox.jumpDrawablesToCurrentState()
        updateMargins(false)
        updateAccessibility(false, false)
    }

    override fun isChecked(): Boolean {
        return checkBox.isChecked
    }

    /**
     * Moves the divider in front of its siblings only while it is visible, and always refreshes
     * accessibility as in selection form.
     */
    override fun setChecked(checked: Boolean) {
        checkBox.setChecked(checked)
        container.setSelected(checked)
        if (divider.getVisibility() == View.VISIBLE) {
            divider.bringToFront()
        }
        updateAccessibility(true, checked)
    }

    override fun toggle() {
        setChecked(!isChecked())
    }

    /**
     * Clicks from a view with id summary are ignored; every other click goes to onPresetClick with
     * this holder.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.summary) {
            return
        }
        val listener = listener
        if (listener != null) {
            (listener as CustomPresetFragment).onPresetClick(this)
        }
    }

    companion object {
        private const val TAG = "TimePresetItemViewHolder"
    }
}
