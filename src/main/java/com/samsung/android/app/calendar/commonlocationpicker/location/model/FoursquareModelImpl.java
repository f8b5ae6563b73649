/*
 * Runs place and region text searches against the Foursquare web API through Retrofit and returns
 * SearchListGroup results as Singles. init must run before any search because it builds the
 * Retrofit client. Each search builds a query map of credentials, a date version, the query and
 * the language, then enqueues the call asynchronously. The callback classes FoursquareModelImpl$1
 * and FoursquareModelImpl$2 fill the group and complete the emitter.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi.POIResponse;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region.RegionResponse;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.SearchListGroup;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils;
import com.samsung.android.app.calendar.secret.locationpicker.FoursquareCredential;

import com.samsung.android.libcalendar.common.location.Coordinates;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

class FoursquareModelImpl implements PlaceModel<SearchListGroup> {

    private static final String TAG = "FoursquareModelImpl";

    /**
     * The Context is held weakly so the model does not keep it alive; when it has been collected,
     * the POI group simply gets no title.
     */
    private final WeakReference<Context> mContextReference;
    /**
     * Null until init; searchPOI and searchRegion call create on it.
     */
    private Retrofit mRetrofit;
    private final FoursquareCredential mCredential;

    public FoursquareModelImpl(Context context) {
        this.mContextReference = new WeakReference<>(context);
        this.mCredential = new FoursquareCredential(false);
    }

    /*
        Basic Implementations of PlaceModel
     */

    @Override
    public void start() {}
    @Override
    public void stop()  {}

    @Override
    public void init() {

        // Gson converts the JSON bodies into the POIResponse and RegionResponse types.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.foursquare.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public Single<SearchListGroup> searchPOI(String query, Criteria where) {

        // The request is built and enqueued only when the Single is subscribed.
        return Single.create(emitter -> doPoiSearch(where, query, emitter));
    }

    @Override
    public Single<SearchListGroup> searchRegion(String query, Coordinates coordinates) {
        // The group is prepared before the empty check, so an empty or null query yields a
        // headerless, childless group without any network call.
        final SearchListGroup regionGroup = new SearchListGroup();
        regionGroup.setNeedHeader(Boolean.FALSE);
        regionGroup.setType(4);

        if (TextUtils.isEmpty(query)) {
            return Single.just(regionGroup);
        }

        return Single.create(emitter -> doRegionSearch(query, coordinates, regionGroup, emitter));
    }

    /*
        Implementation Details
     */

    /**
     *  Search POI by querying.
     */
    private void doPoiSearch(Criteria criteria, String query, SingleEmitter<SearchListGroup> emitter) {

        final SearchListGroup group = new SearchListGroup();
        group.setType(4);

        final Context context = mContextReference.get();
        if (context != null) {
            final String areaString = context.getString(R.string.string_header_search_area);
            final String areaCriteria = criteria.getDisplayText();
            // The criteria display text is substituted into the localized area header string.
            final String groupTitle = String.format(areaString, areaCriteria);
            group.setTitle(groupTitle);
        }

        final FourSquareService service = mRetrofit.create(FourSquareService.class);

        final HashMap<String, String> queryMap = new HashMap<>();
        LocationLogger.d(TAG, "Client Id: " + mCredential.getClientId());
        queryMap.put("client_id", mCredential.getClientId());
        queryMap.put("client_secret", mCredential.getClientSecret());
        // The version parameter is the current date, formatted by LocationUtils without regard to
        // locale.
        queryMap.put("v", LocationUtils.getCurrentDateDisregardLocale());
        queryMap.put("query", query);
        queryMap.put("locale", Locale.getDefault().getLanguage());

        String key;
        String value;

        final Coordinates coordinates = criteria.getCoordinates();
        // Coordinates are preferred: given 37.5 and 127.0 the map gets ll=37.5,127.0; without
        // coordinates the display text is sent as near instead.
        if (coordinates != null) {
            key = "ll";
            value = coordinates.getLatitude() + "," + coordinates.getLongitude();
        } else {
            key = "near";
            value = criteria.getDisplayText();
        }

        queryMap.put(key, value);

        // enqueue returns at once; the Single completes later, when the callback emits.
        service.searchPOI(queryMap).enqueue(new FoursquareModelImpl$1(this, emitter, group));
    }

    /**
     * Search entered text as region.
     */
    private void doRegionSearch(String query, Coordinates coordinates, SearchListGroup regionGroup, SingleEmitter<SearchListGroup> emitter) {

        final FourSquareService service = mRetrofit.create(FourSquareService.class);

        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("client_id", mCredential.getClientId());
        queryMap.put("client_secret", mCredential.getClientSecret());
        queryMap.put("v", LocationUtils.getCurrentDateDisregardLocale());
        queryMap.put("query", query);
        // Region search asks for autocomplete matches and at most five interpretations.
        queryMap.put("autocomplete", "true");
        queryMap.put("lang", Locale.getDefault().getLanguage());
        queryMap.put("maxInterpretations", "5");

        // Unlike the POI search, a region search without coordinates sends no location hint at
        // all.
        if (coordinates != null) {
            String ll = coordinates.getLatitude() + "," + coordinates.getLongitude();
            queryMap.put("ll", ll);
        }

        service.searchRegion(queryMap).enqueue(new FoursquareModelImpl$2(this, emitter, regionGroup));
    }

    /**
     * Retrofit builds implementations of this interface through create; each method maps the
     * options map to GET query parameters on its path.
     */
    public interface FourSquareService {

        /**
         * Retrofit escapes the query map values, so the caller puts them in as typed.
         */
        @GET("/v2/search/recommendations")
        @Headers({"User-Agent: "})
        Call<POIResponse> searchPOI(@QueryMap Map<String, String> options);

        @GET("/v2/geo/geocode")
        @Headers({"User-Agent: "})
        Call<RegionResponse> searchRegion(@QueryMap Map<String, String> options);
    }
}
