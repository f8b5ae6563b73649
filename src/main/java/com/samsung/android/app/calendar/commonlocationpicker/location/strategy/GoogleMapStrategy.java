/*
 * Hosts a Google Maps fragment for a location picker and reports back through a
 * MapStrategy.LocationCallback. initMap attaches a SupportMapFragment and asks for the map
 * asynchronously. onMapReady then stores the map, configures it, sets the default zoom and calls
 * mapReady. After that, callers move the camera, draw a marker and radius circle, or take WebP
 * snapshots. setCallBack must come before initMap, and updateMarker must come before updateCircle.
 * The Context must be an AppCompatActivity.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils;
import com.samsung.android.app.reminder.base.utils.KeyboardUtils;
import com.samsung.android.libcalendar.common.location.Coordinates;

import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.util.Optional;

/**
 * Google Maps implementation of MapStrategy over the Maps SDK's GoogleMap, which rethrows every
 * RemoteException unchecked (RuntimeRemoteException), so callers never see a checked exception.
 */
public final class GoogleMapStrategy implements MapStrategy {
    /**
     * Null until onMapReady runs. newLatLngZoom, takeSnapShot, updateCircle and updateMarker
     * dereference it without a check, so they need the map to be ready first.
     */
    public GoogleMap mGoogleMap;
    /**
     * Zoom used by newLatLngZoom when zooming is requested. onMapReady sets a default, and
     * setMapZoomLevel replaces it.
     */
    public double mMapZoomLevel;
    public SupportMapFragment mSupportMapFragment;
    /**
     * Position stored by updateMarker, read both for the marker itself and as the centre of every
     * circle drawn by updateCircle.
     */
    public LatLng mLastMarkedLatLng = null;
    /**
     * Used unchecked by onMapReady, onMapLongClick and onSnapshotReady, so setCallBack has to run
     * before initMap.
     */
    public MapStrategy.LocationCallback mCallBack = null;
    /**
     * initMap casts it to AppCompatActivity and onMapReady casts it to Activity, so any other
     * Context type fails with ClassCastException.
     */
    public final Context mContext;

    public GoogleMapStrategy(Context context) {
        mContext = context;
    }

    /**
     * These static bridges let callback objects built in this class (the map ready, long click,
     * snapshot and marker bitmap lambdas) reach the private handlers below.
     */
    public static void deliverMarkerBitmap(GoogleMapStrategy strategy, Bitmap bitmap) {
        strategy.onMarkerBitmapReady(bitmap);
    }

    public static void deliverMapLongClick(GoogleMapStrategy strategy, LatLng latLng) {
        strategy.onMapLongClick(latLng);
    }

    public static void deliverSnapshot(GoogleMapStrategy strategy, Bundle bundle, Bitmap bitmap) {
        strategy.onSnapshotReady(bundle, bitmap);
    }

    public static void deliverMapReady(GoogleMapStrategy strategy, Boolean bool, GoogleMap googleMap) {
        strategy.onMapReady(bool, googleMap);
    }

    private void onMapLongClick(LatLng latLng) {
        // The callback receives the coordinates before the fragment's view is checked.
        this.mCallBack.onMapLongClick(new Coordinates(latLng.latitude, latLng.longitude));
        View view;
        Fragment fragment = mSupportMapFragment;
        if (fragment == null) {
            view = null;
        } else {
            view = fragment.getView();
        }
        // Nothing to do when the fragment or its view is absent, or the view is already shown.
        // Only a hidden view is made visible.
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    private void onMapReady(Boolean bool, GoogleMap googleMap2) {
        mGoogleMap = googleMap2;
        Resources resources = mContext.getResources();
        // With bool true, the bottom padding equals the button layout height so map content sits
        // above those buttons; with false, no padding is added.
        int buttoncommlayout = bool ? resources.getDimensionPixelSize(R.dimen.location_picker_button_layout_height) : 0;
        mGoogleMap.setPadding(0, 0, 0, buttoncommlayout);
        mGoogleMap.setMyLocationEnabled(false);
        String mapStyleJson = resources.getString(R.string.map_style_json);
        MapStyleOptions mapStyle = new MapStyleOptions(mapStyleJson);
        mGoogleMap.setMapStyle(mapStyle);
        mGoogleMap.setOnMapLongClickListener(latLng -> deliverMapLongClick(this, latLng));
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.setIndoorEnabled(false);
        float zoomLevel = mGoogleMap.getMaxZoomLevel();
        // Default zoom is six levels below the map's maximum; for example, a maximum of 21.0 gives
        // 15.0.
        this.mMapZoomLevel = zoomLevel - 6.0f;
        KeyboardUtils.hideKeyboard(((Activity) this.mContext).getCurrentFocus(), false);
        // Notified last, once the map is stored and configured, so the callback can use every
        // map-dependent method.
        this.mCallBack.mapReady();
    }

    private void onSnapshotReady(Bundle bundle, Bitmap bitmap) {
        MapStrategy.LocationCallback callBack;
        // On a null snapshot the caller's bundle is dropped and Bundle.EMPTY is delivered, so no
        // "bundle_key_map" entry exists.
        if (bitmap == null) {
            LocationLogger.e("GoogleMapStrategy", "Snapshot is Null");
            callBack = this.mCallBack;
            bundle = Bundle.EMPTY;
        } else {
            Bitmap makeBitmapForResult = MapUtils.makeBitmapForResult(this.mContext, bitmap);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The bitmap from MapUtils.makeBitmapForResult is stored as WebP at quality 70 in the
            // caller's own bundle, which is then passed to snapShotReady.
            makeBitmapForResult.compress(Bitmap.CompressFormat.WEBP, 70, byteArrayOutputStream);
            bundle.putByteArray("bundle_key_map", byteArrayOutputStream.toByteArray());
            callBack = this.mCallBack;
        }
        callBack.snapShotReady(bundle);
    }

    private void onMarkerBitmapReady(Bitmap bitmap) {
        GoogleMap googleMap = mGoogleMap;
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng latLng = this.mLastMarkedLatLng;
        // Only reachable with a null position if no updateMarker has run; updateMarker stores the
        // position before requesting the bitmap.
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        googleMap.addMarker(markerOptions);
    }

    @Override
    public final void destroy() {
        // Clears markers and circles when a map exists; before the map is ready this does nothing.
        Optional.ofNullable(mGoogleMap).ifPresent(GoogleMap::clear);
    }

    @Override
    public final Single<Coordinates> getCameraPosition() {
        if (this.isMapNull()) {
            // Reports an unready map through the Single's error path instead of throwing to the
            // caller.
            return Single.error(new IllegalStateException("Map is Not Available"));
        }
        CameraPosition position = this.mGoogleMap.getCameraPosition();
        // The Coordinates arguments come from the target's latitude and longitude fields in the same order as in
        // onMapLongClick.
        return Single.just(new Coordinates(position.target.latitude, position.target.longitude));
    }

    @Override
    public final void handleErrorMessage() {
    }

    @Override
    public final void initMap(Boolean bool) {
        // A fresh fragment on each call, replacing whatever fragment R.id.map_main held before.
        this.mSupportMapFragment = new SupportMapFragment();
        AppCompatActivity activity = (AppCompatActivity) this.mContext;
        // If the activity is finishing or destroyed, the fragment is created but never attached,
        // and mGoogleMap stays null.
        if (!activity.isFinishing()) {
            if (!activity.isDestroyed()) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.map_main, this.mSupportMapFragment, null);
                // commitNow attaches the fragment synchronously, so it is in place before
                // getMapAsync is requested.
                transaction.commitNow();
                SupportMapFragment supportMapFragment = this.mSupportMapFragment;
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    throw new IllegalStateException("getMapAsync must be called on the main thread.");
                }
                // bool is carried through to onMapReady, where it decides the bottom padding.
                supportMapFragment.getMapAsync(googleMap -> deliverMapReady(this, bool, googleMap));
            }
        }
    }

    @Override
    public final Boolean isMapNull() {
        return this.mGoogleMap == null;
    }

    @Override
    public final void newLatLngZoom(Coordinates latLng2, Boolean bool, Boolean bool2) {
        LatLng latLng = new LatLng(latLng2.getLatitude(), latLng2.getLongitude());
        CameraUpdate cameraUpdate;
        // bool true jumps to mMapZoomLevel; false keeps the current zoom and only recentres. bool2
        // then chooses an animated or an instant move.
        if (bool.booleanValue()) {
            float zoomLevel = (float) this.mMapZoomLevel;
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        }
        boolean animate = bool2.booleanValue();
        if (animate) {
            this.mGoogleMap.animateCamera(cameraUpdate);
        } else {
            this.mGoogleMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public final void setCallBack(MapStrategy.LocationCallback locationMapFragment) {
        this.mCallBack = locationMapFragment;
    }

    @Override
    public final void setMapZoomLevel(Double d) {
        if (!this.isMapNull().booleanValue()) {
            // Clears overlays but does not move the camera. The new level takes effect on the next
            // newLatLngZoom with zooming requested; for example, 800 m gives 14.0 and 2000 m gives
            // 12.0.
            mGoogleMap.clear();
            // Radius in metres to zoom level: 200 m gives 15, each further 600 m one level less
            this.mMapZoomLevel = 15.0d - (d.doubleValue() - 200.0d) * 3.0d / 1800.0d;
            LocationLogger.i("GoogleMapStrategy", "Set Map ZoomLevel from (" + d + ")m: " + this.mMapZoomLevel);
        }
    }

    @Override
    public final void takeSnapShot(Bundle bundle) {
        GoogleMap googleMap = this.mGoogleMap;
        // The snapshot completes asynchronously; the bundle is captured in the lambda and filled
        // in onSnapshotReady.
        googleMap.snapshot(bitmap -> deliverSnapshot(this, bundle, bitmap));
    }

    @Override
    public final void updateCircle(Coordinates latLng2, double d) {
        CircleOptions circleOptions = new CircleOptions();
        // The centre comes from mLastMarkedLatLng, not from latLng2, so the circle always
        // surrounds the last marker.
        circleOptions.center(mLastMarkedLatLng);
        circleOptions.radius(d);
        circleOptions.fillColor(mContext.getColor(R.color.location_picker_circle_background_color));
        circleOptions.strokeColor(mContext.getColor(R.color.opentheme_location_marker_icon_color));
        // Stroke width is one density-independent pixel rounded to whole pixels; for example,
        // density 2.625 gives 3.
        circleOptions.strokeWidth(Math.round(Resources.getSystem().getDisplayMetrics().density));
        mGoogleMap.addCircle(circleOptions);
    }

    @Override
    public final void updateMarker(Coordinates latLng) {
        // Clearing first leaves at most one marker. The position must be stored before the bitmap
        // is delivered, because onMarkerBitmapReady reads it.
        this.mGoogleMap.clear();
        this.mLastMarkedLatLng = new LatLng(latLng.getLatitude(), latLng.getLongitude());
        // When MapUtils returns no bitmap, no marker is drawn, but the position is still kept for
        // updateCircle.
        Optional.ofNullable(MapUtils.getMarkerBitmap(this.mContext)).ifPresent(bitmap -> deliverMarkerBitmap(this, bitmap));
    }
}
