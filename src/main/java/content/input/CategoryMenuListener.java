package content.input;

import app.menu.MenuItemClickHandler;

import android.view.MenuItem;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles the items of the category screen's bottom bar; the target is cast to AddCategoryActivity
 * only when one of them is clicked.
 */
public final class CategoryMenuListener implements MenuItemClickHandler {

    public final Object target;


    public CategoryMenuListener(Object target) {
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The bottom bar's two items (menu_category_bottom: cancel and save) go to the activity; any
        // other item is left unhandled by returning false.
        if (itemId == R.id.category_setting_action_done || itemId == R.id.category_setting_action_save) {
            ((AddCategoryActivity) this.target).onOptionsItemSelected(menuItem);
            return true;
        }
        return false;
    }

    /**
     * Stores an AtomicBoolean as the target, so onMenuItemClick must not see a save item on an
     * instance built this way, or the cast fails.
     */
    public CategoryMenuListener(boolean initialValue) {
        this.target = new AtomicBoolean(initialValue);
    }
}
