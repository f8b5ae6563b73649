/*
 * Holds a static table of six ItemId entries, one for each quick-add slot.
 */
package quickadd.cover;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.remote.widget.WidgetViewBase;

public abstract class QuickAddItemIds extends WidgetViewBase {
    /**
     * Array position is slot order: index 0 is item 1 and index 5 is item 6. The fourth argument
     * of each entry is a numeric literal.
     */
    public static final ItemId[] ITEM_IDS = {new ItemId(R.id.item1_iv, R.id.item1_tv, R.id.ll_item_1, 2131362191), new ItemId(R.id.item2_iv, R.id.item2_tv, R.id.ll_item_2, 2131362190), new ItemId(R.id.item3_iv, R.id.item3_tv, R.id.ll_item_3, 2131362184), new ItemId(R.id.item4_iv, R.id.item4_tv, R.id.ll_item_4, 2131362189), new ItemId(R.id.item5_iv, R.id.item5_tv, R.id.ll_item_5, 2131362188), new ItemId(R.id.item6_iv, R.id.item6_tv, R.id.ll_item_6, 2131362182)};

    /**
     * The class is abstract, so this protected constructor runs only from a subclass. It passes
     * null and 0 to the widget base.
     */
    protected QuickAddItemIds() {
        super(null, 0);
    }
}
