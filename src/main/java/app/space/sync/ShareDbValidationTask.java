package app.space.sync;

import android.content.Context;

import com.samsung.android.app.reminder.model.repository.RequestCallback;
import com.samsung.android.app.reminder.model.repository.SuccessCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.room.util.DBUtil;

import app.log2.AppLogger;
import app.reminder.util.NetworkUtils;
import com.samsung.android.app.reminder.room.dao.SelectGroupUuids;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDeleter;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;
import reminder.data.ReminderProvider;

/**
 * Checks the local shared spaces (category type 1) against the space list the share service just
 * returned: a local shared space the server no longer has is deleted and its reminders are cleaned
 * (as RemoveSpaceTask does for one space; the cleaned uuids go to removeCallback), then
 * successCallback continues the space list flow.
 */
public final class ShareDbValidationTask implements Runnable {
    public final GroupShareDataSource dataSource;
    public final Context context;
    public final List<Space> spaces;
    public final List groupInfos;
    public final String guid;
    public final RequestCallback removeCallback;
    public final SuccessCallback successCallback;

    public ShareDbValidationTask(GroupShareDataSource dataSource, Context context, List<Space> spaces, List groupInfos,
            String guid, RequestCallback removeCallback, SuccessCallback successCallback) {
        this.dataSource = dataSource;
        this.context = context;
        this.spaces = spaces;
        this.groupInfos = groupInfos;
        this.guid = guid;
        this.removeCallback = removeCallback;
        this.successCallback = successCallback;
    }

    @Override
    public final void run() {
        HashSet<String> serverSpaceIds = new HashSet<>();
        if (spaces != null) {
            for (Space space : spaces) {
                serverSpaceIds.add(space.getSpaceId());
            }
        }
        SpaceCategoryStore store = dataSource.remoteJobStore;
        ArrayList<String> staleReminderUuids = new ArrayList<>();
        int staleSpaces = 0;
        for (Object item : dataSource.getSpaceCategoryDao().getSpaceCategoriesByTypes(1)) {
            String spaceId = ((SpaceCategory) item).getSpaceId();
            if (spaceId == null || serverSpaceIds.contains(spaceId)) {
                continue;
            }
            // The space's reminders are read before its category row is deleted.
            List<String> uuids = (List<String>) DBUtil.performBlocking(store.database, true, false, new SelectGroupUuids(spaceId));
            DBUtil.performBlocking(store.database, false, true, new SpaceCategoryDeleter(spaceId));
            for (String uuid : uuids) {
                if (uuid != null) {
                    staleReminderUuids.add(uuid);
                }
            }
            staleSpaces++;
        }
        AppLogger.logDebug("Group-GroupShareServiceHandler", "ShareDbValidation stale spaces:" + staleSpaces);
        if (staleSpaces > 0) {
            NetworkUtils.notifyChange(dataSource.resolver, ReminderProvider.spaceCategoryUri);
        }
        dataSource.cleanShareSpace(staleReminderUuids, removeCallback);
        successCallback.onSuccess();
    }
}
