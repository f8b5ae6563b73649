/*
 * Applies a mode and an entry point to the add list adapter and its view, then rebinds the whole
 * list.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class ApplyTabRunnable implements Runnable {
    public final AddListAdapter item;
    public final int mode;
    public final int tab;

    public ApplyTabRunnable(AddListAdapter item, int mode, int tab) {
        this.item = item;
        this.mode = mode;
        this.tab = tab;
    }

    @Override
    public void run() {
        AddListAdapter adapter = item;
        AddViewController callback = adapter.getAdapterCallback();

        int i = 0;
        // Mode 2 maps to group type 3; every other mode maps to 0.
        if (mode == 2) {
            i = 3;
        }

        AddViewImpl addViewImpl = callback.addView;
        addViewImpl.groupType = i;
        // The group type is set on both the view and its view callback, so they agree before the
        // rebind.
        addViewImpl.getViewCallback().setGroupType(i);
        adapter.entryPoint = tab;
        // The pending flag is cleared before notifyDataSetChanged, so the rebind sees no
        // outstanding condition update.
        adapter.isConditionUpdatePending = false;
        adapter.notifyDataSetChanged();
    }
}
