package app.alarm;

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType;
import com.samsung.android.app.reminder.model.repository.SetRequestCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Merge request state that keeps both a list and a set of items, with the type defaulting to
 * LOCAL.
 */
public final class MergeRequest implements RepositoryResult {
    public SetRequestCallback source;
    public ArrayList itemList;
    public List items;
    public HashSet itemSet;
    public RequestType requestType = RequestType.LOCAL;
}
