/*
 * For each group id it receives, picks the space with that group id that has the smallest created
 * time and appends it to the shared result list. Group ids with no matching space add nothing.
 */
package app.space.sync;

import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public final class FirstSpaceCollector implements Consumer {
    public final List spaces;
    public final ArrayList result;

    public FirstSpaceCollector(final ArrayList result, final List spaces) {
        this.spaces = spaces;
        this.result = result;
    }

    @Override
    public final void accept(final Object o) {
        final String s = (String)o;
        // The stream sort is stable, so spaces with equal created times keep their original order
        // and the earlier one wins.
        final List list = (List)this.spaces.stream().filter(new GroupIdMatcher(s)).sorted(Comparator.comparing(new CreatedTimeExtractor())).collect(Collectors.toList());
        if (list.size() > 0) {
            final Space space = (Space)list.get(0);
            this.result.add(space);
        }
    }
}
