/*
 * Decides from an intent whether to show a toast and returns the answer as a Boolean. It returns
 * true when show_toast is set, or when the type_detail extra is rejected_compose_message or
 * rejected_flip. A missing extra counts as false.
 */
package app.share;

import android.content.Intent;

import java.util.function.Function;

import moneta.parcel.ErrorLogger;

public final class ShareToastFilter implements Function {
    @Override
    public final Object apply(Object obj) {
        Intent intent = (Intent) obj;
        String stringExtra = intent.getStringExtra("type_detail");
        ErrorLogger.logDebug("[shouldShowToast] typeDetail: ", stringExtra, "ShareFragment");
        return Boolean.valueOf(intent.getBooleanExtra("show_toast", false) || "rejected_compose_message".equals(stringExtra) || "rejected_flip".equals(stringExtra));
    }
}
