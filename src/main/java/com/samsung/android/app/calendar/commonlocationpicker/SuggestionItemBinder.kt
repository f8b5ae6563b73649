/*
 * Binds one suggestion row from the first ListItemData of its SearchGroupHolder. inflateItem
 * reuses a recycled view only when the view's tag matches the section type. bindItemState fills
 * the icons, the title, the margins and the delete button according to the item's SUGGESTION_TYPE
 * extra, and bindItem applies rounded-corner flags. A click on the row is pushed to the list
 * observer registered for the context.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import accessibility.DisableBypassUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import app.reminder.util.NetworkUtils.setDebouncedClickListener
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout
import utils.setVisibilityIfChanged
import utils.setVisibleOrGone

/**
 *      인기/히스토리 아이템의 View 및 데이터 연결
 */
class SuggestionItemBinder(val deletable: Boolean): SpinnerItemBinder {

    /**
     * Set by SuggestionListBuilder.addSingleItem. While it is null, views are never reused and
     * bindItemState binds nothing.
     */
    var section: SearchGroupHolder? = null

    override fun inflateItem(view: View?, parent: ViewGroup): View {
        val context = parent.context
        if(view == null) {
            return LayoutInflater.from(context).inflate(R.layout.layout_suggestion_item, parent, false)
        }

        var needFlush = false

        // A view is reused only when its tag holds the same type as the current section. A missing
        // tag or a missing section forces a fresh inflate, and the new view is then tagged with
        // the section type.
        val typeFromTag = view.tag as Int?
        if(typeFromTag == null || section == null) {
            needFlush = true
        } else if(typeFromTag != section?.type) {
            needFlush = true
        }
        if(needFlush) {
            return LayoutInflater.from(context).inflate(R.layout.layout_suggestion_item, parent, false).apply {
                tag = section?.type
            }
        } else {
            return view
        }
    }

    override fun bindItemState(rootView: View, position: Int, isLastInSection: Boolean) {
        val context = rootView.context ?: return
        val sectionData = section?: return

        // Only the first child is bound, which matches holders that are built with a single item.
        val itemList = sectionData.childList ?: return
        val itemData = itemList.firstOrNull() ?: return

        val containerView = rootView.findViewById<ViewGroup>(R.id.container)
        // The listener is set again on every bind, so a recycled view always reports the item it
        // currently shows.
        setDebouncedClickListener({ publishItemClick(itemData, it) }, containerView)

        containerView?.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).let { mlp ->
                mlp.bottomMargin = if (isLastInSection) {
                    context.resources.getDimensionPixelSize(R.dimen.list_last_item_margin_bottom)
                } else {
                    context.resources.getDimensionPixelSize(R.dimen.list_item_margin_vertical)
                }
            }
            requestLayout()
        }

        val extra = itemData.extra

        rootView.findViewById<TextView>(R.id.item_title)?.apply {
            text = itemData.displayText
            DisableBypassUtils.setBypassDisableForTextViewRecursive(this)
        }

        // A missing SUGGESTION_TYPE reads as 0. Both 0 and every unknown value get the same
        // styling, from bindRecentItem.
        when(extra.getInt("SUGGESTION_TYPE", 0)) {
            0 -> {
                bindRecentItem(context, rootView, position, itemData)

            }
            1 -> {
                rootView.findViewById<ImageView>(R.id.item_prefix_icon)?.apply {
                    setColorFilter(context.resources.getColor(R.color.opentheme_history_icon_tint_color, null))
                    setVisibilityIfChanged(View.VISIBLE)
                    // CATEGORY defaults to 0 when absent. That value, 4, and any other unlisted
                    // value all fall through to the favorite icon.
                    when(itemData.extra.getInt("CATEGORY")) {
                        1 -> {
                            setImageResource(R.drawable.calendar_ic_places_home)

                        }
                        2 -> {
                            setImageResource(R.drawable.calendar_ic_places_work)
                        }
                        3 -> {
                            setImageResource(R.drawable.ic_calendar_map_car)
                        }
                        5 -> {
                            setImageResource(R.drawable.reminder_ic_search_school)
                        }
                        else -> {
                            setImageResource(R.drawable.reminder_search_ic_favorite)
                        }
                    }
                }
                // Unlike bindRecentItem, this branch keeps whatever image and tag the delete
                // button already had; only its visibility follows isDeletable.
                rootView.findViewById<ImageView>(R.id.item_delete)?.apply {
                    DisableBypassUtils.setBypassDisableForTextViewRecursive(this)
                    // The tooltip reuses the button's content description.
                    TooltipCompat.setTooltipText(this, contentDescription)
                    setVisibleOrGone(itemData.isDeletable)
                }
                rootView.findViewById<View>(R.id.item_divider).setVisibilityIfChanged(View.GONE)
            }
            2 -> {
                rootView.findViewById<ImageView>(R.id.item_prefix_icon)?.apply {
                    setImageResource(R.drawable.calendar_ic_places_location)
                    setColorFilter(context.resources.getColor(R.color.opentheme_search_suggestion_text_color, null))
                    setVisibilityIfChanged(View.VISIBLE)
                }
                rootView.findViewById<ImageView>(R.id.item_delete)?.apply {
                    DisableBypassUtils.setBypassDisableForTextViewRecursive(this)
                    TooltipCompat.setTooltipText(this, contentDescription)
                    setVisibleOrGone( itemData.isDeletable)
                }
                rootView.findViewById<View>(R.id.item_divider).setVisibilityIfChanged(View.GONE)
            }
            else -> {
                bindRecentItem(context, rootView, position, itemData)
            }
        }
    }

    override fun bindItem(rootView: View, flags: Int) {
        rootView.findViewById<RoundedCornerLinearLayout>(R.id.rounded_corner_container)?.apply {
            // The flags are passed through to applyCornerSettings together with the theme color.
            applyCornerSettings(
                flags,
                rootView.context.getColor(R.color.theme_color)
            )
        }

    }

    override fun isEmpty(): Boolean {
        return deletable
    }

    companion object {
        @JvmStatic
        fun publishItemClick(itemData: ListItemData, v: View){
            val context = v.context
            // If observerRef or its referent is null, the click is silently dropped.
            ListObserverRegistry.obtainFor(context).observerRef?.get()?.onNext(itemData)
        }

        fun bindRecentItem(context: Context, rootView: View, position: Int, itemData: ListItemData) {
            rootView.findViewById<ImageView>(R.id.item_prefix_icon)?.apply {
                setImageResource(R.drawable.calendar_ic_search_recent)
                setColorFilter(context.resources.getColor(R.color.opentheme_history_icon_tint_color, null))

                setVisibilityIfChanged(View.VISIBLE)
            }
            rootView.findViewById<ImageView>(R.id.item_delete)?.apply {
                DisableBypassUtils.setBypassDisableForTextViewRecursive(this)
                TooltipCompat.setTooltipText(this, contentDescription)
                setImageResource(R.drawable.calendar_ic_remove)
                setColorFilter(context.resources.getColor(R.color.opentheme_search_recent_cancel_icon_tint_color, null))
                // The delete button's tag stores the bound position. It is rewritten on every
                // bind, so it follows view recycling.
                tag = position
                setVisibleOrGone(itemData.isDeletable)
            }
            // The divider is hidden in every branch of bindItemState.
            rootView.findViewById<View>(R.id.item_divider).setVisibilityIfChanged(View.GONE)
        }
    }
}
