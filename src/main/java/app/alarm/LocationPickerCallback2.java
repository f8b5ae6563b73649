/*
 * Forwards a finished location Task, together with the SingleEmitter held in target, to
 * FusedLocationDataSource.onLastLocationResult.
 */
package app.alarm;

import com.samsung.android.app.calendar.commonlocationpicker.FusedLocationDataSource;

import io.reactivex.SingleEmitter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationPickerCallback2 implements OnCompleteListener {
    /**
     * Must be a SingleEmitter, since onComplete casts it on each completion.
     */
    public final Object target;

    public LocationPickerCallback2(Object obj) {
        this.target = obj;
    }

    @Override
    public void onComplete(Task locationResult2) {
        FusedLocationDataSource.onLastLocationResult((SingleEmitter) this.target, locationResult2);
    }
}
