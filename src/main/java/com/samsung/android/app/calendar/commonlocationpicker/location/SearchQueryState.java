/*
 * Last query text for the region and keyword modes, both starting empty.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

public final class SearchQueryState {

    public String regionQuery = "";
    public String keywordQuery = "";
}
