/*
 * An Rx consumer with two modes. In mode 0 it takes a map of counts per category key and builds a
 * counted item for each category the presenter holds. It then sorts the items, splits them into
 * the adapter's two lists and refreshes the adapter. Any other mode hands a Throwable to a
 * CreateResultCallback. The target is the presenter in mode 0 and the callback otherwise.
 */
package app.widget.category;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import io.reactivex.functions.Consumer;
import app.log2.AppLogger;
import app.reminder.create2.CreateResultCallback;

public final class CategoryCountConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public CategoryCountConsumer(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i2 = this.mode;
        Object obj2 = this.target;
        switch (i2) {
            case 0:
                WidgetCategoryPresenter widgetCategoryPresenter = (WidgetCategoryPresenter) obj2;
                Map map = (Map) obj;
                HashMap hashMap = widgetCategoryPresenter.categories;
                Context context = widgetCategoryPresenter.context;
                AppLogger.logInfo("WidgetCategoryPresenter", "addCategoryCount");
                // The keys are copied first, so the loop walks a snapshot rather than the
                // presenter's live map.
                Iterator it = new ArrayList(hashMap.keySet()).iterator();
                ArrayList arrayList = new ArrayList();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    SpaceCategory spaceCategory = (SpaceCategory) hashMap.get(str);
                    // A key mapped to null is skipped and gets no row.
                    if (spaceCategory == null) {
                        continue;
                    }
                    // A category missing from the count map shows 0. For example, keys {a, b} with
                    // counts {a: 3} give a=3 and b=0.
                    long longValue = map.containsKey(str) ? ((Long) map.get(str)).longValue() : 0L;
                    FeatureUtils2.isDigitalLegacyMode(context);
                    arrayList.add(new SpaceCategoryItem(spaceCategory, longValue));
                }
                // Each element is already a SpaceCategoryItem, so the mapper only recasts it. The
                // order comes from the presenter's shared static comparator.
                List list = (List) arrayList.stream().map(new CategoryItemMapper()).sorted(WidgetCategoryPresenter.comparator).collect(Collectors.toList());
                CategoryAdapter categoryAdapter = widgetCategoryPresenter.listener;
                ArrayList arrayList2 = categoryAdapter.recentItems;
                // Both lists are cleared before refilling, so rows from an earlier count do not
                // remain.
                arrayList2.clear();
                ArrayList arrayList3 = categoryAdapter.otherItems;
                arrayList3.clear();
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    SpaceCategoryItem spaceCategoryItem = (SpaceCategoryItem) it2.next();
                    // Type 2 categories go to otherItems and every other type goes to recentItems,
                    // keeping the sorted order within each list.
                    if (spaceCategoryItem.spaceCategory.getType() == 2) {
                        arrayList3.add(spaceCategoryItem);
                    } else {
                        arrayList2.add(spaceCategoryItem);
                    }
                }
                // The refresh runs only after both lists are rebuilt, so the adapter sees the
                // finished split.
                categoryAdapter.refreshItems(context);
                return;
            default:
                ((CreateResultCallback) obj2).invoke((Throwable) obj);
                return;
        }
    }
}
