package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;

import geo.LatLng2;
import geo.LocationModel;

import f8.o_2;

import j7.b1_2;
import j7.t0_2;
import j7.u0_2;
import j7.w0_2;

import java.lang.ref.WeakReference;
import java.util.List;

import o1.g_2;

import sm.p_2;

import um.a_2;

/**
 * Location model backed by a fused location provider client. A search first tries the last known
 * fix and only falls back to live updates when that fails. The client is null until init runs.
 */
class FusedLocationModelImpl implements LocationModel {
    private static final String TAG = "FusedLocationModelImpl";
    private final Context mContext;
    private final a_2 mCompositeDisposable = new a_2();
    private y7.a_2 mFusedLocationProviderClient;
    /**
     * Holds the single live update callback weakly, so a dropped callback is never kept alive
     * here. A newer request replaces the old reference.
     */
    private WeakReference<InstantCallBack> mInstanceCallBack = new WeakReference<>(null);

    /**
     * Bridges location update callbacks to one emitter. The emitter is held weakly, so a callback
     * that outlives its subscriber only logs.
     */
    public static class InstantCallBack extends y7.c_2 {
        private final WeakReference<sm.m_2> mEmitterReference;

        private InstantCallBack(sm.m_2 emitter) {
            mEmitterReference = new WeakReference<>(emitter);
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            LocationLogger.i(TAG, "onLocationAvailability: " + locationAvailability);
            // nothing to report while the availability status is below 1000
            if (locationAvailability.n < 1000) {
                return;
            }
            sm.m_2 emitter = mEmitterReference.get();
            if (emitter != null && !((dn.a_2) emitter).f()) {
                ((dn.a_2) emitter).b(
                        new IllegalStateException("Failure to search location due to location unavailability"));
                return;
            }
            // This log is reached only when the emitter is gone or already disposed, never after
            // an error has been sent.
            LocationLogger.w(TAG, "Emitter already has been disposed on location unavailability");
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            LocationLogger.i(TAG, "onLocationResult");
            sm.m_2 emitter = mEmitterReference.get();
            if (emitter == null || ((dn.a_2) emitter).f()) {
                LocationLogger.w(TAG, "Emitter already has been disposed on LocationResult");
                return;
            }
            dn.a_2 emitterImpl = (dn.a_2) emitter;
            // When a result holds several locations, the last one in the list is taken as the
            // newest.
            List<Location> locations = locationResult.d;
            if (locations.isEmpty()) {
                emitterImpl.b(new IllegalStateException("Valid Location doesn't exist"));
                return;
            }

            Location location = locations.get(locations.size() - 1);
            if (location == null) {
                emitterImpl.b(new IllegalStateException("Valid Location doesn't exist"));
                return;
            }
            emitterImpl.c(new LatLng2(location.getLatitude(), location.getLongitude()));
        }
    }

    public FusedLocationModelImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void init() {
        i7.e_2 locationApi = y7.e_2.a;
        mFusedLocationProviderClient = new v7.e_2(mContext);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Updates are removed only if a callback is still reachable. The disposables are cleared
        // in every case.
        InstantCallBack instantCallBack = mInstanceCallBack.get();
        if (instantCallBack != null) {
            i7.h_2 apiClient = (v7.e_2) this.mFusedLocationProviderClient;
            String listenerType = y7.c_2.class.getSimpleName();
            com.google.android.gms.common.internal.Preconditions.checkNotEmpty(listenerType, "Listener type must not be empty");
            // Removes the listener by the same key type that was used to register it, so the right
            // registration is matched.
            apiClient.b(new j7.j_2(instantCallBack, listenerType), 2418)
                    .g(Runnable::run, dk.a_2.w);

        }
        mCompositeDisposable.e();
    }

    @Override
    public sm.l_2 getLatestCurrentLocation() {
        // Starts with the last known location. If it errors, the error handler resubscribes to a
        // live location request.
        sm.l_2 lastKnownLocation = getLastKnownLocation();
        return new dn.j_2(lastKnownLocation, throwable -> this.onFallbackLatestLocation(throwable), 1);
    }

    /**
     * The request runs again for each subscriber, and the permission check happens at subscribe
     * time, not when this method is called.
     */
    public sm.l_2 getLastKnownLocation() {
        return new dn.b_2(0, emitter -> this.onLastKnownLocationRequest(emitter));
    }

    private void onLastKnownLocationRequest(sm.m_2 emitter) {
        Exception e;
        // Fails only when both fine and coarse permission are denied. Either one alone is enough
        // to continue.
        if (g_2.a(this.mContext, "android.permission.ACCESS_FINE_LOCATION") == -1
                && g_2.a(this.mContext, "android.permission.ACCESS_COARSE_LOCATION")
                == -1) {
            e = new SecurityException("All Location Permission is denied");
            ((dn.a_2) emitter).b(e);
            return;
        }

        if (this.mFusedLocationProviderClient != null) {
            try {
                i7.h_2 apiClient = (v7.e_2) this.mFusedLocationProviderClient;
                j7.p_2 callBuilder = new j7.p_2();
                callBuilder.d = ik.f_2.v;
                callBuilder.c = 2414;
                o_2 task = apiClient.c(0, callBuilder.a());
                p7.a_2 executor = f8.k_2.a;
                f8.m_2 completeListener = new f8.m_2(executor,
                        completedTask -> onLastLocationResult(emitter, completedTask));
                // The completion listener is added before the task is started, so the result
                // cannot arrive before something is listening.
                task.b.f(completeListener);
                task.m();
                return;
            } catch (Exception ex) {
                e = ex;
            }
        } else {
            e = new IllegalStateException("FusedLocationProviderClient is Null");
        }
        ((dn.a_2) emitter).b(e);
    }

    /**
     * A task that did not succeed and a null location are handled the same way, as a missing
     * location error.
     */
    private static void onLastLocationResult(sm.m_2 emitter, f8.i_2 task) {
        dn.a_2 emitterImpl = (dn.a_2) emitter;
        if (emitterImpl.f()) {
            LocationLogger.w(FusedLocationModelImpl.TAG,
                    "Emitter for last known location already has been disposed");
            return;
        }
        Location location = (Location) task.e();
        if (!task.f() || location == null) {
            emitterImpl.b(
                    new IllegalStateException("LastKnownLocation Location doesn't exist"));
        } else {
            LocationLogger.i(FusedLocationModelImpl.TAG, "Found Last Location");
            emitterImpl.c(new LatLng2(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Fallback when the last known location fails. It rechecks permission, removes any earlier
     * update callback, and then registers a new one.
     */
    private void onLatestLocationError(Throwable th, sm.m_2 emitter) {
        InstantCallBack instantCallBack;
        if (g_2.a(this.mContext, "android.permission.ACCESS_FINE_LOCATION") == -1
                && g_2.a(this.mContext, "android.permission.ACCESS_COARSE_LOCATION")
                == -1) {
            ((dn.a_2) emitter)
                    .b(new SecurityException("All Location Permission is denied"));
            return;
        }
        LocationLogger.e(TAG, th.getLocalizedMessage());
        InstantCallBack instantCallBack2 = this.mInstanceCallBack.get();
        // Only one update callback is kept registered at a time. An earlier one is removed before
        // the replacement is created.
        if (instantCallBack2 == null) {
            LocationLogger.i(TAG, "InstantCallBack is empty");
        } else {
            LocationLogger.w(TAG, "InstantCallBack already exist");
            i7.h_2 apiClient = (v7.e_2) this.mFusedLocationProviderClient;
            String listenerType = y7.c_2.class.getSimpleName();
            com.google.android.gms.common.internal.Preconditions.checkNotEmpty(listenerType, "Listener type must not be empty");
            apiClient.b(new j7.j_2(instantCallBack2, listenerType), 2418)
                    .g(Runnable::run, dk.a_2.w);
        }
        instantCallBack = new InstantCallBack(emitter);
        this.mInstanceCallBack = new WeakReference<>(instantCallBack);
        // These request values are in milliseconds: 20000 for the first field, 5000 and 1000 for
        // the two interval setters. The field q is set to 1.
        LocationRequest request = LocationRequest.a();
        request.p = 20000L;
        request.d(5000L);
        request.q = 1;
        request.c(1000L);
        request.d = 100;
        Looper looper = Looper.myLooper();
        v7.e_2 client = (v7.e_2) this.mFusedLocationProviderClient;
        // Looper.myLooper() is null on a thread without a looper, and the check that follows then
        // fails with "invalid null looper".
        if (looper == null) {
            looper = Looper.myLooper();
            com.google.android.gms.common.internal.Preconditions.checkNotNull(looper, "invalid null looper");
        }
        // registers the callback for location updates on the current looper
        String callbackType = y7.c_2.class.getSimpleName();
        j7.l_2 listenerHolder = new j7.l_2(looper, instantCallBack, callbackType);
        u5.b_2 registerCall = new u5.b_2(client, listenerHolder);
        v7.b_2 requestCall = new v7.b_2(registerCall, request, 0);
        j7.n_2 registration = new j7.n_2();
        registration.k = requestCall;
        registration.n = registerCall;
        registration.q = listenerHolder;
        registration.d = 2436;
        j7.j_2 listenerKey = listenerHolder.c;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listenerKey, "Key must not be null");
        f.i_2 registrationParts = new f.i_2(
                new w0_2(registration, (j7.l_2) registration.q, (h7.c_2[]) registration.r, registration.e,
                        registration.d),
                new jp.i_2(registration, listenerKey), (Runnable) registration.p);
        // Both the register and unregister parts must still hold their listener key before they
        // are sent to the API manager.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(((w0_2) registrationParts.e).a.c, "Listener has already been released.");
        com.google.android.gms.common.internal.Preconditions.checkNotNull((j7.j_2) ((jp.i_2) registrationParts.k).e, "Listener has already been released.");
        j7.f_2 apiManager = client.h;
        w0_2 registerMethod = (w0_2) registrationParts.e;
        jp.i_2 unregisterMethod = (jp.i_2) registrationParts.k;
        Runnable onReleased = (Runnable) registrationParts.n;
        f8.j_2 completionSource = new f8.j_2();
        apiManager.f(completionSource, registerMethod.d, client);
        b1_2 registerTask = new b1_2(new u0_2(registerMethod, unregisterMethod, onReleased), completionSource);
        Handler handler = apiManager.z;
        // The register task is posted to the manager's handler as message 8, so registration
        // happens asynchronously.
        handler.sendMessage(handler.obtainMessage(8, new t0_2(registerTask, apiManager.u.get(), client)));
    }

    private p_2 onFallbackLatestLocation(Throwable th) {
        return new dn.b_2(0, emitter -> onLatestLocationError(th, emitter));
    }

}
