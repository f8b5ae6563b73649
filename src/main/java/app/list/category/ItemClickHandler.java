/*
 * One click listener serves two unrelated targets, chosen by actionType: type 0 expects a
 * ReminderViewHolder2 payload and reports its position to the list controller, while any other
 * type expects a ListItemData payload and publishes it. The payload's runtime type must match
 * actionType, or the cast throws ClassCastException.
 */
package app.list.category;

import android.view.View;

import com.samsung.android.app.calendar.commonlocationpicker.SuggestionItemBinder;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.app.reminder.model.type.AutoCategoryList;

public final class ItemClickHandler implements View.OnClickListener {
    public final int actionType;

    public ItemClickHandler(Object obj, int actionType) {
        this.actionType = actionType;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        int type = this.actionType;
        Object obj = this.payload;
        // Type 0 handles a category item click; any other type a location list item click.
        switch (type) {
            case 0:
                ReminderViewHolder2 reminderViewHolder2 = (ReminderViewHolder2) obj;
                ListControllerState listControllerState = reminderViewHolder2.state;
                // In multi-select mode a tap reports nothing here.
                if (!listControllerState.multiSelectMode) {
                    int bindingAdapterPosition = reminderViewHolder2.getBindingAdapterPosition();
                    AutoCategoryList autoCategoryList = listControllerState.categoryList;
                    // The position must be a real adapter position, not -1, which a holder gets
                    // when it is no longer bound, and must fall inside the category list, so a
                    // stale tap is ignored; for example, position 5 with 5 items is dropped.
                    if (bindingAdapterPosition != -1 && autoCategoryList != null && bindingAdapterPosition < autoCategoryList.getItemCount()) {
                        listControllerState.callback.onPositionChanged(bindingAdapterPosition);
                    }
                }
                return;
            default:
                SuggestionItemBinder.publishItemClick((ListItemData) obj, view);
                return;
        }
    }

    public final Object payload;
}
