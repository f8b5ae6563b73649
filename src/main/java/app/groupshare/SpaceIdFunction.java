/*
 * Adapts a GroupIdExtractor to java.util.function.Function so it can be used where a Function is
 * required; apply returns whatever the extractor's invoke returns.
 */
package app.groupshare;

import com.samsung.android.app.reminder.data.groupshare.GroupShareService;

import java.util.function.Function;

public final class SpaceIdFunction implements Function {
    public final GroupIdExtractor extractor;

    public SpaceIdFunction(GroupIdExtractor groupIdExtractor) {
        this.extractor = groupIdExtractor;
    }

    @Override
    public final Object apply(Object object) {
        ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
        return this.extractor.invoke(object);
    }
}
