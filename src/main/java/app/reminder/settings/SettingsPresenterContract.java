package app.reminder.settings;

/**
 * What the settings screen's presenter is to its fragment; SyncSettingsPresenter is the one
 * implementation (it needs no member through this type).
 */
public interface SettingsPresenterContract {
}
