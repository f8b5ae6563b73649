/*
 * Matches attached files whose file name equals the file name of the given shared content item.
 * The comparison is exact and case-sensitive, and a null attached file name throws.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList;

import java.util.function.Predicate;

public final class FileNameMatcher implements Predicate {
    public final SharedItemWithUriList.Content content;

    public FileNameMatcher(final SharedItemWithUriList.Content content) {
        this.content = content;
    }

    @Override
    public final boolean test(final Object o) {
        return ((AttachedFile)o).getFileName().equals(this.content.getFileName());
    }
}
