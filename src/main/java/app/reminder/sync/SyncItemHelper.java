/*
 * Moves reminders and space categories between SyncItems keyed by graph id and the local store
 * reached through a SyncRepository. One side reads rows flagged dirty and turns them into
 * SyncItems (getLocalListFromDirty, getDirtyCategories). The other side applies SyncItems locally:
 * updateLocalTodo finds the matching stored reminder, copies its ids and device-side state, then
 * updates or inserts, while updateCategory and the delete methods handle categories and removals.
 * Card thumbnails cross as base64 text: createSyncItem encodes the file, and saveThumbnailFile
 * writes it back. Several instance methods are synchronized on the helper, and updateLocalTodo
 * calls the record methods under that lock, but updateCategory and moveToTasks take no lock.
 */
package app.reminder.sync;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.util.DBUtil;

import com.samsung.android.app.reminder.base.utils.FileUtils2;
import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData;
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.data.sync.util.SyncUtils;
import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.TaskMarker;
import com.samsung.android.app.reminder.model.type.AlarmOccasion;
import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.room.dao.DirtyForGraphReminderQuery;
import com.samsung.android.app.reminder.room.dao.DirtyGraphRemindersQuery;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;
import com.samsung.android.app.reminder.room.dao.SpaceUuidQuery;
import com.samsung.scsp.framework.core.ScspException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import app.reminder.util.NetworkUtils;
import app.space.sync.ReminderRemoteDataSource;
import reminder.data.ReminderProvider;
import reminder.sync.SyncItem;
import app.log2.Logger2;
import repositories.RepositoryProvider;
import app.model.CategoryConsumer;
import app.model.DefaultListPredicate;
import app.model.DeleteCategoryFailedCallback;
import app.model.DeleteCategorySuccessCallback;
import app.model.SyncRepository;

public final class SyncItemHelper {
    /**
     * Obtained once from RepositoryProvider. Every method casts it to SyncRepository, so any other
     * TaskMarker implementation fails with ClassCastException on first use.
     */
    public final TaskMarker repository;

    public SyncItemHelper(Context context) {
        this.repository = RepositoryProvider.getSyncRepository(context);
    }

    /**
     * Keeps only reminders whose dirty-for-graph flag is exactly 1, maps each through
     * ReminderToSyncItemMapper and logs the count. The list must be non-null and hold only
     * Reminder objects.
     */
    public static List collectDirtyItems(List list) {
        List dirtyItems = (List) list.stream().filter(reminder -> ((Reminder) reminder).getDirtyForGraph() == 1).map(new ReminderToSyncItemMapper()).collect(Collectors.toList());
        GraphLogger.i("SyncItemHelper", "Dirty local list size: " + dirtyItems.size());
        return dirtyItems;
    }

    /**
     * Builds a SyncItem carrying the reminder's graph and local uuids, the given operation type
     * and its modified time as updated time. The reminder is stored by reference, so the thumbnail
     * fields set below also change the caller's reminder.
     */
    public static SyncItem createSyncItem(Context context, final Reminder reminder, final SyncData.OpType opType) {
        final SyncItem ret = new SyncItem();
        ret.graphId = reminder.getGraphUuid();
        ret.localId = reminder.getUuid();
        ret.opType = opType;
        reminder.getDirtyForGraph();
        ret.updatedTime = reminder.getModifiedTime();
        final CardData cardData = reminder.getCardData();
        // A null card, null path or empty path leaves the thumbnail-for-graph field untouched.
        // Otherwise the file is converted through SyncUtils.fileToBase64WithResize.
        if (cardData != null && cardData.getAbsoluteThumbnailPath(context) != null && cardData.getAbsoluteThumbnailPath(context).length() > 0) {
            cardData.setThumbnailForGraph(SyncUtils.fileToBase64WithResize(context, cardData.getAbsoluteThumbnailPath(context)));
        }
        final CardData webCardData = reminder.getWebCardData();
        if (webCardData != null && webCardData.getAbsoluteThumbnailPath(context) != null && webCardData.getAbsoluteThumbnailPath(context).length() > 0) {
            webCardData.setThumbnailForGraph(SyncUtils.fileToBase64WithResize(context, webCardData.getAbsoluteThumbnailPath(context)));
        }
        ret.reminder = reminder;
        return ret;
    }

    /**
     * Finds the first content of type n in the reminder. If one exists, it gets the id of the
     * first content of the same type in list, or -1 when list is null or has none, and its
     * reminder uuid is set to the reminder's uuid. Example: list holds a type 4 content with id
     * 12, so the reminder's type 4 content gets id 12; with no type 3 in list, type 3 gets -1.
     */
    public static void linkContentIds(List list, Reminder reminder, int n) {
        Contents contents = null;
        final List<Contents> contents2 = reminder.getContents();
        if (contents2 != null) {
            final Iterator<Contents> iterator = contents2.iterator();
            while (iterator.hasNext()) {
                final Contents candidate = iterator.next();
                if (candidate.getContentsType() == n) {
                    contents = candidate;
                    break;
                }
            }
        }
        if (contents != null) {
            Contents contents3 = null;
            if (list != null) {
                final Iterator<Contents> iterator2 = (Iterator<Contents>) list.iterator();
                while (iterator2.hasNext()) {
                    final Contents contents4 = iterator2.next();
                    if (contents4.getContentsType() == n) {
                        contents3 = contents4;
                        break;
                    }
                }
            }
            contents.setId((contents3 == null) ? -1 : contents3.getId());
            contents.setReminderUuid(reminder.getUuid());
        }
    }

    /**
     * Reconciles an incoming card with a stored one; a null incoming card does nothing. A stored
     * card's id is always copied. For card types other than 7, the base64 thumbnail is written to
     * a file named from s. For type 7, data2 and data4 come from the stored card only when both
     * data3 values are non-null and equal; a changed data3 keeps the incoming values.
     */
    public static void prepareCardData(final Context context, final CardData cardData, final CardData cardData2, final String s) {
        if (cardData != null) {
            if (cardData2 != null) {
                cardData.setId(cardData2.getId());
            }
            if (cardData.getCardType() != 7) {
                saveThumbnailFile(context, cardData, s);
            } else if (cardData2 != null && cardData2.getData3() != null && cardData2.getData3().equals(cardData.getData3())) {
                cardData.setData2(cardData2.getData2());
                cardData.setData4(cardData2.getData4());
            }
        }
    }

    /**
     * Writes a non-empty thumbnail-for-graph string to a file and records its bare file name in
     * data4. When data4 is empty the name comes from s, passing false; otherwise the existing
     * data4 is reused, passing true. A null or empty thumbnail returns without touching data4 or
     * any file.
     */
    public static void saveThumbnailFile(final Context context, final CardData cardData, final String s) {
        try {
            final String thumbnailForGraph = cardData.getThumbnailForGraph();
            if (!TextUtils.isEmpty((CharSequence)thumbnailForGraph)) {
                String imageBase64ToFile;
                if (TextUtils.isEmpty((CharSequence)cardData.getData4())) {
                    imageBase64ToFile = SyncUtils.imageBase64ToFile(context, s, thumbnailForGraph, false);
                }
                else {
                    imageBase64ToFile = SyncUtils.imageBase64ToFile(context, cardData.getData4(), thumbnailForGraph, true);
                }
                // A failed write clears data4, so the card no longer points at a stale file.
                if (TextUtils.isEmpty((CharSequence)imageBase64ToFile)) {
                    Logger2.logInfo("SyncItemHelper", "initReminderContentValues web_thumbnail file save failed");
                    cardData.setData4("");
                    return;
                }
                final String fileNameFromPath = FileUtils2.getFileNameFromPath(imageBase64ToFile);
                // data4 is set only after the cache copy succeeds; a failed copy throws
                // ScspException instead.
                if (SyncUtils.copyCacheToOriginal(context, fileNameFromPath, null)) {
                    cardData.setData4(fileNameFromPath);
                    return;
                }
                Logger2.logInfo("SyncItemHelper", "copyAppCardInfo3FromCache add file copy to original is failed");
                throw new ScspException(10066329, "custom_exception_to_local_file");
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, leaves unchanged through sneakyThrow, so callers
            // can receive ScspException although none is declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Used by updateLocalTodo when the reminder has no positive id. Both cards are prepared with
     * no stored counterpart, so no ids are copied and thumbnails are named from the graph id. Then
     * the reminder goes to attachWebCard with request type GRAPH and a null callback.
     */
    public final void addRecordForGraph(final Context context, final SyncItem syncItem) {
        Logger2.logInfo("SyncItemHelper", "addRecordFroGraph");
        prepareCardData(context, syncItem.reminder.getCardData(), null, syncItem.graphId);
        prepareCardData(context, syncItem.reminder.getWebCardData(), null, syncItem.graphId);
        ((SyncRepository)this.repository).attachWebCard(context, syncItem.reminder, DataCallback.RequestType.GRAPH, null);
    }

    /**
     * Wraps the single uuid in a list for deleteSyncedReminders. Synchronization makes deletes on
     * the same helper from the consumers in this package run one at a time.
     */
    public final synchronized void deleteLocalTodo(final String localId, final DataCallback.RequestType requestType) {
        Logger2.logInfo("SyncItemHelper", "Delete local To-do. local uuid : " + localId);
        final ArrayList<String> list = new ArrayList<String>();
        list.add(localId);
        ((SyncRepository)this.repository).deleteSyncedReminders(list, requestType);
    }

    /**
     * Removes the category with this space id, fires DeleteCategorySuccessCallback with request
     * type CLOUD, and then deletes that space's reminders. The reminders are found by a blocking
     * SpaceUuidQuery and deleted with the caller's request type, after the category is already
     * removed.
     */
    public final synchronized void deleteLocalCategory(final String spaceId, final DataCallback.RequestType requestType) {
        Logger2.logInfo("SyncItemHelper", "Delete local category. space id " + spaceId);
        final ArrayList<String> list = new ArrayList<String>();
        list.add(spaceId);
        final SyncRepository syncRepository = (SyncRepository)this.repository;
        ((ReminderRemoteDataSource)syncRepository.dataSource).cloudJobStore.removeCategories(list);
        new DeleteCategorySuccessCallback(syncRepository).onDataChanged(null, DataCallback.RequestType.CLOUD, null, null);
        Logger2.logInfo("SyncRepository", "deleteSyncedCategory done");
        final List remindersInSpace = (List)DBUtil.performBlocking(
                ((ReminderRemoteDataSource)((SyncRepository)this.repository).dataSource).cloudJobStore.database, true, false,
                new SpaceUuidQuery(spaceId, 0));
        ((SyncRepository)this.repository).deleteSyncedReminders(remindersInSpace, requestType);
    }

    /**
     * Reads dirty space categories, passing the single type 2, and maps each to a SyncItem.
     * SpaceCategoryToSyncItem picks created, updated or deleted from the space id and the deletion
     * flag.
     */
    public final synchronized List getDirtyCategories() {
        final List dirtySpaceCategories = ((SyncRepository)this.repository).getDirtySpaceCategories(new int[] {2});
        final List list = (List)dirtySpaceCategories.stream().map(new SpaceCategoryToSyncItem()).collect(Collectors.toList());
        GraphLogger.i("SyncItemHelper", "Dirty category local list size: " + list.size());
        return list;
    }

    /**
     * A non-empty s restricts the blocking query to DirtyGraphRemindersQuery(s); null or empty s
     * reads through DirtyForGraphReminderQuery. The uuids found are reloaded with request type
     * LOCAL, and collectDirtyItems keeps only rows whose dirty flag is still 1. An empty query
     * result skips the reload and yields an empty list.
     */
    public final synchronized List getLocalListFromDirty(final String s) {
        final SpaceCategoryStore reminderDao = ((ReminderRemoteDataSource)((SyncRepository)this.repository).dataSource).cloudJobStore;
        List list;
        if (s != null && s.length() != 0) {
            list = (List)DBUtil.performBlocking(reminderDao.database, true, false, new DirtyGraphRemindersQuery(s));
        }
        else {
            list = (List)DBUtil.performBlocking(reminderDao.database, true, false, new DirtyForGraphReminderQuery());
        }
        GraphLogger.i("SyncItemHelper", "getLocalListFromDirty " + list.size());
        // The rows are reloaded whole (contents, dirty fields) so the up-sync can map them.
        if (!list.isEmpty()) list = ((SyncRepository) this.repository).queryReminders((List) list.stream().map(r -> ((Reminder) r).getUuid()).collect(Collectors.toList()), DataCallback.RequestType.LOCAL, true);
        return collectDirtyItems(list);
    }

    /**
     * Takes the first type 2 category accepted by DefaultListPredicate and hands it, with the
     * list, to CategoryConsumer. If none passes, nothing happens and the list is ignored.
     */
    public final void moveToTasks(final List list) {
        Logger2.logInfo("SyncItemHelper", "moveToTasks");
        final SyncRepository syncRepository = (SyncRepository)this.repository;
        ((ReminderRemoteDataSource)syncRepository.dataSource).cloudJobStore.getCategoriesByTypes(new int[] {2}).stream()
                .filter(new DefaultListPredicate()).findFirst().ifPresent(new CategoryConsumer(syncRepository, list));
    }

    /**
     * Merges the incoming reminder with remoteReminder, the match found by queryReminders in
     * updateLocalTodo. remoteReminder must be non-null, since it is dereferenced without a check.
     * Ids and device-side state are copied onto the incoming reminder before it is handed to the
     * repository.
     */
    public final void updateRecordForGraph(final Context context, final SyncItem syncItem) {
        Logger2.logInfo("SyncItemHelper", "updateRecordForGraph");
        final Reminder reminder = syncItem.reminder;
        final Reminder remoteReminder = syncItem.remoteReminder;
        // The standard card and the to-do card go through prepareCardData, while the web card
        // repeats the same steps inline.
        prepareCardData(context, reminder.getCardData(), remoteReminder.getCardData(), syncItem.graphId);
        final String graphId = syncItem.graphId;
        if (reminder.getWebCardData() != null) {
            if (remoteReminder.getWebCardData() != null) {
                reminder.getWebCardData().setId(remoteReminder.getWebCardData().getId());
            }
            if (reminder.getWebCardData().getCardType() != 7) {
                saveThumbnailFile(context, reminder.getWebCardData(), graphId);
            }
            else if (remoteReminder.getWebCardData() != null && remoteReminder.getWebCardData().getData3() != null && remoteReminder.getWebCardData().getData3().equals(reminder.getWebCardData().getData3())) {
                reminder.getWebCardData().setData2(remoteReminder.getWebCardData().getData2());
                reminder.getWebCardData().setData4(remoteReminder.getWebCardData().getData4());
            }
        }
        prepareCardData(context, reminder.getToDoCardData(), remoteReminder.getToDoCardData(), syncItem.graphId);
        final List<Contents> contents = remoteReminder.getContents();
        // Content types 4, 1 and 3 are linked by type, each to the first matching content of
        // remoteReminder.
        linkContentIds(contents, reminder, 4);
        linkContentIds(contents, reminder, 1);
        linkContentIds(contents, reminder, 3);
        // ContentsGraphLinker then visits every incoming content. Unlike in linkContentIds, a null
        // contents list here throws NullPointerException.
        reminder.getContents().forEach(new ContentsGraphLinker(this, contents, reminder));
        // Alarm details are carried over only when both reminders have the same event type. Type 5
        // copies place id, previous transition type and geofence id; type 6 copies occasion id and
        // both event infos. Snooze time is taken from remoteReminder only when it is positive, so
        // 0 keeps the incoming value.
        if (reminder.getEventType() == remoteReminder.getEventType()) {
            if (reminder.getEventType() == 5) {
                final AlarmPlace alarmPlace = reminder.getAlarmPlace();
                final AlarmPlace alarmPlace2 = remoteReminder.getAlarmPlace();
                if (alarmPlace != null && alarmPlace2 != null) {
                    alarmPlace.setId(alarmPlace2.getId());
                    alarmPlace.setPrevTransitionType(alarmPlace2.getPrevTransitionType());
                    alarmPlace.setGeofenceId(alarmPlace2.getGeofenceId());
                }
            }
            else if (reminder.getEventType() == 6) {
                final AlarmOccasion alarmOccasion = reminder.getAlarmOccasion();
                final AlarmOccasion alarmOccasion2 = remoteReminder.getAlarmOccasion();
                if (alarmOccasion != null && alarmOccasion2 != null) {
                    alarmOccasion.setId(alarmOccasion2.getId());
                    alarmOccasion.setOccasionEventInfo1(alarmOccasion2.getOccasionEventInfo1());
                    alarmOccasion.setOccasionEventInfo2(alarmOccasion2.getOccasionEventInfo2());
                }
            }
            if (reminder.getAlarm() != null && remoteReminder.getAlarm() != null && remoteReminder.getAlarm().getSnoozeTime() > 0L) {
                reminder.getAlarm().setSnoozeTime(remoteReminder.getAlarm().getSnoozeTime());
            }
        }
        final DataCallback.RequestType graph = DataCallback.RequestType.GRAPH;
        final SyncRepository syncRepository = (SyncRepository)this.repository;
        // Attached files are replaced under remoteReminder's uuid, with an empty list when the
        // incoming one is null. attachWebCard runs last, with ReminderAlarmChangeHandler built
        // from both reminders and the context as its callback.
        syncRepository.updateReminderChanges(reminder, remoteReminder, false);
        syncRepository.replaceAttachedFiles(remoteReminder.getUuid(), reminder.getAttachedFileList() != null ? reminder.getAttachedFileList() : new ArrayList<>(), graph, false);
        Logger2.logInfo("SyncItemHelper", "newReminder carddata " + reminder.getCardData() + ":" + reminder.getWebCardData());
        syncRepository.attachWebCard(context, reminder, graph, new ReminderAlarmChangeHandler(remoteReminder, reminder, context));
    }

    /**
     * Applies one SyncItem to local storage; a null reminder is only logged. The match is looked
     * up by graph uuid first. When that finds nothing and the local uuid is non-empty, it is
     * looked up by local uuid. The first result of either lookup becomes remoteReminder; if both
     * find nothing, remoteReminder keeps whatever value the item already had.
     */
    public final synchronized void updateLocalTodo(final Context context, final SyncItem syncItem) {
        final Reminder reminder = syncItem.reminder;
        if (reminder == null) {
            Logger2.logInfo("SyncItemHelper", "There's no item to update.");
        }
        else {
            Logger2.logInfo("SyncItemHelper", "Update local To-do.");
            final ArrayList<String> graphIds = new ArrayList<String>();
            graphIds.add(reminder.getGraphUuid());
            final ArrayList reminders = ((SyncRepository)this.repository).queryReminders(graphIds, DataCallback.RequestType.GRAPH, false);
            if (!reminders.isEmpty()) {
                syncItem.remoteReminder = (Reminder)reminders.get(0);
            }
            else {
                if (!TextUtils.isEmpty((CharSequence)reminder.getUuid())) {
                    Logger2.logInfo("SyncItemHelper", "Local Id exist : ");
                    final ArrayList<String> localIds = new ArrayList<String>();
                    localIds.add(reminder.getUuid());
                    final ArrayList reminders2 = ((SyncRepository)this.repository).queryReminders(localIds, DataCallback.RequestType.LOCAL, false);
                    if (!reminders2.isEmpty()) {
                        syncItem.remoteReminder = (Reminder)reminders2.get(0);
                    }
                }
            }
            // With dirty-for-graph set to 0 here, the reminder as written no longer passes the
            // dirty-flag test in collectDirtyItems.
            reminder.setGraphSynced(1);
            reminder.setDirtyForGraph(0);
            reminder.setGroupType(2);
            syncItem.applyRemoteReminder();
            // The id is read only after applyRemoteReminder has run. A positive id means update,
            // which needs remoteReminder; 0 or less means insert through addRecordForGraph.
            if (reminder.getId() > 0) {
                this.updateRecordForGraph(context, syncItem);
            }
            else {
                this.addRecordForGraph(context, syncItem);
            }
        }
    }

    /**
     * Writes the category received for graphId, looking up the stored one with request type CLOUD.
     * If one exists, its name, modified time, colour, ownership, extra info and icon index are
     * overwritten, it is marked clean and synced, and it is inserted again. Otherwise the received
     * object is inserted as is, keeping whatever dirty and synced flags it carries. Both paths
     * notify the space category URI.
     */
    public final void updateCategory(final SyncItem syncItem) {
        final SpaceCategory remoteCategory = syncItem.category;
        final String graphId = syncItem.graphId;
        final DataCallback.RequestType cloud = DataCallback.RequestType.CLOUD;
        final SyncRepository syncRepository = (SyncRepository)this.repository;
        final SpaceCategory spaceCategory = syncRepository.getSpaceCategory(graphId, cloud);
        if (spaceCategory != null) {
            spaceCategory.setName(remoteCategory.getName());
            spaceCategory.setModifiedTime(remoteCategory.getModifiedTime());
            spaceCategory.setCategoryColor(remoteCategory.getCategoryColor());
            spaceCategory.setOwnedByMe(remoteCategory.isOwnedByMe());
            spaceCategory.setExtraInfo(remoteCategory.getExtraInfo());
            spaceCategory.setIconIndex(remoteCategory.getIconIndex());
            spaceCategory.setDirtyForCloud(0);
            spaceCategory.setCloudSynced(1);
            ((ReminderRemoteDataSource)syncRepository.dataSource).spaceCategoryDao.insertSpaceCategory(spaceCategory);
            NetworkUtils.notifyChange(syncRepository.resolver, ReminderProvider.spaceCategoryUri);
        }
        else {
            ((ReminderRemoteDataSource)syncRepository.dataSource).spaceCategoryDao.insertSpaceCategory(remoteCategory);
            NetworkUtils.notifyChange(syncRepository.resolver, ReminderProvider.spaceCategoryUri);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
