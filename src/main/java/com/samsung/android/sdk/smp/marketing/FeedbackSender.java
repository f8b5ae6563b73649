/*
 * Records marketing feedback events and sends queued external feedback requests. addFeedback
 * checks its input, opens the marketing database and rejects repeats through isFeedbackDuplicate.
 * It then stores the event and, according to determineUploadType, asks for an immediate upload,
 * schedules a dispersed one, or makes no upload request. sendExternalFeedbacks reads every queued
 * path from the externalfeedback table and posts each one. A per-path failure count decides
 * whether a row is dropped and when one retry task is scheduled. Many reads and writes run in
 * synchronized blocks on the opened database object, and the methods that open the database close
 * it before returning normally.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;
import androidx.glance.semantics.SmpClientsUploader;

import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.network.RequestResult;
import com.samsung.android.sdk.smp.common.network.SmpRequestHelper;
import com.samsung.android.sdk.smp.task.STask$CommonAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import constants.DefaultTimes;
import app.storage.MarketingDatabase;
import feedback.ExternalFeedbackItem;
import task.CommonTask;
import task.TaskScheduler;
import realtime.ClearedDataStore;

/**
 * Adds feedbacks to the database and sends external feedbacks.
 */
public abstract class FeedbackSender {
    public static final int INITIAL_VALUE = 0;

    private static Set<Object> objects = new HashSet<>();

    private static final String TAG = "c";

    /**
     * Only forwards to addFeedback, passing detail as the certification type, so the same
     * validation and duplicate checks apply.
     */
    public static void send(Context context, String fbId, FeedbackEvent feedbackEvent, String detail) {
        // The name the marketing code sends feedback by; stores it and triggers its upload.
        addFeedback(context, fbId, feedbackEvent, detail);
    }

    /**
     * Adds feedback.
     *
     * @param context context
     * @param fbId Feedback ID (marketing ID)
     * @param feedbackEvent feedback event type
     * @param certificationType certification type
     */
    public static void addFeedback(Context context, String fbId, FeedbackEvent feedbackEvent, String certificationType) {
        SmpLog.info(TAG, fbId, "==== << " + feedbackEvent + " >> ====");
        // A null context, a null or empty ID, or a null event ends the call before the database is
        // opened, so nothing is stored or uploaded.
        if (context == null || TextUtils.isEmpty(fbId) || feedbackEvent == null) {
            SmpLog.error(TAG, fbId, "fail to add feedback. invalid params");
            return;
        }

        MarketingDatabase mDB = MarketingDatabase.open(context);

        if (mDB == null) {
            SmpLog.error(TAG, fbId, "fail to add feedback. db open fail.");
            return;
        }

        try {
            // isFeedbackDuplicate returns true when the event may be stored, so a false result
            // here means a repeat and the event is dropped.
            if (!isFeedbackDuplicate(mDB, fbId, feedbackEvent, certificationType)) {
                return;
            }

            // The upload step runs only when the insert reports success; a failed insert leaves
            // nothing to upload.
            if (mDB.addFeedback(fbId, feedbackEvent, certificationType)) {
                // The upload type depends on the event and on whether this marketing ID is being
                // handled in the FCM service.
                FeedbackManager$UploadType uploadType = determineUploadType(context, feedbackEvent, fbId);
                // action according to the type of upload
                switch (uploadType) {
                    case UPLOAD_NOW_IN_SMP_SERVICE:
                        SmpClientsUploader.requestUpload(context, false);
                        break;
                    case DISPERSION_IN_SMP_SERVICE:
                        SmpClientsUploader.scheduleFeedback(context, fbId);
                        break;
                    // SKIP_NOW_AND_UPLOAD_LATER_IN_FCM_SERVICE falls here; the stored row stays in
                    // the database with no upload request from this method.
                    default:
                        break;
                }
            }
        } finally {
            // Closing in finally releases the database on every path after a successful open,
            // including the early return for a repeat.
            mDB.close();
        }
    }

    /**
     * counts external feedback.
     *
     * @param context context
     * @return count of external feedback, -1 if error
     */
    public static int countExternalFeedback(Context context) {
        // Starts at -1 so that a failed database open is reported as -1 rather than as zero rows.
        int feedbackCount = -1;
        MarketingDatabase mDB = MarketingDatabase.open(context);
        if (mDB == null) {
            SmpLog.error(TAG, "db open fail");
            return feedbackCount;
        }

        synchronized (mDB) {
            feedbackCount = mDB.countRows("externalfeedback", "countExternalFeedbackData");
        }
        mDB.close();

        return feedbackCount;
    }

    /**
     * determine upload type.
     *
     * @param context context
     * @param feedbackEvent feedback event
     * @param fbId Feedback ID (marketing ID)
     * @return upload type
     */
    public static FeedbackManager$UploadType determineUploadType(Context context, FeedbackEvent feedbackEvent,
            String fbId) {
        try {
            // Click events and IGNORED are uploaded at once, whether or not the code is running in
            // the FCM service.
            if (feedbackEvent == FeedbackEvent.CLICKED || feedbackEvent == FeedbackEvent.CLICKED_BUTTON_1
                    || feedbackEvent == FeedbackEvent.CLICKED_BUTTON_2 || feedbackEvent == FeedbackEvent.CLICKED_BUTTON_3
                    || feedbackEvent == FeedbackEvent.IGNORED) {
                SmpLog.debug(TAG, "user action fbid. upload type: UPLOAD_NOW_IN_SMP_SERVICE");

                return FeedbackManager$UploadType.UPLOAD_NOW_IN_SMP_SERVICE;
            } else {
                // Every other event depends on whether ClearedDataStore reports this marketing ID
                // as running in the FCM service.
                boolean isRunningFromReceiver = ClearedDataStore.getInstance(context).isRunningInFcmService(fbId);

                if (isRunningFromReceiver) {
                    // Inside the FCM service, only a CONSUMED event for a marketing whose
                    // marketingType is "2" is uploaded now; any other event gets
                    // SKIP_NOW_AND_UPLOAD_LATER_IN_FCM_SERVICE.
                    if (feedbackEvent == FeedbackEvent.CONSUMED
                            && "2".equals(MarketingManager.getMarketing(context, fbId).marketingType)) {
                        SmpLog.debug(TAG, "popup and fbid is CONSUMED. upload type: UPLOAD_NOW_IN_SMP_SERVICE");

                        return FeedbackManager$UploadType.UPLOAD_NOW_IN_SMP_SERVICE;
                    } else {
                        SmpLog.debug(TAG, "running in fcm service. upload type: "
                                + "SKIP_NOW_AND_UPLOAD_LATER_IN_FCM_SERVICE");
                        return FeedbackManager$UploadType.SKIP_NOW_AND_UPLOAD_LATER_IN_FCM_SERVICE;
                    }
                } else if (feedbackEvent == FeedbackEvent.CONSUMED
                        && MarketingManager.getMarketing(context, fbId).maxRandomMinutes > 0) {

                    // Outside the FCM service, a CONSUMED event is uploaded now when
                    // maxRandomMinutes is above zero; with 0 it falls through to dispersion.
                    SmpLog.debug(TAG, "random is over 0 and fbid is CONSUMED. upload type: UPLOAD_NOW_IN_SMP_SERVICE");
                    return FeedbackManager$UploadType.UPLOAD_NOW_IN_SMP_SERVICE;
                } else {
                    SmpLog.debug(TAG, "upload type: DISPERSION_IN_SMP_SERVICE");

                    return FeedbackManager$UploadType.DISPERSION_IN_SMP_SERVICE;
                }
            }
        } catch (Exception e) {
            SmpLog.error(TAG, e.toString());
        }

        // Each branch of the try returns, so this line is reached only when one of the lookups
        // throws; the fallback is dispersion.
        SmpLog.debug(TAG, "default upload type: DISPERSION_IN_SMP_SERVICE");
        return FeedbackManager$UploadType.DISPERSION_IN_SMP_SERVICE;
    }

    /**
     * duplication check same feedback already exist in db.
     *
     * @param mDB mDB
     * @param fbId Feedback ID (marketing ID)
     * @param feedbackEvent feedback event
     * @param certificationType certification type
     * @return when same feedback found in db, return false
     */
    public static boolean isFeedbackDuplicate(MarketingDatabase mDB, String fbId, FeedbackEvent feedbackEvent,
            String certificationType) {
        String columnName = "lfbid";
        String refTag = "error while handling feedback.";
        FeedbackEvent lastFeedbackSent;
        synchronized (mDB) {
            int lastFeedbackInt = mDB.getIntColumn("feedback", columnName, fbId, refTag);

            // A stored -1, or any value fromInt does not recognise, becomes null; null never
            // equals the new event, so the first feedback for an ID passes the next check.
            lastFeedbackSent = lastFeedbackInt == -1 ? null : FeedbackEvent.fromInt(lastFeedbackInt);
        }

        // Repeating the stored last event is rejected except for CLICKED, the three button clicks,
        // SYSTEM_EVENT_RECEIVED and CLIENT_DEBUG. For example, CONSUMED after CONSUMED returns
        // false, while CLICKED after CLICKED goes on to the flag checks.
        if ((feedbackEvent.equals(lastFeedbackSent)
                && (feedbackEvent != (FeedbackEvent.CLICKED))
                && (feedbackEvent != (FeedbackEvent.CLICKED_BUTTON_1))
                && (feedbackEvent != (FeedbackEvent.CLICKED_BUTTON_2))
                && (feedbackEvent != (FeedbackEvent.CLICKED_BUTTON_3))
                && (feedbackEvent != (FeedbackEvent.SYSTEM_EVENT_RECEIVED))
                && (feedbackEvent != (FeedbackEvent.CLIENT_DEBUG)))) {
            SmpLog.info(TAG, fbId, "the feedback " + feedbackEvent
                    + " is already added");
            return false;
        }

        String isplus = "app_update";
        // For the "app_update" certification type, an ID whose appupdateadded flag is already set
        // is rejected, whatever the event.
        if (isplus.equals(certificationType)) {
            boolean added;
            synchronized (mDB) {
                added = mDB.isFlagSet("feedback", "appupdateadded", fbId);
            }
            if (added) {
                SmpLog.info(TAG, fbId, "app update feedback is already added");
                return false;
            }
        }

        isplus = "reboot";
        // Likewise, for "reboot" a set rebootadded flag rejects the feedback.
        if (isplus.equals(certificationType)) {
            boolean added;
            synchronized (mDB) {
                added = mDB.isFlagSet("feedback", "rebootadded", fbId);
            }
            if (added) {
                SmpLog.info(TAG, fbId, "reboot feedback is already added");
                return false;
            }
        }

        // True means no repeat was found, and addFeedback goes on to store the event.
        return true;
    }

    /**
     * sends external feedback.
     *
     * @param context context
     */
    public static void sendExternalFeedbacks(Context context) {
        if (context == null) {
            SmpLog.error(TAG, "send external feedbacks fail. context null");
            return;
        }

        MarketingDatabase mDB = MarketingDatabase.open(context);
        if (mDB == null) {
            SmpLog.error(TAG, "db open fail");
            return;
        }

        // Paths are copied into a list under the lock first, so the network requests below run
        // without holding the database lock.
        List<ExternalFeedbackItem> externalFeedbackItems = new ArrayList<>();
        // Holds the failure count of the last path that failed with a non-4xx result; it alone
        // decides the retry scheduled below.
        int tempFailures = 0;
        synchronized (mDB) {
            Cursor cursor = null;
            try {
                // A query or read error is logged and ends the loop, so only the paths read before
                // it are sent in this call.
                cursor = mDB.database.query("externalfeedback", null, null, null, null,
                        null, null);

                while (cursor.moveToNext()) {
                    String feedbackUrl = cursor.getString(cursor
                            .getColumnIndex("path"));
                    int failures = cursor.getInt(cursor
                            .getColumnIndex("fail"));
                    long timestamp = cursor.getLong(cursor
                            .getColumnIndex("timestamp"));

                    externalFeedbackItems.add(new ExternalFeedbackItem(feedbackUrl));
                }
            } catch (Exception e) {
                SmpLog.error("d", "get external feedback error. " + e.toString());
            } finally {
                MarketingDatabase.closeCursor(cursor);
            }
        }

        for (int i = 0; i < externalFeedbackItems.size(); i++) {
            ExternalFeedbackItem feedbackData = externalFeedbackItems.get(i);
            String path = feedbackData.path;
            // Each path is sent as a suffix of the server base URL, and a success removes its row.
            RequestResult result = SmpRequestHelper.sendRequest(context, new UrlSuffixRequest(path),
                    60);
            if (result.success) {
                mDB.removeExternalFeedback(path);

            } else { // 4xx responses are dropped, other failures are retried until the count exceeds 5
                int fbFailCount = result.statusCode;

                // For example, a 404 removes the row at once and leaves tempFailures unchanged, so
                // it causes no retry.
                if (fbFailCount >= 400 && fbFailCount < 500) {
                    mDB.removeExternalFeedback(path);
                    continue;
                }

                // Stays -1 when no row matches the path or the read fails; the increment then
                // gives 0, which does not lead to a retry.
                int failures = -1;
                synchronized (mDB) {
                    Cursor cursor = null;

                    try {
                        cursor = mDB.database.query("externalfeedback", new String[]{"fail"},
                                "path=?", new String[]{path}, null, null, null, null);

                        if (cursor.moveToFirst()) {
                            failures = cursor.getInt(0);
                        }
                    } catch (Exception e) {
                        SmpLog.error("d", "error while handling external feedback." + e.toString());
                    } finally {
                        MarketingDatabase.closeCursor(cursor);
                    }
                }

                // For example, a stored count of 2 becomes 3 and is written back before the
                // removal check.
                failures++; // increase failure count

                synchronized (mDB) {
                    // update DB
                    try {
                        ContentValues cv = new ContentValues();
                        cv.put("fail", failures);
                        mDB.database.update("externalfeedback", cv, "path = ?", new String[]{path});
                    } catch (Exception e) {
                        SmpLog.error("d", "error while handling external feedback. "
                                + e.toString());
                    }
                }

                // Above 5 the row is dropped, and its count, now at least 6, is outside the retry
                // range checked below.
                if (failures > 5) {
                    mDB.removeExternalFeedback(path);
                }
                // Overwritten by each later non-4xx failure, so the scheduling below follows the
                // last such path in list order, not the highest count.
                tempFailures = failures;
            }
        }

        int scheduleFailures = tempFailures;

        // One retry task is scheduled when that count is from 1 to 5; a count of 0 or above 5
        // schedules nothing.
        if (scheduleFailures > 0 && scheduleFailures <= 5) {
            // determine time to try again
            long timeToResend;
            // Counts 1 to 3 retry after SHORT_RETRY_INTERVAL, and 4 or 5 after
            // LONG_RETRY_INTERVAL; for example, a count of 4 waits the long interval.
            if (scheduleFailures <= 3) {
                timeToResend = System.currentTimeMillis() + DefaultTimes.SHORT_RETRY_INTERVAL;
            } else {
                timeToResend = System.currentTimeMillis() + DefaultTimes.LONG_RETRY_INTERVAL;
            }

            // schedule it to be sent later
            TaskScheduler.schedule(context, new CommonTask(STask$CommonAction.UPLOAD_EXTERNAL_FEEDBACK, null),
                    timeToResend, 1);
        }

        // The database is closed only here, after the removals and updates in the loop have used
        // it.
        mDB.close();
    }
}
