/*
 * Handles the response of an asynchronous address search. Each returned address document becomes a
 * region item in the caller's group, with the address name used as both display name and name.
 * Unsuccessful responses, a null body, a missing meta or a zero total count still complete
 * successfully with the group unchanged. Only a transport failure ends the Single with an error.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import android.text.TextUtils;

import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address.AddressDocument;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address.KakaoAddressResponse;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address.Meta;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.RegionData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.SearchListGroup;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;

import com.samsung.android.libcalendar.common.location.Coordinates;


import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.SingleEmitter;

class KakaoModelImpl$2 implements Callback<KakaoAddressResponse> {
    final KakaoModelImpl model;
    final SingleEmitter emitter;
    /**
     * Prepared by the caller without a header. It is emitted as is when nothing matches.
     */
    final SearchListGroup kakaoGroup;

    public KakaoModelImpl$2(KakaoModelImpl model, SingleEmitter emitter, SearchListGroup kakaoGroup) {
        this.model = model;
        this.emitter = emitter;
        this.kakaoGroup = kakaoGroup;
    }

    @Override
    public void onResponse(Call<KakaoAddressResponse> call, Response<KakaoAddressResponse> response) {
        KakaoAddressResponse body;
        // Handles a null meta the same way as a total count of zero, through orElse(TRUE).
        if (response.isSuccessful() && (body = response.body()) != null && !java.util.Optional.ofNullable(body.getMeta()).map((Meta meta) -> isEmptyRegionMeta(
                meta)).orElse(Boolean.TRUE)) {
            kakaoGroup.setChildList(body.getDocumentList().stream().map(
                    (addressDocument) -> toRegionListItem(
                            addressDocument)).collect(Collectors.toList()));
        }
        // Called for every HTTP response, so a server error still yields the group rather than an
        // error.
        emitter.onSuccess(kakaoGroup);
    }

    private static Boolean isEmptyRegionMeta(Meta meta) {
        return meta.getTotalCount().intValue() == 0;
    }

    private static ListItemData toRegionListItem(AddressDocument addressDocument) {
        RegionData.Builder builder = new RegionData.Builder().setDisplayName(addressDocument.getAddressName());
        builder.setName(addressDocument.getAddressName());
        // Missing coordinate text produces an item without coordinates instead of a parse attempt.
        if (TextUtils.isEmpty(addressDocument.getCoordinateY())
                || TextUtils.isEmpty(addressDocument.getCoordinateX())) {
            return builder.create();
        }
        // Y is parsed as latitude and X as longitude, matching the argument order of Coordinates.
        return builder.setCoordinates(new Coordinates(Double.valueOf(Double.parseDouble(addressDocument.getCoordinateY())), Double.valueOf(Double.parseDouble(addressDocument.getCoordinateX())))).create();
    }

    @Override
    public void onFailure(Call<KakaoAddressResponse> call, Throwable th) {
        LocationLogger.e("KakaoModelImpl", "Error on search Address: " + th);
        // Errors are not emitted into a disposed emitter, since RxJava would then hand them to the
        // global error handler.
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onError(th);
    }

}
