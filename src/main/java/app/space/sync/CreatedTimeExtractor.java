/*
 * Maps a Space to its created time, used as the key for sorting spaces in ascending created-time
 * order.
 */
package app.space.sync;

import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.function.Function;

public final class CreatedTimeExtractor implements Function {
    @Override
    public final Object apply(final Object o) {
        return ((Space)o).getCreatedTime();
    }
}
