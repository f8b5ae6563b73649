/*
 * Gets an access token and user id by binding to the account service and queuing requests.
 * requestAccessToken records the caller's SignInCallback, adds request id 10 at most once, and
 * then binds or sends through processQueue. SACallbackStub answers the waiting callbacks, and
 * processQueue disconnects once nothing is pending. getAccessToken and getUserId wrap this flow in
 * a blocking wait of up to 5 seconds, unless the static cache can answer at once.
 */
package app.cloudsync;

import ipc.SaServiceInterface;
import ipc.SaServiceProxy;

import app.callbacks.TimeoutRunnable;
import app.log2.AppLogger;
import app.util4.ExceptionLog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SamsungAccountHelper {
    /**
     * Volatile so that the double-checked lookup in getInstance sees a fully built helper.
     */
    public static volatile SamsungAccountHelper instance = null;
    public static String userId;
    /**
     * Static caches that SACallbackStub sets on each reply; both become null on failure.
     */
    public static String accessToken;
    /**
     * A token set here makes getAccessToken skip the cache. processQueue sends it once with the
     * next request and then clears it.
     */
    public static String expiredAccessToken = null;
    public Handler timeoutHandler = null;
    /**
     * Id returned when the callback stub is registered; processQueue sends it with each request.
     */
    public String callbackId;
    public SAServiceConnection connection;
    public final Context context;
    public SACallbackStub saCallback = null;
    public SaServiceInterface saService = null;
    public final List<SignInCallback> callbacks;
    /**
     * Request ids waiting to be sent or answered. The head stays in place while its reply is
     * outstanding.
     */
    public final List<Integer> pendingRequests;
    public final TimeoutRunnable timeoutTask = new TimeoutRunnable(this, 2);

    public SamsungAccountHelper(Context context) {
        this.context = context;
        this.pendingRequests = Collections.synchronizedList(new ArrayList());
        this.callbacks = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Only the context passed on the first call is kept; contexts passed later are ignored.
     */
    public static SamsungAccountHelper getInstance(Context context) {
        SamsungAccountHelper samsungAccountHelper = instance;
        if (samsungAccountHelper == null) {
            synchronized (SamsungAccountHelper.class) {
                samsungAccountHelper = instance;
                if (samsungAccountHelper == null) {
                    samsungAccountHelper = new SamsungAccountHelper(context);
                    instance = samsungAccountHelper;
                }
            }
        }
        return samsungAccountHelper;
    }

    public static String getAccessToken(Context context) {
        // Example: with a cached token and no expired token, the cache is returned. Once
        // expiredAccessToken is set, a fresh request is made even though a token is cached.
        if (TextUtils.isEmpty(expiredAccessToken) && !TextUtils.isEmpty(accessToken)) {
            return accessToken;
        }
        CompletableFuture completableFuture = new CompletableFuture();
        AccessTokenCallback callback = new AccessTokenCallback(completableFuture);
        getInstance(context).requestAccessToken(callback);
        try {
            // Returns null on timeout or interrupt, and the callback stays queued. Called on the
            // main thread while a bind is pending, this waits the full 5 seconds, because
            // onServiceConnected is delivered on that thread.
            return (String) completableFuture.get(5, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getUserId(Context context) {
        // Unlike getAccessToken, this returns a cached user id even when expiredAccessToken is
        // set.
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        CompletableFuture completableFuture = new CompletableFuture();
        UserIdCallback callback = new UserIdCallback(completableFuture);
        getInstance(context).requestAccessToken(callback);
        try {
            return (String) completableFuture.get(5, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void disconnect() {
        AppLogger.Logger2.logInfo("SamsungAccountHelper", "disconnectSAService remain requests " + this.pendingRequests.size());
        // Dropping all pending ids stops further sends. The waiting callbacks stay in their list.
        this.pendingRequests.clear();
        if (this.saService != null) {
            try {
                ((SaServiceProxy) this.saService).isEnabled(this.callbackId);
            } catch (RemoteException unused) {
                AppLogger.Logger2.logInfo("SamsungAccountHelper", "Fail mISaService.unregisterCallback!!");
            }
        }
        try {
            if (this.connection != null) {
                this.context.unbindService(this.connection);
                this.connection = null;
            }
            this.saService = null;
            this.saCallback = null;
        } catch (IllegalArgumentException unused2) {
            AppLogger.Logger2.logInfo("SamsungAccountHelper", "IllegalArgumentException: Service not registered");
        }
    }

    // Sends the request at the head of the queue; disconnects only once nothing is pending.
    public final void processQueue() {
        AppLogger.Logger2.logInfo("SamsungAccountHelper", "requestSAService " + this.pendingRequests.size());
        if (!this.pendingRequests.isEmpty()) {
            try {
                // Only id 10 is sent; any other head is dropped without being sent.
                if (this.pendingRequests.get(0).intValue() == 10) {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(expiredAccessToken)) {
                        bundle.putString("expired_access_token", expiredAccessToken);
                        expiredAccessToken = null;
                    }
                    bundle.putStringArray("additional", new String[]{"user_id", "birthday", "mcc", "cc", "api_server_url", "auth_server_url", "device_physical_address_text", "refresh_token", "login_id", "login_id_type", "is_child_account"});
                    // After sending, the head stays queued until SACallbackStub removes it on
                    // reply. Returning here keeps the connection open.
                    if (this.saService != null) {
                        ((SaServiceProxy) this.saService).sendBundle(bundle, this.callbackId);
                        return;
                    }
                    // Without a service, the head is dropped. If nothing else is pending, the
                    // method returns without disconnecting.
                    this.pendingRequests.remove(0);
                    if (!this.pendingRequests.isEmpty()) {
                        processQueue();
                        return;
                    }
                } else {
                    this.pendingRequests.remove(0);
                    if (!this.pendingRequests.isEmpty()) {
                        processQueue();
                        return;
                    }
                }
                return;
            } catch (Exception e) {
                // On an exception, the head is dropped and the next request is tried, so one
                // failing send does not stall the queue.
                if (!this.pendingRequests.isEmpty()) {
                    this.pendingRequests.remove(0);
                }
                if (!this.pendingRequests.isEmpty()) {
                    processQueue();
                }
                ExceptionLog.logException(e, "requestSAService : ", "SamsungAccountHelper");
                return;
            }
        } else if (this.timeoutHandler != null) {
            this.timeoutHandler.removeCallbacks(this.timeoutTask);
            this.timeoutHandler = null;
        }
        disconnect();
    }

    /**
     * Synchronized so the contains check and the add below cannot interleave between callers. Each
     * call still adds its callback, so many callers share one pending request and are all answered
     * by one reply.
     */
    public final synchronized void requestAccessToken(SignInCallback signInCallback) {
        AppLogger.Logger2.logInfo("SamsungAccountHelper", "requestSAService " + signInCallback);
        this.callbacks.add(signInCallback);
        AppLogger.Logger2.logInfo("SamsungAccountHelper", "requestSAService id 10");
        int i = 10;
        if (!this.pendingRequests.contains(10)) {
            AppLogger.Logger2.logInfo("SamsungAccountHelper", "requestSAService " + i + " new request");
            this.pendingRequests.add(10);
            // Example: the first call binds. A second call before the reply only adds its
            // callback, since id 10 is already pending.
            if (this.connection == null) {
                this.connection = new SAServiceConnection(this);
                AppLogger.Logger2.logInfo("SamsungAccountHelper", "connectSAService");
                Intent intent = new Intent();
                intent.setAction("com.msc.action.samsungaccount.REQUEST_SERVICE");
                intent.setClassName("com.osp.app.signin", "com.msc.sa.service.RequestService");
                this.context.bindService(intent, this.connection, 1);
            } else if (this.saService != null) {
                AppLogger.Logger2.logInfo("SamsungAccountHelper", "connectSAService already connected");
                processQueue();
            } else {
                AppLogger.Logger2.logInfo("SamsungAccountHelper", "connectSAService connecting...");
            }
            // A new handler on the main looper runs timeoutTask 30 seconds after each new request.
            this.timeoutHandler = new Handler(Looper.getMainLooper());
            this.timeoutHandler.postDelayed(this.timeoutTask, 30000);
        }
    }
}
