/*
 * A list row with empty name, address and display text, an empty Bundle as its extra, and 0 passed
 * to ListItemData. Only its coordinates can change: they are stored in coordinates2 and read back
 * through coordinates.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.os.Bundle
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.libcalendar.common.location.Coordinates

class CurrentLocationItem() : ListItemData(0) {
    var coordinates2: Coordinates? = null

    private val bundle: Bundle = Bundle.EMPTY

    override val name: String = ""

    override val address: String = ""

    override val displayText: String = ""

    override val extra: Bundle
        get() = bundle

    override var coordinates: Coordinates?
        get() = coordinates2
        set(coordinates) {
            this.coordinates2 = coordinates
        }
}
