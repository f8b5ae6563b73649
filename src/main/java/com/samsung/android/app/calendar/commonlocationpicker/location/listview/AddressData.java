/*
 * Models a plain address search result as a list item, created only through the nested Builder,
 * which starts address and locality as empty strings and coordinates as null. The address serves
 * as both the address and the display text, and the name is always empty. The extra bundle carries
 * a fixed result type of 5 together with the locality.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview;

import android.os.Bundle;

import com.samsung.android.libcalendar.common.location.Coordinates;

public class AddressData extends ListItemData {

    private final String mAddress;
    private final String mLocality;

    private AddressData(String address, Coordinates latLng2, String locality) {
        super(4);
        mAddress = address;
        mLocality = locality;
        setCoordinates(latLng2);
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public String getDisplayText() {
        return mAddress;
    }

    @Override
    public Bundle getExtra() {
        Bundle extra = new Bundle();
        // The result type is a constant here, unlike POIData, which takes it from its builder.
        extra.putInt("SEARCH_RESULT_TYPE", 5);
        extra.putString("LOCALITY", mLocality);
        return extra;
    }

    @Override
    public String getName() {
        return "";
    }

    public static class Builder {
        private String address = "";
        private String locality = "";
        private Coordinates coordinates = null;

        public AddressData create() {
            return new AddressData(address, coordinates, locality);
        }

        public Builder setAddress(String input) {
            address = input;
            return this;
        }

        public Builder setCoordinates(Coordinates input) {
            coordinates = input;
            return this;
        }

        public Builder setLocality(String input) {
            locality = input;
            return this;
        }
    }
}
