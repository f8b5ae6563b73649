/*
 * Carries one picked location through the list view. The coordinates and locality are fixed at
 * construction, while the address, POI text, UP name and UP type can be set later. toBundle
 * flattens all of these into a Bundle under fixed bundle_key_ names.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview;

import android.os.Bundle;

import com.samsung.android.libcalendar.common.location.Coordinates;

public class LocationData {
    public String address;
    public final Coordinates coordinates;
    public String poi;
    public final String selectedLocality;
    public String upName;
    public int upType = 0;

    public LocationData(Coordinates coordinates, String address, String selectedLocality) {
        this.coordinates = coordinates;
        this.address = address;
        this.selectedLocality = selectedLocality;
    }

    public String getAddress() {
        return this.address;
    }

    /**
     * Calls clone on the stored coordinates and returns that result, so it needs coordinates to be
     * non-null.
     */
    public Coordinates getCoordinates() {
        return this.coordinates.clone();
    }

    public String getPOI() {
        return this.poi;
    }

    public String getSelectedLocality() {
        return this.selectedLocality;
    }

    public String getUPName() {
        return this.upName;
    }

    public int getUPType() {
        return this.upType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPOI(String poi) {
        this.poi = poi;
    }

    public void setUPName(String upName) {
        this.upName = upName;
    }

    public void setUPType(int upType) {
        this.upType = upType;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A null coordinates value is written as -1.0 for both latitude and longitude, so readers
        // always find both keys present.
        if (this.coordinates == null) {
            bundle.putDouble("bundle_key_latitude", -1.0d);
            bundle.putDouble("bundle_key_longitude", -1.0d);
        } else {
            bundle.putDouble("bundle_key_latitude", this.coordinates.getLatitude());
            bundle.putDouble("bundle_key_longitude", this.coordinates.getLongitude());
        }
        // The string values may be null, because poi and upName stay unset until their setters
        // run, and Bundle stores a null string as is.
        bundle.putString("bundle_key_locality", this.selectedLocality);
        bundle.putString("bundle_key_poi", this.poi);
        bundle.putInt("bundle_key_up_type", this.upType);
        bundle.putString("bundle_key_up_name", this.upName);
        bundle.putString("bundle_key_address", this.address);
        return bundle;
    }
}
