/*
 * Sends feedback about an opened reminder to a content provider through ContentResolver.call with
 * the method "feedback". It runs only when permission is granted and the reminder's UUID is among
 * the presenter's local search results; otherwise it logs a skip. The extras carry the keyword,
 * the query URI and the reminder id and, when a cursor is kept, its count and fallback flag. A
 * failed call is retried once against the AI search URI, and a second failure is logged, not
 * thrown.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.util4.ExceptionLog;
import app.keyguard.PermissionUtils;
import reminder.data.ReminderProvider;
import io.reactivex.functions.Action;
import app.log2.AppLogger;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class ScsFeedbackRunnable implements Action {
    public final SearchListPresenter presenter;
    public final Reminder reminder;

    public ScsFeedbackRunnable(SearchListPresenter presenter, Reminder reminder) {
        this.presenter = presenter;
        this.reminder = reminder;
    }

    @Override // io.reactivex.functions.Action
    public void run() {
        Context context = this.presenter.activity;
        // Short-circuit order makes sure the contains check runs only when the results list is
        // non-null.
        if (PermissionUtils.isGranted(context) && this.presenter.localSearchResults != null && this.presenter.localSearchResults.contains(this.reminder.getUuid())) {
            AppLogger.logInfo("SearchListPresenter", "[openReminderDetailView] Send SCS Feedback: " + this.reminder.getUuid());
            Bundle bundleExtras = new Bundle();
            bundleExtras.putString("feedback-keyword", this.presenter.searchInput.getKeyword());
            boolean isAlt = FeatureUtils2.semPlatformAtLeast170500;
            // The platform flag picks the suggestions URI on newer platforms and the AI search URI
            // otherwise; the call below uses the same choice, so the bundle and the call target
            // agree.
            Uri uri = isAlt ? ReminderProvider.suggestionsQueryUri : ReminderProvider.aiSearchQueryUri;
            bundleExtras.putString("feedback-query-uri", uri.toString());
            bundleExtras.putString("feedback-id", String.valueOf(this.reminder.getId()));
            bundleExtras.putBoolean("feedback-internal-search", false);
            if (this.presenter.lastCursor != null) {
                // The cursor is moved to its first row before its count and extras are read.
                this.presenter.lastCursor.moveToFirst();
                bundleExtras.putInt("feedback-total-result", this.presenter.lastCursor.getCount());
                bundleExtras.putBoolean("feedback-fallback-query", this.presenter.lastCursor.getExtras().getBoolean("matched-fallback-query"));
            }
            try {
                context.getContentResolver().call(isAlt ? ReminderProvider.suggestionsQueryUri : ReminderProvider.aiSearchQueryUri, "feedback", (String) null, bundleExtras);
                return;
            } catch (Exception e) {
                // Retry once with the default query URI.
                try {
                    // The bundle's URI is rewritten to match the retry target; when the flag was
                    // false, this repeats the same call once.
                    bundleExtras.putString("feedback-query-uri", ReminderProvider.aiSearchQueryUri.toString());
                    context.getContentResolver().call(ReminderProvider.aiSearchQueryUri, "feedback", (String) null, bundleExtras);
                    return;
                } catch (Exception e2) {
                    // Only the retry's exception is logged; the first one is dropped.
                    ExceptionLog.logException(e2, "[openReminderDetailView] SCS feedback e: ", "SearchListPresenter");
                    return;
                }
            }
        }
        // Reached only when the guard fails, because every path inside the guard returns first.
        AppLogger.logDebug("SearchListPresenter", "[openReminderDetailView] Skip SCS Feedback");
    }
}
