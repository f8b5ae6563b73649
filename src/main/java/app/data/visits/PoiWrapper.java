/*
 * Reads a point of interest's name and coordinates from a Bundle. A missing name stays null and
 * missing coordinates become 0.0, the getDouble default. toString prints the three fields inside
 * PoiWrapper{ and }.
 */
package app.data.visits;

import android.os.Bundle;

public final class PoiWrapper {
    public final String name;
    public final double latitude;
    public final double longitude;

    public PoiWrapper(Bundle bundle) {
        this.name = bundle.getString("KEY_POI_NAME");

        this.latitude = bundle.getDouble("KEY_LATITUDE");

        this.longitude = bundle.getDouble("KEY_LONGITUDE");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PoiWrapper{name='").append(name);
        sb.append("', latitude=").append(latitude);
        sb.append(", longitude=").append(longitude);
        sb.append('}');

        return new String(sb);
    }
}
