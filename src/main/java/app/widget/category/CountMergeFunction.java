/*
 * Merges one integer count into a count map by storing it, widened to Long, under key 1000. It
 * returns the same map, which it mutates in place.
 */
package app.widget.category;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.util.DeviceUtil;

import java.util.Map;

import io.reactivex.functions.BiFunction;

public final class CountMergeFunction implements BiFunction, FaultBarrier.ThrowableSupplier {
    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        Map map = (Map) obj;
        // Key 1000 is the key CountersApplier reads for its last count.
        map.put(1000, Long.valueOf(((Integer) obj2).intValue()));
        return map;
    }

    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableSupplier
    public Object get() {
        return DeviceUtil.f();
    }
}
