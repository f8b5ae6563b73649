/*
 * Takes a fetched current location, builds a location preset from it and puts that preset into the
 * current-location menu entry. It then reports that entry as selected again through
 * PresetSelectAction.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionSAPlace
import app.log2.AppLogger

class CurrentLocationUpdater(private val container: AlarmPlaceMenuContainer,
                             private val select: PresetSelectAction
) : (Any) -> Unit {

    override fun invoke(param: Any) {
        // The value must be a ConditionSAPlace, because the stream delivers it typed as Any.
        val place = param as ConditionSAPlace
        val preset = ConditionPreset(
            ConditionPreset.PresetType.LOCATION,
            0,
            place.latitude,
            place.longitude,
            place.address,
            place.locality,
            place.placeOfInterest,
            0,
            0,
            1.0,
            place.placeKey,
            place.placeCategory,
            false
        )

        // A location with a null or blank address leaves the entry unchanged, and nothing is
        // reported again.
        if (preset.address.isNullOrBlank()) {
            return
        }

        // 현재 위치 항목의 프리셋을 갱신
        val items = container.presetItems

        // Finds the first type 4 item and uses its index field as the list position, or -1 when
        // there is no such item.
        val pos: Int = run {
            items.firstOrNull { item ->
                item.type == 4
            }?.index ?: -1
        }

        // Both checks keep the write inside the list, so an index past the end is ignored.
        if (pos > -1 && items.size > pos) {
            items[pos].preset = preset

            AppLogger.logInfo(
                AlarmPlaceMenuContainer.TAG,
                "update current location preset"
            )
            select()
        }
    }
}
