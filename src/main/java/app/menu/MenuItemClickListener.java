/*
 * Click listener that ties one MenuItemImpl to a DividerButtonLayout and, on each click, hands
 * that item to whatever MenuItemClickHandler the layout holds in its h field.
 */
package app.menu;

import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;

public final class MenuItemClickListener implements View.OnClickListener {
    public final DividerButtonLayout layout;
    public final MenuItemImpl menuItem;

    public MenuItemClickListener(DividerButtonLayout layout, MenuItemImpl menuItem) {
        this.layout = layout;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        // The handler is read at click time, so one set after this listener was built still
        // receives clicks; when it is null the click is dropped, and the handler's return value is
        // ignored.
        final MenuItemClickHandler handler = layout.h;
        if (handler != null) {
            handler.onMenuItemClick(menuItem);
        }
    }
}
