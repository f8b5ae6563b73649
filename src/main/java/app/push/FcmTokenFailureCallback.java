/*
 * Reports a failed FCM token request to PushRegistrar as SMP_0001, with a message of the
 * exception's simple class name and its message joined by a colon.
 */
package app.push;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;

public final class FcmTokenFailureCallback implements OnFailureListener {

    public final PushRegistrar callback;

    public final Context context;

    public FcmTokenFailureCallback(PushRegistrar callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(Exception exception) {
        String errorMsg = exception.getClass().getSimpleName() + ":" + exception.getMessage();
        this.callback.onPushRegistrationFail(this.context, "fcm", "SMP_0001", errorMsg);
    }
}
