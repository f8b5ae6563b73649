/*
 * Models a region list item whose identity is its name and display name: equals and hashCode
 * compare only those two fields and ignore the coordinates. Unlike the other item types it is
 * mutable, because update copies the name, display text and coordinates from another instance in
 * place. The display text and toString both return the display name, and the extra bundle carries
 * a fixed result type of 4.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview;

import android.os.Bundle;

import com.samsung.android.libcalendar.common.location.Coordinates;

import java.util.Objects;

public class RegionData extends ListItemData {

    private String mName;
    private String mDisplayName;

    private RegionData() {
        super(4);
    }

    private RegionData(String name, String displayName, Coordinates latLng2) {
        this();
        mName = name;
        mDisplayName = displayName;
        setCoordinates(latLng2);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RegionData that = (RegionData) o;
        return Objects.equals(mDisplayName, that.mDisplayName)
                && Objects.equals(mName, that.mName);
    }

    @Override
    public String getAddress() {
        return "";
    }

    @Override
    public String getDisplayText() {
        return mDisplayName;
    }

    @Override
    public Bundle getExtra() {
        Bundle extra = new Bundle();
        extra.putInt("SEARCH_RESULT_TYPE", 4);
        return extra;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier over the display name and then the name, with null counting
        // as 0, so it stays consistent with equals.
        int result = mDisplayName != null ? mDisplayName.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return mDisplayName;
    }

    /**
     * Changing these fields changes equals and hashCode, so an instance stored as a hash key must
     * be removed before update and re-added after.
     */
    public void update(RegionData newData) {
        mName = newData.getName();
        mDisplayName = newData.getDisplayText();
        setCoordinates(newData.getCoordinates());
    }

    public static class Builder {
        private String name = "";
        private String displayName = "";
        private Coordinates coordinates = null;

        public RegionData create() {
            return new RegionData(name, displayName, coordinates);
        }

        public Builder setCoordinates(Coordinates input) {
            coordinates = input;
            return this;
        }

        public Builder setDisplayName(String input) {
            displayName = input;
            return this;
        }

        public Builder setName(String input) {
            name = input;
            return this;
        }
    }
}
