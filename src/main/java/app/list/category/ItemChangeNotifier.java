/*
 * Runnable that asks the adapter to redraw up to two positions, where -1 marks an unused slot. For
 * example, (3, -1) notifies only position 3, while (3, 3) notifies position 3 twice. The adapter
 * is fetched from the delegate's provider for each notification.
 */
package app.list.category;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemChangeNotifier implements Runnable {
    public final int firstPosition;
    public final ListCategoryReorderDelegate delegate;
    public final int secondPosition;

    public ItemChangeNotifier(int i, int i2, ListCategoryReorderDelegate listCategoryReorderDelegate) {
        this.firstPosition = i;
        this.delegate = listCategoryReorderDelegate;
        this.secondPosition = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdapterGetter adapterGetter = this.delegate.adapterProvider;
        int i = this.firstPosition;
        if (i != -1) {
            ((RecyclerView.Adapter) adapterGetter.invoke()).notifyItemChanged(i);
        }
        int i2 = this.secondPosition;
        if (i2 != -1) {
            ((RecyclerView.Adapter) adapterGetter.invoke()).notifyItemChanged(i2);
        }
    }
}
