/*
 * Handles the response of an asynchronous keyword place search. Each returned document becomes a
 * list item in the group the caller prepared. Unsuccessful responses, a null body, a missing meta
 * or a zero total count still complete successfully with the group left as it was. Only a
 * transport failure ends the Single with an error.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import android.text.TextUtils;

import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.KakaoPOIResponse;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.POIDocument;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.POIMeta;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.POIData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.SearchListGroup;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;

import com.samsung.android.libcalendar.common.location.Coordinates;


import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.SingleEmitter;

class KakaoModelImpl$1 implements Callback<KakaoPOIResponse> {
    final KakaoModelImpl model;
    final SingleEmitter emitter;
    /**
     * Built by the caller with its type and title already set. It is emitted unchanged when the
     * search yields nothing.
     */
    final SearchListGroup kakaoGroup;

    public KakaoModelImpl$1(KakaoModelImpl model, SingleEmitter emitter, SearchListGroup kakaoGroup) {
        this.model = model;
        this.emitter = emitter;
        this.kakaoGroup = kakaoGroup;
    }

    @Override
    public void onResponse(Call<KakaoPOIResponse> call, Response<KakaoPOIResponse> response) {
        KakaoPOIResponse body;
        // A null meta maps to TRUE through orElse, so it is handled like a zero total count and no
        // child list is set.
        if (response.isSuccessful() && (body = response.body()) != null && !java.util.Optional.ofNullable(body.getMeta()).map((POIMeta pOIMeta) -> isEmptyPoiMeta(
                pOIMeta)).orElse(Boolean.TRUE)) {
            kakaoGroup.setChildList(body.getDocumentList().stream().map(
                    (kakaoPOIDocument) -> toPoiListItem(
                            kakaoPOIDocument)).collect(Collectors.toList()));
        }
        // Success is emitted even for empty or failed HTTP responses, so subscribers receive the
        // group with whatever child list it already had.
        emitter.onSuccess(kakaoGroup);
    }

    private static Boolean isEmptyPoiMeta(POIMeta pOIMeta) {
        return pOIMeta.getTotalCount().intValue() == 0;
    }

    private static ListItemData toPoiListItem(POIDocument pOIDocument) {
        POIData.Builder builder = new POIData.Builder().setName(pOIDocument.getPlaceName());
        String roadAddressName = pOIDocument.getRoadAddressName();
        // Prefers the road address and falls back to the other address name when the road address
        // is empty.
        POIData.Builder addressName = builder.setAddress(TextUtils.isEmpty(roadAddressName)  ? pOIDocument.getAddressName() : roadAddressName);
        addressName.setResultType(1);
        // If either coordinate string is empty, the item is built without coordinates.
        if (TextUtils.isEmpty(pOIDocument.getCoordinateY())
                || TextUtils.isEmpty(pOIDocument.getCoordinateX())) {
            return addressName.create();
        }
        // Y goes in as latitude and X as longitude. For example, y "37.5" and x "127.0" give
        // Coordinates(37.5, 127.0).
        return addressName.setCoordinates(new Coordinates(Double.valueOf(Double.parseDouble(pOIDocument.getCoordinateY())), Double.valueOf(Double.parseDouble(pOIDocument.getCoordinateX())))).create();
    }


    @Override
    public void onFailure(Call<KakaoPOIResponse> call, Throwable th) {
        LocationLogger.e("KakaoModelImpl", "Error on search POI: " + th);
        // A disposed emitter means the subscriber has gone, so the failure is only logged.
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onError(th);
    }

}
