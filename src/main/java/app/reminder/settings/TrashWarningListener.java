package app.reminder.settings;

/**
 * Answer of the warning shown before trash is turned off: disable on confirm, keep trash on when
 * the warning is cancelled.
 */
public interface TrashWarningListener {
    void onTrashWarningCancelled();

    void onTrashDisabled();
}
