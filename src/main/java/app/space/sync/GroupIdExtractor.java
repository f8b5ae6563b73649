/*
 * Maps a Space to its group id, for use as a stream key function.
 */
package app.space.sync;

import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.function.Function;

public final class GroupIdExtractor implements Function {
    @Override
    public final Object apply(final Object o) {
        return ((Space)o).getGroupId();
    }
}
