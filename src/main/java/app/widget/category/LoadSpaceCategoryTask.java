/*
 * A Callable that resolves which space and category a widget list screen shows and returns them as
 * a Pair of space id and category type. Widget actions read both values from indexed common
 * preferences keyed by widget id. Other launches read them directly from intent extras.
 */
package app.widget.category;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.pref.PrefsUtils;
import app.reminder.dispatch2.PrefsIntReader;

import com.samsung.android.app.reminder.ui.list.widget.WidgetCategoryListActivity;

import java.util.concurrent.Callable;

import kotlin.Pair;

public final class LoadSpaceCategoryTask implements Callable {
    public final WidgetCategoryListActivity activity;
    public final boolean constWidgetAction;
    public final boolean constWidgetActionFromThe1x1Widget;
    public final Intent intent;

    public LoadSpaceCategoryTask(WidgetCategoryListActivity widgetCategoryListActivity, Intent intent, boolean z, boolean z2) {
        this.activity = widgetCategoryListActivity;
        this.intent = intent;
        this.constWidgetAction = z;
        this.constWidgetActionFromThe1x1Widget = z2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = WidgetCategoryListActivity.DEFAULT_VALUE;
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("common", Context.MODE_PRIVATE);
        Intent intent = this.intent;
        int intExtra = intent.getIntExtra("appWidgetId", 0);
        // A missing widget id falls back to the stored 4x4 cover id. For example, no appWidgetId
        // extra gives 0, which is then replaced by the saved id.
        if (intExtra == 0) {
            intExtra = sharedPreferences.getInt("WidgetCover4x4Id", 0);
        }
        String str;
        // Either widget flag selects the preferences path for both values, so the space and the
        // category come from the same source.
        if (this.constWidgetAction || this.constWidgetActionFromThe1x1Widget) {
            str = PrefsUtils.getIndexedString("WidgetCoverSpaceId", intExtra, sharedPreferences, "");
        } else {
            // On this path a missing extra leaves the space id null.
            str = intent.getStringExtra("Space_Id");
        }
        // The category defaults to 0 on either path when nothing is stored or passed.
        return new Pair(str, Integer.valueOf((this.constWidgetAction || this.constWidgetActionFromThe1x1Widget) ? PrefsIntReader.getIndexedInt("WidgetCoverCategory", intExtra, sharedPreferences, 0) : intent.getIntExtra("Category_Type", 0)));
    }
}
