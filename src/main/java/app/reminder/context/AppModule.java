package app.reminder.context;

import android.content.Context;

/**
 * Supplies the application context to the generated component; every binding that needs a
 * Context reads it from here.
 */
public final class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
