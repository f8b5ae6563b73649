/*
 * Function taking a Context that shows or hides the cursor of the controller's interval input.
 * When the cursor is shown, it posts a FocusRunnable on the captured view to run 100 ms later,
 * which selects the text and opens the keyboard. When hidden, it closes the keyboard at once.
 * Always returns Unit.
 */
package app.repeat;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;
import app.annotations2.ActivityHelper;

import kotlin.Unit;

public final class EndDateFocusHandler implements Function1 {

    public final RepeatDurationController host;
    public final boolean visible;
    public final View view;

    public EndDateFocusHandler(RepeatDurationController host, boolean visible, View view) {
        this.host = host;
        this.visible = visible;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        RepeatDurationController host = this.host;
        boolean z = this.visible;
        host.view.intervalInput.setCursorVisible(z);
        if (z) {
            view.postDelayed(new FocusRunnable(host, context), 100L);
        } else {
            ActivityHelper.hideKeyboard(context);
        }
        return Unit.INSTANCE;
    }
}
