/*
 * Observer that logs each new TitleParams value and then forwards it to the fragment's host
 * presenter through setListController.
 */
package com.samsung.android.app.reminder.ui.list.main;

import androidx.lifecycle.Observer;

import app.log2.Logger2;

import com.samsung.android.app.reminder.ui.list.MainListPresenter;

public final class TitleParamsObserver implements Observer {
    public final MainListFragment fragment;

    public TitleParamsObserver(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MainListFragment mainListFragment = this.fragment;
        TitleParams titleParams = (TitleParams) obj;
        Logger2.logInfo("MainListFragment", "onChangeTitleParams " + titleParams);
        // listHost is cast to MainListPresenter, so a host of any other type throws
        // ClassCastException.
        MainListPresenter listHost2 = (MainListPresenter) mainListFragment.listHost;
        // If either the host or the value is null, the update is skipped and an error is logged
        // instead.
        if (listHost2 != null && titleParams != null) {
            listHost2.setListController(titleParams);
            return;
        }
        Logger2.logError("MainListFragment", "cannot handle changeTitleParams");
    }
}
