/*
 * Dispatches the SDK's broadcasts by action string. A task alarm is rebuilt into a task and run
 * through TaskScheduler. A notification or button click opens the first usable link and sends
 * feedback. A clear or a display result updates the message state, and boot completion runs a
 * boot-handling task. A null context or intent is only logged, and an action that matches no
 * branch does nothing.
 */
package com.samsung.android.sdk.smp;

import task.CommonTask;
import task.MarketingTask;
import task.TaskScheduler;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.marketing.FeedbackSender;
import com.samsung.android.sdk.smp.marketing.MarketingAction;
import com.samsung.android.sdk.smp.marketing.MarketingMessage;
import com.samsung.android.sdk.smp.task.STask$CommonAction;

import link.LinkOpener;

import app.calendar.notify.DateNotifyUtils;

import app.marketing.feedback.MarketingNotification;

import app.storage.MarketingDatabase;

public class SmpReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) {
            SmpLog.error("SmpReceiver", "context is null");
        } else if (intent == null) {
            SmpLog.error("SmpReceiver", "intent is null");
        } else {
            SmpLog.debug("SmpReceiver", "onReceive");
            if ("com.samsung.android.sdk.smp.TASK_ALARM".equals(intent.getAction())) {
                Bundle intentData = intent.getExtras();
                // Without extras there is no serialized task to rebuild, so the alarm is dropped
                // without a log.
                if (intentData == null) {
                    return;
                }
                CommonTask task = CommonTask.fromBundle(intentData);
                // A marketing task has its scheduled alarm cancelled before it runs; other task
                // types are executed with no cancellation.
                if (task instanceof MarketingTask) {
                    MarketingTask mTask = (MarketingTask) task;
                    TaskScheduler.cancel(context, mTask);
                }
                TaskScheduler.execute(context, task);
            } else if ("com.samsung.android.sdk.smp.MARKETING_CLICK".equals(intent.getAction())) {
                String mid = intent.getStringExtra("mid");
                // Each click path needs a message id, since both the state change and the feedback
                // are keyed by it.
                if (TextUtils.isEmpty(mid)) {
                    SmpLog.error("d", "fail to handle click event. mid null");
                    return;
                }
                boolean isPlainLink = intent.getBooleanExtra("p_link", false);
                // The message is marked gone before any link is tried, so it leaves its displayed
                // state even if every link fails to open.
                MarketingMessage.changeStateToGone(context, mid, true);
                int index = 0;
                // Up to five fallback actions are read from "click_link0" through "click_link4",
                // and the loop stops at the first missing one. For example, if link0 fails to open
                // and link1 opens, the feedback is CLICKED with link1's type.
                while (index < 5) {
                    Bundle action = intent.getBundleExtra("click_link" + index);
                    if (action == null) {
                        break;
                    }
                    MarketingAction marketingAction = MarketingAction.fromBundle(action);
                    // An "ignore" action ends the loop at once with IGNORED feedback, even when
                    // later links exist.
                    if ("ignore".equals(marketingAction.type)) {
                        FeedbackSender.send(context, mid, FeedbackEvent.IGNORED, (String) null);
                        return;
                    } else if (LinkOpener.open(context, mid, marketingAction, false, isPlainLink)) {
                        FeedbackSender.send(context, mid, FeedbackEvent.CLICKED, marketingAction.type);
                        return;
                    } else {
                        index++;
                    }
                }
                // Reached when no link opened or none was supplied; the click is still reported,
                // with the detail "fail_to_connect_target".
                FeedbackSender.send(context, mid, FeedbackEvent.CLICKED, "fail_to_connect_target");
            } else if ("com.samsung.android.sdk.smp.MARKETING_BUTTON_1_CLICK".equals(intent.getAction()) || "com.samsung.android.sdk.smp.MARKETING_BUTTON_2_CLICK".equals(intent.getAction()) || "com.samsung.android.sdk.smp.MARKETING_BUTTON_3_CLICK".equals(intent.getAction())) {
                String mid = intent.getStringExtra("mid");
                if (TextUtils.isEmpty(mid)) {
                    SmpLog.error("d", "fail to handle click event. mid null");
                    return;
                }
                boolean isPlainLink = intent.getBooleanExtra("p_link", false);
                FeedbackEvent event = FeedbackEvent.fromInt(intent.getIntExtra("feedback_event", 0));
                int index = 0;
                while (index < 5) {
                    Bundle action = intent.getBundleExtra("click_link" + index);
                    if (action == null) {
                        break;
                    }
                    MarketingAction marketingAction = MarketingAction.fromBundle(action);
                    if ("ignore".equals(marketingAction.type)) {
                        FeedbackSender.send(context, mid, FeedbackEvent.IGNORED, (String) null);
                        return;
                    } else if (LinkOpener.open(context, mid, marketingAction, true, isPlainLink)) {
                        FeedbackSender.send(context, mid, event, marketingAction.type);
                        return;
                    } else {
                        index++;
                    }
                }
                // The feedback keeps the button's event and uses the same failure detail as a
                // plain click.
                FeedbackSender.send(context, mid, event, "fail_to_connect_target");
            } else if ("com.samsung.android.sdk.smp.MARKETING_CLEAR".equals(intent.getAction())) {
                String mid = intent.getStringExtra("mid");
                if (TextUtils.isEmpty(mid)) {
                    SmpLog.error("d", "fail to handle clear. mid null");
                    return;
                }
                String type = intent.getStringExtra("marketingType");
                // A missing display_id defaults to -1, and only ids above zero reach the
                // date-notify helper, whose create result is checked for null first.
                int id = intent.getIntExtra("display_id", -1);
                SmpLog.info("d", mid, "onClear. type:" + type + ", displayId : " + id);
                DateNotifyUtils utils = DateNotifyUtils.create(type);
                if (utils != null && id > 0) {
                    utils.isSupported(id, context);
                }
                // A clear marks the message gone with false, where a click passes true, and always
                // reports IGNORED.
                MarketingMessage.changeStateToGone(context, mid, false);
                FeedbackSender.send(context, mid, FeedbackEvent.IGNORED, (String) null);
            } else if ("com.samsung.android.sdk.smp.HANDLE_DISPLAY_RESULT".equals(intent.getAction())) {
                Bundle data = intent.getExtras();
                if (data == null) {
                    SmpLog.error("a", "fail to handle display result. data null");
                    return;
                }
                // A missing result defaults to "", which falls to the default case below and
                // returns without any action.
                String result = data.getString("display_result", "");
                boolean isFirstDisplay = data.getBoolean("is_first_display");
                String mid = data.getString("mid");
                if (TextUtils.isEmpty(mid)) {
                    SmpLog.error("a", "fail to handle display result. mid null");
                    return;
                }
                int resultType;
                // The result string is first mapped to a code: success 0, fail_but_retry 1, fail
                // 2, no_action 3, and anything else -1.
                switch (result) {
                    case "success":
                        resultType = 0;
                        break;
                    case "fail_but_retry":
                        resultType = 1;
                        break;
                    case "fail":
                        resultType = 2;
                        break;
                    case "no_action":
                        resultType = 3;
                        break;
                    default:
                        resultType = -1;
                        break;
                }
                switch (resultType) {
                    case 0: {
                        // clear_time defaults to -1 when it is absent and is passed to the
                        // notification unchanged.
                        long clearTime = data.getLong("clear_time", -1);
                        new MarketingNotification(clearTime, mid, isFirstDisplay).handleDisplayed(context, (String) null, false);
                        return;
                    }
                    case 1: {
                        MarketingNotification notification = new MarketingNotification(mid, isFirstDisplay);
                        MarketingDatabase db = MarketingDatabase.open(context);
                        // Retry bookkeeping needs the database; if it cannot be opened, the retry
                        // is abandoned with only a log.
                        if (db == null) {
                            SmpLog.error("a", mid, "fail to retry display. db open fail");
                            return;
                        }
                        try {
                            // The stored count is raised before the limit check, but the check
                            // uses the old value. Old counts 0 to 4 each schedule a retry, five in
                            // all; old count 5 stores 6 and gives up.
                            int failCount = db.getFailCount(mid);
                            db.setFailCount(failCount + 1, mid);
                            if (failCount >= 5) {
                                SmpLog.warn("a", mid, "fail to retry display. over retry count");
                                // Only a first display is marked failed, with CONSUME_FAIL and
                                // code "C1009"; a later display over the limit just stops
                                // retrying.
                                if (isFirstDisplay) {
                                    MarketingMessage.changeStateToFailed(context, mid, FeedbackEvent.CONSUME_FAIL, "C1009");
                                }
                                return;
                            }
                        } finally {
                            // Runs on both the give-up return and the fall-through, so the
                            // database is closed before scheduleDisplay is called.
                            db.close();
                        }
                        // Retry only after the database has been closed
                        notification.scheduleDisplay(context);
                        return;
                    }
                    case 2: {
                        // A missing feedback_event defaults to -1; if fromInt gives null, no
                        // feedback is sent.
                        FeedbackEvent event = FeedbackEvent.fromInt(data.getInt("feedback_event", -1));
                        if (event != null) {
                            new MarketingNotification(mid, isFirstDisplay).sendFeedback(context, event, data.getString("feedback_detail"));
                        }
                        return;
                    }
                    case 3:
                        // no_action is handled like a dismissal: the message is marked gone and
                        // NONE_REACTION feedback is sent.
                        MarketingMessage.changeStateToGone(context, mid, false);
                        FeedbackSender.send(context, mid, FeedbackEvent.NONE_REACTION, (String) null);
                        return;
                    default:
                        return;
                }
            } else if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
                SmpLog.info("a", "boot completed");
                // Boot handling runs as a common task with no bundle data.
                TaskScheduler.execute(context, new CommonTask(STask$CommonAction.HANDLE_BOOT_COMPLETED_EVENT, (Bundle) null));
            }
        }
    }
}
