package app.alarm;

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType;
import com.samsung.android.app.reminder.model.repository.RequestCallback;

import java.util.List;

/**
 * Mutable request state whose request type defaults to LOCAL until a caller sets another.
 */
public final class RepositoryRequest implements RepositoryResult {
    public RequestCallback source;
    public List results;
    public List items;
    public RequestType requestType = RequestType.LOCAL;
}
