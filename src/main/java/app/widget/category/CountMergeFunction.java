package app.widget.category;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.util.DeviceUtil;

import java.util.Map;

import Zd.c_2;

/**
 * Adds the Integer count under key 1000 of the map it receives and returns that same map.
 */
public final class CountMergeFunction implements c_2, FaultBarrier.ThrowableSupplier {
    @Override // Zd.c_2
    public Object apply(Object obj, Object obj2) {
        Map map = (Map) obj;
        // The Integer is widened to Long, because readers of this map cast its values to Long.
        map.put(1000, Long.valueOf(((Integer) obj2).intValue()));
        return map;
    }

    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableSupplier
    public Object get() {
        return DeviceUtil.f();
    }
}
