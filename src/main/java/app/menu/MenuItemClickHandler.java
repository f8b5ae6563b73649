/*
 * Callback interface that receives a clicked MenuItem and returns a boolean result.
 */
package app.menu;

import android.view.MenuItem;

public interface MenuItemClickHandler {
    boolean onMenuItemClick(MenuItem item);
}
