package com.samsung.android.app.reminder.start;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host gap: the device's geocoding service. Robolectric's own ShadowGeocoder has no synchronous
 * getFromLocationName; this one answers the place names a test registers with answer(name, address line, coordinates).
 */
@Implements(Geocoder.class)
public class ShadowGeocoderPlaces {
    private static final Map<String, List<Address>> PLACES = new HashMap<>();

    public static void answer(String name, String addressLine, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, addressLine);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        PLACES.computeIfAbsent(name, n -> new ArrayList<>()).add(address);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        return PLACES.getOrDefault(name, Collections.emptyList());
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
    }
}
