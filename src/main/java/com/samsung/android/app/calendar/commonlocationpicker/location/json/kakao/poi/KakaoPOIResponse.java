/*
 * Holds a parsed search response: a meta block and an array of place documents, both filled by
 * Gson from their serialized names. Callers read the documents as a list through getDocumentList,
 * which hands the array to PoiDocumentMapper and falls back to an empty list.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi;

import app.poi.PoiDocumentMapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class KakaoPOIResponse {
    @Expose
    @SerializedName("meta")
    private POIMeta mMeta = null;

    @Expose
    @SerializedName("documents")
    private POIDocument[] mDocumentArray;

    /**
     * Builds a new list in array order. The array must be non-null, because Arrays.stream throws
     * on null.
     */
    private static List<POIDocument> collectDocuments(POIDocument[] poiDocumentArray) {
        return Arrays.stream(poiDocumentArray).collect(Collectors.toList());
    }

    // Converts the parsed array into a list; used by PoiDocumentMapper.
    public static List<POIDocument> toDocumentList(POIDocument[] poiDocumentArray) {
        return KakaoPOIResponse.collectDocuments(poiDocumentArray);
    }

    /**
     * Both a missing documents key and a null result from the mapper yield the immutable empty
     * list, since Optional.map turns a null result into an empty Optional.
     */
    public List<POIDocument> getDocumentList() {
        return Optional.ofNullable(mDocumentArray)
                .map(new PoiDocumentMapper())
                .orElse(Collections.emptyList());
    }

    public POIMeta getMeta() {
        return mMeta;
    }
}
