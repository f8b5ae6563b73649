package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract.ConditionType

/**
 * State of quick add's place panel: the chosen place or occasion (only one at a time), which rows
 * are enabled, and the stored place preset index. Choices go to the holder's quick-add conditions.
 */
class PlaceConditionController(val holder: PlaceConditionViewHolder) {

    /** The view told of condition type changes. */
    @JvmField
    val view: PlaceConditionView = holder

    @JvmField
    var hasCondition = false

    @JvmField
    var selectedPlace: AlarmPlace? = null

    @JvmField
    var selectedOccasion: AlarmOccasion? = null

    private var placeEnabled = true
    private var occasionEnabled = false
    private var presetIndex = -1
    private var started = false

    /** The place row opens the add screen's location picker (picker type 1). */
    @JvmField
    val placeClickListener = View.OnClickListener {
        val presenter = holder.presenter
        if (placeEnabled && presenter != null) {
            (presenter as AddPresenterImpl).openPickerByType(1, true)
        }
    }

    fun setPlaceEnabled(enabled: Boolean) {
        placeEnabled = enabled
        holder.placeView?.isEnabled = enabled
    }

    fun setOccasionEnabled(enabled: Boolean) {
        occasionEnabled = enabled
        holder.occasionView?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setPreset(index: Int) {
        presetIndex = index
        holder.quickAdd?.putIntValue(index, "settings_place_preset")
    }

    fun setPlace(place: AlarmPlace?) {
        selectedPlace = place
        if (place != null) {
            selectedOccasion = null
            hasCondition = true
            view.onConditionTypeChanged(ConditionType.PLACE)
        } else if (selectedOccasion == null) {
            hasCondition = false
        }
        holder.quickAdd?.setAlarmPlace(place)
        refreshUi()
    }

    fun setOccasion(occasion: AlarmOccasion?) {
        selectedOccasion = occasion
        if (occasion != null) {
            selectedPlace = null
            hasCondition = true
            view.onConditionTypeChanged(ConditionType.OCCASION)
        }
        holder.quickAdd?.setAlarmOccasion(occasion)
        refreshUi()
    }

    /** Back to "no place": the rows show their titles again. */
    fun resetViews() {
        holder.placeTitleView?.text = holder.context?.getString(R.string.alarm_condition_place)
        holder.itemView.isSelected = false
    }

    fun refreshUi() {
        holder.placeView?.isEnabled = placeEnabled
        holder.occasionView?.visibility = if (occasionEnabled) View.VISIBLE else View.GONE
        holder.placeIconView?.isSelected = hasCondition
    }

    /** The title row shows the chosen place's name or address, or the occasion's name. */
    fun updateSummary() {
        val title = holder.placeTitleView ?: return
        val place = selectedPlace
        val occasion = selectedOccasion
        val text = when {
            place != null -> place.unifiedProfileName ?: place.placeOfInterest ?: place.address
            occasion != null -> occasion.occasionName
            else -> null
        }
        if (text.isNullOrEmpty()) {
            resetViews()
        } else {
            title.text = text
        }
    }

    fun start() {
        started = true
        holder.placeView?.setOnClickListener(placeClickListener)
        refreshUi()
    }

    fun stop() {
        started = false
        holder.placeView?.setOnClickListener(null)
    }
}
