package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger2
import com.samsung.android.app.reminder.ui.detail.add.ActionCallback
import com.samsung.android.app.reminder.ui.list.category.select.CategoryListAdapter
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryDataView
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryPresenter
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryView
import com.samsung.android.app.reminder.ui.quickadd.ConditionHolder
import reminder.list2.ListItem2
import ui.list.util.BaseListUtils

/**
 * Quick add's category panel: the list of spaces/categories the new reminder can go to, loaded by
 * [selectPresenter] and reloaded when the category data changes ([categoryObserver]). [spaceId] is
 * the selected one.
 */
class QuickAddCategoryViewHolder(view: View) : BaseViewHolder(view), SelectCategoryDataView, SelectCategoryView {

    @JvmField
    val context: Context? = view.context

    @JvmField
    val contentView: View = view

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var selectPresenter: SelectCategoryPresenter? = null

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var adapter: CategoryListAdapter? = null

    @JvmField
    var categoryObserver: ContentObserver? = null

    /** Run after a category was applied to the reminder. */
    @JvmField
    var categoryCallback: ActionCallback? = null

    /** The sheet's condition holder showing this panel; told the list height. */
    @JvmField
    var hostHolder: ConditionHolder? = null

    @JvmField
    var spaceId: String? = null

    /** The selected category (space) id, as the list adapter marks it. */
    val categoryId: String?
        get() = spaceId

    fun setSpaceId(id: String?) {
        spaceId = id
    }

    @Suppress("UNCHECKED_CAST")
    override fun showCategories(categories: List<*>?) {
        val items = categories?.filterIsInstance<ListItem2>() ?: emptyList()
        adapter?.submitCategories(items)
        // Posted so the selected row is measured after the list has been laid out.
        itemView.post(DeferredTask(this, 0))
    }

    override fun showError(errorType: Int, message: String?) {
        Logger2.logError("QuickAddConditionCategoryViewHolder", "showError $errorType $message")
    }

    override fun hideProgress() {
        recyclerView?.visibility = View.VISIBLE
    }

    /** The list keeps its own adapter; a row holder handed in is not used. */
    override fun onItemClick(adapter: RecyclerView.ViewHolder?) {
    }

    override fun onAddCategoryClick() {
        adapter?.submitCategories(emptyList())
    }

    override fun updateView() {
        adapter?.notifyDataSetChanged()
    }

    override fun clearHolder() {
        val observer = categoryObserver
        if (observer != null) {
            BaseListUtils.unregisterContentObserver2(context, observer)
            categoryObserver = null
        }
        selectPresenter?.disposables?.clear()
        super.clearHolder()
    }
}
