/*
 * Holds one category card in the category grid and drives its long-press context menu and drag
 * reorder. bindItem fills the card from the owner's categoryList, then resets the touch state.
 * init hands this holder to the touch, click, long-click, context-menu and context-click
 * listeners. The touchSequence counter ties each gesture to its outcome. Resets and long presses
 * increment it, and deferred menu work calls isSameCategoryAt to confirm that nothing newer, no
 * movement past the slop, no reorder mode and no rebinding has happened.
 */
package app.list.category

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.viewholders.ListCategoryRecyclerView
import app.calendar.importer.NumberFormatUtils
import app.log2.DisplayUtils

class ListCategoryItemViewHolder(
    @JvmField
    val owner: ListCategoryViewHolder,
    view: View,
) : ElevatedCardViewHolder(
    view,
    view.requireViewById(R.id.listCategoryCard),
    view.requireViewById(R.id.category_title),
    view.requireViewById(R.id.category_subtitle),
) {
    val iconView: ImageView = view.requireViewById(R.id.category_icon)

    val infoView: ImageView = view.requireViewById(R.id.category_info)

    val categorySelectedView: View = view.requireViewById(R.id.category_selected)

    /**
     * Menu feedback flags, set by showCategoryContextMenu and cleared by resetTouchState.
     */
    @JvmField
    var pendingAction: FeedbackState? = null

    @JvmField
    var isLongPressPending = false

    /**
     * Gesture generation. An async callback captures the value and acts only while it is still
     * equal, so any later increment cancels that callback.
     */
    var touchSequence = 0

    @JvmField
    var downX = 0f

    @JvmField
    var downY = 0f

    @JvmField
    var lastX = 0f

    @JvmField
    var lastY = 0f

    /**
     * Stored squared so the slop check needs no square root; if 10 dp is 30 px, this is 900.
     */
    val touchSlopSquared =
        DisplayUtils.dpToPx(10).toFloat().let { touchSlopPx -> touchSlopPx * touchSlopPx }

    init {
        view.setOnTouchListener(SwipeTouchListener(this))
        view.setOnClickListener(CategoryClickListener(this))
        view.setOnLongClickListener(CategoryLongClickListener(this))
        view.setOnCreateContextMenuListener(FeedbackContextMenuListener(this))
        view.setOnContextClickListener(ContextClickListener(this))
    }

    override fun bindItem(index: Int) {
        val itemView = itemView
        val context = itemView.context
        val categoryList = owner.categoryList
        val userCategoryReorder = owner.userCategoryReorder
        val callback = owner.callback
        val recentIconView = iconView
        val recentTitleView = titleView
        val recentNameView = subtitleView
        val recentSubIconView = infoView
        val recentSelectedView = categorySelectedView
        val spaceCategory = categoryList.getSpaceCategory(index)
        // The selected marker shows only when updateTabletState is true, outside user reorder,
        // with listMode at 0 or below, and when this card's spaceId equals callback.label.
        val selectionEnable =
            FeatureUtils2.updateTabletState(context) &&
                !userCategoryReorder &&
                callback.listMode <= 0 &&
                callback.label == spaceCategory.spaceId

        recentSelectedView.visibility = if (selectionEnable) View.VISIBLE else View.GONE
        if (recentSelectedView.visibility == View.VISIBLE) {
            recentSelectedView.setBackgroundResource(R.drawable.gm_space_shortcut_label_selected)
            recentSelectedView.bringToFront()
        }

        val spaceId = spaceCategory.spaceId
        // A null spaceId shows 0 and skips the count lookup.
        val count = spaceId?.let { categoryList.getCount(it) }?.toLong() ?: 0L
        val countText = NumberFormatUtils.formatNumber(count)

        recentTitleView.text = countText
        recentIconView.setImageDrawable(
            SpaceUtils.getTintedCategoryIcon(
                context,
                spaceCategory.iconIndex,
                spaceCategory.categoryColor,
            ),
        )
        recentNameView.text = SpaceUtils.getCategoryDisplayName(context, spaceCategory)
        recentNameView.setTextColor(
            context.getColor(
                if (FeatureUtils2.isHighContrastTheme(context)) {
                    R.color.reminder_text_color_secondary
                } else {
                    R.color.reminder_text_color_subtitle
                },
            ),
        )

        // Type 1 gets a tinted photo badge, type 2 an untinted folder badge, and any other type
        // hides the badge.
        when (spaceCategory.type) {
            1 -> {
                val icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.photo_24)
                if (icon != null) {
                    icon.setTint(context.getColor(R.color.GM15_on_surface_variant))
                    recentSubIconView.setImageDrawable(icon)
                }
                recentSubIconView.visibility = View.VISIBLE
            }

            2 -> {
                val icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.gm_folder_24)
                recentSubIconView.setImageDrawable(icon)
                recentSubIconView.visibility = View.VISIBLE
            }

            else -> {
                recentSubIconView.visibility = View.GONE
            }
        }

        // Rebinding increments touchSequence, so a menu still waiting from the previous binding is
        // dropped.
        resetTouchState()
        itemView.isClickable = !userCategoryReorder
        itemView.isLongClickable = categoryList.size() > 0
    }

    /**
     * All five conditions must hold, including that the holder's current position still maps to
     * the same category id.
     */
    fun isSameCategoryAt(
        sequence: Int,
        category: SpaceCategory,
    ): Boolean {
        return sequence == touchSequence &&
            itemView.isAttachedToWindow &&
            !owner.userCategoryReorder &&
            !isMovedBeyondTouchSlop() &&
            getBoundSpaceCategory()?.id == category.id
    }

    fun getBoundSpaceCategory(): SpaceCategory? {
        val position = bindingAdapterPosition
        val categoryList = owner.categoryList
        // Returns null when the holder is detached or its position lies past the end, for example
        // after the list shrank.
        return if (position == RecyclerView.NO_POSITION || position >= categoryList.size()) {
            null
        } else {
            categoryList.getSpaceCategory(position)
        }
    }

    fun isMovedBeyondTouchSlop(): Boolean {
        val dx = lastX - downX
        val dy = lastY - downY
        // Moving 6 px right and 8 px down gives 100, which counts as moved once touchSlopSquared
        // is 100 or less.
        return dx * dx + dy * dy >= touchSlopSquared
    }

    fun resetTouchState() {
        pendingAction = null
        isLongPressPending = false
        owner.contextMenuPending = false
        ++touchSequence
    }

    fun startReorder(position: Int): Boolean {
        val callback = owner.callback
        val categoryList = owner.categoryList
        // A drag needs a valid position, isPremium false, and at least two categories.
        if (position > -1 && position < categoryList.size() &&
            !callback.isPremium &&
            categoryList.size() > 1
        ) {
            val reorder = owner.reorderDelegate
            val touchHelper = reorder.itemTouchHelper
            val itemSupplier = reorder.host
            // Attach the touch helper lazily before the first drag
            val attachTarget: ListCategoryRecyclerView? = itemSupplier.viewHolder.recyclerView
            // The flag stops a second attach; bindContent in ListCategoryViewHolder checks the
            // same flag.
            if (attachTarget != null && !reorder.isTouchHelperAttached) {
                touchHelper.attachToRecyclerView(attachTarget)
                reorder.isTouchHelperAttached = true
            }
            val dragTarget: RecyclerView? = itemSupplier.viewHolder.recyclerView
            if (dragTarget != null) {
                reorder.pendingPosition = position
                touchHelper.startDrag(this)
                dragTarget.isNestedScrollingEnabled = true
                dragTarget.invalidateItemDecorations()
            }
            // Reached even when no RecyclerView exists and no drag started; true is still
            // returned.
            callback.onReorderStart()
            return true
        }
        return false
    }

    /**
     * Returns false when nothing is bound or the checks fail. A non-type-1 category decides at
     * once. Type 1 fetches group info asynchronously and returns true before the menu is known.
     */
    fun showCategoryContextMenu(): Boolean {
        val category = getBoundSpaceCategory() ?: return false
        // Incrementing first makes this request supersede any earlier one still waiting.
        val sequence = touchSequence + 1
        touchSequence = sequence
        isLongPressPending = true

        if (category.type != 1) {
            pendingAction = ListCategoryViewHolder.createSelectionState(category, null)
            if (!isSameCategoryAt(sequence, category)) {
                if (sequence == touchSequence) isLongPressPending = false
                return false
            }

            if (sequence == touchSequence) isLongPressPending = false
            // The menu is anchored at the last touch point, and contextMenuPending records whether
            // it opened.
            owner.contextMenuPending = itemView.showContextMenu(lastX, lastY)
            return owner.contextMenuPending
        } else {
            // The scope is null when the view tree has no lifecycle owner.
            GroupShareHelper.getGroupInfoAsync(
                itemView.findViewTreeLifecycleOwner()?.lifecycleScope,
                itemView.context,
                category.groupId ?: "",
            ) { groupInfo ->
                // Check if menu is still valid for this sequence and category
                if (isSameCategoryAt(sequence, category)) {
                    // A null groupInfo gives isShared null, which createSelectionState treats like
                    // a non-group category.
                    pendingAction = ListCategoryViewHolder.createSelectionState(category, groupInfo?.let { it.groupType == "UNM1" })
                    if (sequence == touchSequence) isLongPressPending = false
                    owner.contextMenuPending = itemView.showContextMenu(lastX, lastY)
                }
            }
            // True means the request was accepted, not that a menu opened.
            return true
        }
    }
}
