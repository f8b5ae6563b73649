/*
 * Shows the list of completed reminders. It takes the shared completed-list presenter from
 * AppPresenters and reuses the fragment already in main_frame or adds a new one. It then ties
 * presenter, fragment and a newly built controller together. The presenter's launcher opens a
 * reminder by uuid through ActivityStarter with this activity.
 */
package com.samsung.android.app.reminder.ui.list.completed;

import android.os.Bundle;

import app.reminder.base.core.main.data.repository.CompletedListPresenter;
import app.reminder.base.core.main.ui.LayoutIds;
import app.reminder.base.core.main.ui.ViewIds;
import app.reminder.base.core.main.ui.fragment.FragmentTransactions;
import app.reminder.base.core.main.ui.injection.AppPresenters;
import app.reminder.base.core.main.ui.list.completed.CompletedListController;
import app.reminder.base.core.main.ui.list.completed.CompletedListControllerImpl;
import app.reminder.base.core.main.ui.list.completed.CompletedListFragment;
import app.reminder.base.core.main.ui.notification.launch.ActivityStarter;
import logging.Logger;

public class CompletedListActivity extends b.b.l.c_2 {
    public CompletedListPresenter presenter;
    public CompletedListController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("CompletedListActivity", "onCreate");
        setContentView(LayoutIds.main_activity);
        presenter = AppPresenters.INSTANCE.getCompletedListPresenter();
        // Looking in main_frame first means a fragment the fragment manager restored is reused
        // instead of a second one being added.
        CompletedListFragment fragment = (CompletedListFragment) p().W(ViewIds.main_frame);
        if (fragment == null) {
            fragment = new CompletedListFragment();
            FragmentTransactions.addFragment(p(), fragment, ViewIds.main_frame);
        }
        // The launcher is set every time, also for a restored fragment, so it launches from this
        // activity and not a destroyed one.
        presenter.setLauncher(uuid -> ActivityStarter.launch(this, uuid));
        // A new controller is built on every onCreate, after the launcher is set, and is given to
        // the fragment whether it is new or restored.
        controller = new CompletedListControllerImpl(this, fragment, presenter);
        fragment.setController(controller);
    }
}
