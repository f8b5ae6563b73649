/*
 * Turns coordinates into a ConditionSAPlace for the current location, with its text looked up
 * through the address model.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import com.samsung.android.app.reminder.model.type.ConditionSAPlace
import com.samsung.android.libcalendar.common.location.Coordinates
class CurrentLocationMapper(
    val owner: AlarmPlaceMenuContainer
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val coords = value as Coordinates

        val provider = ModelFactory.provideAddressModel(owner.context)
        provider.init("")
        // blockingGet holds the calling thread until the address search ends; a failed search
        // yields empty text instead of an error.
        val presetText = provider.search(coords).onErrorReturnItem("")
            .blockingGet() as String

        val lat = coords.latitude
        val lon = coords.longitude
        // The looked-up text fills two fields of the place.
        return ConditionSAPlace("current_location", 0, lat, lon, presetText, "", presetText)
    }
}
