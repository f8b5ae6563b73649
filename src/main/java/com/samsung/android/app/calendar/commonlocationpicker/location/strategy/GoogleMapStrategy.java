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
import androidx.fragment.app.z_2;

import b8.c_2;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationMapFragment$2;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils;

import f.a0_2;
import f.h_2;

import ia.o_2;

import java.io.ByteArrayOutputStream;
import java.util.Optional;

import sm.l_2;

import w7.b_2;
import w7.j_2;

import z4.g_2;

import z7.a_2;
import z7.d_2;
import z7.f_2;

/**
 * Google Maps implementation of MapStrategy. Map calls are made straight on binder delegates, and
 * every RemoteException is rethrown unchecked as z_2, so callers never see a checked exception.
 */
public final class GoogleMapStrategy implements MapStrategy {
    public a_2 mGoogleMap;
    public double mMapZoomLevel;
    public f_2 mSupportMapFragment;
    public LatLng mLastMarkedLatLng = null;
    public MapStrategy$LocationCallback mCallBack = null;
    public final Context mContext;

    /**
     * The context must be an AppCompatActivity, because initMap casts it to one and onMapReady
     * casts it to Activity.
     */
    public GoogleMapStrategy(Context context) {
        mContext = context;
    }

    /**
     * These static bridges let callback objects built in this class (ja.a_2, n1.f_2, a7.j_2, o_2)
     * reach the private handlers below.
     */
    public static void a(GoogleMapStrategy strategy, Bitmap bitmap) {
        strategy.onMarkerBitmapReady(bitmap);
    }

    public static void b(GoogleMapStrategy strategy, LatLng latLng) {
        strategy.onMapLongClick(latLng);
    }

    public static void c(GoogleMapStrategy strategy, Bundle bundle, Bitmap bitmap) {
        strategy.onSnapshotReady(bundle, bitmap);
    }

    public static void d(GoogleMapStrategy strategy, Boolean bool, a_2 googleMap) {
        strategy.onMapReady(bool, googleMap);
    }

    private void onMapLongClick(LatLng latLng) {
        ((LocationMapFragment$2) this.mCallBack).onMapLongClick(new eh.a_2(Double.valueOf(latLng.d), Double.valueOf(latLng.e)));
        View view;
        Fragment fragment = mSupportMapFragment;
        if (fragment == null) {
            view = null;
        } else {
            view = fragment.getView();
        }
        // A long click shows the map view if it was hidden. Nothing happens when the fragment has
        // no view yet or the view is already visible.
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    private void onMapReady(Boolean bool, a_2 googleMap2) {
        mGoogleMap = googleMap2;
        Resources resources = mContext.getResources();
        // The button layout height goes in the fourth int written below, and only when bool is
        // true. Otherwise all four values are 0.
        int buttoncommlayout = bool ? resources.getDimensionPixelSize(R.dimen.location_picker_button_layout_height) : 0;
        try {
            t7.a_2 delegate = mGoogleMap.a;
            Parcel data = delegate.k();
            data.writeInt(0);
            data.writeInt(0);
            data.writeInt(0);
            data.writeInt(buttoncommlayout);
            delegate.n(data, 39);
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
        try {
            t7.a_2 delegate = mGoogleMap.a;
            Parcel data = delegate.k();
            int ignored = b_2.a;
            data.writeInt(0);
            delegate.n(data, 22);
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
        String mapStyleJson = resources.getString(R.string.map_style_json);
        b8.b_2 mapStyle = new b8.b_2(mapStyleJson);
        try {
            t7.a_2 delegate = mGoogleMap.a;
            Parcel data = delegate.k();
            b_2.b(data, mapStyle);
            Parcel reply = delegate.m(data, 91);
            reply.readInt();
            reply.recycle();
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
        n1.f_2 longClickListener = new n1.f_2(17, this);
        t7.a_2 mapDelegate = mGoogleMap.a;
        try {
            z7.i_2 listenerWrapper = new z7.i_2(longClickListener);
            Parcel data = mapDelegate.k();
            b_2.a(data, listenerWrapper);
            mapDelegate.n(data, 28);
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
        a_2 googleMap = mGoogleMap;
        g_2 uiSettings;
        try {
            // The UI settings wrapper is created once and cached in googleMap.b. Later calls reuse
            // it without another binder round trip.
            if (googleMap.b == null) {
                t7.a_2 delegate = googleMap.a;
                Parcel reply = delegate.m(delegate.k(), 25);
                IBinder binder = reply.readStrongBinder();
                a8.e_2 uiSettingsDelegate;
                if (binder == null) {
                    uiSettingsDelegate = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    uiSettingsDelegate = localInterface instanceof a8.e_2 ? (a8.e_2) localInterface : new a8.e_2(binder);
                }
                reply.recycle();
                googleMap.b = new g_2(23, uiSettingsDelegate);
            }
            uiSettings = googleMap.b;
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
        try {
            t7.a_2 uiDelegate = (a8.e_2) uiSettings.e;
            Parcel data = uiDelegate.k();
            data.writeInt(0);
            uiDelegate.n(data, 3);
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
        try {
            t7.a_2 delegate = mGoogleMap.a;
            Parcel data = delegate.k();
            data.writeInt(0);
            Parcel reply = delegate.m(data, 20);
            reply.readInt();
            reply.recycle();
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
        float zoomLevel;
        try {
            t7.a_2 delegate = mGoogleMap.a;
            Parcel reply = delegate.m(delegate.k(), 2);
            zoomLevel = reply.readFloat();
            reply.recycle();
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
        // The stored zoom is the float read from the map minus 6. For example, a reading of 21.0
        // gives 15.0. It stays in use until setMapZoomLevel replaces it.
        this.mMapZoomLevel = zoomLevel - 6.0f;
        // Context is cast to Activity here, so this must run in an activity context.
        d7.b_2.Q(this.mContext, ((Activity) this.mContext).getCurrentFocus());
        ((LocationMapFragment$2) this.mCallBack).mapReady();
    }

    private void onSnapshotReady(Bundle bundle, Bitmap bitmap) {
        MapStrategy$LocationCallback callBack;
        // A null snapshot is logged, and the callback still receives Bundle.EMPTY instead of the
        // caller's bundle, so snapShotReady runs on every path.
        if (bitmap == null) {
            LocationLogger.e("GoogleMapStrategy", "Snapshot is Null");
            callBack = this.mCallBack;
            bundle = Bundle.EMPTY;
        } else {
            Bitmap makeBitmapForResult = MapUtils.makeBitmapForResult(this.mContext, bitmap);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The image is stored as WEBP at quality 70 under "bundle_key_map" in the bundle that
            // was passed to takeSnapShot.
            makeBitmapForResult.compress(Bitmap.CompressFormat.WEBP, 70, byteArrayOutputStream);
            bundle.putByteArray("bundle_key_map", byteArrayOutputStream.toByteArray());
            callBack = this.mCallBack;
        }
        ((LocationMapFragment$2) callBack).snapShotReady(bundle);
    }

    private void onMarkerBitmapReady(Bitmap bitmap) {
        a_2 googleMap = mGoogleMap;
        c_2 markerOptions = new c_2();
        LatLng latLng = this.mLastMarkedLatLng;
        // A position is required. updateMarker sets mLastMarkedLatLng before the bitmap callback
        // arrives, so markers must come through updateMarker.
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        markerOptions.d = latLng;
        a0_2 icon;
        try {
            w7.c_2 descriptorFactory = com.bumptech.glide.c_2.a;
            com.google.android.gms.common.internal.Preconditions.checkNotNull(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
            t7.a_2 factoryDelegate = (w7.e_2) descriptorFactory;
            Parcel data = factoryDelegate.k();
            b_2.b(data, bitmap);
            Parcel reply = factoryDelegate.m(data, 6);
            r7.a_2 wrapper = r7.b_2.p(reply.readStrongBinder());
            reply.recycle();
            icon = new a0_2(wrapper);
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
        markerOptions.n = icon;
        try {
            t7.a_2 delegate = googleMap.a;
            Parcel data = delegate.k();
            b_2.b(data, markerOptions);
            Parcel reply = delegate.m(data, 11);
            IBinder binder = reply.readStrongBinder();
            int ignored = j_2.c;
            if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                if (localInterface instanceof w7.i_2) {
                    w7.i_2 markerDelegate = (w7.i_2) localInterface;
                }
            }
            reply.recycle();
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
    }

    @Override
    public final void destroy() {
        // The Optional may be empty when the map never became ready, so destroy does not require
        // an initialized map.
        h_2.w(12, Optional.ofNullable(mGoogleMap));
    }

    @Override
    public final l_2 getCameraPosition() {
        // When the map is not ready yet, the result holds an IllegalStateException and nothing is
        // thrown.
        if (this.isMapNull()) {
            return l_2.c(new IllegalStateException("Map is Not Available"));
        }
        CameraPosition position;
        try {
            t7.a_2 delegate = this.mGoogleMap.a;
            Parcel reply = delegate.m(delegate.k(), 1);
            Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
            int ignored = b_2.a;
            position = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
            reply.recycle();
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
        // The eh.a_2 arguments come from the target's d and e fields in the same order as in
        // onMapLongClick.
        return l_2.e(new eh.a_2(Double.valueOf(position.d.d), Double.valueOf(position.d.e)));
    }

    @Override
    public final void handleErrorMessage() {
    }

    @Override
    public final void initMap(Boolean bool) {
        this.mSupportMapFragment = new f_2();
        AppCompatActivity activity = (AppCompatActivity) this.mContext;
        // The fragment is added and the ready callback registered only while the activity is
        // alive. Otherwise mGoogleMap stays null and isMapNull keeps returning true.
        if (!activity.isFinishing()) {
            if (!activity.isDestroyed()) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.map_main, this.mSupportMapFragment, null);
                transaction.commitNow();
                f_2 supportMapFragment = this.mSupportMapFragment;
                ja.a_2 mapReadyCallback = new ja.a_2(this, bool);
                // Registration must happen on the main thread. This check runs after the
                // transaction has already been set up.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    throw new IllegalStateException("getMapAsync must be called on the main thread.");
                }
                z7.e_2 fragmentDelegate = supportMapFragment.d;
                d_2 lifecycleDelegate = fragmentDelegate.a;
                if (lifecycleDelegate != null) {
                    try {
                        t7.a_2 mapFragmentDelegate = lifecycleDelegate.b;
                        z7.g_2 callbackWrapper = new z7.g_2(mapReadyCallback);
                        Parcel data = mapFragmentDelegate.k();
                        b_2.a(data, callbackWrapper);
                        mapFragmentDelegate.n(data, 12);
                    } catch (RemoteException e) {
                        throw new z_2(7, e);
                    }
                } else {
                    // If the fragment's map delegate does not exist yet, the callback is queued on
                    // the delegate and delivered once the map is created.
                    fragmentDelegate.h.add(mapReadyCallback);
                }
            }
        }
    }

    @Override
    public final Boolean isMapNull() {
        return this.mGoogleMap == null;
    }

    @Override
    public final void newLatLngZoom(eh.a_2 latLng2, Boolean bool, Boolean bool2) {
        // The LatLng takes e as its first argument and d as its second. updateMarker uses the same
        // order, so keep the two in step.
        LatLng latLng = new LatLng(((Double) latLng2.e).doubleValue(), ((Double) latLng2.d).doubleValue());
        fk.b_2 cameraUpdate;
        // This uses the zoom from onMapReady or setMapZoomLevel. Without it, only the position is
        // updated and the current zoom is kept.
        if (bool.booleanValue()) {
            float zoomLevel = (float) this.mMapZoomLevel;
            try {
                t7.a_2 factoryDelegate = d7.b_2.d;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
                Parcel data = factoryDelegate.k();
                b_2.b(data, latLng);
                data.writeFloat(zoomLevel);
                Parcel reply = factoryDelegate.m(data, 9);
                r7.a_2 wrapper = r7.b_2.p(reply.readStrongBinder());
                reply.recycle();
                cameraUpdate = new fk.b_2(wrapper);
            } catch (RemoteException e) {
                throw new z_2(7, e);
            }
        } else {
            try {
                t7.a_2 factoryDelegate = d7.b_2.d;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
                Parcel data = factoryDelegate.k();
                b_2.b(data, latLng);
                Parcel reply = factoryDelegate.m(data, 8);
                r7.a_2 wrapper = r7.b_2.p(reply.readStrongBinder());
                reply.recycle();
                cameraUpdate = new fk.b_2(wrapper);
            } catch (RemoteException e) {
                throw new z_2(7, e);
            }
        }
        // bool2 chooses between the two camera calls below, which differ only in the call code
        // sent to the delegate.
        boolean animate = bool2.booleanValue();
        t7.a_2 delegate = this.mGoogleMap.a;
        if (animate) {
            try {
                r7.a_2 updateWrapper = (r7.a_2) cameraUpdate.e;
                Parcel data = delegate.k();
                b_2.a(data, updateWrapper);
                delegate.n(data, 5);
            } catch (RemoteException e) {
                throw new z_2(7, e);
            }
        } else {
            try {
                r7.a_2 updateWrapper = (r7.a_2) cameraUpdate.e;
                Parcel data = delegate.k();
                b_2.a(data, updateWrapper);
                delegate.n(data, 4);
            } catch (RemoteException e) {
                throw new z_2(7, e);
            }
        }
    }

    @Override
    public final void setCallBack(LocationMapFragment$2 locationMapFragment) {
        this.mCallBack = locationMapFragment;
    }

    @Override
    public final void setMapZoomLevel(Double d) {
        if (!this.isMapNull().booleanValue()) {
            mGoogleMap.a();
            // Radius in metres to zoom level: 200 m gives 15, each further 600 m one level less
            this.mMapZoomLevel = 15.0d - (d.doubleValue() - 200.0d) * 3.0d / 1800.0d;
            // For example, a 2000 m radius gives 15 - 1800 * 3 / 1800 = 12.0. Radii below 200 m
            // give zoom values above 15.
            LocationLogger.i("GoogleMapStrategy", "Set Map ZoomLevel from (" + d + ")m: " + this.mMapZoomLevel);
        }
    }

    @Override
    public final void takeSnapShot(Bundle bundle) {
        a_2 googleMap = this.mGoogleMap;
        // The caller's bundle travels with the callback so onSnapshotReady can fill it and hand it
        // back.
        a7.j_2 snapshotCallback = new a7.j_2(this, bundle, 11);
        try {
            t7.a_2 delegate = googleMap.a;
            z7.h_2 callbackWrapper = new z7.h_2(snapshotCallback);
            Parcel data = delegate.k();
            b_2.a(data, callbackWrapper);
            b_2.a(data, null);
            delegate.n(data, 38);
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
    }

    @Override
    public final void updateCircle(eh.a_2 latLng2, double d) {
        b8.a_2 circleOptions = new b8.a_2();
        // The circle is centred on the last marked position, not on the latLng2 argument, so it
        // should follow updateMarker.
        circleOptions.d = mLastMarkedLatLng;
        circleOptions.e = d;
        circleOptions.p = mContext.getColor(R.color.location_picker_circle_background_color);
        circleOptions.n = mContext.getColor(R.color.opentheme_location_marker_icon_color);
        // This is the display density rounded to an int. For example, 2.625 becomes 3 and 1.5
        // becomes 2.
        circleOptions.k = Math.round(Resources.getSystem().getDisplayMetrics().density);
        try {
            t7.a_2 delegate = mGoogleMap.a;
            Parcel data = delegate.k();
            b_2.b(data, circleOptions);
            Parcel reply = delegate.m(data, 35);
            IBinder binder = reply.readStrongBinder();
            int ignored = w7.g_2.c;
            w7.f_2 circleDelegate;
            if (binder == null) {
                circleDelegate = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                circleDelegate = localInterface instanceof w7.f_2 ? (w7.f_2) localInterface : new w7.h_2(binder);
            }
            reply.recycle();
            com.google.android.gms.common.internal.Preconditions.checkNotNull(circleDelegate);
        } catch (RemoteException e) {
            throw new z_2(7, e);
        }
    }

    @Override
    public final void updateMarker(eh.a_2 latLng) {
        this.mGoogleMap.a();
        // The position is stored before the bitmap is fetched, because onMarkerBitmapReady reads
        // it.
        this.mLastMarkedLatLng = new LatLng((double) latLng.e, (double) latLng.d);
        // If no marker bitmap is available, no marker is added, but the stored position is still
        // updated.
        Optional.ofNullable(MapUtils.getMarkerBitmap(this.mContext)).ifPresent(new o_2(3, this));
    }
}
