/*
 * Hosts the repeat-setting screen. initPresenter wraps the intent extras for a
 * RepeatPresenterImpl, and showRepeatFragment creates a RepeatFragment, sets it as the presenter's
 * view and places it in repeat_container. onCreate calls them in that order because
 * showRepeatFragment uses the presenter.
 */
package com.samsung.android.app.reminder.ui.detail.edit.daterepeat;

import android.os.Bundle;

import app.reminder.base.core.main.ui.LayoutIds;
import app.reminder.base.core.main.ui.ViewIds;
import app.reminder.base.core.main.ui.detail.edit.repeat.RepeatFragment;
import app.reminder.base.core.main.ui.detail.edit.repeat.RepeatPresenter;
import app.reminder.base.core.main.ui.detail.edit.repeat.RepeatPresenterImpl;
import app.reminder.base.core.main.ui.fragment.FragmentTransactions;
import app.reminder.base.core.main.util.bundle.ExtrasWrapper;

public class RepeatActivity extends b.b.l.c_2 {
    public RepeatPresenter presenter;
    public RepeatFragment repeatFragment;

    public final void initPresenter() {
        Bundle extras = getIntent().getExtras();
        // When the intent has no extras, the presenter receives a null wrapper.
        ExtrasWrapper extrasWrapper = null;
        if (extras != null) {
            extrasWrapper = new ExtrasWrapper(extras);
        }
        presenter = new RepeatPresenterImpl(extrasWrapper);
    }

    public final void showRepeatFragment() {
        // Each onCreate creates a new fragment and a new presenter, and the presenter is given its
        // view before the fragment is placed.
        repeatFragment = RepeatFragment.newInstance();
        presenter.setView(repeatFragment);
        FragmentTransactions.replaceFragment(p(),
                repeatFragment, ViewIds.repeat_container, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.repeat_activity);
        initPresenter();
        showRepeatFragment();
    }
}
