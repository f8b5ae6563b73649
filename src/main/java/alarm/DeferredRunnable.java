package alarm;

import android.content.SharedPreferences;

import com.google.firebase.messaging.SharedPreferencesQueue;

/**
 * Type 0 loads the fragment defaults; any other type writes the queue to preferences.
 */
public final class DeferredRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DeferredRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int actionType = type;
        Object obj = target;
        switch (actionType) {
            case 0:
                ((FocusTargets) obj).showDefaultLayout();
                break;
            default:
                SharedPreferencesQueue deferredManager = (SharedPreferencesQueue) obj;
                // Holds the queue lock so the snapshot stays consistent while it is written.
                synchronized (deferredManager.internalQueue) {
                    SharedPreferences.Editor editor = deferredManager.sharedPreferences.edit();
                    String str = deferredManager.queueName;
                    StringBuilder sb = new StringBuilder();
                    for (String str2 : deferredManager.internalQueue) {
                        // Each item is followed by a separator, including the last: a and b give
                        // "a,b," with a comma separator.
                        sb.append(str2).append(deferredManager.itemSeparator);
                    }
                    // commit writes synchronously, so this blocks the running thread until it
                    // finishes.
                    editor.putString(str, sb.toString()).commit();
                }
                break;
        }
    }
}
