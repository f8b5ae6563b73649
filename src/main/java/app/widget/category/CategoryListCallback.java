/*
 * Marker contract for the category picker's presenter; it adds nothing to BaseListContract.
 */
package app.widget.category;

import com.samsung.android.app.reminder.ui.list.BaseListContract;

public interface CategoryListCallback extends BaseListContract {
}
