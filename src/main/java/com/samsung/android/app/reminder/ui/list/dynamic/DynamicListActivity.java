/*
 * Hosts the dynamic list screen. onCreate reuses or adds the list fragment in the content frame,
 * then builds one presenter from the launching intent's type and group filter and gives it to both
 * the activity and the fragment, so the two share one instance. Later callbacks go through that
 * shared presenter: back-key analytics read its select mode, a picker result moves the selected
 * items, and onDestroy disposes its subscriptions.
 */
package com.samsung.android.app.reminder.ui.list.dynamic;

import app.analytics.SamsungAnalyticsHelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.app.reminder.ui.list.AppBarListActivity;

import com.samsung.android.app.reminder.R;

import data.RepositoryHolder;

import dynamiclist.DynamicListFragment;
import dynamiclist.DynamicListPresenter;

import functions.IndexedConsumer;

import helpers.ContentResolverNotifier;

import java.util.Optional;

import logging.Logger;

import model.GroupTypes;

public class DynamicListActivity extends AppBarListActivity {
    private static final String TAG = "DynamicListActivity";
    public DynamicListPresenter presenter;

    /**
     * Chooses the analytics screen name by whether the presenter is in select mode, so back
     * presses are reported against either the select screen or the plain list screen.
     */
    public final void sendBackKeyEvent() {
        SamsungAnalyticsHelper.logEvent(this, this.presenter.isSelectMode() ? R.string.screen_list_dynamic_list_select : R.string.screen_list_dynamic_list, R.string.event_back_key, null, null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 30003 with a non-null result and resultCode -1 (RESULT_OK) is handled;
        // cancelled or other results reach only the superclass.
        if (requestCode == 30003 && intent != null && resultCode == -1) {
            String stringExtra = intent.getStringExtra("spaceId");
            // A missing or empty spaceId aborts the move, while groupType defaults to 0 and
            // groupId may be null and is passed on as is.
            if (TextUtils.isEmpty(stringExtra)) {
                return;
            }
            int intExtra = intent.getIntExtra("groupType", 0);
            String stringExtra2 = intent.getStringExtra("groupId");
            Logger.info(TAG, "onActivityResult : groupType : " + intExtra + ", spaceId : " + stringExtra);
            moveSelectedTo(intExtra, stringExtra2, stringExtra);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Toolbar insets are reapplied after a configuration change, as at the end of onCreate, so
        // rotation or resizing keeps the same layout.
        setToolbarInset(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.info(TAG, "onCreate");
        Optional.ofNullable(getSupportActionBar()).ifPresent(new IndexedConsumer(15));
        // After a recreate the fragment manager restores the fragment, so a new one is added only
        // when the content frame holds none; this avoids stacking duplicates.
        DynamicListFragment fragment = (DynamicListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = new DynamicListFragment();
            ContentResolverNotifier.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // type defaults to -1 and group_types to the ALL value when the extras are absent.
            int intExtra = intent.getIntExtra("type", -1);
            int intExtra2 = intent.getIntExtra("group_types", GroupTypes.ALL.value);
            Logger.info(TAG, "Type:" + intExtra + " " + intExtra2);
            DynamicListPresenter listPresenter = new DynamicListPresenter(RepositoryHolder.INSTANCE.repository, fragment, intExtra, intExtra2);
            this.presenter = listPresenter;
            fragment.presenter = listPresenter;
        } else {
            Logger.error(TAG, "presenter is not set!");
        }
        setToolbarInset(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        DynamicListPresenter listPresenter = this.presenter;
        if (listPresenter != null) {
            // Disposing here ends the presenter's subscriptions together with the activity, so
            // they do not outlive it.
            listPresenter.disposables.dispose();
        }
    }
}
