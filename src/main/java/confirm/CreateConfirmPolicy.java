package confirm;

import android.content.Context;

/**
 * Decides whether creating a shared list asks for confirmation again: the confirm dialog is due
 * until the user has accepted it once (the "acceptCreateConfirmFirstRun" flag that the dialog's
 * positive button writes to the app's preference file).
 */
public final class CreateConfirmPolicy {
    private CreateConfirmPolicy() {
    }

    public static boolean shouldShow(Context context) {
        return !context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
                .getBoolean("acceptCreateConfirmFirstRun", false);
    }
}
