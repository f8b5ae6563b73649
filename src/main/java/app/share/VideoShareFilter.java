/*
 * Passes intents whose type extra equals video. A missing extra fails because equals is called on
 * the constant.
 */
package app.share;

import android.content.Intent;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.util.function.Predicate;

public final class VideoShareFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        Intent intent = (Intent) obj;
        int stable = ShareActivity.STABLE;
        return "video".equals(intent.getStringExtra("type"));
    }
}
