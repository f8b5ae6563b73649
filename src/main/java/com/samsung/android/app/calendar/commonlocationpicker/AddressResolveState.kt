package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import com.samsung.android.libcalendar.common.location.Coordinates

/**
 * Mutable state that is filled in step by step while one address is resolved.
 */
class AddressResolveState(val context: Context) {
    var index: Int = 0
    var coordinates: Coordinates? = null
    val prefix: String = ""
    var detail: String = ""
    var address: String = ""

    /** Suggestion type of the item built from this state (2: the current location). */
    var type: Int = 0

    /** Key of the item built from this state. */
    var title: String? = null

    /** Name shown for the item (e.g. "Here" for the current location). */
    var name: String = ""
}
