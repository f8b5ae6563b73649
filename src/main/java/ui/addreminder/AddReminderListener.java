package ui.addreminder;

import l6.Startable;

/**
 * Adds no members of its own.
 */
public interface AddReminderListener extends Startable {
}
