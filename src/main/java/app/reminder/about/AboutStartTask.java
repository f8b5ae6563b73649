package app.reminder.about;

import app.lifecycle.Startable;

/**
 * A startable whose start always throws.
 */
public final class AboutStartTask implements Startable {

    @Override // app.lifecycle.Startable
    public final void start() {
        throw null;
    }
}
