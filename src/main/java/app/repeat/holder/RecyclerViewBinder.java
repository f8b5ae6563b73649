/*
 * A Consumer with two modes. Mode 0 forwards the received value to a RepeatViewAction. Any other
 * mode attaches the held RecyclerView to the floating bottom layout it receives.
 */
package app.repeat.holder;

import app.scroll.FloatingLayoutBase;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;
import com.samsung.android.app.reminder.ui.list.search.SearchListActivity;

import java.util.function.Consumer;

public final class RecyclerViewBinder implements Consumer {
    public final int mode;
    public final Object target;

    public RecyclerViewBinder(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((RepeatViewAction) obj2).invoke(obj);
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) obj2;
                // The received value must be a CustomElevationFloatingBottomLayout. It is used
                // through its FloatingLayoutBase type to take the held list.
                FloatingLayoutBase floatingLayoutBase = (CustomElevationFloatingBottomLayout) obj;
                int i2 = SearchListActivity.DEFAULT_FLAG;
                floatingLayoutBase.setRecyclerView(recyclerView);
                return;
        }
    }
}
