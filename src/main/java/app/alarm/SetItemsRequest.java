package app.alarm;

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType;
import com.samsung.android.app.reminder.model.repository.SetRequestCallback;

import java.util.List;

/**
 * Request state for a set call; requestType has no default and stays null until assigned.
 */
public final class SetItemsRequest implements RequestState {
    public SetRequestCallback source;
    public List items;
    public RequestType requestType;
}
