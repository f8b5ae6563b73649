/*
 * Refreshes one edge panel after a reminder load: items present call updateView(true), none call
 * updateView(false), and either way the list's remote data is marked changed so the adapter
 * reloads.
 */
package app.edge;

import android.content.Context;

import kotlin.jvm.internal.Ref;

import app.log2.Logger2;
import app.ui.theme2.ActionCallback;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.remote.edge.EdgeProvider;
import com.samsung.android.cocktailbar.SemCocktailBarManager;

import java.util.List;

public final class EdgeProviderCallback implements ActionCallback {
    /**
     * The element is read and cast to EdgeListView on each call, so it must hold an EdgeListView,
     * possibly set after construction, before either method runs.
     */
    public final Ref.ObjectRef<Object> callback;
    public final Context context;
    public final int appWidgetId;

    public EdgeProviderCallback(Ref.ObjectRef<Object> holder, Context context, int appWidgetId) {
        this.callback = holder;
        this.context = context;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final void onItemsLoaded(List list) {
        Logger2.logDebug("EdgeProvider", "updateView: list in");
        ((EdgeListView) callback.element).updateView(true);
        SemCocktailBarManager.getInstance(context).notifyCocktailViewDataChanged(appWidgetId, R.id.edge_reminder_list);
        // Only the loaded path resets this static flag; onAction leaves it unchanged.
        EdgeProvider.isEdgeEnabled = false;
    }

    @Override
    public final void onAction() {
        Logger2.logDebug("EdgeProvider", "updateView: list not");
        ((EdgeListView) callback.element).updateView(false);
        SemCocktailBarManager.getInstance(context).notifyCocktailViewDataChanged(appWidgetId, R.id.edge_reminder_list);
    }
}
