/*
 * An Rx consumer with two modes. Mode 0 passes a received list to the presenter's addCategories.
 * Any other mode passes a received string to a ParkingReminderResultCallback. The target must
 * match the mode or the cast fails.
 */
package app.widget.category;

import java.util.List;

import io.reactivex.functions.Consumer;
import app.reminder.create2.ParkingReminderResultCallback;

public final class ListDispatchConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public ListDispatchConsumer(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((WidgetCategoryPresenter) obj2).addCategories((List) obj);
                return;
            default:
                ((ParkingReminderResultCallback) obj2).invoke((String) obj);
                return;
        }
    }
}
