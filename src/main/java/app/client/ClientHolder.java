package app.client;

import android.content.Context;

import app.reminder.extract.ScsApi;

/** Holds a client instance; the context constructor creates one. */
public final class ClientHolder {
    public Object client;

    public ClientHolder(Context context) {
        client = new ScsApi(context);
    }

    /**
     * Leaves client null.
     */
    public ClientHolder() {
    }
}
