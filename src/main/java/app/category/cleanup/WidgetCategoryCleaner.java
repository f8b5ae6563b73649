/*
 * When a space category arrives, redraws the reminder widgets linked to its space, then updates
 * the add-category screen. A widget matches when its stored category setting, read from the
 * private "common" preferences, is -1 and its stored space id equals the category's.
 */
package app.category.cleanup;

import app.reminder.dispatch2.PrefsIntReader;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.app.reminder.base.utils.IntegerUnboxer;
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryViewModel;
import com.samsung.android.app.reminder.ui.list.category.setting.add.CategoryChange;

import widget.WidgetUpdater;

import appcontext.AppContextHolder;

import java.util.ArrayList;

public final class WidgetCategoryCleaner implements SpaceCategoryCallback {
    public final CategoryChange addCategoryHost;

    /**
     * The spaceCategory argument is not kept; the callback works with the one it receives.
     */
    public WidgetCategoryCleaner(CategoryChange addCategoryHost, SpaceCategory spaceCategory) {
        this.addCategoryHost = addCategoryHost;
    }

    @Override // com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
    public final void onSpaceCategory(SpaceCategory spaceCategory) {
        Context context = AppContextHolder.getContext();
        int[] reminderWidgetIds = WidgetUpdater.getReminderWidgetIds(context);
        ArrayList arrayList = new ArrayList();
        SharedPreferences sharedPreferences = context.getSharedPreferences("common", Context.MODE_PRIVATE);
        for (int widgetId : reminderWidgetIds) {
            // A widget with no stored category reads the default 0 and is skipped; a null space id
            // from getSpaceId would throw here.
            if (PrefsIntReader.getIndexedInt("WidgetSettingCategory", widgetId, sharedPreferences, 0) == -1 && spaceCategory.getSpaceId().equals(sharedPreferences.getString("WidgetSettingSpaceId" + widgetId, ""))) {
                arrayList.add(Integer.valueOf(widgetId));
            }
        }
        // With no match, no widget or edge update is sent, but the view-model steps below still
        // run.
        if (!arrayList.isEmpty()) {
            WidgetUpdater.updateReminderWidgets(context, arrayList.stream().mapToInt(new IntegerUnboxer()).toArray());
            WidgetUpdater.sendEdgeUpdate(context);
        }
        // postValue lets this callback deliver the title flag from a non-main thread.
        CategoryChange categoryChange = this.addCategoryHost;
        AddCategoryViewModel addCategoryViewModel = categoryChange.model;
        addCategoryViewModel.getTitleLiveData().postValue(Boolean.TRUE);
        addCategoryViewModel.sendSharingLog(categoryChange.category, false);
    }
}
