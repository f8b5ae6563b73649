package com.samsung.android.app.calendar.commonlocationpicker.utils;

import com.samsung.android.app.calendar.commonlocationpicker.CoordinateTransform;
import com.samsung.android.libcalendar.common.location.Coordinates;

/**
 * WGS-84 to GCJ-02 helpers for the Java location picker: the areas whose coordinates are
 * converted before geocoding or map display, and the conversion itself (CoordinateTransform).
 */
public final class WGSToGCJUtils {
    private WGSToGCJUtils() {
    }

    /**
     * The two areas in China whose coordinates are converted, as the picker's AddressModelImpl
     * checks them: 31-32 N / 120-121 E and 23-24 N / 113-114 E.
     */
    public static boolean isCoordinateInChina(double latitude, double longitude) {
        return latitude >= 31.0 && latitude <= 32.0 && longitude >= 120.0 && longitude <= 121.0
                || latitude >= 23.0 && latitude <= 24.0 && longitude >= 113.0 && longitude <= 114.0;
    }

    public static Coordinates convertWGSToGCJ(Coordinates coordinates) {
        return CoordinateTransform.wgs84ToGcj02(coordinates);
    }
}
