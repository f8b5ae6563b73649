/*
 * Card holder for the all-spaces category entry, which shows the total count, an optional
 * selection marker and an icon. Touch and click listeners are attached in init only when the
 * owning ListCategoryViewHolder has a callback. Each bind recomputes the views from the owner's
 * categoryList, reorder flag and callback state, so they follow whatever the owner holds at bind
 * time.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount
import java.util.Locale

class SpaceCategoryViewHolder(
    private val item: ListCategoryViewHolder,
    itemView: View
) : ElevatedCardViewHolder(itemView, itemView.findViewById(R.id.sesl_list_item_icon_container),
    itemView.findViewById(R.id.tv_title),
    itemView.findViewById(R.id.tv_subtitle)
) {

    private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
    private val categorySelectedView: View = itemView.findViewById(R.id.category_selected)

    init {
        val listener = item.callback
        // Without a callback, the card gets neither a touch listener nor a click listener.
        if (listener != null) {
            itemView.setOnTouchListener(TouchCancelListener(listener))
            itemView.setOnClickListener(ActionClickListener(item))
        }
    }

    /**
     * The position is ignored; all content comes from the owner.
     */
    override fun bindItem(position: Int) {
        updateViews()
    }

    private fun updateViews() {
        val context: Context = itemView.context
        val categoryWithCount: SpaceCategoryWithCount = item.categoryList
        val isReorder: Boolean = item.userCategoryReorder
        val listener: ListActionCallback = item.callback
        val icon: ImageView = iconView
        // The base class's title slot shows the count, and its subtitle slot only gets a color
        // here.
        val countView: TextView = titleView
        val nameView: TextView = subtitleView
        val selectedView: View = categorySelectedView
        val allCount = categoryWithCount.allCount
        // Formatting with the default locale gives locale-specific digits; for example, 12 may
        // appear in non-Latin digits in some locales.
        countView.text = String.format(
            Locale.getDefault(),
            "%d",
            allCount
        )
        // The selection marker only shows on tablets, outside reordering, in list mode 0 without a label
        val isTabletLayout =
            FeatureUtils2.updateTabletState(context) && !isReorder
                    && listener.getListMode() == 0
                    && listener.getLabel() == ""
        selectedView.visibility =
            if (isTabletLayout) View.VISIBLE else View.GONE
        // A visible marker gets its card background and is raised above its siblings, so it draws
        // on top.
        if (selectedView.visibility == View.VISIBLE) {
            selectedView.setBackgroundResource(R.drawable.normal_space_icon_card_background)
            selectedView.bringToFront()
        }
        // In reorder mode both texts use highlight colors. Otherwise the count uses the main text
        // color, and the subtitle picks a high-contrast color only under a high-contrast theme.
        countView.setTextColor(context.getColor(if (isReorder) R.color.category_highlight_text_color else R.color.category_main_text_color))
        nameView.setTextColor(
            context.getColor(
                if (isReorder) R.color.category_highlight_color
                else if (FeatureUtils2.isHighContrastTheme(context)) R.color.category_high_contrast_highlight_text_color
                else R.color.category_highlight_sub_text_color
            )
        )
        // The same fixed argument is passed on every bind, so the icon does not depend on the
        // category data.
        icon.setImageDrawable(
            SpaceUtils.getCategoryIconDrawable(-1, context)
        )
    }
}
