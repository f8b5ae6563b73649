/*
 * A Callable that counts reminders for every category key the presenter holds. It queries the
 * local count DAO with the preset index list and returns a map from key to count. An empty
 * category map gives an empty result.
 */
package app.widget.category;

import com.samsung.android.app.reminder.room.dao.PresetIndexLists;

import repository.ReminderRepository;
import app.space.sync.ReminderLocalDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class CategoryCountLoader implements Callable {
    public final WidgetCategoryPresenter presenter;

    public CategoryCountLoader(WidgetCategoryPresenter widgetCategoryPresenter) {
        this.presenter = widgetCategoryPresenter;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        WidgetCategoryPresenter widgetCategoryPresenter = this.presenter;
        HashMap hashMap = new HashMap();
        // Iterates over a copy of the keys, so the presenter's map is not walked directly while
        // the queries run.
        for (String str : new ArrayList<String>(widgetCategoryPresenter.categories.keySet())) {
            hashMap.put(str, ((ReminderLocalDataSource) ((ReminderRepository) widgetCategoryPresenter.repository).dataSource).countDao.countReminders(str, PresetIndexLists.pairIndexList));
        }
        return hashMap;
    }
}
