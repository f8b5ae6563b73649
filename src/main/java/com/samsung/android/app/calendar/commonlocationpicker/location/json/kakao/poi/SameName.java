/*
 * Describes the same_name part of the meta block: a keyword, an array of region strings and the
 * one region chosen among them. getRegionList turns the array into a list through SameNameMapper
 * and falls back to an empty list when the key is absent.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi;

import app.poi.SameNameMapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class SameName {

    @Expose
    @SerializedName("keyword")
    private String mKeywordWithoutRegionInfo = "";

    @Expose
    @SerializedName("region")
    private String[] mPureRegionArray;

    @Expose
    @SerializedName("selected_region")
    private String mChosenRegionInTheArray = "";

    /**
     * Builds a new list in array order. A null array throws from Arrays.stream, so callers pass
     * only non-null arrays.
     */
    private static List<String> collectRegions(String[] regionArray) {
        return Arrays.stream(regionArray).collect(Collectors.toList());
    }

    // Converts the parsed array into a list; used by SameNameMapper.
    public static List<String> toRegionList(String[] regionArray) {
        return SameName.collectRegions(regionArray);
    }

    public String getKeyword() {
        return mKeywordWithoutRegionInfo;
    }

    /**
     * A null result from the mapper is also turned into the empty list by Optional.map.
     */
    public List<String> getRegionList() {
        return Optional.ofNullable(mPureRegionArray)
                .map(new SameNameMapper())
                .orElse(Collections.emptyList());
    }

    public String getSelectedRegion() {
        return mChosenRegionInTheArray;
    }
}
