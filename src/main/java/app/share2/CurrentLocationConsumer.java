/*
 * Serves two callers through one source object. As a CompletionCallback it treats source as a
 * ConditionViewHolder and shows the network permission dialog. As the success consumer created by
 * LocationShareHandler.proceed, it treats source as that handler and receives Coordinates, writes
 * location details into handler.intent, and then continues the share. Calling a method with the
 * other kind of source fails with ClassCastException.
 */
package app.share2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationData;
import com.samsung.android.app.calendar.commonlocationpicker.location.model.AddressModel;
import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory;
import com.samsung.android.app.reminder.base.utils.ActivityHelper;
import io.reactivex.functions.Consumer;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionViewHolder;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.LocationPermissionRunnable;
import com.samsung.android.libcalendar.common.location.Coordinates;

import java.util.ArrayList;

import app.log3.WelnetixUtils;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.CompletionCallback;

public final class CurrentLocationConsumer implements CompletionCallback, Consumer {
    public final Object source;

    public CurrentLocationConsumer(Object source) {
        this.source = source;
    }

    @Override
    public void onComplete() {
        final ConditionViewHolder conditionViewHolder = (ConditionViewHolder) source;
        final Context context = conditionViewHolder.getContext();
        // Without a Context there is no place to show the dialog, so nothing happens.
        if (context == null) {
            return;
        }
        ActivityHelper.showNetworkPermissionDialog(context, new LocationPermissionRunnable(context, conditionViewHolder), null);
    }

    @Override
    public void accept(Object object) {
        LocationShareHandler handler = (LocationShareHandler) source;
        Coordinates coordinates = (Coordinates) object;
        final boolean isParkingReminder = handler.intent.getBooleanExtra("createParking", false);
        final double latitude = coordinates.getLatitude();
        final double longitude = coordinates.getLongitude();
        Log.d("Reminder$Welnetix2.0", "[CREATE LOCATION REMINDER IN SHARE] Successfully get current Location, isParkingReminder " + isParkingReminder);
        String mapUrl = null;
        // Coordinates of exactly 0,0 are treated as no fix: an error is logged and mapUrl stays
        // null. Otherwise the URL ends in the pair joined by a comma, so 37.5 and 127.0 give
        // q=37.5,127.0.
        if (latitude == 0.0 && longitude == 0.0) {
            WelnetixUtils.logError("[CREATE LOCATION REMINDER IN SHARE] Coordinates is empty");
        } else {
            Double lat = latitude;
            Double lng = longitude;
            mapUrl = "https://maps.google.com/maps?q=" + lat + "," + lng;
        }
        AddressModel address = ModelFactory.provideAddressModel(handler.activity);
        // The address model is initialised with an empty string before any search runs on it.
        address.init("");
        if (isParkingReminder) {
            // For parking, the text extra is rebuilt from the existing text, the resolved address
            // or a fallback string resource if the search fails, and mapUrl, which may be null.
            // blockingGet waits for the search before writing the extra.
            handler.intent.putExtra("android.intent.extra.TEXT", WelnetixUtils.buildDescription(handler.activity, handler.intent.getStringExtra("android.intent.extra.TEXT"), address.search(coordinates).onErrorReturnItem(handler.activity.getString(2131952908)).blockingGet(), mapUrl));
        } else if (latitude != 0.0 && longitude != 0.0) {
            // A failed search becomes an empty name, which skips the bundle below.
            final String name = address.search(coordinates).onErrorReturnItem("").blockingGet();
            if (!TextUtils.isEmpty(name)) {
                // transitionType defaults to 1 when the intent does not carry it.
                final int transitionType = handler.intent.getIntExtra("transitionType", 1);
                final Bundle bundle = new LocationData(coordinates.clone(), name, address.getLocality()).toBundle();
                bundle.putInt("bundle_key_transition", transitionType);
                handler.intent.putExtra("locationBundle", bundle);
            }
        }
        // The share continues with an empty list whether or not any extras were added.
        handler.callback.onResult(new ArrayList());
    }
}
