package app.alarm;

import io.reactivex.functions.Consumer;
import com.samsung.android.app.calendar.commonlocationpicker.LocationMapFragment;
import com.samsung.android.libcalendar.common.location.Coordinates;

/**
 * Both fields are cast by role: accept needs a picker fragment and a String request; onError needs
 * a use case and a QueryState.
 */
public final class LocationPickerCallback implements ErrorCallback, Consumer {
    public final Object picker;
    public final Object request;

    public LocationPickerCallback(Object picker, Object request) {
        this.picker = picker;
        this.request = request;
    }

    @Override
    public void accept(Object location) {
        ((LocationMapFragment) picker).onPickedLocation((String) request, (Coordinates) location);
    }

    @Override
    public void onError() {
        ReminderUseCase useCase = (ReminderUseCase) picker;
        QueryState net = (QueryState) request;
        // Failure still returns the selection and the request types to the use case.
        ResultData data = new ResultData();
        data.selected = net.state;
        data.requestTypes = net.tags;

        useCase.dispatch(false, data);
    }
}
