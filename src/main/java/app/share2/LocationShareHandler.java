/*
 * Shares an intent as a location reminder. handle stores the intent, activity and callbacks, and
 * then either continues at once when fine and background location are both granted or starts a
 * chain that requests fine location and then background location. proceed then either subscribes
 * for the current location, which is delivered to CurrentLocationConsumer, or strips the location
 * extras when location is off. onDestroy stops the map model and cancels any pending lookup.
 */
package app.share2;

import location.LocationModel;

import alarm.subscreen.PermissionRequestHelper;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Intent;

import app.permission.PermissionRequester;

import app.reminder.calllog.ReminderCallback;

import app.share.ShareCollectionCallback;
import app.share.ShareListCallback;

import app.util6.SystemUtils;

import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory;
import com.samsung.android.app.reminder.ui.share.ShareActivity;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;

import app.log3.WelnetixUtils;

public final class LocationShareHandler implements ShareHandler {
    /**
     * Holds the current-location subscription so onDestroy can cancel it.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public LocationModel mapModel;
    /**
     * The fields below are set only in handle; proceed and the permission callbacks read them, so
     * handle must run first.
     */
    public ShareActivity activity;
    public Intent intent;
    public ShareListCallback callback;
    public ShareCollectionCallback errorCallback;

    @Override
    public boolean handle(Intent intent, ShareActivity context, ShareListCallback callback, ShareCollectionCallback errorCallback) {
        activity = context;
        this.intent = intent;
        this.callback = callback;
        this.errorCallback = errorCallback;

        // Created before the permission branch because both proceed and onDestroy use it.
        mapModel = ModelFactory.provideMapModel(context);
        mapModel.init();
        // 0 is PERMISSION_GRANTED; both permissions must be held to skip the request.
        if (activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0
                && activity.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") == 0) {
            proceed();
        } else {
            PermissionRequestHelper requester = PermissionRequester.create(context);
            requester.addPendingPermission("android.permission.ACCESS_FINE_LOCATION");
            BackgroundLocationPermissionCallback bgCallback = new BackgroundLocationPermissionCallback(this, context);
            PermissionRequester target = (PermissionRequester) requester.target;
            target.resultCallback = bgCallback;
            FineLocationPermissionCallback fineLocationCallback = new FineLocationPermissionCallback(this);
            target.requestListener = fineLocationCallback;
            target.finished = true;
            requester.requestPermissions();
        }
        // Returns true even while a permission request is still pending, because the result
        // arrives later through the callbacks.
        return true;
    }

    /**
     * Has three outcomes: location on and a current location needed starts an asynchronous lookup;
     * location off rewrites the intent for saving without a location; location on without that
     * need continues at once.
     */
    public final void proceed() {
        if (SystemUtils.isLocationEnabled(activity)) {
            if (intent.getBooleanExtra("needCurrentLocation", false)) {
                // Results are observed on the main thread, so CurrentLocationConsumer reads and
                // writes the intent and activity there.
                Single locationSingle = mapModel.getLatestCurrentLocation().observeOn(AndroidSchedulers.mainThread());
                CurrentLocationConsumer successCallback = new CurrentLocationConsumer(this);
                ReminderCallback failureCallback = new ReminderCallback(this);
                ConsumerSingleObserver observer = new ConsumerSingleObserver(successCallback, failureCallback);
                locationSingle.subscribe(observer);
                // Adding the observer lets onDestroy cancel a lookup that is still running.
                disposables.add(observer);
                // This return skips the immediate callback; CurrentLocationConsumer or
                // ReminderCallback reports instead.
                return;
            }
        } else {
            if (intent.getBooleanExtra("createParking", false)) {
                // A parking reminder still gets a description, built with no address and no map
                // link.
                intent.putExtra("android.intent.extra.TEXT", WelnetixUtils.buildDescription(activity, intent.getStringExtra("android.intent.extra.TEXT"), null, null));
            }
            intent.removeExtra("locationRepeat");
            intent.removeExtra("fromHere");
            intent.removeExtra("transitionType");
            intent.removeExtra("placeName");
            intent.removeExtra("unifiedProfileType");
            // The reminder is marked as saved without a location after the location extras are
            // removed.
            intent.putExtra("savedWithoutLocation", true);
        }
        callback.onResult(new ArrayList());
    }

    @Override
    public void onDestroy() {
        // mapModel is still null if handle never ran.
        if (mapModel != null) {
            mapModel.stop();
        }
        disposables.dispose();
    }
}
