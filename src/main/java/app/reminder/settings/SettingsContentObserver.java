package app.reminder.settings;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the provider's settings rows while the settings screen is resumed and refreshes the
 * rows that show them (notification type and the alert background it governs) when they change.
 */
public final class SettingsContentObserver extends ContentObserver {
    private final SyncSettingsPresenter presenter;

    public SettingsContentObserver(SyncSettingsPresenter presenter, Handler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.presenter.view.updateNotificationTypeState();
        this.presenter.view.updateAlertBackgroundState();
    }
}
