package com.samsung.android.app.calendar.commonlocationpicker

import android.os.Bundle
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.libcalendar.common.location.Coordinates

/**
 * An item with no text, so only its coordinates matter.
 */
class CurrentLocationItem() : ListItemData(0) {
    var coordinates2: Coordinates? = null

    /**
     * Bundle.EMPTY is shared and cannot be changed, so getExtra never holds data.
     */
    private val bundle: Bundle = Bundle.EMPTY

    override fun getName(): String = ""

    override fun getAddress(): String = ""

    override fun getDisplayText(): String = ""

    override fun getExtra() : Bundle {
        return bundle
    }

    override fun getCoordinates(): Coordinates? {
        return coordinates2
    }

    override fun setCoordinates(coordinates: Coordinates?) {
        this.coordinates2 = coordinates
    }
}
