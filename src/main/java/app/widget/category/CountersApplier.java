/*
 * An Rx consumer that reads six counts under keys 0 to 5 and one under key 1000 from a map. It
 * defaults any absent count to 0 and passes all seven, in that order, to the presenter's listener.
 */
package app.widget.category;

import android.content.Context;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.util.DeviceUtil;

import java.util.Map;
import java.util.Optional;

import io.reactivex.functions.Consumer;

public final class CountersApplier implements Consumer, FaultBarrier.ThrowableSupplier {
    /**
     * Cast to the presenter in accept and to a Context in get, so the held object must fit
     * whichever method is used.
     */
    public final Object presenter;

    public CountersApplier(Object obj) {
        this.presenter = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        WidgetCategoryPresenter widgetCategoryPresenter = (WidgetCategoryPresenter) this.presenter;
        Map map = (Map) obj;
        widgetCategoryPresenter.getClass();
        long longValue = Optional.ofNullable((Long) map.get(0)).orElse(0L).longValue();
        // The presenter's loading flag is true only when the key 0 count is zero or absent.
        widgetCategoryPresenter.loading = longValue == 0;
        widgetCategoryPresenter.listener.populateItems(longValue, Optional.ofNullable((Long) map.get(1)).orElse(0L).longValue(), Optional.ofNullable((Long) map.get(2)).orElse(0L).longValue(), Optional.ofNullable((Long) map.get(3)).orElse(0L).longValue(), Optional.ofNullable((Long) map.get(4)).orElse(0L).longValue(), Optional.ofNullable((Long) map.get(5)).orElse(0L).longValue(), Optional.ofNullable((Long) map.get(1000)).orElse(0L).longValue());
    }

    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableSupplier
    public Object get() {
        return DeviceUtil.h((Context) this.presenter);
    }
}
