/*
 * Feeds a RecyclerView with selectable category rows followed by fixed trailing rows.
 * submitCategories rebuilds the row list, getItemViewType maps each item's type code to a view
 * type, onCreateViewHolder inflates a layout and holder per view type, and onBindViewHolder fills
 * each holder. The selected space id is shared state read while binding, so assigning spaceId
 * redraws every row. The optional insetProvider is handed to holders when they are created and is
 * read at bind time to set their side margins.
 */
package com.samsung.android.app.reminder.ui.list.category.select

import app.accessibility.RoleAccessibilityDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout
import reminder.list2.ListItem2
import reminder.list2.ProgressItem
import app.category.viewholder.CategoryGraphSignInViewHolder
import app.category.viewholder.CategoryPlaceholderViewHolder
import space.category.EmptySpaceItem
import space.category.SpaceCategoryItem
import strings.StringBuilders
import strings.StringUtils
import app.ui.holder.CategoryAddViewHolder
import app.ui.holder.ItemViewHolder
import app.ui.holder.SelectCategoryItemViewHolder
import app.keyguard.ViewVisibility

/**
 * Adapter listing the categories that can be selected.
 */
class CategoryListAdapter(
    private val listener: SelectCategoryView,
    selectedSpaceId: String?,
    private val showAddItem: Boolean = false,
    private val insetProvider: ((() -> Int))? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; every position given to getItemViewType, getItem and onBindViewHolder
     * indexes into this list, and only submitCategories rebuilds it.
     */
    val items = ArrayList<ListItem2>()
    /**
     * Copy of the most recently submitted categories, cleared and refilled together with items.
     */
    private val categories = ArrayList<ListItem2>()
    private var selectedSpaceId: String? = selectedSpaceId

    /** The selected space; a new one redraws the rows so the radio buttons follow it. */
    var spaceId: String?
        get() = selectedSpaceId
        set(value) {
            selectedSpaceId = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // categoryType holds the inset provider; category and add holders keep it in their
        // category property, and onBindViewHolder reads it back from there.
        val categoryType = insetProvider
        return when (viewType) {
            TYPE_CATEGORY -> {
                val view = LayoutInflater
                    .from(parent.context).inflate(R.layout.item_select_category, parent, false)
                val categoryItemViewHolder = SelectCategoryItemViewHolder(view, categoryType)
                categoryItemViewHolder
            }

            TYPE_CATEGORY_ADD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_category_add, parent, false)
                val viewHolder = CategoryAddViewHolder(view)
                viewHolder.category = categoryType
                view.setOnClickListener(viewHolder)
                val text: TextView = view.requireViewById(R.id.textItem)
                val delegate = RoleAccessibilityDelegate()
                // The row text is read once, at inflation, and announced as the state description
                // of a view exposed as a button.
                delegate.stateDescription = text.text
                delegate.isButton = true
                ViewCompat.setAccessibilityDelegate(view, delegate)
                viewHolder
            }

            TYPE_CATEGORY_SHARE_SIGN_IN -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.category_space_empty_layout, parent, false)
                CategoryPlaceholderViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.setting_category_item_layout, parent, false)
                val viewHolder = ItemViewHolder(view)
                val title: TextView = view.requireViewById(R.id.category_item_name)
                viewHolder
            }
        }
    }

    /**
     * Binds by holder class first; when showAddItem is set, a second step then replaces
     * backgrounds and rounding, and it must stay last or the rounding computed for category rows
     * would win.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is SelectCategoryItemViewHolder -> {
                val container = holder.container
                holder.listener = listener
                val selectedSpaceId = selectedSpaceId
                val radioButton = holder.radioButton
                val itemView: View = holder.itemView

                val insetProvider = holder.category
                // The provider is called on every bind, so margins follow its current value: no
                // provider gives 0, and one returning 24 gives 24 px left and right with none
                // above or below.
                val insetProviderValue = if (insetProvider != null) {
                    val list = insetProvider()
                    list
                } else {
                    0
                }

                // Children of a RecyclerView carry RecyclerView.LayoutParams, a MarginLayoutParams
                // subclass, so this cast holds; assigning the params back makes the view lay out
                // again.
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    insetProviderValue,
                    0,
                    insetProviderValue,
                    0
                )
                itemView.layoutParams = params

                // Every item whose type is not 6, 7 or 8 reaches this holder, so it must be a
                // SpaceCategoryItem or this cast throws ClassCastException.
                val spaceItem = item as SpaceCategoryItem
                val spaceCategory = spaceItem.category
                holder.spaceType = spaceItem.type
                val title = holder.titleText
                title.text = SpaceUtils.getCategoryTitle(
                    spaceItem.type,
                    holder.itemView.context,
                    spaceItem.spaceId,
                    spaceItem.title,
                    spaceItem.groupId
                )
                holder.subtitleText.text = String.format("%d", spaceItem.count)
                // Type 1 shows the leading icon, type 2 the trailing icon, and only type 1 rows
                // with isOwnedByMe equal to 1 show the check mark.
                holder.leadingIcon.setVisibility(if (holder.spaceType == 1) View.VISIBLE else View.GONE)
                holder.trailingIcon.setVisibility(if (holder.spaceType == 2) View.VISIBLE else View.GONE)
                holder.checkMark.setVisibility(if (holder.spaceType == 1 && spaceCategory.isOwnedByMe == 1) View.VISIBLE else View.GONE)
                // A row is checked when StringUtils.trimmedEquals matches its space id with
                // selectedSpaceId, so rows sharing that id are all checked.
                radioButton.isChecked = StringUtils.trimmedEquals(spaceItem.spaceId, selectedSpaceId)
                val context: Context = holder.itemView.context
                holder.icon.setImageDrawable(
                    SpaceUtils.getTintedCategoryIcon(
                        context,
                        spaceCategory.iconIndex,
                        spaceCategory.categoryColor
                    )
                )
                val context2 = holder.context
                val stateDescription = context2.getString(
                    if (radioButton.isChecked) R.string.space_checked_radio_button else R.string.space_unchecked_radio_button
                )
                val countDescription = holder.itemView.context.resources.getQuantityString(
                    R.plurals.multi_select_number_of_layout,
                    spaceItem.count.toInt(),
                    spaceItem.count
                )
                val categoryType = holder.spaceType
                // Type 1 rows read state, name, the R.string.jc4000 text, then count, joined by
                // commas; other rows read state, name, count.
                if (categoryType == 1) {
                    val categoryName = title.text
                    val sharedUserDescription = context2.getString(R.string.jc4000)
                    container.setContentDescription(
                        StringBuilders.appendWithSeparator(
                            StringBuilder().append(stateDescription).append(", ")
                                .append(categoryName)
                                .append(", ").append(sharedUserDescription),
                            ", ",
                            countDescription
                        )
                    )
                } else {
                    val categoryName = title.text
                    container.setContentDescription("$stateDescription, $categoryName, $countDescription")
                }
                container.setOnClickListener(holder)
                // Rounds the corners at the start and end of a run of categories.
                val itemType = if (position == 0) -1 else getItemViewType(position - 1)
                val lastItemType =
                    if (position == items.size - 1) -1 else getItemViewType(position + 1)
                // Position 0 always starts a run, because -1 matches no view type.
                val showStart = itemType != TYPE_CATEGORY
                // An add row directly below keeps the run going, so the last category before it is
                // not rounded at the end.
                val showEnd = lastItemType != TYPE_CATEGORY && lastItemType != TYPE_CATEGORY_ADD
                // 5 rounds both ends, 3 the start, 4 the end, 0 neither; for categories at 0 to 2
                // above an add row, position 0 gets 3 and positions 1 and 2 get 0.
                val roundCornerType = if (showStart && showEnd) {
                    5
                } else if (showStart) {
                    3
                } else if (showEnd) {
                    4
                } else {
                    0
                }
                container.setRoundedCornerType(roundCornerType)
                // The divider shows only under rows that do not end a run, that is, types 3 and 0.
                ViewVisibility.setVisibleOrGone(
                    holder.divider,
                    roundCornerType != 4 && roundCornerType != 5
                )
            }

            is CategoryAddViewHolder -> {
                holder.listener = listener

                val insetProvider = holder.category
                val insetProviderValue = if (insetProvider != null) {
                    val list = insetProvider()
                    list
                } else {
                    0
                }

                val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    insetProviderValue,
                    0,
                    insetProviderValue,
                    0
                )
                holder.itemView.layoutParams = params
            }

            // Binding this holder is not supported.
            is ItemViewHolder -> throw ClassCastException()

            is CategoryGraphSignInViewHolder -> holder.bind(item)
        }
        // Each container gets R.drawable.rectangle with corner type 0; when findViewById returns
        // null, the ?. calls leave that holder as it is.
        if (showAddItem) {
            when (holder) {
                is SelectCategoryItemViewHolder -> {
                    val container: RoundedConstraintLayout? =
                        holder.itemView.findViewById(R.id.container)
                    container?.background = container?.context?.getDrawable(R.drawable.rectangle)
                    container?.setRoundedCornerType(0)
                }

                is CategoryAddViewHolder -> {
                    val container: RoundedConstraintLayout? =
                        holder.itemView.findViewById(R.id.category_add_root_container)
                    container?.background = container?.context?.getDrawable(R.drawable.rectangle)
                    container?.setRoundedCornerType(0)
                }

                is CategoryGraphSignInViewHolder -> {
                    val container =
                        holder.itemView.findViewById<RoundedConstraintLayout>(R.id.graph_sign_in_container)
                    container?.background = container?.context?.getDrawable(R.drawable.rectangle)
                    container?.setRoundedCornerType(0)
                    holder.itemView.findViewById<LinearLayout>(R.id.graph_statistics_area)?.background =
                        null
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Type 6 maps to the sign-in view, 7 to the add row, 8 to the empty-space type, and all others
     * to TYPE_CATEGORY.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item.type) {
            6 -> TYPE_CATEGORY_SHARE_SIGN_IN

            7 -> TYPE_CATEGORY_ADD

            8 -> TYPE_EMPTY_SPACE
            else -> TYPE_CATEGORY
        }
    }

    /**
     * Reads items directly, so a position outside 0 until getItemCount throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int): ListItem2 = items[position]

    /**
     * Three categories with showAddItem false give 5 rows: the categories, an empty-space row and
     * a progress row; an empty list still gives the 2 trailing rows, and showAddItem true drops
     * the progress row.
     */
    fun submitCategories(
        list: List<ListItem2>,
    ) {
        items.clear()
        categories.clear()
        list.forEach { categories.add(it) }
        if (categories.size > 0) {
            items.addAll(categories)
        }
        items.add(EmptySpaceItem())
        if (!showAddItem) {
            items.add(ProgressItem())
        }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * View type numbers returned by getItemViewType; they differ from the item type codes 6, 7
         * and 8 that select them.
         */
        const val TYPE_CATEGORY = 0
        const val TYPE_CATEGORY_ADD = 1
        const val TYPE_EMPTY_SPACE = 2
        const val TYPE_CATEGORY_SHARE_SIGN_IN = 3
    }
}
