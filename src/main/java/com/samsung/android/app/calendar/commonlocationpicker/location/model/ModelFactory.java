/*
 * Builds the location picker's models through static methods. It supplies an address model, a map
 * model, a place search service chosen by map type and network, and a search history model backed
 * by one shared Room database. Each call creates a new model object, and only the database is
 * shared.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import location.LocationModel;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import com.samsung.android.app.calendar.commonlocationpicker.Constants;
import com.samsung.android.app.calendar.commonlocationpicker.AddressModelImpl;
import com.samsung.android.app.calendar.commonlocationpicker.data.source.LocationPickerDataBase;
import com.samsung.android.app.calendar.commonlocationpicker.SamsungPlaceSearch;
import com.samsung.android.app.calendar.commonlocationpicker.SearchHistoryDao;
import com.samsung.android.app.calendar.commonlocationpicker.FusedLocationDataSource;
import com.samsung.android.app.calendar.commonlocationpicker.SearchHistoryModelImpl;
import com.samsung.android.app.calendar.commonlocationpicker.KakaoLocationModel;
import com.samsung.android.app.calendar.commonlocationpicker.PlaceSearchService;

import app.device.RegionUtils;

public class ModelFactory {
    public static AddressModel provideAddressModel(Context context) {
        return new AddressModelImpl(context);
    }

    public static LocationModel provideMapModel(Context context) {
        // The log tag is [LocationPicker] ModelFactory. Every caller gets a
        // FusedLocationDataSource.
        Log.i("[LocationPicker] ".concat("ModelFactory"), "provide map model for global");
        return new FusedLocationDataSource(context);
    }

    public static PlaceSearchService providePlaceModel(Context context, Constants.MapType mapType) {
        Log.i("[LocationPicker] ".concat("ModelFactory"), "Build Place Model[" + mapType + "]");
        switch (mapType) {
            case GOOGLE_MAP:
                return new SamsungPlaceSearch(context);
            case KAKAO_MAP:
                // For KAKAO_MAP, KakaoLocationModel is used only when RegionUtils reports a Korea
                // network. Otherwise the method returns SamsungPlaceSearch, the same as for
                // GOOGLE_MAP.
                return !RegionUtils.INSTANCE.isKoreaNetwork(context) ? new SamsungPlaceSearch(context) : new KakaoLocationModel(context);
            default:
                // Any other map type throws, and a null mapType throws NullPointerException at the
                // switch.
                throw new IllegalStateException("Unsupported Map Type:" + mapType);
        }
    }

    public static SearchHistoryModel provideSearchHistoryModel(Context context) {
        LocationPickerDataBase database;
        // Lazily builds the shared database instance.
        synchronized (LocationPickerDataBase.lock) {
            // The check and the assignment happen under one lock, so concurrent callers cannot
            // build two databases. The application context is passed so the database holds no
            // Activity.
            if (LocationPickerDataBase.instance == null) {
                LocationPickerDataBase.instance = Room.databaseBuilder(context.getApplicationContext(),
                        LocationPickerDataBase.class, "location_picker.db").build();
            }
            database = LocationPickerDataBase.instance;
        }
        SearchHistoryDao searchHistoryDao = database.locationDao();
        return new SearchHistoryModelImpl(searchHistoryDao);
    }
}
