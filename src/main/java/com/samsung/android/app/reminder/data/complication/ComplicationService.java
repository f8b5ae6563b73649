/*
 * Supplies reminder content to watch-face complications. When the base class calls d for an
 * update, the service asks WearReminderRepository for a reminder and answers the callback with
 * data from buildReminderShortText for type 3 or buildReminderLongText for type 4. If the second
 * callback runs instead, logging that there is nothing to show, the app-name builders are used.
 * Any other type gets empty builder data of type 10. Each reminder or app-name result uses the
 * same two icon resources, the app name in one text field, and a tap action from
 * createLaunchPendingIntent keyed by the complication id.
 */
package com.samsung.android.app.reminder.data.complication;

import a.a.a.i.a_2;
import a.a.a.i.b_2;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationText;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.common.time.AlertTimeUtils;
import com.samsung.android.app.reminder.common.view.ReminderViewUtils;
import logging.Logger;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.repository.wear.impl.WearReminderRepository;

import e.f.a.e_2;

/**
 * This class is a service for updating the data of the complication.
 * It updates the latest reminder text.
 */
public final class ComplicationService extends b_2 {
    /**
     * Activation is only logged; data reaches the complication later, through d.
     */
    @Override // a.a.a.i.b_2
    public void b(int complicationId, int type, final a_2 callback) {
        Logger.info("ComplicationService", "[onComplicationActivated] complicationId: " + complicationId);
    }

    /**
     * Deactivation is logged and then passed on to the base class.
     */
    @Override // a.a.a.i.b_2
    public void c(int complicationId) {
        Logger.info("ComplicationService", "[onComplicationDeactivated] complicationId: " + complicationId);
        super.c(complicationId);
    }

    /**
     * The result arrives asynchronously through the repository's callbacks, so d returns before
     * callback.a is called. The first callback handles a delivered reminder. The second builds the
     * app-name fallback.
     */
    @Override // a.a.a.i.b_2
    public void d(final int complicationId, final int dataType, final a_2 callback) {
        Logger.info("ComplicationService", "[onComplicationUpdate] complicationId: " + complicationId + " / dataType: " + dataType);

        WearReminderRepository.getInstance(getApplicationContext()).getReminderForComplication(this)
        .subscribe(reminder -> {
            Logger.info("ComplicationService", "[onComplicationUpdate] getReminderForComplication: " + reminder);

            ComplicationData complicationData;
            // Only 3 and 4 get real content. Example: dataType 4 with a reminder gives long text
            // with its title.
            if (dataType == 3) {
                e_2.c(reminder, "reminder");
                complicationData = buildReminderShortText(complicationId, reminder);
            } else if (dataType == 4) {
                e_2.c(reminder, "reminder");
                complicationData = buildReminderLongText(complicationId, reminder);
            } else {
                complicationData = new ComplicationData.Builder(10).c();
            }

            // A null callback is tolerated: the data is built but not delivered.
            if (callback != null) {
                callback.a(complicationId, complicationData);
            }
        }, () -> {
            Logger.info("ComplicationService", "[onComplicationUpdate] getReminderForComplication: nothing to show");

            ComplicationData complicationData;
            if (dataType == 3) {
                complicationData = buildAppNameShortText(complicationId);
            } else if (dataType == 4) {
                complicationData = buildAppNameLongText(complicationId);
            } else {
                complicationData = new ComplicationData.Builder(10).c();
            }

            if (callback != null) {
                callback.a(complicationId, complicationData);
            }
        });
    }

    /**
     * The short text is the reminder's alarm time as formatted by AlertTimeUtils. When that string
     * is empty, the app name is used, so the field is never blank. In that case both text fields
     * show the app name.
     */
    public final ComplicationData buildReminderShortText(int i, Reminder reminder) {
        String alertTimeString = AlertTimeUtils.getAlertTimeString(this, reminder.getAlarmTime());
        Logger.info("ComplicationService", "[buildShortTextComplicationData] alertTimeString: " + alertTimeString);

        e_2.c(alertTimeString, "alertTimeString");
        if (alertTimeString.length() == 0) {
            Logger.warn("ComplicationService", "[buildShortTextComplicationData] alertTimeString is empty");

            alertTimeString = getApplicationContext().getString(R.string.app_name);
        }

        ComplicationData shortText = new ComplicationData.Builder(3)
                .g(Icon.createWithResource(getApplicationContext(), R.drawable.u06_reminder_icon))
                .f(Icon.createWithResource(getApplicationContext(), R.drawable.u06_reminder_icon_lock))
                .h(ComplicationText.b(getApplicationContext().getString(R.string.app_name)))
                .k(ComplicationText.b(alertTimeString))
                .l(createLaunchPendingIntent(i))
                .c();
        return shortText;
    }

    /**
     * The long text is the reminder title from ReminderViewUtils. An empty title falls back to the
     * app name, just as the short variant does with the time string.
     */
    public final ComplicationData buildReminderLongText(int i, Reminder reminder) {
        CharSequence title = ReminderViewUtils.getReminderTitle(getApplicationContext(), reminder);
        e_2.c(title, "ReminderViewUtils.getRem…icationContext, reminder)");

        if (title.length() == 0) {
            Logger.warn("ComplicationService", "[buildLongTextComplicationData] title is empty");

            title = getApplicationContext().getString(R.string.app_name);
        }

        e_2.c(title, "if (title.isEmpty()) {\n …          title\n        }");

        ComplicationData longText = new ComplicationData.Builder(4)
            .g(Icon.createWithResource(getApplicationContext(), R.drawable.u06_reminder_icon))
            .f(Icon.createWithResource(getApplicationContext(), R.drawable.u06_reminder_icon_lock))
            .h(ComplicationText.b(getApplicationContext().getString(R.string.app_name)))
            .j(ComplicationText.b(title))
            .l(createLaunchPendingIntent(i))
            .c();
        return longText;
    }

    /**
     * Used when no reminder is delivered: both text fields show the app name. The icons and tap
     * action match the reminder variants, so a tap still opens the app.
     */
    public final ComplicationData buildAppNameShortText(int i) {
        ComplicationData shortText = new ComplicationData.Builder(3)
            .g(Icon.createWithResource(getApplicationContext(), R.drawable.u06_reminder_icon))
            .f(Icon.createWithResource(getApplicationContext(), R.drawable.u06_reminder_icon_lock))
            .h(ComplicationText.b(getApplicationContext().getString(R.string.app_name)))
            .k(ComplicationText.b(getApplicationContext().getString(R.string.app_name)))
            .l(createLaunchPendingIntent(i))
            .c();
        e_2.c(shortText, "ComplicationData.Builder…Id))\n            .build()");
        return shortText;
    }

    /**
     * Long-text counterpart of buildAppNameShortText; the app name fills the long-text field.
     */
    public final ComplicationData buildAppNameLongText(int i) {
        ComplicationData longText = new ComplicationData.Builder(4)
                .g(Icon.createWithResource(getApplicationContext(), R.drawable.u06_reminder_icon))
                .f(Icon.createWithResource(getApplicationContext(), R.drawable.u06_reminder_icon_lock))
                .h(ComplicationText.b(getApplicationContext().getString(R.string.app_name)))
                .j(ComplicationText.b(getApplicationContext().getString(R.string.app_name)))
                .l(createLaunchPendingIntent(i))
                .c();
        e_2.c(longText, "ComplicationData.Builder…Id))\n            .build()");
        return longText;
    }

    /**
     * Builds the tap action from the package's launcher intent, which gets fixed flags, the MAIN
     * action and the LAUNCHER category. It is wrapped in an immutable activity PendingIntent.
     */
    public final PendingIntent createLaunchPendingIntent(int i) {
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Each step is skipped when the package manager returns no launch intent for this package.
        if (launchIntentForPackage != null) {
            launchIntentForPackage.setFlags(335577088);
        }
        if (launchIntentForPackage != null) {
            launchIntentForPackage.setAction("android.intent.action.MAIN");
        }
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
        }
        // Using the complication id as request code gives each complication its own PendingIntent.
        // FLAG_UPDATE_CURRENT makes a repeat call for the same id update the existing one rather
        // than add another.
        PendingIntent activity = PendingIntent.getActivity(
                this, i, launchIntentForPackage, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        e_2.c(activity, "PendingIntent.getActivit…_UPDATE_CURRENT\n        )");
        return activity;
    }

}
