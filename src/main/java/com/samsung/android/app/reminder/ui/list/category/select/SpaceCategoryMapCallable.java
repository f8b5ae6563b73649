/*
 * Counts reminders for each space id currently in the presenter's map and returns a new map from
 * id to count. SpaceCategoryListHandler runs it off the main thread.
 */
package com.samsung.android.app.reminder.ui.list.category.select;

import repository.ReminderRepository;
import app.space.sync.ReminderLocalDataSource;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.room.dao.PresetIndexLists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

public final class SpaceCategoryMapCallable implements Callable {
    public final SelectCategoryPresenter presenter;

    public SpaceCategoryMapCallable(SelectCategoryPresenter selectCategoryPresenter) {
        this.presenter = selectCategoryPresenter;
    }

    @Override
    public final Object call() {
        Map hashMap = new HashMap();
        SelectCategoryPresenter selectCategoryPresenter = this.presenter;
        // The loop iterates over a copy of the keys, so it never uses the shared map's own key
        // iterator while counting runs.
        Iterator it = new ArrayList(selectCategoryPresenter.spaceCategoryMap.keySet()).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            ListenerMarker listenerMarker = selectCategoryPresenter.repository;
            // Each id costs one countReminders call with the preset pair index list; for example,
            // three ids yield a result map with three entries.
            hashMap.put(str, ((ReminderLocalDataSource) ((ReminderRepository) listenerMarker).dataSource)
                    .countDao.countReminders(str, PresetIndexLists.pairIndexList));
        }
        return hashMap;
    }
}
