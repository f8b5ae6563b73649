/*
 * Adapts a flat list of ListItem rows to a RecyclerView with two kinds of holders: an expandable
 * card controller and a category row. The hosting fragment supplies both the action callbacks and
 * each item's view type. The adapter pushes its multiSelectMode flag into the holders on every
 * bind.
 */
package com.samsung.android.app.reminder.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.AutoCategoryList
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount
import com.samsung.android.app.reminder.ui.list.main.MainListFragment
import app.list.category.ListActionCallback
import app.list.category.CheckableItem
import app.list.category.ItemBindFunction
import app.list.category.ListCategoryViewHolder
import app.list.category.ListControllerState
import app.list.category.ListItemViewHolder

class ReminderListAdapter(
  listener: MainListFragment,
  presenter: MainListFragment,
) : RecyclerView.Adapter<ListItemViewHolder>() {
  val items: ArrayList<ListItem> = ArrayList()
  private val listener: ListActionCallback = listener
  private val presenter: ListHost = presenter
  var multiSelectMode = false

  val autoCategoryList = AutoCategoryList()
  val spaceCategoryWithCount = SpaceCategoryWithCount()

  override fun getItemCount(): Int = items.size

  override fun getItemId(position: Int): Long {
    val item = items[position]
    // Packs listType and id into one value: listType 3 with id 42 gives 30000042. Values stay
    // distinct while id is below 10,000,000.
    return item.listType * 10000000L + item.id
  }

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    // The view type comes from the host's getPositionOf for the item; onCreateViewHolder treats 13
    // as the card controller.
    return presenter.getPositionOf(item)
  }

  override fun onCreateViewHolder(group: ViewGroup, i: Int): ListItemViewHolder {
    val b = listener
    // Every view type other than 13 gets a category holder with its own fresh
    // SpaceCategoryWithCount.
    return if (i == 13) {
      ListControllerState(group, R.layout.expandable_card_data_binding, b)
    } else {
      ListCategoryViewHolder(group, R.layout.list_category, b).apply {
        categoryList = SpaceCategoryWithCount()
      }
    }
  }

  override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
    val itemHolder = holder
    if (itemHolder is ListControllerState) {
      itemHolder.multiSelectMode = multiSelectMode
      itemHolder.recyclerView?.apply {
        itemHolder.forEachCardHolder { ItemBindFunction().invoke(it as app.list.category.ElevatedCardViewHolder); null }
      }
    }

    if (itemHolder is ListCategoryViewHolder) {
      itemHolder.userCategoryReorder = multiSelectMode
      itemHolder.showTitle = true
    }

    // Each holder receives the whole item list rather than a single item.
    itemHolder.bindItem(items, null, false)
  }

  override fun onViewAttachedToWindow(holder: ListItemViewHolder) {
    super.onViewAttachedToWindow(holder)
    val itemHolder = holder
    // On attach, checkable holders have their highlight cleared in selection mode, or are made
    // unselectable otherwise. The cast requires the host to also be a ListFragment.
    if (itemHolder is CheckableItem) {
      if ((presenter as ListFragment).multiSelectHelper.isSelectionMode) {
        itemHolder.setHighlighted(false)
      } else {
        itemHolder.setSelectable(false)
      }
    }
  }

  override fun onViewDetachedFromWindow(holder: ListItemViewHolder) {
    super.onViewDetachedFromWindow(holder)
    val itemHolder = holder
    itemHolder.onViewAttached()
  }

}
