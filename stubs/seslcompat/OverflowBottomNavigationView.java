// Stand-in for the maker's Material fork BottomNavigationView, which takes menus of more than five items and shows the
// rest in its overflow; Google's BottomNavigationView throws past five. Layouts name it where the code inflates such a
// menu (BaseListActivity.setBottomNavMenu: menu/main_menu_multi_select, 7 items).
package seslcompat;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class OverflowBottomNavigationView extends BottomNavigationView {
    public OverflowBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No cap: every item of the menu gets a button. */
    @Override
    public int getMaxItemCount() {
        return Integer.MAX_VALUE;
    }
}
