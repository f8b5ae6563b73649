/*
 * Marker type for the settings presenter that adds nothing beyond Startable.
 */
package app.reminder.settings;

import app.lifecycle.Startable;

public interface SyncCallback extends Startable {}
