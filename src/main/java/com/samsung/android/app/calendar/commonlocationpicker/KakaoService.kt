/*
 * Retrofit interface for two GET endpoints of the local search API, one for address lookup by
 * query and one for keyword search with any query parameters. The caller passes the Authorization
 * value on every call and runs the returned Call itself. A fixed User-Agent header is set on both
 * requests.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address.KakaoAddressResponse
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.KakaoPOIResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface KakaoService {
    @GET("v2/local/search/address.json")
    @Headers("User-Agent: ")
    fun searchAddress(@Header("Authorization") header: String?, @Query("query") query: String?): Call<KakaoAddressResponse>

    @GET("v2/local/search/keyword.json")
    @Headers("User-Agent: ")
    fun searchKeyword(
        @Header("Authorization") header: String?,
        @QueryMap parameters: Map<String, String>
    ): Call<KakaoPOIResponse>
}
