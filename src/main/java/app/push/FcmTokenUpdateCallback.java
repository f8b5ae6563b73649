/*
 * Handles a freshly fetched FCM token. When a previous token exists and differs from the new one,
 * it stores the new token as pid in push storage and activates with it. If the previous token is
 * null, or the context is null, nothing is stored, and an unchanged token is ignored.
 */
package app.push;

import android.content.Context;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import app.common.singleton.PreferenceProvider;
import crypto.curve.ActivationHelper;
import push.smp.PushStorage;

import com.google.android.gms.tasks.OnSuccessListener;

public final class FcmTokenUpdateCallback implements OnSuccessListener {
    public final String oldToken;
    public final Context context;

    public FcmTokenUpdateCallback(String oldToken, Context context) {
        this.oldToken = oldToken;
        this.context = context;
    }

    @Override
    public void onSuccess(Object t) {
        String newToken = (String) t;
        if (this.oldToken != null && !this.oldToken.equals(newToken)) {
            if (this.context != null) {
                SmpLog.debug("d", "fcm token is changed");
                PreferenceProvider preferences = PushStorage.getInstance(this.context);
                // The write is made while holding the storage object's lock.
                synchronized (preferences) {
                    preferences.putString("pid", newToken);
                }
                // Activation runs after the pid is stored, using the same new token.
                ActivationHelper.activate(this.context, "fcm", newToken);
            }
        }
    }
}
