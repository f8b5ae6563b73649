package features;

import android.os.Process;

/**
 * Calendar features that depend on the device.
 */
public final class CalendarFeatures {

    private CalendarFeatures() {
    }

    /**
     * Whether dates up to 2100 can be used. A 32-bit process keeps times in a 32-bit time_t, which
     * ends in January 2038, so only 64-bit processes get the extended range.
     */
    public static boolean isExtendedRange() {
        return Process.is64Bit();
    }
}
