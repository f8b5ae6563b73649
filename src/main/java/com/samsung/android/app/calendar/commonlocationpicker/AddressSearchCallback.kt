/*
 * Turns the address-search HTTP reply into a filled SearchHistoryList and passes it to a waiting
 * RxJava Single. Each document becomes a SearchResultItem, which gets Coordinates only when both
 * coordinate strings are present. The list is replaced as a whole through setItems. A transport
 * failure becomes onError, while any HTTP reply, even a non-2xx one, ends in onSuccess.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.text.TextUtils
import android.util.Log
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address.KakaoAddressResponse
import com.samsung.android.libcalendar.common.location.Coordinates
import io.reactivex.SingleEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddressSearchCallback(
    private val result: SearchHistoryList,
    private val emitter: SingleEmitter<SearchHistoryList>
) : Callback<KakaoAddressResponse> {

    override fun onFailure(call: Call<KakaoAddressResponse>, t: Throwable) {
        Log.e("[LocationPicker] " + "KakaoModelImpl", "Error on search Address: $t")
        // A disposed subscriber no longer takes the error, so in that case it is only logged.
        if (emitter.isDisposed) return

        emitter.onError(t)
    }

    override fun onResponse(call: Call<KakaoAddressResponse>,
        response: Response<KakaoAddressResponse>)
    {
        if (response.isSuccessful) {
            // A null meta makes totalCount null, which is not 0, so the documents are still
            // mapped.
            response.body()
            // no results: the result list is left as it is
            ?.takeIf { it.meta?.totalCount != 0 }
            ?.let {
                it.documentList.map { document ->
                    val address = document.addressName ?: ""
                    val name = document.addressName ?: ""

                    // The reply's y value is latitude and its x value is longitude; Coordinates
                    // takes latitude first.
                    val latitude: String = document.coordinateY
                    val longitude: String = document.coordinateX
                    if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        val coordinates = Coordinates(latitude.toDouble(), longitude.toDouble())
                        SearchResultItem(coordinates, name, address)
                    } else {
                        SearchResultItem(null as Coordinates?, name, address)
                    }
                }
                .also { addrResult ->
                    result.setItems(addrResult.toMutableList())
                }
            }
        }

        emitter.onSuccess(result)
    }
}
