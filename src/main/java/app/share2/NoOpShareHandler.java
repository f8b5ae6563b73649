/*
 * Share handler that accepts nothing: handle returns false without touching the intent or calling
 * either callback, and onDestroy keeps the empty default.
 */
package app.share2;

import android.content.Intent;

import app.share.ShareCollectionCallback;
import app.share.ShareListCallback;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

public final class NoOpShareHandler implements ShareHandler {

    @Override
    public boolean handle(Intent intent, ShareActivity context, ShareListCallback callback, ShareCollectionCallback errorCallback) {
        return false;
    }
}
