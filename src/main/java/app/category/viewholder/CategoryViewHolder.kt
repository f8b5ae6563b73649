/*
 * Binds one category row to its views and keeps its background, selection, divider and
 * accessibility state in step with the owning fragment's multi-select and drag state. bind fills
 * in the text, icon, badges and a spoken description. setHighlighted and setSelectable enter and
 * leave selection mode, and setChecked or toggle flip a single row. A drag starts in onTouch on
 * the reorder handle and ends in onDragEnd; in between, backgroundType is MOVING and the earlier
 * type waits in previousBackgroundType. Most visual changes end in updateBackground, which reloads
 * the layered drawable and reapplies the selection alpha and the divider colour.
 */
package app.category.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.provider.Settings
import android.text.TextUtils
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat

import app.accessibility.RoleAccessibilityDelegate
import app.analytics.SamsungAnalyticsHelper
import androidx.core.graphics.ColorUtils
import app.group.GroupInfo
import app.keyguard.ViewVisibility
import app.list.category.CheckableItem
import app.list.category.ElevatedHolder
import app.list.category.ListCategoryAnimator
import app.log2.AppLogger
import app.log2.ActivityUtils2
import app.ui.click.ClickGuard
import reminder.list2.SpaceItem

import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.ui.list.BackgroundType
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryFragment
import com.samsung.android.app.reminder.ui.list.main.ReorderAction

import java.util.Locale

/**
 * The fragment decides what clicks and long clicks do, and it holds the selection and drag state
 * that this holder reads back.
 */
class CategoryViewHolder(
    view: View,
    val fragment: CategoryFragment
) : CategoryBaseViewHolder(view), ElevatedHolder, CheckableItem,
    View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Selection layer of the current background drawable. updateBackground replaces it on each
     * call, so alpha set on an older layer no longer shows.
     */
    var selectionDrawable: Drawable? = null
    var categoryType = 0
    /**
     * Set in bind from an integer flag; it is true only when that flag equals 1.
     */
    var isOwnedByMe = false
    var itemCount = 0L
    /**
     * Type restored when a drag ends. While the row is MOVING, applyRoundedBackground writes here
     * instead of to backgroundType.
     */
    var previousBackgroundType: BackgroundType = BackgroundType.INDIVIDUAL
    var backgroundType: BackgroundType = BackgroundType.INDIVIDUAL
    /**
     * Read by setHighlighted to show or hide the handle; setSelectable hides the handle regardless
     * of this flag.
     */
    var showReorderHandle = true
    val context: Context = itemView.context
    val container: View = itemView.requireViewById(2131362193)
    val countView: TextView = itemView.requireViewById(2131362211)
    val titleView: TextView = itemView.requireViewById(2131362212)
    val iconView: ImageView = itemView.requireViewById(2131362179)
    val checkView: ImageView = itemView.requireViewById(2131362181)
    val contentLayout: View = itemView.requireViewById(2131362200)
    val sharedIcon: ImageView = itemView.requireViewById(2131362197)
    val groupIcon: ImageView = itemView.requireViewById(2131362201)
    val ownerIcon: ImageView = itemView.requireViewById(2131362202)
    val reorderHandle: ImageView = itemView.requireViewById(2131362198)
    /**
     * Looked up with findViewById, so a layout without this view leaves it null, and updateDivider
     * then returns early.
     */
    val divider: View? = itemView.findViewById(2131362196)

    init {
        // The container and the handle share one touch listener. onTouch acts only on ACTION_DOWN
        // on the handle and returns false, so clicks and long clicks on itemView still fire.
        container.setOnTouchListener(this)
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        reorderHandle.setOnTouchListener(this)
        val handleDescription = itemView.resources.getString(2131953875)
        // Reorder handle exposes one accessibility action per reorder direction
        val delegate = RoleAccessibilityDelegate()
        // The handle is exposed only through its role description and custom actions, not as
        // clickable or long-clickable.
        delegate.clickable = false
        delegate.longClickable = false
        reorderHandle.contentDescription = handleDescription
        delegate.roleDescription = itemView.resources.getString(2131951756)
        // One supplier per ReorderAction entry. Each supplier returns null when that move is
        // impossible from the row's position at query time.
        for (action in ReorderAction.entries) {
            val supplier = ReorderLabelSupplier(this, action)
            if (delegate.customActions == null) {
                delegate.customActions = ArrayList()
            }
            delegate.customActions!!.add(supplier)
        }
        // Receives the label resource id of the chosen action and performs the move.
        delegate.customActionHandler = MoveActionFunction(this)
        ViewCompat.setAccessibilityDelegate(reorderHandle, delegate)
        TooltipCompat.setTooltipText(reorderHandle, handleDescription)
    }

    /**
     * Saves the current type before switching to MOVING, so onDragEnd can put it back.
     */
    override fun onDragStart() {
        previousBackgroundType = backgroundType
        backgroundType = BackgroundType.MOVING
        updateBackground()
    }

    /**
     * Enters selection mode. It can first animate the check view and the handle in, then brings
     * the row in line with the fragment's selection record.
     */
    override fun setHighlighted(animate: Boolean) {
        AppLogger.info("CategoryViewHolder", "startMultiSelect")
        if (animate) {
            val itemView = this.itemView as ViewGroup
            val animator = ListCategoryAnimator()
            animator.addFadeInViews(checkView, reorderHandle)
            animator.addSlideViews(checkView, reorderHandle)
            animator.addBoundsViews(titleView, contentLayout, ownerIcon, countView, reorderHandle)
            TransitionManager.beginDelayedTransition(itemView, animator.createTransition())
        }
        val fragment = this.fragment
        val isSelected = fragment.isViewHolderSelected(this)
        // Check visibility and container selection change only when they differ from the
        // fragment's record, so an already matching row is left alone.
        if (isChecked() != isSelected) {
            ViewVisibility.setVisibleOrGone(checkView, isSelected)
            container.isSelected = isSelected
        }
        setDrawableVisible(selectionDrawable, isSelected)
        ViewVisibility.setVisibleOrGone(reorderHandle, showReorderHandle)
        // The owner icon is always hidden while rows are selectable.
        ViewVisibility.setVisibleOrGone(ownerIcon, false)
        val draggingType = fragment.dragPosition
        // The background is refreshed last, so its new selection layer gets the right alpha.
        updateDimming()
        updateAccessibility(true, isSelected)
        updateBackground()
    }

    override fun bind(information: GroupInfo) {
        // Any GroupInfo that is not a SpaceItem makes this cast throw ClassCastException.
        val item = information as SpaceItem; val groupInfo = item
        val category = groupInfo.category
        categoryType = category.type
        val ownedByMe = category.isOwnedByMe
        isOwnedByMe = ownedByMe == 1
        itemCount = groupInfo.count
        val itemContext = itemView.context
        val title = SpaceUtils.getCategoryTitle(
            item.getType(), itemContext, item.getSubtitle(), item.getTitle(), item.getGroupId()
        )
        titleView.text = title
        val drawable = SpaceUtils.getTintedCategoryIcon(context, category.iconIndex, category.categoryColor)
        iconView.setImageDrawable(drawable)
        countView.text = String.format(Locale.getDefault(), "%d", itemCount)
        // Type 1 rows show the shared icon and type 2 rows the group icon. The owner icon appears
        // only for owned type 1 rows outside multi-select mode.
        sharedIcon.visibility = if (categoryType == 1) View.VISIBLE else View.GONE
        ViewVisibility.setVisibleOrGone(groupIcon, categoryType == 2)
        ViewVisibility.setVisibleOrGone(ownerIcon, !fragment.isMultiSelectMode() && categoryType == 1 && isOwnedByMe)
        // The spoken description joins parts with this separator plus a space: the title, then for
        // type 1 an optional ownership label and a type label, for type 2 a type label, then the
        // count.
        val separator = context.getString(2131953601) + " "
        val builder = StringBuilder(titleView.text)
        if (categoryType == 1) {
            if (isOwnedByMe) {
                builder.append(separator)
                builder.append(context.getString(2131952645))
            }
            builder.append(separator)
            builder.append(context.getString(2131951670))
        } else if (categoryType == 2) {
            builder.append(separator)
            builder.append(context.getString(2131953779))
        }
        builder.append(separator)
        // The quantity string picks its plural form from the count, for example 1 versus 5.
        builder.append(context.resources.getQuantityString(2131820577, itemCount.toInt(), itemCount))
        container.contentDescription = builder
        val draggingType = fragment.dragPosition
        updateDimming()
    }

    /**
     * While the row is dragged, the new rounded type is saved for later, so the MOVING background
     * stays until onDragEnd.
     */
    override fun applyRoundedBackground(isTop: Boolean, isBottom: Boolean) {
        val rounded = BackgroundType.getRounded(isTop, isBottom)
        if (backgroundType == BackgroundType.MOVING) {
            previousBackgroundType = rounded
        } else {
            backgroundType = rounded
        }
        updateBackground()
    }

    /**
     * Leaves the alpha untouched while the row is MOVING; otherwise it restores full opacity.
     */
    override fun updateDimming() {
        if (backgroundType == BackgroundType.MOVING) {
            return
        }
        container.alpha = 1.0f
    }

    /**
     * Uses the base colour by default. A selected row whose background type shows a divider gets
     * the selection colour blended over the base. The exception is a light theme whose
     * theme-package setting is non-empty and not in the list: there the base colour stays. For
     * example, a dark theme with a selected row gives the blended colour.
     */
    fun updateDivider(isSelected: Boolean) {
        val divider = this.divider ?: return
        val color = context.getColor(2131101389)
        if (backgroundType.showDivider && isSelected) {
            if (!ActivityUtils2.isDarkTheme(context)) {
                // A null or empty value falls through to the blended colour.
                val theme = Settings.System.getString(context.contentResolver, "current_sec_active_themepackage")
                if (!TextUtils.isEmpty(theme)) {
                    val themes = arrayOf(
                        "cn.com.sec.Paperfun.common", "Samsung.Empathy", "com.samsung.colorful_indie",
                        "com.samsung.tungsten_gold", "com.samsung.www.Indie", "com.samsung.www.GoldPlatinum"
                    )
                    // Only the listed themes get the blended divider color
                    if (!themes.contains(theme)) {
                        divider.setBackgroundColor(color)
                        return
                    }
                }
            }
            // compositeColors lays the selection colour over the base according to the selection
            // colour's alpha.
            divider.setBackgroundColor(ColorUtils.compositeColors(context.getColor(2131101563), color))
            return
        }
        divider.setBackgroundColor(color)
    }

    /**
     * Loads a new LayerDrawable for backgroundType on each call, so tints and selection alpha
     * start fresh. A non-layer drawable makes the cast throw. A null drawable is logged, and the
     * old background stays.
     */
    fun updateBackground() {
        val itemContext = itemView.context
        val drawable = ContextCompat.getDrawable(itemContext, backgroundType.resId) as LayerDrawable?
        if (drawable == null) {
            AppLogger.error(
                "CategoryViewHolder",
                "cannot load backgroundDrawable " + backgroundType + " " + bindingAdapterPosition
            )
            return
        }
        // Either layer lookup can return null; tinting and alpha are then skipped for that layer.
        val background: Drawable? = drawable.findDrawableByLayerId(2131362330)
        selectionDrawable = drawable.findDrawableByLayerId(2131363991)
        // Selection alpha follows the fragment's selection record, not the check view.
        val isSelected = fragment.isViewHolderSelected(this)
        setDrawableVisible(selectionDrawable, isSelected)
        val color = itemView.context.getColor(2131101450)
        background?.setTint(color)
        val selectionColor = itemView.context.getColor(2131101563)
        selectionDrawable?.setTint(selectionColor)
        val container = this.container
        container.background = drawable
        // Clips drawing to the background's outline, which keeps the shape of rounded variants.
        container.clipToOutline = true
        val showDivider = backgroundType.showDivider
        ViewVisibility.setVisibleOrGone(divider, showDivider)
        updateDivider(isSelected)
    }

    /**
     * In multi-select mode the container becomes a checkable item that keeps its content
     * description. Otherwise a plain delegate replaces it, neither checkable nor long-clickable.
     */
    fun updateAccessibility(isMultiSelect: Boolean, isChecked: Boolean) {
        val container = this.container
        if (isMultiSelect) {
            val delegate = RoleAccessibilityDelegate()
            delegate.roleDescription = itemView.resources.getString(2131951855)
            delegate.longClickable = false
            delegate.checkable = true
            delegate.checked = isChecked
            delegate.contentDescription = container.contentDescription
            ViewCompat.setAccessibilityDelegate(container, delegate)
            return
        }
        val delegate = RoleAccessibilityDelegate()
        delegate.longClickable = false
        delegate.checkable = false
        if (container == null) {
            AppLogger.error("AccessibilityUtils\$Builder", "cannot set accessibility")
        } else {
            ViewCompat.setAccessibilityDelegate(container, delegate)
        }
    }

    override fun isChecked(): Boolean {
        // Check state is read from the check view's visibility, so every path that changes
        // selection also sets that view.
        return checkView.visibility == View.VISIBLE
    }

    /**
     * Clears the drag elevation. If the row was MOVING, it also resets the fragment's drag
     * position to -1, re-dims the visible rows, sets the list's corner type back and logs an
     * analytics event.
     */
    override fun onDragEnd() {
        container.translationZ = 0.0f
        if (backgroundType == BackgroundType.MOVING) {
            val fragment = this.fragment
            fragment.dragPosition = -1
            val recyclerView = fragment.recyclerView
            val childCount = recyclerView.childCount
            // Only attached children are visited; rows bound later get their dimming refreshed in
            // bind.
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                if (child != null) {
                    val holder = recyclerView.findContainingViewHolder(child)
                    if (holder is CategoryBaseViewHolder) {
                        holder.updateDimming()
                    }
                }
            }
            fragment.recyclerView.setRoundedCornerType(5)
            SamsungAnalyticsHelper.logEventInternal(fragment.requireContext(), 2131953220, 2131952325, null, null)
        }
        // This runs even when the row was not MOVING, and then restores whatever type was last
        // saved.
        backgroundType = previousBackgroundType
        updateBackground()
    }

    override fun onClick(view: View) {
        AppLogger.info("CategoryViewHolder", "onClick")
        // Repeated taps caught by ClickGuard are dropped before they reach the fragment.
        if (ClickGuard.isDoubleClickView(itemView)) {
            AppLogger.debug("CategoryViewHolder", "prevent double execution.")
            return
        }
        val fragment = this.fragment
        if (fragment == null) {
            return
        }
        fragment.onItemClick(this)
    }

    override fun onLongClick(view: View): Boolean {
        AppLogger.info("CategoryViewHolder", "onLongClick")
        val fragment = this.fragment
        if (fragment == null) {
            return false
        }
        // The result tells the framework whether the long click was consumed.
        return fragment.handleItemLongClick(this)
    }

    /**
     * Pressing the handle starts a drag at once, but only while the fragment reports that no
     * layout computation is running.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view === reorderHandle && event.action == MotionEvent.ACTION_DOWN) {
            val categoryType = this.categoryType
            val fragment = this.fragment
            if (!fragment.isNotComputingLayout()) {
                AppLogger.error("CategoryFragment", "not to startDrag while updateRecyclerView")
            } else {
                fragment.itemTouchHelper?.startDrag(this)
                // Paired with the corner type that onDragEnd sets back.
                fragment.recyclerView.setRoundedCornerType(4)
                // The drag position is set to this row's category type before the visible rows
                // re-dim.
                fragment.dragPosition = categoryType
                val recyclerView = fragment.recyclerView
                val childCount = recyclerView.childCount
                for (i in 0 until childCount) {
                    val child = recyclerView.getChildAt(i)
                    if (child != null) {
                        val holder = recyclerView.findContainingViewHolder(child)
                        if (holder is CategoryBaseViewHolder) {
                            holder.updateDimming()
                        }
                    }
                }
                // Raises the row above its neighbours while dragged; onDragEnd resets it to 0.
                container.translationZ = 5.0f
            }
        }
        return false
    }

    /**
     * Leaves selection mode. It can fade the check view and handle out, then clears check state,
     * selection alpha and the checkable accessibility delegate.
     */
    override fun setSelectable(animate: Boolean) {
        AppLogger.info("CategoryViewHolder", "finishMultiSelect $bindingAdapterPosition")
        if (animate) {
            val itemView = this.itemView as ViewGroup
            val animator = ListCategoryAnimator()
            animator.addFadeOutViews(checkView, reorderHandle)
            animator.addBoundsViews(titleView, contentLayout, ownerIcon, countView)
            TransitionManager.beginDelayedTransition(itemView, animator.createTransition())
        }
        ViewVisibility.setVisibleOrGone(reorderHandle, false)
        // Owned type 1 rows get the owner icon back, matching bind's rule outside multi-select
        // mode.
        ViewVisibility.setVisibleOrGone(ownerIcon, categoryType == 1 && isOwnedByMe)
        ViewVisibility.setVisibleOrGone(checkView, false)
        container.isSelected = false
        setDrawableVisible(selectionDrawable, false)
        updateAccessibility(false, false)
        updateBackground()
    }

    /**
     * Updates the check view, selection layer, container state and checkable delegate together,
     * then recolours the divider. Unlike updateBackground, it keeps the existing drawable.
     */
    override fun setChecked(checked: Boolean) {
        ViewVisibility.setVisibleOrGone(checkView, checked)
        setDrawableVisible(selectionDrawable, checked)
        val container = this.container
        container.isSelected = checked
        val delegate = RoleAccessibilityDelegate()
        delegate.longClickable = false
        delegate.checkable = true
        delegate.checked = checked
        delegate.roleDescription = context.getString(2131951855)
        ViewCompat.setAccessibilityDelegate(container, delegate)
        updateDivider(checked)
    }

    override fun toggle() {
        // Flips the state read from the check view's visibility.
        setChecked(!isChecked())
    }

    companion object {
        @JvmStatic
        fun setDrawableVisible(drawable: Drawable?, visible: Boolean) {
            // Hides a layer by setting its alpha to 0 rather than removing it; a null drawable is
            // ignored.
            if (drawable != null) {
                drawable.alpha = if (visible) 255 else 0
            }
        }
    }
}
