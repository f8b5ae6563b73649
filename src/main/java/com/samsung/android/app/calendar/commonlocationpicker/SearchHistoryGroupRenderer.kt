/*
 * Renders a search-history group row. inflateItem reuses a recycled view only when its tag matches
 * the current holder's type, and bindItem sets the container's rounded corners and accent color.
 * bindItemState fills the keyword container with the holder's child rows. The holder is assigned
 * from outside; while it is null, recycled views are returned as they are and no rows are bound.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.KeywordViewGroup
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerFrameLayout

class SearchHistoryGroupRenderer(
    private val empty: Boolean,
) : SpinnerItemBinder {
    override fun isEmpty(): Boolean = empty

    var groupHolder: SearchGroupHolder? = null

    /**
     * A view inflated for a null convertView is returned without a type tag. When it is recycled
     * later with a holder present, the tag reads null, so a new view is inflated.
     */
    override fun inflateItem(convertView: View?, parent: ViewGroup): View {
        val context = parent.getContext()

        val holder = groupHolder

        if (convertView == null) {
            return LayoutInflater.from(context).inflate(
                R.layout.layout_search_history_group, parent, false,
            )
        }

        if (holder == null) {
            return convertView
        }

        val type = convertView.tag as Int?
        if (type != null && type == holder.type) {
            return convertView
        }

        val inflatedView = LayoutInflater.from(context)
            .inflate(R.layout.layout_search_history_group, parent, false)
        inflatedView.tag = holder.type
        return inflatedView
    }

    override fun bindItem(rootView: View, position: Int) {
        rootView.findViewById<RoundedCornerFrameLayout>(R.id.search_history_group_container)?.let {
            val colorAccent = rootView.context.getColor(R.color.theme_color)
            // The row position is handed straight to setRoundedCorners.
            it.setRoundedCorners(position)
            it.setRoundedCornerColor(15, colorAccent)
        }
    }

    /**
     * Position and selection state are ignored; nothing is bound without a holder or a container
     * view.
     */
    override fun bindItemState(rootView: View, position: Int, selected: Boolean) {
        groupHolder?.let { holder ->
            val container = rootView.findViewById<KeywordViewGroup>(R.id.container)
            container?.setItems(holder.childList)
        }
    }
}
