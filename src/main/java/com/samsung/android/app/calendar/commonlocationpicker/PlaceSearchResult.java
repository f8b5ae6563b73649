/*
 * A list item for one place search result; its constructor passes the value 4 to ListItemData.
 * Address, locality and display text are fixed at construction. The coordinates can be replaced
 * later through setCoordinates. The name is always empty. getExtra builds a new Bundle on each
 * call, holding result type 5 and the locality.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.os.Bundle;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.libcalendar.common.location.Coordinates;

public final class PlaceSearchResult extends ListItemData {
    public final String address;
    public Coordinates coordinates;
    public final String displayText;
    public final String locality;

    public PlaceSearchResult(String address, Coordinates coordinates, String locality, String displayText) {
        super(4);
        this.address = address;
        this.coordinates = coordinates;
        this.locality = locality;
        this.displayText = displayText;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public Coordinates getCoordinates() {
        return this.coordinates;
    }

    @Override
    public String getDisplayText() {
        return this.displayText;
    }

    @Override
    public Bundle getExtra() {
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_RESULT_TYPE", 5);
        bundle.putString("LOCALITY", this.locality);
        return bundle;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }
}
