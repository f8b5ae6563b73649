/*
 * Indexed consumer that stores each URI as a string extra on the held intent.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Intent;
import android.net.Uri;

import java.util.function.ObjIntConsumer;

public final class PendingImageUriConsumer implements ObjIntConsumer {
    public final Intent intent;

    public PendingImageUriConsumer(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void accept(Object item, int index) {
        Uri uri = (Uri) item;
        // The key is the prefix plus the index, so the URI at index 2 goes under
        // pending_img_uris2. Reusing an index overwrites the earlier value.
        String key = ("pending_img_uris" + index);
        String uriString = uri.toString();
        intent.putExtra(key, uriString);
    }
}
