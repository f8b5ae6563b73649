/*
 * Shows the notification type settings by placing one NotificationTypeSettingsFragment in the
 * extended toolbar content container. It reports the fragment's view creation to the observer
 * stored through getViewCreatedObservable. Only show does any work; hide and invalidate leave the
 * screen as it is.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.notificationtype;

import reactive.core.Observable;
import reactive.core.Observer;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.app.calendar.commonnotificationtype.ResourceIds;
import com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype.NotificationTypeSettingsViewWrapper;

class NotificationTypeSettingsViewWrapperImpl implements NotificationTypeSettingsViewWrapper {
    private FragmentManager mFragmentManager;
    private NotificationTypeSettingsFragment mNotificationTypeSettingsFragment;
    private Observer mViewCreatedObserver;

    public NotificationTypeSettingsViewWrapperImpl(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * Reuses one fragment across calls, re-registering its listener and replacing the container
     * each time; a null FragmentManager throws IllegalStateException.
     */
    private void createSettingsFragment() {
        if (this.mFragmentManager != null) {
            if (this.mNotificationTypeSettingsFragment == null) {
                this.mNotificationTypeSettingsFragment = new NotificationTypeSettingsFragment();
            }
            // The bound reference captures the observer stored now, so one must already be set (a
            // null one throws NullPointerException here), and a later subscription only takes
            // effect at the next show.
            this.mNotificationTypeSettingsFragment.setOnViewCreatedListener(this.mViewCreatedObserver::onNext);
            FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
            transaction.replace(ResourceIds.ViewIds.fragment_extended_toolbar_content, this.mNotificationTypeSettingsFragment, null);
            transaction.commit();
            return;
        }
        throw new IllegalStateException("mFragmentManager must not null");
    }

    @Override
    public Observable getViewCreatedObservable() {
        return Observable.of(observer -> this.mViewCreatedObserver = observer);
    }

    @Override
    public void hide() {
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void show() {
        createSettingsFragment();
    }
}
