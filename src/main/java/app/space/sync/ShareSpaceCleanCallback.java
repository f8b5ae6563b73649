/*
 * Reports the outcome of a repository request to a RequestCallback, and defaults a missing request
 * type to CLEAN_SHARE_SPACE. Failure reports empty item and result lists. Success notifies the
 * space category and group share URIs when any items came back. It then reports the items and
 * results with null entries removed, each as a new list.
 */
package app.space.sync;

import app.alarm.RepositoryRequest;
import app.alarm.RepositoryResult;
import app.alarm.ResultHandler;
import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.RequestCallback;
import app.reminder.util.NetworkUtils;
import reminder.data.ReminderProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class ShareSpaceCleanCallback implements ResultHandler {
    public final GroupShareDataSource shareContext;
    public final RequestCallback repository;

    public ShareSpaceCleanCallback(GroupShareDataSource groupShareDataSource, RequestCallback requestCallback) {
        this.shareContext = groupShareDataSource;
        this.repository = requestCallback;
    }

    @Override
    public final void onFailure(RepositoryResult repositoryResult) {
        RepositoryRequest repositoryRequest = (RepositoryRequest) repositoryResult;
        DataCallback.RequestType requestType = repositoryRequest.requestType;
        this.repository.onRequestResult(Collections.EMPTY_LIST, requestType == null ? DataCallback.RequestType.CLEAN_SHARE_SPACE : requestType, Collections.EMPTY_LIST);
    }

    @Override
    public final void onSuccess(RepositoryResult repositoryResult) {
        List list;
        List resultList;
        DataCallback.RequestType requestType;
        RepositoryRequest repositoryRequest = (RepositoryRequest) repositoryResult;
        List<String> list2 = repositoryRequest.items;
        // The check runs on the raw list, before nulls are filtered. So items [null] still
        // triggers both notifications but reports an empty list, while items ["a", null] notifies
        // and reports ["a"].
        if (list2 != null && !list2.isEmpty()) {
            GroupShareDataSource groupShareDataSource = this.shareContext;
            // Two resolvers are used: one fetched from the context and one held by the data
            // source.
            NetworkUtils.notifyChange(groupShareDataSource.context.getContentResolver(), ReminderProvider.spaceCategoryUri);
            NetworkUtils.notifyChange(groupShareDataSource.resolver, ReminderProvider.groupShareUri);
        }
        Collection collection = repositoryRequest.items;
        if (collection == null) {
            list = Collections.EMPTY_LIST;
        } else {
            list = (List) collection.stream().filter(new NonNullStringPredicate()).collect(Collectors.toList());
        }
        // Results get the same treatment: a null collection becomes an empty list and null entries
        // are dropped.
        Collection collection2 = repositoryRequest.results;
        if (collection2 == null) {
            resultList = Collections.EMPTY_LIST;
        } else {
            resultList = (List) collection2.stream().filter(new NonNullStringPredicate()).collect(Collectors.toList());
        }
        DataCallback.RequestType requestedType = repositoryRequest.requestType;
        if (requestedType == null) {
            requestType = DataCallback.RequestType.CLEAN_SHARE_SPACE;
        } else {
            requestType = requestedType;
        }
        this.repository.onRequestResult(list, requestType, resultList);
    }
}
