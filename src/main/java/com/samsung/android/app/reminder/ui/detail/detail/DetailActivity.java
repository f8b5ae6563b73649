/*
 * Hosts the reminder detail screen. onCreate sets the layout, makes sure a DetailFragment sits in
 * main_frame, and builds a DetailPresenterImpl from the shared repository, that fragment and the
 * uuid extra. The presenter is told when the activity was opened from a notification, and activity
 * results are forwarded to it.
 */
package com.samsung.android.app.reminder.ui.detail.detail;

import android.content.Intent;
import android.os.Bundle;

import lib.reminder.app.shared.core.domain.notification.NotificationHelper;
import logging.Logger;
import lib.reminder.app.shared.core.ui.LayoutIds;
import lib.reminder.app.shared.core.ui.ViewIds;
import lib.reminder.app.shared.core.ui.data.RepositoryProvider;
import lib.reminder.app.shared.core.ui.detail.screen.DetailFragment;
import lib.reminder.app.shared.core.ui.detail.screen.DetailPresenter;
import lib.reminder.app.shared.core.ui.detail.screen.DetailPresenterImpl;
import com.samsung.android.app.reminder.ui.common.utils.FragmentUtils;

public class DetailActivity extends b.b.l.c_2 {

    private static final String TAG = "DetailActivity";
    public static final String PARAM_FROM_NOTIFICATION = "clicked_notification_content";

    public DetailPresenter detailPresenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // detailPresenter is set only after onCreate has found an extras bundle.
        detailPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The layout is set before the fragment is placed so that main_frame exists.
        setContentView(LayoutIds.detail_activity);

        android.content.Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras there is no uuid, so onCreate stops here with no fragment or presenter.
        if (bundle == null) {
            Logger.error(TAG, "cannot open detail view : bundle is null");
            return;
        }
        // getString returns null when the key is absent, and that null uuid is passed to the
        // presenter unchanged.
        String uuid = bundle.getString("uuid");
        DetailFragment detailFragment = (DetailFragment) p().W(ViewIds.main_frame);
        // A new DetailFragment is created and added to main_frame only when the call above returns
        // null.
        if (detailFragment == null) {
            detailFragment = DetailFragment.newInstance();
            FragmentUtils.addFragment(p(),
                    detailFragment, ViewIds.main_frame);
        }
        detailPresenter = new DetailPresenterImpl(this, RepositoryProvider.INSTANCE.getRepository(), detailFragment, uuid);
        // Only the key's presence matters; its value is never read.
        if (intent.hasExtra(PARAM_FROM_NOTIFICATION)) {
            detailPresenter.setFromNotification(true);
        }

        NotificationHelper.handleIntentExtras(this, bundle);
    }
}
