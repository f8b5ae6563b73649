/*
 * Shows one item of a menu pair or the other, depending on the received group's type and on
 * whether the category is owned by the current user.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.text.TextUtils;
import android.view.Menu;

import com.samsung.android.app.reminder.base.groupshare.GroupInfo;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.Consumer;

public final class GroupShareMenuUpdater implements Consumer {
    public final SpaceCategory spaceCategory;
    public final Menu menu;

    public GroupShareMenuUpdater(MainListFragment mainListFragment, SpaceCategory spaceCategory, Menu menu) {
        this.spaceCategory = spaceCategory;
        this.menu = menu;
    }

    @Override
    public final void accept(Object obj) {
        // Only groups of type "UNM1" check ownership; every other type gets the same (true, false)
        // pair as an owner.
        if (TextUtils.equals(((GroupInfo) obj).getGroupType(), "UNM1")) {
            // Ownership comes back as a number, and only exactly 1 counts as owned; any other
            // value, such as 0, gives the (false, true) pair.
            if (this.spaceCategory.isOwnedByMe() == 1) {
                MainListFragment.setMenuItemPair(this.menu, true, false);
                return;
            }
            MainListFragment.setMenuItemPair(this.menu, false, true);
            return;
        }
        MainListFragment.setMenuItemPair(this.menu, true, false);
    }
}
