/*
 * Models a point-of-interest search result item, created only through its nested Builder. The
 * builder defaults to result type 0, an empty name and address, and null coordinates. The display
 * text joins the name and address as name(address), and the extra bundle carries whatever result
 * type the builder was given.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview;

import android.os.Bundle;

import com.samsung.android.libcalendar.common.location.Coordinates;

public class POIData extends ListItemData {

    private final String mName;
    private final String mAddress;
    private final int mSearchResultType;

    private POIData(String name, String address, int searchResultType,
                    Coordinates latLng2) {
        super(4);
        mName = name;
        mAddress = address;
        mSearchResultType = searchResultType;
        setCoordinates(latLng2);
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public String getDisplayText() {
        // No separator is added and empty parts are not dropped, so the name Cafe with an empty
        // address shows as Cafe().
        return mName + "(" + mAddress + ")";
    }

    @Override
    public Bundle getExtra() {
        Bundle extra = new Bundle();
        // Unlike AddressData and RegionData, which write a fixed type, this value comes from
        // setResultType.
        extra.putInt("SEARCH_RESULT_TYPE", mSearchResultType);
        return extra;
    }

    @Override
    public String getName() {
        return mName;
    }

    public static class Builder {
        private int type = 0;
        private String name = "";
        private String address = "";
        private Coordinates coordinates = null;

        public POIData create() {
            return new POIData(name, address, type, coordinates);
        }

        public Builder setAddress(String input) {
            address = input;
            return this;
        }

        public Builder setCoordinates(Coordinates input) {
            coordinates = input;
            return this;
        }

        public Builder setName(String input) {
            name = input;
            return this;
        }

        public Builder setResultType(int input) {
            type = input;
            return this;
        }
    }
}
