/*
 * Contract for share steps. handle receives the incoming intent, the activity, and success and
 * error callbacks, and returns a boolean: true from the handlers that start work and false from
 * NoOpShareHandler. onDestroy does nothing unless a handler overrides it.
 */
package app.share2;

import android.content.Intent;

import app.share.ShareCollectionCallback;
import app.share.ShareListCallback;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

public interface ShareHandler {
    boolean handle(Intent intent, ShareActivity context, ShareListCallback callback, ShareCollectionCallback errorCallback);

    default void onDestroy() {}
}
