package app.reminder.settings;

import app.presenter.Startable;

/**
 * Marks the sync presenter contract; all behavior comes from Startable.
 */
public interface SyncCallback extends Startable {}
