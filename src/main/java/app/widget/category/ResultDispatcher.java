/*
 * Callback whose role depends on kind. As an RxJava consumer in mode 0, it asks the repository for
 * the space categories of a WidgetCategoryPresenter. In other modes it passes the value to a
 * Function1. As a FaultBarrier supplier, it returns DeviceUtil.c called with the target as a
 * Context.
 */
package app.widget.category;

import android.content.Context;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.util.DeviceUtil;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import repository.ReminderRepository;

/**
 * Mode 0 loads the categories for a presenter; other modes forward to a result handler.
 */
public final class ResultDispatcher implements Consumer, FaultBarrier.ThrowableSupplier {

    public final int kind;
    /**
     * Its class must fit the role it is used in: WidgetCategoryPresenter for kind 0, Function1 for
     * other kinds, Context for get().
     */
    public final Object target;

    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                final WidgetCategoryPresenter presenter = (WidgetCategoryPresenter) target;
                ((ReminderRepository) presenter.repository).getSpaceCategoriesAsync(new CategoryListSuccessHandler(presenter),
                        new ClearCategoriesAction(presenter), new int[]{0, 1, 2});
                break;
            default:
                Function1 handler = (Function1) target;
                handler.invoke(value);
                break;
        }
    }

    @Override
    public Object get() {
        return DeviceUtil.c((Context) target);
    }
}
