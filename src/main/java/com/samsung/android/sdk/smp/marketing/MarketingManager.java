/*
 * Keeps the lifecycle of marketing messages stored in the card table of the marketing database.
 * Incoming push data is parsed, checked and inserted, then handed to a scheduled task, and later
 * maintenance passes resume incomplete messages, expire old ones and delete leftover resource
 * folders. Parsed MarketingMessage objects live in the shared static marketingCache keyed by mid:
 * createMarketing fills it, getMarketing reads it first, and clearMarketingData removes a mid from
 * both the database and the cache. Methods that use the database open their own handle and close
 * it before returning, and direct cursor queries lock on that handle.
 */
package com.samsung.android.sdk.smp.marketing;

import delivery.DeliverFeedback;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;
import androidx.glance.semantics.SmpClientsUploader;
import constants.DefaultTimes;
import constants.TimeConstants;
import app.storage.ExceptionLogger;
import app.storage.MarketingDatabase;
import device.util.AnalyticsLogger;
import device.util.DeviceUtils;
import device.util.TimeOfDay2;
import app.calendar.notify.DateNotifyUtils;
import push.smp.PushStorage;
import realtime.ClearedDataStore;
import app.glance.widget.FieldElement;
import task.CommonTask;
import task.MarketingTask;
import task.TaskScheduler;
import util.misc.TimeUtils;

import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingState;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.task.STask$CommonAction;
import com.samsung.android.sdk.smp.task.STask$MarketingAction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import strings.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MarketingManager {
    /**
     * Parsed messages by mid, shared by every caller of this class. Entries are added by
     * createMarketing and removed here only by clearMarketingData, so a cached message stays until
     * its mid is cleared.
     */
    public static final HashMap marketingCache;
    /**
     * Wall-clock millis of the last doIncompleteRequests run that passed the throttle check. It
     * starts at 0, so the first call in a process is not throttled.
     */
    public static long lastIncompleteRequestTime;

    static {
        marketingCache = new HashMap();
    }

    /**
     * Polls whether a displayed notification is still showing. While it is visible, the same check
     * is rescheduled CHECK_NOTIFICATION_INTERVAL later. Once it is gone, the message moves to the
     * gone state and a CLICKED feedback is sent. A message in any other state gets no new task,
     * which ends the polling.
     */
    public static void checkNotificationCleared(Context context, String mid) {
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            SmpLog.error("l", mid, "db open fail");
            return;
        }
        MarketingState state = dbHandler.getMarketingState(mid);
        if (MarketingState.DISPLAYED.equals(state)) {
            // Visibility is looked up by the integer display id stored for the mid, not by the mid
            // string.
            boolean visible = DeviceUtils.isNotificationVisible(dbHandler.getMarketingId(mid), context);
            if (visible) {
                SmpLog.info("l", mid, "checkNotificationCleared. notification is visible");
                MarketingTask marketingTask = new MarketingTask(STask$MarketingAction.CHECK_NOTIFICATION_CLEARED, null, mid);
                TaskScheduler.schedule(context, marketingTask, System.currentTimeMillis() + DefaultTimes.CHECK_NOTIFICATION_INTERVAL, 0);
            } else {
                SmpLog.info("l", mid, "checkNotificationCleared. notification is cleared. generate click feedback");
                MarketingMessage.changeStateToGone(context, mid, true);
                FeedbackSender.send(context, mid, FeedbackEvent.CLICKED, null);
            }
        } else {
            SmpLog.warn("l", mid, "checkNotificationCleared. not displayed state. ignore this");
        }
        dbHandler.close();
    }

    /**
     * Removes a mid's data. For a displayed message it first passes the stored display id to the
     * manager chosen by displayManagerKey. It then cancels the BASIC, CLEAR and
     * CHECK_NOTIFICATION_CLEARED tasks, deletes the mid's base directory and card row, and drops
     * the cache entry. Returns false for a null context, an empty mid, a failed open or an error
     * loading the displayed message. A mid that is not stored counts as success.
     */
    public static boolean clearMarketingData(Context context, String mid) {
        if (context == null || TextUtils.isEmpty(mid)) {
            SmpLog.error("l", mid, "fail to clear data. invalid params");
            return false;
        } else {
            MarketingDatabase dbHandler = MarketingDatabase.open(context);
            if (dbHandler == null) {
                SmpLog.error("l", mid, "fail to clear data. db open fail");
                return false;
            } else {
                boolean success;
                try {
                    if (dbHandler.isMarketingExists(mid)) {
                        if (MarketingState.DISPLAYED.equals(dbHandler.getMarketingState(mid))) {
                            try {
                                MarketingMessage marketing = getMarketing(context, mid);
                                DateNotifyUtils displayManager = DateNotifyUtils.create(marketing.displayManagerKey);
                                int marketing_id = dbHandler.getMarketingId(mid);
                                // The manager call is skipped when no manager matched the key or
                                // the stored id is not positive.
                                if (displayManager != null && marketing_id > 0) {
                                    displayManager.isSupported(marketing_id, context);
                                }
                            } catch (Exception e) {
                                // A failure here aborts the whole clear before any task is
                                // cancelled or row deleted, and the finally block still closes the
                                // handle.
                                SmpLog.error("l", "fail to clear data. " + e.toString());
                                return false;
                            }
                        }
                        // Tasks are cancelled one action at a time. Each MarketingTask is built
                        // with no bundle, only to name the action and mid to cancel.
                        MarketingTask commonTask = new MarketingTask(STask$MarketingAction.BASIC, null, mid);
                        TaskScheduler.cancel(context, commonTask);
                        MarketingTask commonTask2 = new MarketingTask(STask$MarketingAction.CLEAR, null, mid);
                        TaskScheduler.cancel(context, commonTask2);
                        MarketingTask commonTask3 = new MarketingTask(STask$MarketingAction.CHECK_NOTIFICATION_CLEARED, null, mid);
                        TaskScheduler.cancel(context, commonTask3);
                        AnalyticsLogger.delete(FieldElement.getBaseDirectory(context, mid));
                        dbHandler.removeCard(mid);
                        marketingCache.remove(mid);
                        SmpLog.debug("l", mid, "successfully delete all related data");
                    }
                    // Reached both after deleting and when the mid was never stored, so
                    // insertMarketing can treat an absent mid as cleared.
                    success = true;
                } finally {
                    dbHandler.close();
                }
                return success;
            }
        }
    }

    /**
     * Expires old messages by collecting all mids from the card table and handling each one
     * isOverdated reports as past its TTL. A displayed message has its notification cleared. An
     * incomplete message is marked failed with a reason taken from the device power and data-saver
     * modes. Any other state is deleted through clearMarketingData. In the first two cases the row
     * is kept and its mrt is rewritten so a later pass finds it overdated again after
     * OVERDATED_DELETE_DELAY.
     */
    public static void checkOverdatedMarketings(Context context) {
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            return;
        }
        // Mids are copied out first, so the cursor is closed before the per-message work, which
        // opens further handles.
        List marketingList = new ArrayList();
        synchronized (dbHandler) {
            Cursor cursor = null;
            try {
                cursor = dbHandler.database.query("card", new String[]{"mid"}, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    marketingList.add(cursor.getString(0));
                }
            } catch (Exception e) {
                SmpLog.error("d", "db error. " + e.toString());
            } finally {
                MarketingDatabase.closeCursor(cursor);
            }
        }

        for (int i = 0; i < marketingList.size(); ++i) {
            String mid = (String) marketingList.get(i);
            String reason = null;
            try {
                if (!isOverdated(context, mid)) {
                    continue;
                }
            } catch (InternalException.InvalidArgumentException e) {
                SmpLog.error("l", mid, "fail to delete overdated marketings:" + e.getMessage());
                continue;
            }
            MarketingState state = dbHandler.getMarketingState(mid);
            if (MarketingState.DISPLAYED.equals(state)) {
                MarketingMessage message;
                try {
                    message = getMarketing(context, mid);
                } catch (Exception e) {
                    // A displayed message that cannot be loaded is skipped and left for a later
                    // run.
                    continue;
                }

                SmpLog.debug("l", mid, "overdated but delete later to send feedback");
                message.clear(context);
                // move the received time back so the marketing is deleted once the delay has passed
                long markingReceivedTime = System.currentTimeMillis() - DefaultTimes.MARKETING_TTL + TimeConstants.OVERDATED_DELETE_DELAY;
                synchronized (dbHandler) {
                    dbHandler.updateCard(markingReceivedTime, "mrt", mid);
                }
                continue;
            }
            if (MarketingState.INCOMP_GET_STATUS_API.equals(state)
                    || MarketingState.INCOMP_RESOURCE.equals(state)
                    || MarketingState.INCOMP_DISPLAY.equals(state)) {
                FeedbackEvent reasonEvent;
                SmpLog.debug("l", mid, "overdated but delete later to send feedback");
                // Power-saving mode is reported ahead of data saver. Only when neither is on does
                // the reason become a plain consume failure.
                if (DeviceUtils.isPowerSaveMode(context)) {
                    reasonEvent = FeedbackEvent.POWER_SAVING_MODE;
                } else if (DeviceUtils.isDataSaverOn(context)) {
                    reasonEvent = FeedbackEvent.DATA_SAVER_MODE;
                } else {
                    reasonEvent = FeedbackEvent.CONSUME_FAIL;
                }
                MarketingMessage.changeStateToFailed(context, mid, reasonEvent, reason);
                // With mrt set to now minus MARKETING_TTL plus OVERDATED_DELETE_DELAY, isOverdated
                // computes expiry as mrt plus MARKETING_TTL, which is now plus the delay. If the
                // delay were one hour, the mid would read as overdated again an hour later, unless
                // its ttlStartTime is later still.
                long markingReceivedTime = System.currentTimeMillis() - DefaultTimes.MARKETING_TTL + TimeConstants.OVERDATED_DELETE_DELAY;
                synchronized (dbHandler) {
                    dbHandler.updateCard(markingReceivedTime, "mrt", mid);
                }
            } else {
                // Overdated messages in any other state are deleted at once.
                clearMarketingData(context, mid);
            }
        }

        dbHandler.close();
    }

    /**
     * Treats each entry under the files directory's ppmt folder as named by a mid. Entries whose
     * mid is no longer in the database are deleted. Returns quietly when context is null, the
     * folder is absent or cannot be listed, or the database will not open.
     */
    public static void deleteUnusedResources(Context context) {
        if (context == null) {
            return;
        }
        // The path is built from the application context's files directory, so it is the same
        // whichever context is passed in.
        String resourceFolderStr = StringUtils.concat(context.getApplicationContext().getFilesDir().getPath(), "/ppmt");
        File resourceFolder = new File(resourceFolderStr);
        if (!resourceFolder.exists()) {
            return;
        }
        File[] resources = resourceFolder.listFiles();
        if (resources == null) {
            return;
        }
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            return;
        }
        for (File resource : resources) {
            if (!dbHandler.isMarketingExists(resource.getName())) {
                SmpLog.info("l", "delete unused resource[" + resource.getPath() + "]");
                AnalyticsLogger.delete(resourceFolderStr + "/" + resource.getName());
            }
        }
        dbHandler.close();
    }

    /**
     * Resumes messages whose processing stopped part way. A status-check state re-arms screen-on
     * listening and the status check, a resource state queues a download, and a display state
     * re-arms screen-on listening and display. A displayed message past its expire time is
     * cleared. Mids running as real-time deliveries are skipped. Exceptions from loading a message
     * mark it failed with a matching feedback event.
     */
    public static void doIncompleteRequests(Context context) {
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            SmpLog.error("l", "doIncompleteRequest. dbHandler null");
            return;
        }
        long lastRequestTime = lastIncompleteRequestTime;
        long currentTime = System.currentTimeMillis();
        // Throttle: with the last run at time T, a call before T plus INCOMPLETE_REQUEST_INTERVAL
        // returns early and leaves the timestamp as it is, so the window counts from the last run
        // that did work.
        if (TimeConstants.INCOMPLETE_REQUEST_INTERVAL > currentTime - lastRequestTime) {
            SmpLog.debug("l", "doIncompleteRequest. execution time is too short");
            dbHandler.close();
            return;
        }
        // The timestamp is set before the work starts, so a run that fails part way still counts
        // toward the throttle.
        lastIncompleteRequestTime = currentTime;
        Map incompMarketings = new HashMap();
        synchronized (dbHandler) {
            Cursor cursor = null;
            try {
                cursor = dbHandler.database.query("card", new String[]{"mid", "state"}, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String mid = cursor.getString(0);
                    String stateStr = cursor.getString(1);
                    // Rows with a null mid or state are left out and so are never resumed here.
                    if (mid != null && stateStr != null) {
                        MarketingState state = MarketingState.fromString(stateStr);
                        incompMarketings.put(mid, state);
                    }
                }
            } catch (Exception e) {
                SmpLog.error("d", e.toString());
            } finally {
                MarketingDatabase.closeCursor(cursor);
            }
        }

        Set<Map.Entry> entrySet = incompMarketings.entrySet();
        for (Map.Entry entry : entrySet) {
            String mid = (String) entry.getKey();
            // Mids in the running set are skipped. handleMessage adds them, and
            // finishRealTimeMarketing removes them when a real-time delivery ends.
            if (ClearedDataStore.getInstance(context).isRunning(mid)) {
                SmpLog.debug("l", "doIncompleteRequest. skip " + mid + ". It is already running in FcmService");
                continue;
            }
            MarketingState state = (MarketingState) entry.getValue();
            if (MarketingState.INCOMP_GET_STATUS_API.equals(state)
                    || MarketingState.INCOMP_RESOURCE.equals(state)
                    || MarketingState.INCOMP_DISPLAY.equals(state)
                    || MarketingState.DISPLAYED.equals(state)) {
                try {
                    SmpLog.info("l", mid, "Incomplete Request. state:" + state);
                    MarketingMessage message = getMarketing(context, mid);
                    if (MarketingState.INCOMP_GET_STATUS_API.equals(state)) {
                        message.scheduleScreenOnListening(context);
                        message.scheduleStatusCheck(context);
                    } else {
                        if (MarketingState.INCOMP_RESOURCE.equals(state)) {
                            // The download is not done inline. It is queued as a BASIC task with
                            // sub-action download_res, scheduled for the current time.
                            Bundle bundle = new Bundle();
                            bundle.putString("marketing_sub_action", "download_res");
                            MarketingTask marketingTask2 = new MarketingTask(STask$MarketingAction.BASIC, bundle, mid);
                            TaskScheduler.schedule(context, marketingTask2, System.currentTimeMillis(), 0);
                        } else if (MarketingState.INCOMP_DISPLAY.equals(state)) {
                            message.scheduleScreenOnListening(context);
                            message.scheduleDisplay(context);
                        } else if (message.getExpireTime() <= System.currentTimeMillis()) {
                            message.clear(context);
                        }
                    }
                } catch (InternalException.DBException e) {
                    MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.CLIENT_INTERNAL_ERROR, "dberror");
                } catch (InternalException.InvalidArgumentException e) {
                    MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
                } catch (InternalException.NotSupportedTypeException e) {
                    MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.UNSUPPORTED_TYPE, null);
                } catch (InternalException.WrongMarketingDataException e) {
                    MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.WRONG_META_DATA, null);
                } catch (InternalException.DisplayErrorDueToDoNotDisturbTimeException e) {
                    MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.CONSUME_FAIL, "fail_due_to_do_not_disturb_time");
                }
            }
        }

        dbHandler.close();
    }

    /**
     * Ends a real-time delivery started in handleMessage. It uploads clients, cancels the
     * FCM_SERVICE_COMPLEMENTARY_EVENT alarm only when no other mid is running, resets the FCM
     * service retry count to 0, and then drops the mid from the running set. The count is read
     * before removeRunning, so a count of 1 means this mid is the only one left.
     */
    public static void finishRealTimeMarketing(Context context, String mid) {
        SmpLog.info("l", mid, "finish real time marketing");
        SmpClientsUploader.uploadClients(context);
        ClearedDataStore prefs = ClearedDataStore.getInstance(context);
        if (prefs.getRunningCount() > 1) {
            SmpLog.info("l", mid, "multiple real-time marketings are running. do not cancel FCM_SERVICE_COMPLEMENTARY_EVENT alarm");
        } else {
            CommonTask task = new CommonTask(STask$CommonAction.FCM_SERVICE_COMPLEMENTARY_EVENT, null);
            TaskScheduler.cancel(context, task);
        }
        PushStorage pushStorage = PushStorage.getInstance(context);
        synchronized (pushStorage) {
            pushStorage.putInteger(0, "fcm_service_retry_count");
        }
        synchronized (prefs) {
            prefs.removeRunning(mid);
        }
    }

    /**
     * Builds a MarketingMessage from card fields through MarketingParser and copies the stored
     * expdt value onto it as the expected display time. When that value is not positive, the
     * display time is recomputed. The result is then cached, replacing any earlier entry for the
     * mid. Throws InvalidArgumentException for a null context or empty mid and DBException when
     * the open fails. Parser exceptions pass through, and the handle is closed in every case.
     */
    public static MarketingMessage createMarketing(int mktId, Context context, String mid, String msgType, String userdata) throws
            InternalException.DBException,
            InternalException.DisplayErrorDueToDoNotDisturbTimeException,
            InternalException.InvalidArgumentException,
            InternalException.NotSupportedTypeException,
            InternalException.WrongMarketingDataException {
        if (context == null || TextUtils.isEmpty(mid)) {
            SmpLog.error("l", mid, "fail to get marketing. invalid params");
            throw new InternalException.InvalidArgumentException();
        }
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            SmpLog.error("l", "db open fail");
            throw new InternalException.DBException();
        }
        try {
            MarketingMessage marketingMessage = MarketingParser.createMarketing(mktId, context, mid, msgType, userdata);
            long expectedDisplayTime;
            synchronized (dbHandler) {
                expectedDisplayTime = dbHandler.getLongColumn("expdt", mid);
            }
            marketingMessage.expectedDisplayTime = expectedDisplayTime;
            if (expectedDisplayTime <= 0) {
                marketingMessage.adjustDisplayTime(context);
            }
            marketingCache.put(mid, marketingMessage);
            return marketingMessage;
        } finally {
            dbHandler.close();
        }
    }

    /**
     * Returns the cached message when present. Otherwise it reads msgtype, data and the display id
     * for the mid and builds the message through createMarketing, which also caches it. On both
     * paths a non-positive expectedDisplayTime triggers adjustDisplayTime before returning.
     */
    public static MarketingMessage getMarketing(Context context, String mid) throws
            InternalException.DBException,
            InternalException.DisplayErrorDueToDoNotDisturbTimeException,
            InternalException.InvalidArgumentException,
            InternalException.NotSupportedTypeException,
            InternalException.WrongMarketingDataException {
        if (context == null || TextUtils.isEmpty(mid)) {
            SmpLog.error("l", mid, "fail to get marketing. invalid params");
            throw new InternalException.InvalidArgumentException();
        }
        MarketingMessage handler = (MarketingMessage) marketingCache.get(mid);
        if (handler != null) {
            if (handler.expectedDisplayTime <= 0) {
                handler.adjustDisplayTime(context);
            }
            return handler;
        }
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            SmpLog.error("l", mid, "db open fail");
            throw new InternalException.DBException();
        }
        MarketingMessage result;
        try {
            String msgType;
            synchronized (dbHandler) {
                // An empty string is the fallback passed for an unset value, and the parser
                // receives it as is.
                msgType = dbHandler.getStringByMid("card","msgtype", mid, "");
            }
            String userdata;
            synchronized (dbHandler) {
                userdata =  dbHandler.getStringByMid("card","data", mid, "");
            }
            int displayId = dbHandler.getMarketingId(mid);
            // createMarketing opens its own handle while this one is still open; this one is
            // closed only after it returns.
            result = createMarketing(displayId, context, mid, msgType, userdata);
        } finally {
            dbHandler.close();
        }
        // Runs again here only if the time is still not positive after the adjustment inside
        // createMarketing.
        if (result.expectedDisplayTime <= 0) {
            result.adjustDisplayTime(context);
        }

        return result;
    }

    /**
     * After a reboot or app update, each row with mdt of 0 or more is moved to the gone state
     * without click feedback. Those whose start time is still in the future also get
     * SYSTEM_EVENT_RECEIVED feedback, tagged reboot when needMoveFeedback is true and app_update
     * otherwise. Whether or not the open succeeded, it then runs the incomplete, overdated and
     * unused-resource passes.
     */
    public static void handleDisplayedMarketingsOnBootOrUpdate(Context context, boolean needMoveFeedback) {
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            SmpLog.error("l", "handleDisplayedMarketingsWhenBootOrUpdate. dbHandler null");
        } else {
            List displayedMarketings = new ArrayList();
            synchronized (dbHandler) {
                Cursor cursor = null;
                try {
                    cursor = dbHandler.database.query("card", new String[]{"mid"}, "mdt>=?", new String[]{String.valueOf(0)}, null, null, null);
                    while (cursor.moveToNext()) {
                        String mid = cursor.getString(0);
                        displayedMarketings.add(mid);
                    }
                } catch (Exception e) {
                    SmpLog.error("d", "db error. " + e.toString());
                } finally {
                    MarketingDatabase.closeCursor(cursor);
                }
            }
            Iterator marketingIterator = displayedMarketings.iterator();
            while (marketingIterator.hasNext()) {
                String mid = (String) marketingIterator.next();
                MarketingMessage.changeStateToGone(context, mid, false);
                try {
                    MarketingMessage marketingMessage = getMarketing(context, mid);
                    // Start times of local-time messages are converted to UTC millis so they
                    // compare with System.currentTimeMillis.
                    long startTime = "local".equals(marketingMessage.timeType) ? TimeUtils.toUtcMillis(marketingMessage.displayStartTime) : marketingMessage.displayStartTime;
                    // A start time of 0 falls back to the expire time, so a message with no start
                    // time is reported only if it has not yet expired.
                    long startTimeTmp = startTime == 0 ? marketingMessage.getExpireTime()
                            : ("local".equals(marketingMessage.timeType) ? TimeUtils.toUtcMillis(marketingMessage.displayStartTime) : marketingMessage.displayStartTime);
                    if (startTimeTmp > System.currentTimeMillis()) {
                        String info = needMoveFeedback ? "reboot" : "app_update";
                        FeedbackSender.send(context, mid, FeedbackEvent.SYSTEM_EVENT_RECEIVED, info);
                    }
                } catch (Exception e) {
                    SmpLog.error("l", mid, "handleDisplayedMarketingsWhenBootOrUpdate. error while parsing " + e.toString());
                }
            }
            dbHandler.close();
        }

        // These three passes run in this order even when the open above failed.
        doIncompleteRequests(context);
        checkOverdatedMarketings(context);
        deleteUnusedResources(context);
    }

    /**
     * Maps a processing exception to a failed state with a feedback event. DB errors give
     * CLIENT_INTERNAL_ERROR with reason dberror, and invalid arguments give it with no reason.
     * Unsupported types give UNSUPPORTED_TYPE, bad metadata gives WRONG_META_DATA, and
     * do-not-disturb gives CONSUME_FAIL with its reason. An invalid referrer gives
     * REFERRER_VALIDATION_FAIL, and any other exception falls back to CLIENT_INTERNAL_ERROR.
     */
    public static void handleException(Exception e, Context context, String mid) {
        if (e instanceof InternalException.DBException) {
            SmpLog.error("l", mid, "fail to handle message. db error. " + e.toString());
            MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.CLIENT_INTERNAL_ERROR, "dberror");
        } else if (e instanceof InternalException.InvalidArgumentException) {
            SmpLog.error("l", mid, "fail to handle message. internal error");
            MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        } else if (e instanceof InternalException.NotSupportedTypeException) {
            SmpLog.error("l", mid, "fail to handle message. not supported type");
            MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.UNSUPPORTED_TYPE, null);
        } else if (e instanceof InternalException.WrongMarketingDataException) {
            SmpLog.error("l", mid, "fail to handle message. wrong meta data");
            MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.WRONG_META_DATA, null);
        } else if (e instanceof InternalException.DisplayErrorDueToDoNotDisturbTimeException) {
            SmpLog.error("l", mid, "fail to handle message. display not available due to do not disturb time");
            MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.CONSUME_FAIL, "fail_due_to_do_not_disturb_time");
        } else if (e instanceof InternalException.InvalidReferrerException) {
            SmpLog.error("l", mid, "fail to handle message. invalid referrer");
            MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.REFERRER_VALIDATION_FAIL, null);
        } else {
            SmpLog.error("l", mid, "fail to handle message. unknown exception");
            MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        }
    }

    /**
     * Entry point for a pushed message. It parses appdata into mid, type and userdata and decides
     * whether the message is real-time. It then stores the message through insertMarketing. When a
     * display id comes back, it sends DELIVER feedback and runs a BASIC task with sub-action
     * deliver carrying the message fields. Real-time applies only for the fcm push type, and the
     * finally block ends any real-time delivery this call started.
     */
    public static void handleMessage(int mktId, String appdata, Context context) {
        if (context == null) {
            SmpLog.error("l", "fail to handle message. context is null");
            return;
        }
        MarketingPushData data = null;
        if (TextUtils.isEmpty(appdata)) {
            SmpLog.error("o", "appdata is null");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(appdata);
                // optString with a null fallback turns absent keys into null instead of throwing,
                // so only malformed JSON drops the message here. An empty mid is rejected later by
                // insertMarketing, and an empty type or userdata leads to
                // WrongMarketingDataException there.
                String mid = jsonObject.optString("mid", null);
                String msgType = jsonObject.optString("type", null);
                String raw = jsonObject.optString("userdata", null);
                MarketingPushData blurRunnable = new MarketingPushData(mid, msgType, raw);
                data = blurRunnable;
            } catch (JSONException e) {
                SmpLog.error("o", "invalid appdata. " + e.toString());
            }
        }
        if (data == null) {
            SmpLog.error("l", "fail to handle message. invalid data");
            return;
        }
        String pushType = PushStorage.getInstance(context).getPushType();
        String mid = data.mid;
        String raw = data.userdata;

        boolean realtime = false;
        if ("fcm".equals(pushType)) {
            ClearFocusRunnable meta = null;
            try {
                // Any failure parsing userdata leaves meta null, which just means the message is
                // not treated as real-time.
                meta = MarketingParser.parseTimeData(mid, new JSONObject(raw));
            } catch (Exception e2) {
                ExceptionLogger.logException(e2, new StringBuilder("check realtime marketing fail : parsing error. "), "l");
            }
            if (meta != null) {
                // Local-time windows have their start and end converted to UTC millis. Otherwise
                // the two time-of-day bounds are shifted by the time zone.
                if ("local".equals(meta.key)) {
                    meta.startTime = TimeUtils.toUtcMillis(meta.startTime);
                    meta.endTime = TimeUtils.toUtcMillis(meta.endTime);
                } else {
                    meta.shownEvents = TimeUtils.shiftByTimezone(meta.shownEvents);
                    meta.clickEvents = TimeUtils.shiftByTimezone(meta.clickEvents);
                }
                long currentTime = System.currentTimeMillis();
                // Real-time needs the current time inside the start and end window, both ends
                // inclusive.
                if (currentTime >= meta.startTime && meta.endTime >= currentTime) {
                    TimeOfDay2 cronExpression1 = meta.shownEvents;
                    TimeOfDay2 cronExpression2 = meta.clickEvents;
                    // The dismiss-to-sent range takes priority: inside it the message is not
                    // real-time even if the shown-to-click range also matches.
                    if (TimeUtils.isInRangeAt(meta.dismissEvents, meta.sentEvents, currentTime)) {
                        realtime = false;
                    } else {
                        realtime = TimeUtils.isInRangeAt(cronExpression1, cronExpression2, currentTime);
                    }
                }
            }
        }
        SmpLog.info("l", data.mid, "real time marketing : " + realtime);

        if (realtime) {
            String midRealTime = data.mid;
            SmpLog.info("l", midRealTime, "start real time marketing");
            // The mid is added to the running set before the retry count is reset and the
            // complementary event is scheduled FCM_COMPLEMENTARY_EVENT_DELAY ahead.
            ClearedDataStore prefs = ClearedDataStore.getInstance(context);
            synchronized (prefs) {
                prefs.addRunning(midRealTime);
            }
            PushStorage pushStorage = PushStorage.getInstance(context);
            synchronized (pushStorage) {
                pushStorage.putInteger(0, "fcm_service_retry_count");
            }
            CommonTask task = new CommonTask(STask$CommonAction.FCM_SERVICE_COMPLEMENTARY_EVENT, null);
            TaskScheduler.schedule(context, task, System.currentTimeMillis() + TimeConstants.FCM_COMPLEMENTARY_EVENT_DELAY, 0);
        }

        try {
            int displayId = insertMarketing(context, data.mid, data.msgType, data.userdata);
            // A negative id covers rejected, duplicate or uncleared mids, so feedback and the
            // deliver task run only for a newly stored row.
            if (displayId >= 0) {
                FeedbackSender.send(context, data.mid, FeedbackEvent.DELIVER, DeliverFeedback.getDetail(mktId, context));
                Bundle bundle =  new Bundle();
                bundle.putString("marketing_sub_action", "deliver");
                bundle.putString("mid", data.mid);
                bundle.putString("msg_type", data.msgType);
                bundle.putString("userdata", data.userdata);
                bundle.putInt("display_id", displayId);
                MarketingTask marketingTask = new MarketingTask(STask$MarketingAction.BASIC, bundle, data.mid);
                TaskScheduler.execute(context, marketingTask);
            }
        } catch (InternalException.WrongMarketingDataException e3) {
            handleException(e3, context, data.mid);
        } finally {
            if (realtime) {
                finishRealTimeMarketing(context, data.mid);
            }
        }
    }

    /**
     * Stores a new card row and returns its display id. It returns -1 when the mid is empty or
     * over 32 bytes, the open fails, an earlier row cannot be cleared, or the mid already exists.
     * Test messages, with type test or a mid ending in test in any case, are cleared first so they
     * can be received again, and so are mids already in FAILED state.
     */
    public static int insertMarketing(Context context, String mid, String msgType, String data) throws InternalException.WrongMarketingDataException {
        // Limits are in encoded bytes, not characters, so a mid of multi-byte characters reaches
        // 32 sooner.
        if (TextUtils.isEmpty(mid) || mid.getBytes().length > 32) {
            SmpLog.error("l", "fail to insert marketing. invalid mid");
            return -1;
        }
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            SmpLog.error("l", mid, "fail to insert marketing. db open fail");
            return -1;
        }
        try {
            boolean retryMarketing = false;
            if ("test".equals(msgType) || mid.toLowerCase().endsWith("test")) {
                retryMarketing = true;
            }
            if (!retryMarketing && MarketingState.FAILED.equals(dbHandler.getMarketingState(mid))) {
                retryMarketing = true;
            }
            if (retryMarketing && !clearMarketingData(context, mid)) {
                SmpLog.error("l", mid, "fail to delete previous marketing");
                return -1;
            } else if (dbHandler.isMarketingExists(mid)) {
                SmpLog.warn("l", mid, "already have the same marketing");
                return -1;
            } else if (!TextUtils.isEmpty(msgType) && msgType.getBytes().length <= 20
                    && !TextUtils.isEmpty(data) && data.getBytes().length <= 10240) {
                return dbHandler.insertMarketing(mid, data, msgType);
            } else {
                // The row is inserted with null fields before throwing, so the mid exists for the
                // failure to be recorded against.
                dbHandler.insertMarketing(mid, null, null);
                throw new InternalException.WrongMarketingDataException();
            }
        } finally {
            dbHandler.close();
        }
    }

    /**
     * A message is overdated once the current time reaches its received time plus MARKETING_TTL.
     * The received time is the stored mrt, or the message's ttlStartTime if that is later,
     * converted to UTC for local-time messages. For example, mrt at T and ttlStartTime at T plus 2
     * days move the expiry to T plus 2 days plus the TTL. Null arguments, a failed open or a
     * negative mrt throw InvalidArgumentException.
     */
    public static boolean isOverdated(Context context, String mid) throws InternalException.InvalidArgumentException {
        if (context == null || mid == null) {
            SmpLog.error("l", mid, "invalid params");
            throw new InternalException.InvalidArgumentException();
        }
        long receivedTime = 0;
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            SmpLog.error("l", mid, "db open fail");
            throw new InternalException.InvalidArgumentException();
        }
        try {
            synchronized (dbHandler) {
                receivedTime = dbHandler.getLongColumn("mrt", mid);
            }
            if (receivedTime < 0) {
                SmpLog.error("l", mid, "fail to get marketing received time");
                throw new InternalException.InvalidArgumentException();
            }

            // Loading the message is optional; on any failure the stored mrt stays as the base.
            try {
                MarketingMessage marketingMessage = MarketingManager.getMarketing(context, mid);
                long validStartTime = "local".equals(marketingMessage.timeType) ? TimeUtils.toUtcMillis(marketingMessage.ttlStartTime) : marketingMessage.ttlStartTime;
                if (validStartTime > receivedTime) {
                    receivedTime = validStartTime;
                }
            } catch (Exception e) {
            }
            long expireTime = receivedTime + DefaultTimes.MARKETING_TTL;
            return System.currentTimeMillis() >= expireTime;
        } finally {
            dbHandler.close();
        }
    }

    /**
     * Queries card rows using the incomplete display, resource and status-check state names and
     * returns the cursor's row count. It returns 0 when the open fails or the query throws.
     */
    public static long getIncompleteCount(Context context) {
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler != null) {
            long result = 0;
            synchronized (dbHandler) {
                Cursor cursor = null;
                try {
                    cursor = dbHandler.database.query("card", new String[]{"mid"}, "state=? OR state=? OR state=? OR state=?", new String[]{MarketingState.INCOMP_DISPLAY.name(), MarketingState.INCOMP_RESOURCE.name(), MarketingState.INCOMP_GET_STATUS_API.name()}, null, null, null, null);
                    // The count is read while the cursor is still open; the finally block closes
                    // it afterwards.
                    result = cursor.getCount();
                } catch (Exception e) {
                    SmpLog.error("d", "db error. " + e.toString());
                } finally {
                    MarketingDatabase.closeCursor(cursor);
                }
            }
            dbHandler.close();
            return result;
        }
        return 0;
    }
}
