package app.user;

import android.os.SemSystemProperties;

/**
 * The device's region as set by its customer service code (CSC): the country and the sales code.
 * Both are read from the system properties on each call; a device without them gives "".
 */
public final class RegionInfo {
    /**
     * The ISO code of the CSC country, for example "KR" or "CN".
     */
    public String getCountryIso() {
        return SemSystemProperties.get("ro.csc.countryiso_code");
    }

    /**
     * The three-letter sales code of the CSC, for example "KOO".
     */
    public String getSalesCode() {
        return SemSystemProperties.get("ro.csc.sales_code");
    }
}
