/*
 * Interface that adds nothing to Startable but a distinct type name.
 */
package ui.addreminder;

import app.lifecycle.Startable;

public interface AddReminderListener extends Startable {
}
