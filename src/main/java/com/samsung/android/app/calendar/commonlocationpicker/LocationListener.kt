package com.samsung.android.app.calendar.commonlocationpicker

import android.os.Bundle
import com.samsung.android.libcalendar.common.location.Coordinates

/**
 * What a map (Google or Kakao strategy) reports to the picker's map screen: the map is ready, a
 * point was long-pressed, and a snapshot of the chosen place is ready (its data in the bundle).
 */
interface LocationListener {
    fun onMapReady()

    fun onMapLongClick(coordinates: Coordinates)

    fun onSnapshotReady(bundle: Bundle)
}
