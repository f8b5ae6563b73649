/*
 * Presenter for the notification type settings screen that waits for the view wrapper to report a
 * created view, then wires that view's click streams to two launch handlers and shows it. The
 * order is fixed: both handlers and the wrapper must be set through the setters, then init()
 * subscribes to the wrapper's view-created stream and shows the wrapper. When the view arrives,
 * handleViewCreated stores it, hooks the sound click to the sound handler and the ringtone click
 * to the ringtone handler, and shows the view.
 */
package com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype;

import reactive.core.CompletionObserver;

import com.samsung.android.app.calendar.commonnotificationtype.entity.notificationtype.NotificationTypeSettingsPresenter;

public class NotificationTypeSettingsPresenterImpl implements NotificationTypeSettingsPresenter {
    private LaunchNotificationRingtoneHandler mLaunchNotificationRingtoneHandler;
    private LaunchNotificationSoundHandler mLaunchNotificationSoundHandler;
    private NotificationTypeSettingsView mNotificationTypeSettingsView;
    private NotificationTypeSettingsViewWrapper mNotificationTypeSettingsViewWrapper;

    /**
     * Runs for each view-created emission; a null view is rejected, and a view with no observables
     * is still stored and shown, just without click handling.
     */
    private void handleViewCreated(NotificationTypeSettingsView notificationTypeSettingsView) {
        if (notificationTypeSettingsView == null) {
            throw new IllegalArgumentException("view should not null");
        }
        this.mNotificationTypeSettingsView = notificationTypeSettingsView;
        NotificationTypeSettingsObservables observables = notificationTypeSettingsView.getObservables();
        if (observables != null) {
            initObservers(observables);
        }
        this.mNotificationTypeSettingsView.show();
    }

    /**
     * The method references are bound here, so a handler field still null at this moment throws a
     * NullPointerException when the reference is evaluated; both setters must run before the view
     * is created.
     */
    private void initObservers(NotificationTypeSettingsObservables notificationTypeSettingsObservables) {
        notificationTypeSettingsObservables.getLaunchNotificationSoundObservable().source.subscribe(new CompletionObserver(this.mLaunchNotificationSoundHandler::handleClick));
        notificationTypeSettingsObservables.getLaunchNotificationRingtoneObservable().source.subscribe(new CompletionObserver(this.mLaunchNotificationRingtoneHandler::handleClick));
    }

    @Override // com.samsung.android.app.calendar.commonnotificationtype.entity.notificationtype.NotificationTypeSettingsPresenter
    public void init() {
        // The subscription is made before the wrapper is shown so the listener is in place before
        // any view can be reported.
        this.mNotificationTypeSettingsViewWrapper.getViewCreatedObservable().subscribe(view -> handleViewCreated((NotificationTypeSettingsView) view));
        this.mNotificationTypeSettingsViewWrapper.show();
    }

    public void setLaunchNotificationRingtoneHandler(LaunchNotificationRingtoneHandler launchNotificationRingtoneHandler) {
        this.mLaunchNotificationRingtoneHandler = launchNotificationRingtoneHandler;
    }

    public void setLaunchNotificationSoundHandler(LaunchNotificationSoundHandler launchNotificationSoundHandler) {
        this.mLaunchNotificationSoundHandler = launchNotificationSoundHandler;
    }

    public void setNotificationTypeSettingsViewWrapper(NotificationTypeSettingsViewWrapper notificationTypeSettingsViewWrapper) {
        this.mNotificationTypeSettingsViewWrapper = notificationTypeSettingsViewWrapper;
    }

    /**
     * Callback run on each sound or ringtone launch click; both handler interfaces share the same
     * single no-argument method.
     */
    public interface LaunchNotificationRingtoneHandler {
        void handleClick();
    }

    public interface LaunchNotificationSoundHandler {
        void handleClick();
    }
}
