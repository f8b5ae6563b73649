package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.model.type.AutoCategoryList

/**
 * Section holder (list type 13) that shows the automatic categories as a grid of cards, one
 * [ReminderViewHolder2] per (count, total) pair of its [AutoCategoryList]. While
 * [multiSelectMode] is on, card clicks are ignored.
 */
class ListControllerState(
    parent: ViewGroup,
    layoutResId: Int,
    callback: ListActionCallback,
) : CategoryViewHolder(parent, layoutResId, callback) {
    @JvmField var multiSelectMode = false

    /**
     * The counts the cards show; bound from the item on every bindContent.
     */
    @JvmField var categoryList: AutoCategoryList? = null

    var adapter: ListCategoryAdapter? = null

    override fun initViews() {
        super.initViews()
        // initViews runs from the base constructor, before the field initializers of this class.
        categoryList = AutoCategoryList()
        val categoryAdapter = ListCategoryAdapter(this, LazyValueSupplier(this))
        adapter = categoryAdapter
        recyclerView?.adapter = categoryAdapter
    }

    override fun bindContent() {
        updateSpanCount()
        val list = categoryList ?: AutoCategoryList().also { categoryList = it }
        val bound = item
        // Only a changed list redraws the cards.
        if (bound is AutoCategoryList && list.update(bound)) {
            adapter?.notifyDataSetChanged()
        }
    }
}
