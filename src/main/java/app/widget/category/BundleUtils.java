package app.widget.category;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.group.GroupInfo;

import java.util.function.Consumer;

/**
 * Hands the category picked in the widget's category list back to the widget settings screen that
 * opened the list: the result carries the space id and category type under the extra names the
 * settings screen sent them with ("Space_Id", "Category_Type"), then the list closes.
 */
public final class BundleUtils implements Consumer {
    public final CategoryFragment fragment;
    public final GroupInfo groupInfo;

    public BundleUtils(CategoryFragment fragment, GroupInfo groupInfo) {
        this.fragment = fragment;
        this.groupInfo = groupInfo;
    }

    @Override
    public final void accept(Object obj) {
        FragmentActivity activity = (FragmentActivity) obj;
        Intent data = new Intent();
        // A row's space id is its subtitle (getGroupId is the group); getType is the row's view type.
        data.putExtra("Space_Id", this.groupInfo.getSubtitle());
        // A made list's row (SpaceCategoryItem) is category -1, the list of Space_Id, as the settings
        // and the widget read it; its view type 4 would read as the Place category.
        data.putExtra("Category_Type", this.groupInfo instanceof CategoryListItem ? ((CategoryListItem) this.groupInfo).type
                : this.groupInfo instanceof SpaceCategoryItem ? -1 : this.groupInfo.getType());
        // -1 is Activity.RESULT_OK.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
