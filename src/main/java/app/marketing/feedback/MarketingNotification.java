/*
 * Handles the steps of one marketing message named by marketingId: reporting failure, recording a
 * display, and scheduling later display, clear and cleared-check tasks. The enabled flag gates the
 * failure report and the database and feedback work in handleDisplayed. It is also sent as the
 * first-display flag when a display is scheduled. handleDisplayed opens and closes the database on
 * its own for each phase.
 */
package app.marketing.feedback;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import app.storage.MarketingDatabase;

import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingState;
import com.samsung.android.sdk.smp.marketing.FeedbackSender;
import com.samsung.android.sdk.smp.marketing.MarketingMessage;
import com.samsung.android.sdk.smp.task.STask$MarketingAction;

import constants.DefaultTimes;

import device.util.DeviceUtils;

import task.MarketingTask;
import task.TaskScheduler;

public final class MarketingNotification {
    /**
     * The time given to the scheduler for the clear task, in the same form as the
     * currentTimeMillis() plus delay values used elsewhere; a negative value means no clear.
     */
    public final long clearTime;
    public final boolean enabled;
    public final String marketingId;
    public static final int ZERO_VALUE = 0;

    /**
     * Uses a clearTime of -1, which fails the non-negative check in handleDisplayed, so no clear
     * is scheduled.
     */
    public MarketingNotification(String marketingId, boolean enabled) {
        this(-1L, marketingId, enabled);
    }

    public MarketingNotification(long clearTime, String marketingId, boolean enabled) {
        this.marketingId = marketingId;
        this.clearTime = clearTime;
        this.enabled = enabled;
    }

    public final void sendFeedback(Context context, FeedbackEvent event, String detail) {
        if (this.enabled) {
            // Only enabled notifications report failure, and the detail text goes along with the
            // event.
            MarketingMessage.changeStateToFailed(context, this.marketingId, event, detail);
        }
    }

    public final void handleDisplayed(Context context, String detail, boolean campaignCode) {
        if (this.enabled) {
            MarketingDatabase database = MarketingDatabase.open(context);
            // Returning here also skips scheduling the clear and cleared-check tasks below.
            if (database == null) {
                SmpLog.error("a", "Fail to handle display success. dbHandler null");
                return;
            }

            database.setMarketingState(this.marketingId, MarketingState.DISPLAYED);
            FeedbackSender.addFeedback(context, this.marketingId, FeedbackEvent.CONSUMED, detail);
            String displayedId = this.marketingId;
            long displayedTime = System.currentTimeMillis();
            // The card update holds the database object's monitor while it records the display
            // time.
            synchronized(database) {
                database.updateCard(displayedTime, "mdt", displayedId);
            }

            database.close();
        }

        // This runs whether or not enabled is set, so a disabled notification with clearTime of 0
        // or more still gets a clear task.
        long clearTime = this.clearTime;
        String clearId = this.marketingId;
        if (clearTime < 0) {
            SmpLog.error("a", "Fail to set clear alarm. Invalid clearTime : " + clearTime);
        } else {
            TaskScheduler.schedule(context, new MarketingTask(STask$MarketingAction.CLEAR, null, clearId), clearTime, ZERO_VALUE);
        }

        String marketingId = this.marketingId;
        // The cleared-check is only considered when campaignCode is set and the target SDK is 31
        // or higher.
        if (campaignCode && DeviceUtils.getTargetSdkVersion(context) >= 31) {
            MarketingDatabase database = MarketingDatabase.open(context);
            if (database == null) {
                SmpLog.error("a", marketingId, "db open fail");
                return;
            }

            // A redirected landing needs no check; the database is closed on both paths before
            // leaving.
            if (database.isLandingRedirected(marketingId)) {
                SmpLog.info("a", marketingId, "landing is redirected. skip to set check notification cleared alarm");
                database.close();
                return;
            }
            database.close();
            // The check is due CHECK_NOTIFICATION_CLEARED_DELAY milliseconds after the current
            // time.
            TaskScheduler.schedule(context, new MarketingTask(STask$MarketingAction.CHECK_NOTIFICATION_CLEARED, null, marketingId), System.currentTimeMillis() + DefaultTimes.CHECK_NOTIFICATION_CLEARED_DELAY, ZERO_VALUE);
        }
    }

    public final void scheduleDisplay(Context context) {
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("marketing_sub_action", "display"));
        // enabled is sent as is_first_display, next to the display sub-action, in the task bundle.
        bundle.putBoolean("is_first_display", this.enabled);
        TaskScheduler.schedule(context, new MarketingTask(STask$MarketingAction.BASIC, bundle, this.marketingId), System.currentTimeMillis() + DefaultTimes.DISPLAY_DELAY, ZERO_VALUE);
    }
}
