/*
 * Wraps one of two deferred actions in a Runnable, selected by an integer kind fixed at
 * construction.
 */
package app.quanolor;

import reminder.data.ReminderProvider;

import com.samsung.android.app.reminder.ui.detail.add.AddDelegate;

// Dispatch tasks
//  - DispatchTask(kind=0): run a pre-provided Runnable
//  - any other kind: "enable gear sync" via ReminderProvider call
// ---------------------------------------------------------
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object payload;

    public DispatchTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public final void run() {
        int action = this.kind;
        Object token = this.payload;

        // Kind 0 expects payload to be a Runnable or null, and a null payload makes run do
        // nothing. Every other kind expects a non-null AddDelegate; it passes null arg and extras
        // to ContentResolver.call and discards the result.
        switch (action) {
            case 0 -> {
                Runnable r = (Runnable) token;
                if (r != null) {
                    r.run();
                }
            }
            default -> {
                AddDelegate owner = (AddDelegate) token;
                owner.activity.getContentResolver()
                        .call(ReminderProvider.commandUri,
                                "enable_gear_sync",
                                null, null);
            }
        }
    }
}
