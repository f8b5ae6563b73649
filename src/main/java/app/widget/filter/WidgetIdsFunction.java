/*
 * Looks up the stored string set for one widget in the common preferences.
 */
package app.widget.filter;

import android.content.Context;

import app.sync.GarroVoUtils;

import java.util.function.Function;

public final class WidgetIdsFunction implements Function {
    public final Context context;
    public final int appWidgetId;

    public WidgetIdsFunction(Context context, int appWidgetId) {
        this.context = context;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final Object apply(Object o) {
        Context ctx = (Context) o;
        // The key is "WidgetList" plus the id, for example "WidgetList7" for id 7. It returns null
        // when the key is absent.
        return GarroVoUtils.getCommonPreferences(context)
                .getStringSet("WidgetList" + appWidgetId, null);
    }
}
