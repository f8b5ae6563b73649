/*
 * Contract that list screens expose to shared list code: context, list type, item positions, empty
 * and multi-select state, refresh, and context-menu registration. Optional features such as touch
 * helper, selection, reordering and fast scroll have defaults that report absent or disabled, so
 * hosts override only what they support.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Context;
import android.view.View;

import app.list.category.HeaderListItem;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.List;

public interface ListHost {
    /**
     * Hosts that don't override this return null, so callers must handle null.
     */
    default HeaderListItem getItemTouchHelper() {
        return null;
    }

    /** The list's section index was rebuilt; hosts with a fast scroller refresh it. */
    default void updateSectionedFastScroll() {
    }

    /**
     * Null by default, which is not the same as an empty selection.
     */
    default List getSelectedItems() {
        return null;
    }

    Context getContext();

    int getListType();

    int getPositionOf(ListItem listItem);

    /**
     * Reordering and selection are both off unless the host overrides them.
     */
    default boolean isReorderable() {
        return false;
    }

    default boolean isSelectionEnabled() {
        return false;
    }

    boolean isEmpty();

    boolean isMultiSelect();

    void refresh();

    void registerForContextMenu(View view);

    void unregisterForContextMenu(View view);
}
