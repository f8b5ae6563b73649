/*
 * A completion callback with two modes. Mode 0 clears the presenter's stored widget list for its
 * key and then refreshes the counts. Any other mode fails a SingleEmitter with an exception. get
 * treats the same target as a String.
 */
package app.widget.category;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.util.DeviceUtil;

import app.log2.AppLogger;

public final class ValidationCallback implements ActionCallback, FaultBarrier.ThrowableSupplier {
    public final int mode;
    public final Object target;

    public ValidationCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public void onComplete() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                WidgetCategoryPresenter widgetCategoryPresenter = (WidgetCategoryPresenter) obj;
                // The store is cleared before the count refresh is triggered.
                widgetCategoryPresenter.store.setWidgetList(widgetCategoryPresenter.categoryKey, null);
                widgetCategoryPresenter.refreshCount();
                AppLogger.logInfo("WidgetCategoryPresenter", "validate done");
                return;
            default:
                ((io.reactivex.SingleEmitter) obj).onError(new Exception("Fail to create new Full Parking Reminder"));
                return;
        }
    }

    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableSupplier
    public Object get() {
        return DeviceUtil.e((String) this.target);
    }
}
