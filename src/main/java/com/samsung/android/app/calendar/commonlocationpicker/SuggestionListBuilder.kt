/*
 * Turns a list of SearchHistoryList groups into parallel lists of headers and rows. Each group
 * adds one header to groupHolderList and one section to sections. Index i in groupHolderList and
 * in childHolderList therefore refers to the same group. Example: three groups give three headers
 * and three child lists, even when a group has no items.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import java.util.ArrayList

class SuggestionListBuilder(val items: List<SearchHistoryList>) {

    private val headers: ArrayList<ArrayList<Any>> = arrayListOf()
    private val sections: ArrayList<ArrayList<Any>> = arrayListOf() // list of sections, each a list of rows

    /** One header per group (SearchGroupViewHolder), in list order. */
    val groupHolderList: ArrayList<SpinnerItemBinder> = ArrayList()

    /** The rows of each group, as buildSections made them. */
    val childHolderList: ArrayList<MutableList<SpinnerItemBinder>> = ArrayList()

    init {
        for (group in items) {
            groupHolderList.add(SearchGroupViewHolder().apply { this.group = group })
            buildSections(group)
        }
        // Section entries that are not SpinnerItemBinder instances are dropped here.
        sections.forEach { childHolderList.add(it.filterIsInstance<SpinnerItemBinder>().toMutableList()) }
    }

    fun buildSections(n: SearchHistoryList) {

        val deletable = n.deletable
        val sectionItems = ArrayList<Any>()
        val itemsList = n.items
        val sectionType = n.type


        // Type 1 rows go through ListItemFilterConsumer. Types 2 and 3 gather all their
        // ListItemData into one SearchHistoryGroupRenderer. Every other type, including the type 4
        // set by the location search, gets one SectionRowItem per item.
        when(sectionType) {
            1 -> {
                itemsList.forEach (ListItemFilterConsumer(sectionItems, deletable))
            }
            2, 3 -> {
                val suggestionItem = SearchHistoryGroupRenderer(deletable)
                suggestionItem.groupHolder = SearchGroupHolder(itemsList.filterIsInstance<ListItemData>())
                sectionItems.add(suggestionItem)
            }
            else -> {
                itemsList.filterIsInstance<ListItemData>().forEach { itemData ->
                    addItem(deletable, n, sectionItems, itemData)
                }
            }
        }

        sections.add(sectionItems)
    }

    companion object {
        @JvmStatic
        fun addSingleItem(deletable: Boolean, sectionItems: MutableList<Any>, listItemData: ListItemData) {
            val suggestionItem = SuggestionItemBinder(deletable)
            suggestionItem.section = SearchGroupHolder(listOf(listItemData))
            sectionItems.add(suggestionItem)
        }

        fun addItem(deletable: Boolean, n: SearchHistoryList, sectionItems: MutableList<Any>, listItemData: ListItemData) {
            val keyword = n.keyword
            // A null keyword becomes an empty string, and each row holds only its own item.
            val section = SectionRowItem(deletable, keyword ?: "")
            section.groupHolder = SearchGroupHolder(listOf(listItemData))

            sectionItems.add(section)
        }
    }
}
