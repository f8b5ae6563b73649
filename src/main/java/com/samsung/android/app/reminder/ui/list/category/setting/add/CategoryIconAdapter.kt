/*
 * Supplies a fixed grid of 42 category icons and keeps the selected cell in sync with the view
 * model. In init, the adapter observes viewModel.resultData through IntValueObserver wrapping
 * SelectionHandler. That handler writes the chosen index into the fragment and calls
 * notifyDataSetChanged, so every visible cell rebinds. onBindViewHolder then compares each cell's
 * position with the fragment's iconIndex to decide which cell is marked. isEnable decides whether
 * bound cells get the accessibility delegate and tooltip.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.RoleAccessibilityDelegate
import app.analytics.MapHolder
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.IconResourceIds
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import app.databinding.IconItemBinding
import app.log2.Logger2

class CategoryIconAdapter(
    val fragmentRef: MapHolder,
    val viewModel: AddCategoryViewModel,
    val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<CategoryItemViewHolder>() {

    /**
     * When false, cells bind with enabled=false and get no accessibility delegate or tooltip; a
     * change only shows on the next bind.
     */
    var isEnable: Boolean = true

    init {
        // Ids are the positions themselves, which stay constant because the item count never
        // changes.
        setHasStableIds(true)
        // Bound to lifecycleOwner, so selection updates stop once that owner is destroyed.
        viewModel.resultData.observe(lifecycleOwner, IntValueObserver(SelectionHandler(this)))
    }

    override fun getItemCount(): Int {
        return 42
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        // The drawable and the description are both looked up by position, so cell N shows image N
        // with string N.
        val drawable = SpaceUtils.getCategoryIconDrawable(position, holder.itemView.context)
        val descriptionString = holder.itemView.context.getString(
            if (position >= 0 && position <= 42) IconResourceIds.STRING_IDS[position] else R.string.icon_not_found_desc
        )
        holder.binding.secondImage.setImageDrawable(drawable)
        holder.binding.iconIndex = holder.bindingAdapterPosition
        holder.binding.enabled = holder.adapter.isEnable
        val listener = holder.listener
        var isSelected = false
        // The listener leads to the fragment, whose iconIndex is the current selection. For
        // example, with iconIndex 5 only the cell at position 5 gets visible=true. A null listener
        // leaves the cell unselected.
        if (listener != null && holder.bindingAdapterPosition == (listener.map as AddCategoryFragment).iconIndex) {
            isSelected = true
        }
        holder.binding.visible = isSelected
        // Applies the binding values in this bind pass rather than on a later frame, so a recycled
        // cell does not briefly show its previous state.
        holder.binding.executePendingBindings()
        if (holder.adapter.isEnable) {
            // TalkBack announces the cell as an image, with its selected state and the icon's
            // description.
            val roleAccessibilityDelegate = RoleAccessibilityDelegate()
            roleAccessibilityDelegate.roleDescription =
                holder.itemView.resources.getString(R.string.talkback_image_role)
            roleAccessibilityDelegate.selected = isSelected
            roleAccessibilityDelegate.stateDescription = descriptionString
            val imageView = holder.binding.secondImage
            if (imageView == null) {
                Logger2.error("AccessibilityUtils\$Builder", "cannot set accessibility")
            } else {
                ViewCompat.setAccessibilityDelegate(imageView, roleAccessibilityDelegate)
            }
            // A long press shows the same description text as the accessibility state.
            TooltipCompat.setTooltipText(holder.binding.secondImage, descriptionString)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val iconItemBinding = IconItemBinding.inflate(inflater, parent, false)
        iconItemBinding.viewModel = viewModel
        iconItemBinding.lifecycleOwner = lifecycleOwner
        // The holder keeps the adapter, which it reads back as holder.adapter for isEnable, and
        // keeps the fragment reference for the selection check.
        return CategoryItemViewHolder(this, iconItemBinding, fragmentRef)
    }
}
