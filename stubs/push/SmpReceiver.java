// Stands in for the Samsung push (SPP/SMP) SDK's receiver base that the app's push receiver
// extends (imported by the app as push.SmpReceiver): every broadcast goes to messageReceived, and
// the app may veto the display of marketing messages.
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SmpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        messageReceived(context, intent);
    }

    /** Push messages and registration results of the app's SPP id. */
    public abstract void messageReceived(Context context, Intent intent);

    /** Whether a marketing message carrying this extra may be shown; shown unless the app says no. */
    public boolean isMarketingDisplayEnabled(String extraValue) {
        return true;
    }
}
