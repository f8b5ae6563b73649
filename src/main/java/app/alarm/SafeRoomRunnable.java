/*
 * Runs a wrapped Runnable, catching only SQLiteFullException: it logs the message and calls the
 * error callback, and every other exception still propagates.
 */
package app.alarm;

import android.database.sqlite.SQLiteFullException;

import app.log2.Logger2;

public final class SafeRoomRunnable implements Runnable {
    public final ErrorCallback errorHandler;
    public final Runnable runnable;

    public SafeRoomRunnable(Runnable runnable, ErrorCallback errorCallback) {
        this.runnable = runnable;
        this.errorHandler = errorCallback;
    }

    @Override
    public final void run() {
        try {
            this.runnable.run();
        } catch (SQLiteFullException e) {
            Logger2.logInfo("UseCase", "RoomRunnable exception " + e.getMessage());
            // errorHandler may be null, in which case the failure is only logged.
            if (this.errorHandler != null) {
                this.errorHandler.onError();
            }
        }
    }
}
