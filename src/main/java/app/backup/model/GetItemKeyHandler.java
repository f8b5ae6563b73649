/*
 * Handles a request for a page of item keys: reads the start index and the max_count page size
 * from the request bundle and logs both with the caller tag.
 */
package app.backup.model;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;
import app.log2.Logger2;

public final class GetItemKeyHandler implements ActionHandler {
    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        new Bundle();
        // Bundle.getInt yields 0 for a missing key, so an absent start or max_count is logged as
        // 0.
        int i = bundle.getInt("start");
        int i2 = bundle.getInt("max_count");
        Logger2.info("l", new StringBuilder("[").append(str).append("] GET_ITEM_KEY, start: ").append(i).append(", max: ").append(i2).toString());
        obj.getClass();
        throw new ClassCastException();
    }
}
