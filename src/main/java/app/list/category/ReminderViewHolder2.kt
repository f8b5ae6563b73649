package app.list.category

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.calendar.importer.NumberFormatUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2

/**
 * Card of one automatic category in the [ListControllerState] grid. The adapter position is the
 * index into the state's AutoCategoryList (the order ReminderRepository.getReminderCounts fills it
 * in); position p opens condition type p + 1 (BaseMainListFragment.onPositionChanged), so the name
 * is the title that condition's list shows (PostUpdateTitle).
 */
class ReminderViewHolder2(
    @JvmField val state: ListControllerState,
    view: View,
) : ElevatedCardViewHolder(
    view,
    view.requireViewById<View>(R.id.listCategoryCard),
    view.requireViewById<TextView>(R.id.category_title),
    view.requireViewById<TextView>(R.id.category_subtitle),
) {
    val iconView: ImageView = view.requireViewById<ImageView>(R.id.category_icon)

    init {
        view.setOnTouchListener(TouchCancelListener(state.callback))
        view.setOnClickListener(ItemClickHandler(this, 0))
        view.setOnLongClickListener(ItemLongClickHandler(this))
    }

    override fun bindItem(position: Int) {
        val context = itemView.context
        val list = state.categoryList
        // A position past the list (for example while the list is being replaced) shows no count.
        val count = if (list != null && position in 0 until list.itemCount) list.getAutoCategoryCount(position) else 0L
        val index = position.coerceIn(0, TITLES.size - 1)
        titleView.text = NumberFormatUtils.formatNumber(count)
        subtitleView.text = context.getString(TITLES[index])
        subtitleView.setTextColor(
            context.getColor(
                if (FeatureUtils2.isHighContrastTheme(context)) {
                    R.color.reminder_text_color_secondary
                } else {
                    R.color.reminder_text_color_subtitle
                },
            ),
        )
        iconView.setImageResource(ICONS[index])
        itemView.contentDescription = subtitleView.text.toString() + ", " + titleView.text
        itemView.isClickable = !state.multiSelectMode
    }

    companion object {
        /** Titles of condition types 1..6, as PostUpdateTitle and WidgetSettingUtils name them. */
        private val TITLES = intArrayOf(
            R.string.upcoming,
            R.string.title_5,
            R.string.title_3,
            R.string.all_day_text,
            R.string.title_4,
            R.string.completed,
        )

        private val ICONS = intArrayOf(
            R.drawable.ic_schedule,
            R.drawable.ic_reminder_32dp,
            R.drawable.reminder_search_ic_favorite,
            R.drawable.ic_edit_date,
            R.drawable.ic_list_pin,
            R.drawable.ic_checkbox,
        )
    }
}
