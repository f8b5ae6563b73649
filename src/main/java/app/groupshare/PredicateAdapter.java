/*
 * Adapts an ExcludedGroupFilter to java.util.function.Predicate so it can be used where a
 * Predicate is required; test returns whatever the filter's invoke returns.
 */
package app.groupshare;

import com.samsung.android.app.reminder.data.groupshare.GroupShareService;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate {
    public final ExcludedGroupFilter filter;

    public PredicateAdapter(ExcludedGroupFilter excludedGroupFilter) {
        this.filter = excludedGroupFilter;
    }

    @Override
    public final boolean test(Object object) {
        ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
        return this.filter.invoke(object);
    }
}
