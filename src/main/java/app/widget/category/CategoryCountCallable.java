/*
 * Background task that reports how many entries the widget preferences hold in the temporary list
 * under the presenter's category key. The count is read only when the presenter's showCount flag
 * is set.
 */
package app.widget.category;

import java.util.Set;
import java.util.concurrent.Callable;

import app.prefs2.WidgetPrefs;

/**
 * Counts the entries of the temporary widget list when showCount is set; 0 otherwise.
 */
public final class CategoryCountCallable implements Callable {

    public final WidgetCategoryPresenter presenter;

    public CategoryCountCallable(WidgetCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call() {
        Integer zero = 0;
        WidgetCategoryPresenter p = presenter;
        boolean show = p.showCount;
        if (show) {
            WidgetPrefs prefs = p.store;
            int key = p.categoryKey;
            Set tempList = prefs.getTempWidgetList(key);
            // A missing set falls back to 0 instead of failing, the same result as when counting
            // is turned off.
            if (tempList != null) {
                return tempList.size();
            }
        }
        return zero;
    }
}
