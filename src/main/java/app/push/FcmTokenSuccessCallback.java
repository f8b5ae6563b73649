/*
 * Receives the FCM token result and reports it to PushRegistrar. A null or empty token counts as
 * failure SMP_0003; any other value is passed on as a successful fcm registration.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;

public final class FcmTokenSuccessCallback implements OnSuccessListener {

    public final PushRegistrar callback;

    public final Context context;

    public FcmTokenSuccessCallback(PushRegistrar callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(Object t) {
        String token = (String) t;
        if (TextUtils.isEmpty(token)) {
            this.callback.onPushRegistrationFail(this.context, "fcm", "SMP_0003", "FCM error. FCM token is empty");
        } else {
            this.callback.onPushRegistrationSuccess(this.context, "fcm", token);
        }
    }
}
