/*
 * Finishes the Activity passed to it; an argument of any other type throws ClassCastException.
 */
package app.share;

import android.app.Activity;

import java.util.function.Consumer;

public final class ActivityFinishConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((Activity) obj).finish();
    }
}
