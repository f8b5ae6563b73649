/*
 * Shows the category colour palette in a RecyclerView, one item per entry of three parallel
 * resource arrays read by position: colour names, fill colours and colour value ids. Each bound
 * item tints its image with the fill colour. It is shown as selected when its value id equals the
 * fragment's colorCode. Only while the adapter is enabled does it also get an accessibility role,
 * state and tooltip. The colour value doubles as the item id. Error data from the view model is
 * routed to SelectionChangeHandler, which is given this adapter.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import com.samsung.android.app.reminder.R

import app.accessibility.RoleAccessibilityDelegate
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ColorItemBinding
import app.analytics.ObjectHolder
import app.log2.Logger2

class CategoryAdapter(
    private val context: Context,
    val selectionState: ObjectHolder,
    private val viewModel: AddCategoryViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<ColorPaletteAdapter>() {

    private val colorNames = context.resources.getStringArray(R.array.category_color_array)
    /**
     * Read as a typed array so each entry can be resolved to a colour once at construction.
     */
    private val colorArray = context.resources.obtainTypedArray(R.array.category_id_array)
    /**
     * An entry that is not a colour falls back to category_default_color.
     */
    private val colorFills = IntArray(colorArray.length()) {
        colorArray.getColor(it, context.getColor(R.color.category_default_color))
    }
    private val colorValues = context.resources.getIntArray(R.array.category_color_values_array)
    var enabled = true

    init {
        // Property initialisers run before init, so colorFills is already filled when the typed
        // array is recycled here; recycling it earlier would break those reads.
        colorArray.recycle()
        // Stable ids rely on getItemId, so the colour values must be distinct for items to be told
        // apart.
        setHasStableIds(true)
        viewModel.errorData.observe(lifecycleOwner, Observer(SelectionChangeHandler(this)))
    }

    /**
     * A position without a colour value gets id 0.
     */
    override fun getItemId(i: Int) = colorValues.getOrNull(i)?.toLong() ?: 0L

    /**
     * The item count follows colorValues only, so the other arrays are read at the same positions
     * and are expected to be at least as long.
     */
    override fun getItemCount() = colorValues.size

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ColorPaletteAdapter {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ColorItemBinding.inflate(layoutInflater, parent, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
        return ColorPaletteAdapter(this, binding, selectionState)
    }

    /**
     * enabled is read on each bind, so a change to it shows only after the items are bound again.
     */
    override fun onBindViewHolder(holder: ColorPaletteAdapter, i: Int) {
        with(holder) {
            val name = colorNames.getOrNull(i)
            val valueId = colorValues.getOrNull(i)
            val fillColor = colorFills[i]
            if (name != null && valueId != null) {
                with(item) {
                    // mutate gives this view its own drawable, so the tint does not carry over to
                    // other views sharing the same drawable state; the cast expects a shape
                    // drawable.
                    val drawable = firstImage.drawable.mutate() as GradientDrawable
                    drawable.setColor(ColorStateList.valueOf(fillColor))
                    // For example, with colorCode 4 only the item whose value id is 4 is marked
                    // visible and selected.
                    val isSelected =
                        (listener.value as AddCategoryFragment).colorCode == valueId
                    enabled = adapter.enabled
                    visible = isSelected
                    categoryColor = valueId
                    executePendingBindings()
                    // Disabled items stop here, before the accessibility delegate and the tooltip
                    // are set.
                    if (!adapter.enabled) {
                        return@with
                    }
                    val builder = RoleAccessibilityDelegate()
                    builder.roleDescription = adapter.context.getString(R.string.color_button)
                    builder.selected = isSelected
                    builder.stateDescription = name
                    val imageView = firstImage
                    if (imageView == null) {
                        Logger2.error("AccessibilityUtils\$Builder", "cannot set accessibility")
                    } else {
                        ViewCompat.setAccessibilityDelegate(imageView, builder)
                    }
                    TooltipCompat.setTooltipText(firstImage, name)
                }
            } else {
                // Reached when the names or values array has no entry for this position.
                Logger2.error(
                    "CategoryColorAdapter",
                    "ColorViewHolder bindError ${holder.bindingAdapterPosition}"
                )
            }
        }
    }

}
