package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract.ConditionType

/**
 * Quick add's place condition panel: a header, the place row (opens the location picker), the
 * occasion row and the location notice. [placeController] keeps the chosen place or occasion and
 * hands it to the quick-add conditions.
 */
class PlaceConditionViewHolder(view: View) : BaseViewHolder(view), PlaceConditionView {

    @JvmField
    val context: Context? = view.context

    @JvmField
    var headerView: View? = view.findViewById(R.id.header)

    @JvmField
    var placeContainer: ViewGroup? = view.findViewById(R.id.action_container_place)

    @JvmField
    var placeView: View? = view.findViewById(R.id.layout_alarm)

    @JvmField
    var placeTitleView: TextView? = view.findViewById(R.id.condition_header_text)

    @JvmField
    var placeIconView: ImageView? = view.findViewById(R.id.condition_icon)

    @JvmField
    var occasionView: View? = view.findViewById(R.id.car_condition_header)

    @JvmField
    var noticeView: View? = view.findViewById(R.id.notice)

    @JvmField
    var reminder: Reminder? = null

    @JvmField
    val placeController = PlaceConditionController(this)

    fun setReminder(reminder: Reminder) {
        this.reminder = reminder
    }

    override fun bindReminder(reminder: Reminder) {
        setReminder(reminder)
        loadFromReminder(reminder)
    }

    /** A place alarm wins over an occasion; with neither the panel keeps what it shows. */
    override fun loadFromReminder(reminder: Reminder?) {
        if (reminder == null) return
        setReminder(reminder)
        val place = reminder.alarmPlace
        if (place != null) {
            placeController.setPlace(place)
        } else if (reminder.alarmOccasion != null) {
            placeController.setOccasion(reminder.alarmOccasion)
        }
        updateView()
    }

    override fun updateView() {
        placeController.refreshUi()
        placeController.updateSummary()
    }

    override fun clearHolder() {
        placeController.stop()
        (itemView.parent as? ViewGroup)?.removeView(itemView)
    }

    override fun onConditionTypeChanged(type: ConditionType) {
        val selected = type == ConditionType.PLACE || type == ConditionType.OCCASION
        itemView.isSelected = selected
        placeIconView?.isSelected = selected
    }
}
