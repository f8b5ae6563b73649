/*
 * Scrolls the RecyclerView holding the category item by the given vertical pixel amount, as a
 * Kotlin function taking a boxed Integer. The same value is used as the direction for
 * canScrollVertically: negative means up, positive means down.
 */
package app.list.category;

import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
public final class ScrollParentRecyclerAction implements Function1 {
    public final ListCategoryViewHolder holder;

    public ScrollParentRecyclerAction(ListCategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.recyclerview.widget.RecyclerView recyclerView;
        int i = ((Integer) obj).intValue();
        ViewParent parent = holder.itemView.getParent();
        // A holder that is not attached to a RecyclerView is left alone, which also covers a null
        // parent.
        if (parent instanceof RecyclerView) {
            recyclerView = (androidx.recyclerview.widget.RecyclerView) parent;
            // Scrolling is skipped once the list cannot move further in that direction.
            if (recyclerView.canScrollVertically(i)) {
                recyclerView.scrollBy(0, i);
            }
        }
        return Unit.INSTANCE;
    }
}
