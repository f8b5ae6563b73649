/*
 * Adapts DataGetReferencesListJobImpl.getReferencesUrl to a BiFunction that takes an ApiContext
 * and a String and returns whatever that method returns.
 */
package storage.data.jobs;

import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.storage.data.api.job.DataGetReferencesListJobImpl;

import java.util.function.BiFunction;

public final class DataReferencesListFunction implements BiFunction {
    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return DataGetReferencesListJobImpl.getReferencesUrl((ApiContext) obj, (String) obj2);
    }
}
