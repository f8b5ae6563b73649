package com.samsung.android.app.calendar.commonlocationpicker;

import android.os.SemSystemProperties;

public abstract class DistanceUnitHelper {
    // Countries whose country code selects miles as the distance unit
    public static Boolean isMileUnitCountry() {
        // Reads the device's country ISO code; any other or missing code yields kilometres.
        return switch (SemSystemProperties.get("ro.csc.countryiso_code")) {
            case "LR", "US", "MM" -> true;
            default -> false;
        };
    }
}
