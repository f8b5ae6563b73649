/*
 * Serves both as a repository completion callback and as an RxJava error consumer. Completion
 * clears the presenter's categories by passing an empty list, and an error is forwarded to an
 * error handler's invoke.
 */
package app.widget.category;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import app.reminder.create2.VisionReminderErrorHandler;

public final class ClearCategoriesAction implements ActionCallback, Consumer {

    /**
     * Typed as Object because each role casts it to a different class. The object passed in must
     * match the role it is used for, or the cast throws.
     */
    public final Object presenter;

    public ClearCategoriesAction(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        WidgetCategoryPresenter presenter = (WidgetCategoryPresenter) this.presenter;
        presenter.addCategories(new ArrayList<>());
    }

    @Override
    public void accept(Object value) {
        VisionReminderErrorHandler presenter = (VisionReminderErrorHandler) this.presenter;
        presenter.invoke((Throwable) value);
    }
}
