package delivery;

import android.content.Context;

import push.smp.PushStorage;

/**
 * The detail of a marketing push (SMP) message's DELIVER feedback: the push service it came
 * through ("fcm", ...), as PushStorage holds it; null when none is stored.
 */
public final class DeliverFeedback {
    private DeliverFeedback() {
    }

    public static String getDetail(int displayId, Context context) {
        if (context == null) {
            return null;
        }
        PushStorage storage = PushStorage.getInstance(context);
        synchronized (storage) {
            return storage.getPushType();
        }
    }
}
