/*
 * A suggestion row for a past reminder in an autocomplete list. The provider fills reminderId,
 * title, remindTime, reminder and templateItem. createView inflates the row and keeps a
 * HistoryViewHolder in the view's tag. bindView reads that tag back to show the highlighted title,
 * a time line, a place line and status icons. getExtras packs the id, the reminder bundle and the
 * template type and format for whoever handles the chosen row. bindView needs a view made by
 * createView, because it casts view.tag to HistoryViewHolder.
 */
package reminder.autocomplete.history

import android.content.Context
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.subtitle.TemplateDatesText
import app.autocomplete.AutoCompleteItem as BaseAutoCompleteItem
import app.misc2.TemplateItem
import app.model.ConditionPresetRepository
import app.subtitle.SubtitleFactory
import app.text.locale.LocaleUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.HolderWeakRef
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.libcalendar.libautocomplete.`AutoCompleteItem$Type` as Type
import com.samsung.android.libcalendar.time.CalendarTime
import text.highlight.SearchHighlighter

class ReminderAutoCompleteItem : BaseAutoCompleteItem() {

    var reminderId: Long = 0L
    @JvmField
    var title: String? = null
    var remindTime: Long = 0L
    var reminder: Reminder? = null
    var templateItem: TemplateItem? = null

    override fun bindView(context: Context?, view: View, keyword: String, iconId: Int?, listener: HolderWeakRef) {
        val holder = view.tag as HistoryViewHolder
        templateItem?.let {
            // Template type 1 gets the notification outline and any other type gets the assignment
            // outline. With no templateItem, the icon is left as it was.
            if (it.type == 1) holder.icon_view.setImageResource(R.drawable.tw_ic_notification_outline) else holder.icon_view.setImageResource(R.drawable.tw_ic_assignment_outline)
        }

        val titleStr = title ?: ""
        // A null title is bound as an empty string. A null context throws here, at the non-null
        // assertion.
        holder.title_view.text = SearchHighlighter.highlight(context, titleStr, keyword, ForegroundColorSpan(context!!.getColor(R.color.tw_blue_color_default_light)))

        if (LocaleUtils.isRtl()) {
            holder.title_view.textDirection = View.TEXT_DIRECTION_LOCALE
        }

        // The time line is shown only when the reminder has an alarmTime or dates; with neither,
        // it is hidden.
        if (reminder?.alarmTime != null || reminder?.dates != null) {
            var time = ""
            reminder?.let { reminderData ->
                var isJobCardItem = false
                templateItem?.let {
                    isJobCardItem = it.type == 1
                }
                CalendarTime.now().set(remindTime)
                // When both alarmTime and dates exist, the dates text replaces the alarm text only
                // if dates has an rrule, or if the template type is 1. Otherwise the alarm text
                // stays.
                if (reminderData.alarmTime != null) {
                    // A repeatType above 0 uses the repeat wording rather than the plain time
                    // text.
                    if (reminderData.alarmTime!!.repeatType > 0) {
                        time = SubtitleFactory.createSubtitleFor(context, reminderData.alarmTime, false).getRepeatText(false)
                    } else {
                        time = SubtitleFactory.createSubtitleFor(context, reminderData.alarmTime, false).getText()
                    }
                }
                if (reminderData.dates != null) {
                    if (!reminderData.dates!!.rrule.isNullOrEmpty()) {
                        // Calls updateStartTime with the current startTime before the subtitle is
                        // built from dates.
                        reminderData.dates!!.updateStartTime(reminderData.dates!!.startTime)
                        time = SubtitleFactory.createSubtitleFor(context, reminderData.dates, false).getText()
                    } else if (isJobCardItem) {
                        time = TemplateDatesText.getText(context, reminderData, reminderData.dates!!)
                    }
                }
                holder.time_view.text = time
                // If neither branch produced text, the empty string hides the time line.
                if (time.isNotEmpty()) {
                    holder.time_view.visibility = View.VISIBLE
                } else {
                    holder.time_view.visibility = View.GONE
                }
            }
        } else {
            holder.time_view.visibility = View.GONE
        }

        // When both a place and an occasion exist, the occasion's text is assigned last and
        // replaces the place text. The place preset check below still runs.
        if (reminder?.alarmPlace != null || reminder?.alarmOccasion != null) {
            var subtitle = ""
            if (reminder?.alarmPlace != null) {
                subtitle = SubtitleFactory.createSubtitleFor(context, reminder!!.alarmPlace, false).getPlaceText()
                reminder!!.alarmPlace?.let {
                    // The preset is looked up by the place's unifiedProfileType. The place's
                    // preset profile is reset when no preset is found or when its latitude or
                    // longitude differs, so binding can change the reminder's place data. The cast
                    // throws if the repository is of another type.
                    val conditionPreset = (RepositoryHolder.INSTANCE.presetRepository as ConditionPresetRepository).queryPreset(it.unifiedProfileType)
                    if (conditionPreset == null) {
                        it.resetPresetProfile()
                    } else if (it.latitude != conditionPreset.latitude || it.longitude != conditionPreset.longitude) {
                        it.resetPresetProfile()
                    }
                }
            }
            if (reminder?.alarmOccasion != null) {
                subtitle = SubtitleFactory.createSubtitleFor(context, reminder!!.alarmOccasion, false).getPlaceText()
            }
            // The place line is made visible even when the subtitle text is empty.
            holder.place_view.text = subtitle
            holder.place_view.visibility = View.VISIBLE
        } else {
            holder.place_view.visibility = View.GONE
        }


        if (reminder?.favorite == 1) {
            holder.favorite_icon.visibility = View.VISIBLE
        } else {
            holder.favorite_icon.visibility = View.GONE
        }

        // With no cardData, the card icon's visibility is not touched. Card types 0 and 7 hide it.
        if (reminder?.cardData != null) {
            val isCardExists = (reminder?.cardData?.cardType != 0 && reminder?.cardData?.cardType != 7)
            if (isCardExists) {
                holder.card_icon_view.visibility = View.VISIBLE
                reminder?.let {
                    // The icon resource is looked up from the reminder's own cardType.
                    val cardTypeRes = WidgetUtils.getCardIconRes(it.cardType)
                    holder.card_icon_view.setImageResource(cardTypeRes)
                }
            } else {
                holder.card_icon_view.visibility = View.GONE
            }
        }

        if (reminder?.webCardData != null) {
            holder.web_card_icon_view.visibility = View.VISIBLE
        } else {
            holder.web_card_icon_view.visibility = View.GONE
        }

        // A null attachment list leaves the icon's visibility unchanged. An empty list hides it.
        reminder?.attachedFileList?.let {
            holder.attached_icon_view.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun createView(context: Context?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)
        // The row is not attached to parent here; the list that receives the view adds it.
        val itemView = inflater.inflate(R.layout.reminder_auto_complete_history_item, parent, false)

        val holder = HistoryViewHolder()
        holder.icon_view = itemView.requireViewById(R.id.icon_view)
        holder.title_view = itemView.requireViewById(R.id.title_view)
        holder.time_view = itemView.requireViewById(R.id.time_view)
        holder.place_view = itemView.requireViewById(R.id.place_view)
        holder.favorite_icon = itemView.requireViewById(R.id.favorite_icon)
        holder.card_icon_view = itemView.requireViewById(R.id.card_icon_view)
        holder.web_card_icon_view = itemView.requireViewById(R.id.web_card_icon_view)
        holder.attached_icon_view = itemView.requireViewById(R.id.has_attached_icon_view)

        // bindView casts this tag back, so each row needs its holder set here.
        itemView.tag = holder
        return itemView
    }

    override fun getType(): Type {
        return Type.REMINDER
    }

    override fun getExtras(): Bundle {
        val extras = Bundle()
        // key_id is always present and is 0 if reminderId was never set.
        extras.putLong("key_id", reminderId)
        reminder?.let {
            extras.putBundle("extra_bundle_reminder", it.toBundle())
        }
        templateItem?.let {
            extras.putInt("extra_template_type", it.type)
            // Only the format's id is stored, next to the template type.
            extras.putInt("extra_template_format", it.format.id)
        }
        return extras
    }

    override fun getTitle(): String {
        return title ?: ""
    }
}
