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
}
