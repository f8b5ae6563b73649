package com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address;

import app.location.kakao.AddressResponseMapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class KakaoAddressResponse {
    @Expose
    @SerializedName("documents")
    private AddressDocument[] mDocumentArray;
    @Expose
    @SerializedName("meta")
    private Meta mMeta;

    /**
     * Arrays.stream throws NullPointerException on a null array, so callers must pass a non-null
     * one; an empty array gives an empty list.
     */
    private static List collectDocuments(AddressDocument[] addressDocumentArr) {
        return Arrays.stream(addressDocumentArr).collect(Collectors.toList());
    }

    public static List toDocumentList(AddressDocument[] addressDocumentArr) {
        return collectDocuments(addressDocumentArr);
    }

    public KakaoAddressResponse() {
        this.mMeta = null;
    }

    /**
     * A null array, as when the reply has no documents key, skips the mapper and returns the
     * shared immutable Collections.EMPTY_LIST, so callers must not add to the result.
     */
    public List<AddressDocument> getDocumentList() {
        return (List) Optional.ofNullable(this.mDocumentArray)
                .map(new AddressResponseMapper())
                .orElse(Collections.EMPTY_LIST);
    }

    public Meta getMeta() {
        return this.mMeta;
    }
}
