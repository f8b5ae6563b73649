package app.reminder.about;

import task.Startable;

/**
 * A startable whose start always throws.
 */
public final class AboutStartTask implements Startable {

    @Override // task.Startable
    public final void start() {
        throw null;
    }
}
