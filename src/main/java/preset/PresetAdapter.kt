/*
 * Backs the preset RecyclerView with one header row, one row per entry of presets, and one footer
 * row, so adapter position p maps to presets[p - 1]. onCreateViewHolder inflates and wires a
 * holder for each of four view types, and onBindViewHolder fills it. The header binds a switch
 * state read from preferences, preset rows show enabled through alpha and clickability, and the
 * footer takes its margins from bottomPadding. The fragment's action-mode callback decides whether
 * time rows and the footer appear in selection form, and selectedIds records the ids of checked
 * presets.
 */
package preset

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.accessibility.RoleAccessibilityDelegate
import app.list.category.CheckableItem
import app.ui.base.MigrationPrefs
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.remote.widget.WidgetSeekBarListener
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout

/**
 * fragment is read for its action-mode callback; listener is handed to every created holder as its
 * click target or presenter.
 */
class PresetAdapter(val fragment: CustomPresetFragment, val listener: CustomPresetFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When false, preset rows are dimmed to 0.4 alpha and made non-clickable, and the footer is
     * marked loading; as a plain field, a change only shows on rows bound or attached afterwards.
     */
    var enabled: Boolean = true
    /**
     * Only the exact value "settings_place_preset" gives middle rows the location layout; any
     * other value, null included, gives time rows.
     */
    var presetKey: String? = null
    var presets: List<ConditionPreset>? = null
    /**
     * Extra pixels added to the footer's bottom margin at bind time, on top of the standard item
     * margin.
     */
    var bottomPadding: Int = 0
    var prefs: CustomPresetFragment? = null
    @JvmField
    val selectedIds: ArrayList<Long> = ArrayList()

    /**
     * Every holder must be a BaseHolder or the first cast throws; the branch is chosen by
     * getItemViewType, so the holder class must match the one onCreateViewHolder made for that
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseHolder
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                holder as SwitchViewHolder
                val itemView: View = holder.itemView
                val context: Context = holder.context
                // These views are looked up again on every bind, so the holder fields are
                // refreshed each time the header is rebound.
                holder.presetSwitch = itemView.findViewById(R.id.preset_switch)
                holder.container = itemView.findViewById(R.id.preset_switch_container)
                holder.roundedLayout = itemView.findViewById(R.id.preset_switch_layout)

                // Limit the switch text size for large font scales
                val switchText: TextView? = holder.presetSwitch
                if (switchText != null) {
                    val configuration = context.resources.configuration
                    val fontScaleDp = context.resources.getDimensionPixelOffset(
                        R.dimen.base_text_size_dps
                    ).toFloat()
                    // Above a 1.3 font scale the size is divided by the scale and multiplied by
                    // 1.3; e.g. 40px at scale 2.0 becomes 40 / 2.0 * 1.3 = 26px, while at 1.3 or
                    // below the dimension is used unchanged.
                    val scaledPixel =
                        if (configuration.fontScale > 1.3f) fontScaleDp / configuration.fontScale * 1.3f else fontScaleDp
                    switchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledPixel)
                }
                val presetSwitch = holder.presetSwitch
                if (presetSwitch != null) {
                    // Reads the place key only when the presenter's preset type is
                    // "settings_place_preset"; any other type, or a null presenter, reads the time
                    // key, and an unset key defaults to true.
                    presetSwitch.isChecked = MigrationPrefs.getBoolean(
                        context,
                        "com.samsung.android.app.reminder_preferences",
                        if (holder.presenterView.presenter?.presetType != "settings_place_preset") "settings_time_preset" else "settings_place_preset",
                        true
                    )
                }

                // Taps anywhere on the container go through PresetSwitchListener, not only taps on
                // the switch.
                holder.container?.setOnClickListener(PresetSwitchListener(holder))
                val presetSwitch3 = holder.presetSwitch
                if (presetSwitch3 != null) {
                    // Colors and the remote widget follow the switch's checked state, so they must
                    // come after isChecked is loaded from preferences above.
                    holder.updateColors(presetSwitch3.isChecked)
                    val remoteWidget = holder.remoteWidget
                    if (remoteWidget != null) {
                        remoteWidget.applyPresetState(presetSwitch3.isChecked, true)
                    }
                }
            }
            VIEW_TYPE_TIME_PRESET -> {
                val presets = this.presets
                if (presets != null) {
                    holder as TimePresetViewHolder
                    // Position 1 is the first preset, hence the offset of one for the header.
                    val preset = presets[position - 1]
                    if (preset != null) {
                        holder.bindPreset(preset)
                    }
                    val isFirst = position == 1
                    // The last preset row, at position presetCount, hides its divider; every other
                    // row shows it and brings it in front of its siblings.
                    val isLast = position == this.presetCount
                    if (isFirst && isLast) {
                        holder.divider.visibility = View.GONE
                    } else if (isLast) {
                        holder.divider.visibility = View.GONE
                    } else {
                        holder.divider.visibility = View.VISIBLE
                        holder.divider.bringToFront()
                    }
                    // Kept for setSelectable, which hides the icon when only one preset exists.
                    holder.itemCount = presets.size
                }
                // The enabled check runs even when presets is null, as long as the holder is a
                // TimePresetViewHolder.
                if (holder is TimePresetViewHolder) {
                    // A disabled row is dimmed and loses click and long click on its background
                    // container; the early return skips the enabled settings below.
                    if (!enabled) {
                        holder.titleView.alpha = 0.4f
                        holder.iconView.alpha = 0.4f
                        holder.itemView.isEnabled = false
                        holder.backgroundLayout.isClickable = false
                        holder.backgroundLayout.isLongClickable = false
                        holder.iconView.isEnabled = false
                        return
                    }
                    holder.titleView.alpha = 1.0f
                    holder.iconView.alpha = 1.0f
                    holder.itemView.isEnabled = true
                    holder.backgroundLayout.isClickable = true
                    holder.backgroundLayout.isLongClickable = true
                    holder.iconView.isEnabled = true
                    return
                }
            }
            VIEW_TYPE_LOCATION_PRESET -> {
                val presets = this.presets
                if (presets != null) {
                    holder as PresetViewHolder
                    val preset2 = presets[position - 1]
                    if (preset2 != null) {
                        // placeCategory 3 shows the place-of-interest text and any other category
                        // shows the address; an empty result hides the summary line.
                        holder.summaryText.text = if (preset2.placeCategory == 3) preset2.placeOfInterest else preset2.address
                        holder.summaryText.visibility = if (TextUtils.isEmpty(holder.summaryText.text)) View.GONE else View.VISIBLE
                        holder.bindPreset(preset2)
                        holder.bind(preset2)
                    }
                    // As with time rows, only the last preset row hides its divider.
                    holder.divider.visibility = if (position != this.presetCount) View.VISIBLE else View.GONE
                }
                if (holder is PresetViewHolder) {
                    // Disabling dims title, summary, icon and checkbox and turns off the
                    // container, checkbox and icon, which carry the click listeners set in
                    // onCreateViewHolder.
                    if (!enabled) {
                        holder.titleView.alpha = 0.4f
                        holder.summaryText.alpha = 0.4f
                        holder.iconView.alpha = 0.4f
                        holder.checkBox.alpha = 0.4f
                        holder.container2.isClickable = false
                        holder.container2.isEnabled = false
                        holder.checkBox.isEnabled = false
                        holder.iconView.isEnabled = false
                        return
                    }
                    holder.titleView.alpha = 1.0f
                    holder.summaryText.alpha = 1.0f
                    holder.iconView.alpha = 1.0f
                    holder.checkBox.alpha = 1.0f
                    holder.container2.isClickable = true
                    holder.container2.isEnabled = true
                    holder.checkBox.isEnabled = true
                    holder.iconView.isEnabled = true
                    return
                }
            }

            VIEW_TYPE_FOOTER -> {
                holder as AddPresetViewHolder
                val presetCount = presetCount
                val container2: ConstraintLayout = holder.container
                val layoutParams: ViewGroup.LayoutParams = container2.layoutParams
                val marginLayoutParams =
                    layoutParams as ViewGroup.MarginLayoutParams
                val resources: Resources = holder.context.resources
                val newMargin = resources.getDimensionPixelOffset(
                    R.dimen.condition_preset_item_margin_top_bottom
                )
                // With no presets the footer sits directly under the header, so its top margin is
                // dropped; e.g. with a 12px item margin and bottomPadding 40, three presets give
                // top 12 and bottom 52.
                marginLayoutParams.topMargin = if (presetCount != 0) newMargin else 0
                marginLayoutParams.bottomMargin = newMargin + bottomPadding
                container2.layoutParams = marginLayoutParams

                // actionModeCallback must be set before any footer is bound, or the !! throws.
                val actionModeCallback = fragment.actionModeCallback!!
                // The footer is marked limitReached while action mode is active and loading while
                // the adapter is disabled.
                holder.limitReached = actionModeCallback.hasActionMode()
                holder.updateEnabledState()
                holder.loading = !enabled
                holder.updateEnabledState()
            }
        }
    }

    /**
     * Re-applies the action-mode state whenever a row is attached, so a row scrolled back into
     * view matches the current mode even if it was bound under the other one. Time rows get
     * setHighlighted(false) during action mode and setSelectable(false) otherwise, both without
     * animation.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as BaseHolder
        super.onViewAttachedToWindow(holder)
        if (holder is TimePresetViewHolder) {

            val actionModeCallback = fragment.actionModeCallback!!
            if (actionModeCallback.hasActionMode()) {
                (holder as CheckableItem).setHighlighted(false)
            } else {
                (holder as CheckableItem).setSelectable(false)
            }

        } else if (holder is AddPresetViewHolder) {

            val actionModeCallback = fragment.actionModeCallback!!
            holder.limitReached = actionModeCallback.hasActionMode()
            holder.updateEnabledState()
            holder.loading = !enabled
            holder.updateEnabledState()
        }
    }

    /**
     * An empty preset list still yields two rows, the header and the footer.
     */
    override fun getItemCount(): Int {
        // Zero item is header
        // Last item is footer
        return presetCount + 2
    }


    /**
     * With 3 presets itemCount is 5: position 0 is the header, 4 is the footer, and 1 to 3 take
     * the type chosen by presetKey. The header is checked first, so with no presets position 1 is
     * the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            // Header
            return VIEW_TYPE_HEADER
        }
        if (position == (itemCount - 1)) {
            // Footer
            return VIEW_TYPE_FOOTER
        }
        if ("settings_place_preset" == presetKey) {
            return VIEW_TYPE_LOCATION_PRESET
        }
        return VIEW_TYPE_TIME_PRESET
    }

    /**
     * Only the location type is wired by hand here; time rows wire themselves in their
     * constructor, and any type not listed falls through to the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val listener2: CustomPresetFragment = listener
        return when (viewType) {
            VIEW_TYPE_LOCATION_PRESET -> {
                val inflate: View = LayoutInflater.from(context).inflate(
                    R.layout.condition_preset_loc_item,
                    parent,
                    false
                )
                val ckeckboxLocation = PresetViewHolder(inflate, listener2)
                val checkBox: CheckBox =
                    ckeckboxLocation.itemView.findViewById(R.id.location_check_box)
                ckeckboxLocation.checkBox = checkBox
                val container: ConstraintLayout =
                    ckeckboxLocation.itemView.findViewById(R.id.location_container)
                ckeckboxLocation.container2 = container
                val textView: TextView =
                    ckeckboxLocation.itemView.findViewById(R.id.location_summary)

                ckeckboxLocation.summaryText = textView

                // The holder itself listens on container, checkbox and icon, so a tap on any of
                // them reaches the same handler.
                container.setOnClickListener(ckeckboxLocation)
                checkBox.setOnClickListener(ckeckboxLocation)
                ckeckboxLocation.iconView.setOnClickListener(ckeckboxLocation)
                ckeckboxLocation
            }

            VIEW_TYPE_TIME_PRESET -> {
                TimePresetViewHolder(context, parent, listener2)
            }

            VIEW_TYPE_HEADER -> {
                val inflate: View = LayoutInflater.from(context).inflate(
                    R.layout.condition_preset_switch_item,
                    parent,
                    false
                )
                SwitchViewHolder(inflate).apply {
                    this.context = context
                    this.presenterView = listener2
                    // The header keeps a widget helper built on this adapter; onBindViewHolder
                    // applies the switch state to it.
                    this.remoteWidget = WidgetSeekBarListener(this@PresetAdapter)
                }
            }

            else -> {
                // Footer
                val inflate: View = LayoutInflater.from(context).inflate(
                    R.layout.condition_preset_item_add, parent, false
                )
                val holder = AddPresetViewHolder(inflate)
                holder.context = context
                val container: RoundedConstraintLayout = holder.itemView.findViewById(
                    R.id.preset_add_container
                )
                holder.container = container
                holder.icon = holder.itemView.findViewById(R.id.preset_add_icon)
                holder.label = holder.itemView.findViewById(R.id.preset_add_label)
                holder.fragment = listener2

                // Only the container handles clicks.
                holder.itemView.setOnClickListener(null)
                holder.itemView.isClickable = false
                holder.itemView.isFocusable = false
                container.setOnClickListener(holder)

                val textDescription = context.getString(R.string.quick_add_menu_preset)
                container.contentDescription = textDescription

                // The container is announced with a role description and as clickable through a
                // custom delegate.
                val accessibilityDelegate = RoleAccessibilityDelegate()
                accessibilityDelegate.roleDescription =
                    context.getString(R.string.talkback_tab)
                accessibilityDelegate.clickable = true
                ViewCompat.setAccessibilityDelegate(container, accessibilityDelegate)

                holder
            }
        }
    }

    /**
     * Maps an adapter position to its preset by subtracting the header row; throws if presets is
     * null or the position is outside the preset rows, e.g. position 0 gives index -1.
     */
    fun getPresetAt(position: Int): ConditionPreset? {
        return presets!![position - 1]
    }

    val presetCount: Int get() = CollectionUtils.sizeOrZero(presets)

    /**
     * True only when both positions are preset rows, 1 to presetCount; e.g. with 3 presets, 1 to 3
     * passes, but 0 (header) or 4 (footer) fails.
     */
    fun isValidMoveRange(fromPosition: Int, toPosition: Int): Boolean {
        val removedCount: Int = CollectionUtils.sizeOrZero(presets)
        return (1 <= fromPosition) && (fromPosition <= removedCount) && (1 <= toPosition) &&
                (toPosition <= removedCount)
    }

    /** Swaps two preset rows (adapter positions) in presets, in place; false when either is no preset row. */
    fun swapItems(fromPosition: Int, toPosition: Int): Boolean {
        if (!isValidMoveRange(fromPosition, toPosition)) return false
        // Adapter positions become list indexes by subtracting one; only the data is reordered,
        // and no notify call is made here.
        java.util.Collections.swap(presets!!, fromPosition - 1, toPosition - 1)
        return true
    }

    /**
     * A repeated select is ignored, and deselecting an absent id changes nothing.
     */
    fun setSelectedId(id: Long, selected: Boolean) {
        if (selected) {
            if (selectedIds.contains(id)) {
                return
            }
            selectedIds.add(id)
        } else {
            selectedIds.remove(id)
        }
    }

    /**
     * The type codes only need to differ from one another; getItemViewType, onCreateViewHolder and
     * onBindViewHolder all switch on them.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 100
        private const val VIEW_TYPE_TIME_PRESET = 101
        private const val VIEW_TYPE_LOCATION_PRESET = 102
        private const val VIEW_TYPE_FOOTER = 103
    }
}
