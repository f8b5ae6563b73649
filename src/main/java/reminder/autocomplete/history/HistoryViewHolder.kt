package reminder.autocomplete.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Child views of one history suggestion row (R.layout.reminder_auto_complete_history_item),
 * looked up once in ReminderAutoCompleteItem.createView and kept in the row's tag.
 */
class HistoryViewHolder {
    lateinit var icon_view: ImageView
    lateinit var title_view: TextView
    lateinit var time_view: TextView
    lateinit var place_view: TextView
    lateinit var favorite_icon: View
    lateinit var card_icon_view: ImageView
    lateinit var web_card_icon_view: View
    lateinit var attached_icon_view: View
}
