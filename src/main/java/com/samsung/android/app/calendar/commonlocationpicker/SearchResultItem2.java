/*
 * A list item for one search result, made of a name, an address and coordinates. Only the
 * coordinates can change after construction, through setCoordinates. The display text and toString
 * both combine the name and the address.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.os.Bundle;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.libcalendar.common.location.Coordinates;

import app.parcel4.TextJoiner;

public final class SearchResultItem2 extends ListItemData {
    public final String name;
    public final String address;
    public Coordinates coordinates;
    public SearchResultItem2(Coordinates coordinates, String text, String address) {
        // The value 4 is passed to ListItemData unchanged.
        super(4);
        this.name = text;
        this.address = address;
        this.coordinates = coordinates;
    }

    public final String getAddress() {
        return address;
    }

    public final Coordinates getCoordinates() {
        return coordinates;
    }

    public final String getDisplayText() {
        // Built through TextJoiner from the name, then the address inside parentheses.
        return TextJoiner.concatenate(name, "(", address, ")");
    }

    /**
     * A new Bundle is made on each call, so changing it does not affect later calls.
     */
    public final Bundle getExtra() {
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_RESULT_TYPE", 1);
        return bundle;
    }

    public final String getName() {
        return name;
    }

    public final void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public final String toString() {
        String name = this.name;
        String address = this.address;
        // A null name or address appears as the text "null", for example Name(null) Address(x).
        return "Name(" + name + ") Address(" + address + ")";
    }
}
