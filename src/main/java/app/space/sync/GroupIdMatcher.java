/*
 * Accepts spaces whose group id equals the stored one. A null stored group id throws, while a null
 * space group id simply fails the test.
 */
package app.space.sync;

import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.function.Predicate;

public final class GroupIdMatcher implements Predicate {
    public final String groupId;

    public GroupIdMatcher(final String groupId) {
        this.groupId = groupId;
    }

    @Override
    public final boolean test(final Object o) {
        return this.groupId.equals(((Space)o).getGroupId());
    }
}
