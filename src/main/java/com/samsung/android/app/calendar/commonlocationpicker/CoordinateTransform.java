package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.libcalendar.common.location.Coordinates;

public abstract class CoordinateTransform {

    /**
     * check whether Coordinates lie outside the bounding box of China
     *
     * @param coordinates point coordinates
     * @return Boolean
     */
    private static boolean isOutOfChina(Coordinates coordinates) {
        double lng = coordinates.getLongitude();
        double lat = coordinates.getLatitude();

        // A rough rectangle, so some points near but outside the borders still count as inside.
        return (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271);
    }

    /**
     * Transform WGS-84 to GCJ-02
     *
     * @param origin Coordinates of WGS-84
     * @return Coordinates of GCJ-02
     */
    public static Coordinates wgs84ToGcj02(Coordinates origin) {
        // out of China
        if (isOutOfChina(origin)) {
            // Points outside the box come back unchanged, as the same object.
            return origin;
        }

        // Semi-major axis in metres and eccentricity squared of the Krasovsky ellipsoid used by
        // GCJ-02.
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double lat = origin.getLatitude();
        double lng = origin.getLongitude();
        double magicLat = Math.sin(lat / 180.0 * Math.PI);
        magicLat = 1 - ee * magicLat * magicLat;

        // Offsets are computed around 105 E, 35 N and turned from metres to degrees by local
        // meridian and parallel radii.
        double deltaLat = transformLat(lng - 105.0, lat - 35.0) * 180.0
                            / (a * (1 - ee) / (magicLat * Math.sqrt(magicLat)) * Math.PI);
        double deltaLng = transformLng(lng - 105.0, lat - 35.0) * 180.0
                            / (a / Math.sqrt(magicLat) * Math.cos(lat / 180.0 * Math.PI) * Math.PI);

        return new Coordinates(lat + deltaLat, lng + deltaLng);
    }

    /**
     * private method of transform Coordinates
     *
     * @param lng Coordinates Longitude before transformation
     * @param lat Coordinates Latitude before transformation
     * @return latitude offset
     */
    private static double transformLat(double lng, double lat) {
        // Result is in metres and is converted to degrees by the caller.
        double result = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat
                            + 0.2 * Math.sqrt(Math.abs(lng));
        result += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI))
                                * 2.0 / 3.0;
        result += (20.0 * Math.sin(lat * Math.PI) + 40.0 *
                            Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        result += (160.0 * Math.sin(lat / 12.0 * Math.PI) +
                            320.0 * Math.sin(lat / 30.0 * Math.PI)) * 2.0 / 3.0;

        return result;
    }

    /**
     * private method of transform Coordinates
     *
     * @param lng Coordinates Longitude before transformation
     * @param lat Coordinates Latitude before transformation
     * @return longitude offset
     */
    private static double transformLng(double lng, double lat) {
        // Result is in metres; the longitude terms use the longitude only.
        double result = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat
                            + 0.1 * Math.sqrt(Math.abs(lng));
        result += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI))
                            * 2.0 / 3.0;
        result += (20.0 * Math.sin(lng * Math.PI) + 40.0 *
                            Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        result += (150.0 * Math.sin(lng / 12.0 * Math.PI) +
                            300.0 * Math.sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0;

        return result;
    }

}
