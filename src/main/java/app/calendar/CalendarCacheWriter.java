/*
 * Writes the current time zone choice to a content provider when run. It reads the shared
 * TimeZoneSettings fields once. It then issues one update that sets "value" to "home" or "auto"
 * for the rows selected by timeZoneTypeArgs. Only in home mode does it issue a second update,
 * which stores the converted home zone id for homeTimeZoneArgs. Each update is wrapped in an n_2
 * and started with c, with no-op item and completion callbacks.
 */
package app.calendar;

import android.content.ContentValues;
import android.content.Context;

import app.content.ContentValuesUpdater;
import app.timezone.TimeZoneSettings;

import io.reactivex.internal.functions.c_2;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.n_2;

public final class CalendarCacheWriter implements Runnable {
    public final Context context;
    
    public CalendarCacheWriter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void run() {
        String value;
        c_2 onNext;
        Context ctx = this.context;
        // Both settings are copied into locals first, so the two updates see one snapshot of the
        // static fields.
        boolean isProjectionQuery = TimeZoneSettings.useHomeTimeZone;
        String projectionValue = TimeZoneSettings.homeTimeZoneId;
        ContentValues values = new ContentValues();
        values.put("value", isProjectionQuery ? "home" : "auto");
        ContentValuesUpdater query = new ContentValuesUpdater(ctx.getContentResolver(), values, TimeZoneSettings.timeZoneTypeArgs);
        n_2 queryObservable = new n_2(query);
        onNext = Functions.emptyConsumer();
        // Any emitted item is dropped by the empty consumer.
        queryObservable.c(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        if (isProjectionQuery) {
            // This step runs only in home mode; in auto mode the stored home zone value is left as
            // it was.
            value = TimeZoneSettings.toCacheValue(projectionValue);
            ContentValues values2 = new ContentValues();
            values2.put("value", value);
            ContentValuesUpdater projectionQuery = new ContentValuesUpdater(ctx.getContentResolver(), values2, TimeZoneSettings.homeTimeZoneArgs);
            n_2 projectionObservable = new n_2(projectionQuery);
            onNext = Functions.emptyConsumer();
            projectionObservable.c(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        }
    }
}
