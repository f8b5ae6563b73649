/*
 * Runs place and address searches against the Kakao Local REST API through Retrofit and exposes
 * each result as a Single of a SearchListGroup. init must be called before any non-empty search,
 * because that is where the Retrofit instance is built. A search with an empty query returns its
 * prepared group at once, without a network call. Non-empty searches start only on subscription
 * and are completed by the two companion callback classes, which fill the group from the response.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address.KakaoAddressResponse;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.KakaoPOIResponse;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.SearchListGroup;

import com.samsung.android.libcalendar.common.location.Coordinates;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

class KakaoModelImpl implements PlaceModel<SearchListGroup> {
    private static final String TAG = "KakaoModelImpl";
    private final String mAPIKey;
    /**
     * Held weakly, so a discarded Context is not kept alive. It is used only to build the header
     * title.
     */
    private final WeakReference<Context> mContextReference;
    private Retrofit mRetrofit;

    /**
     * Retrofit interface. Both calls take the full Authorization header value as their first
     * argument.
     */
    public interface KakaoService {
        @GET("v2/local/search/address.json")
        @Headers({"User-Agent: "})
        Call<KakaoAddressResponse> searchRegion(@Header("Authorization") String str, @Query("query") String str2);

        @GET("v2/local/search/keyword.json")
        @Headers({"User-Agent: "})
        Call<KakaoPOIResponse> searchPOI(@Header("Authorization") String str, @QueryMap Map<String, String> map);
    }

    @Override
    public Single searchPOI(final String name, final Criteria criteria) {
        SearchListGroup kakaoGroup = new SearchListGroup();
        kakaoGroup.setType(4);
        Context context = this.mContextReference.get();
        // The title is formatted from the criteria's display text only while the context is still
        // reachable. Otherwise the group has no title.
        if (!(context == null)) {
            kakaoGroup.setTitle(String.format(context.getString(R.string.string_header_search_area), criteria.getDisplayText()));
        }

        // An empty or null query skips the network and returns the group with no child list set.
        if (TextUtils.isEmpty(name)) {
            return Single.fromCallable(() -> kakaoGroup);
        }
        // The HTTP call is enqueued when the Single is subscribed, not when searchPOI is called.
        return Single.create(emitter -> subscribePoiSearch(criteria, name, kakaoGroup, emitter));
    }


    @Override
    public Single searchRegion(final String name, final Coordinates latLng2) {
        SearchListGroup regionGroup = new SearchListGroup();
        regionGroup.setNeedHeader(Boolean.FALSE);
        regionGroup.setType(4);
        // An empty query returns the headerless group at once.
        if (TextUtils.isEmpty(name)) {
            return Single.fromCallable(() -> regionGroup);
        }
        return Single.create(emitter -> subscribeRegionSearch(name, regionGroup, emitter));
    }

    public KakaoModelImpl(Context context, String key) {
        this.mContextReference = new WeakReference<>(context);
        // A null or empty key becomes "", so the header is always a non-null string.
        this.mAPIKey = TextUtils.isEmpty(key) ? "" : key;
    }

    @Override
    public void init() {
        this.mRetrofit = new Retrofit.Builder().baseUrl("https://dapi.kakao.com/").addConverterFactory(GsonConverterFactory.create()).build();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    private void subscribePoiSearch(Criteria criteria, String str, SearchListGroup searchListGroup, SingleEmitter emitter) {
        // A service proxy is created for each search. The header value is "KakaoAK " followed by
        // the key.
        Call<KakaoPOIResponse> searchPOI = this.mRetrofit.create(KakaoService.class).searchPOI("KakaoAK " + this.mAPIKey, poiParam(criteria, str));
        searchPOI.enqueue(new KakaoModelImpl$1(this, emitter, searchListGroup));
    }

    private void subscribeRegionSearch(String str, SearchListGroup searchListGroup, SingleEmitter emitter) {
        Retrofit retrofit = this.mRetrofit;
        Call<KakaoAddressResponse> searchRegion = retrofit.create(KakaoService.class).searchRegion("KakaoAK " + this.mAPIKey, str);
        searchRegion.enqueue(new KakaoModelImpl$2(this, emitter, searchListGroup));
    }

    private Map<String, String> poiParam(Criteria criteria, String str) {
        // For example, criteria at 37.5, 127.0 with query "cafe" give y "37.5", x "127.0" and
        // query "cafe". Without coordinates, only query is sent.
        HashMap hashMap = new HashMap();
        Coordinates coordinates = criteria.getCoordinates();
        if (coordinates != null) {
            hashMap.put("y", String.valueOf(coordinates.getLatitude()));
            hashMap.put("x", String.valueOf(coordinates.getLongitude()));
        }
        hashMap.put("query", str);
        return hashMap;
    }
}
