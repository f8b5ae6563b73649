/*
 * At construction, records in available whether the feature check returns 0, logs the connection
 * start, and creates a TextServiceExecutor for the context whether or not the feature is
 * available.
 */
package app.reminder.extract;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.sdk.scs.ai.text.TextServiceExecutor;

import feature.FeatureChecker;

public final class ScsApi {
    public final boolean available;
    public final TextServiceExecutor executor;

    public ScsApi(Context context) {
        this.available = FeatureChecker.checkFeature(context, "FEATURE_TEXT_GET_REMINDER_ENTITY") == 0;
        SpaceUtils.logDebug("ScsApi@ReminderEntityExtractor", "initConnection");
        this.executor = new TextServiceExecutor(context);
    }
}
