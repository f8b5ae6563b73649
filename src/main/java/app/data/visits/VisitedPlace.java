/*
 * Reads one visited place from a Bundle: the id, timestamp, coordinates, radius, label, frequency
 * and confidence, a raw list of Address parcelables, and POI entries mapped to PoiWrapper through
 * PoiWrapperMapper. Construction throws NullPointerException when the address list, POI list or
 * MCC string is absent. toString prints a multi-line dump of the fields.
 */
package app.data.visits;

import android.location.Address;
import android.os.Bundle;


import java.util.stream.Collectors;

import java.util.List;
import java.util.Objects;

public final class VisitedPlace {
    public final int fvpId;
    public final long timestamp;
    public final double latitude;
    public final double longitude;
    public final double radius;
    public final float confidence;
    public final int label;
    public final int frequency;
    public final List addresses;
    public final List pois;

    public VisitedPlace(Bundle bundle) {
        // Primitive getters return 0 or 0.0 when their key is missing, so only the list and MCC
        // keys are checked.
        this.fvpId = bundle.getInt("KEY_FVP_ID");
        this.timestamp = bundle.getLong("KEY_TIMESTAMP");
        this.latitude = bundle.getDouble("KEY_LATITUDE");
        this.longitude = bundle.getDouble("KEY_LONGITUDE");
        this.radius = bundle.getDouble("KEY_RADIUS");
        this.label = bundle.getInt("KEY_LABEL");
        this.frequency = bundle.getInt("KEY_FREQUENCY");
        this.confidence = bundle.getFloat("KEY_CONFIDENCE");

        // The class loader is set before the address list is read, so the Bundle can rebuild the
        // Address parcelables it holds.
        bundle.setClassLoader(Address.class.getClassLoader());
        this.addresses = (List)Objects.requireNonNull(
                bundle.getParcelableArrayList("KEY_ADDRESS")
        );

        // Each POI entry must be a Bundle, because PoiWrapperMapper casts it.
        this.pois = (List) ((List<?>) Objects.requireNonNull(bundle.getParcelableArrayList("KEY_POI"))).stream().map(new PoiWrapperMapper()).collect(Collectors.toList());
        // The MCC string is not stored; this call only makes construction fail when the key is
        // missing.
        Objects.requireNonNull(bundle.getString("KEY_MCC"));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\nVisitedPlace {\n");
        sb.append("FvpId: ").append(this.fvpId).append(",\n");
        sb.append("TimeStamp: ").append(this.timestamp).append(",\n");
        sb.append("Latitude: ").append(this.latitude).append(", ");
        sb.append("Longitude: ").append(this.longitude).append(",\n");
        sb.append("Altitude: TODO, ");
        sb.append("Confidence: ").append(this.confidence).append(",\n");
        sb.append("Radius: ").append(this.radius).append(",\n");
        sb.append("Label: ").append(this.label).append(",\n");
        sb.append("Frequency: ").append(this.frequency).append(",\n");
        sb.append("Addresses: ").append(this.addresses).append(",\n");
        sb.append("POIs");

        return sb.append(this.pois).append("}").toString();
    }

}
