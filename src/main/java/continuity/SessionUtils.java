/*
 * Turns a continuity state bundle into a ConnectivityState and reports the current thread's id.
 */
package continuity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;

public abstract class SessionUtils
{
    public static ValueAnimator animator;
    public static AnimatorSet animatorSet;

    public static final long getThreadId()
    {
        return Thread.currentThread().getId();
    }

    public static ConnectivityState parseState( Bundle bundle )
    {
        // Missing keys fall back to 600 for Bluetooth and 700 for Wi-Fi, so an empty bundle gives
        // ConnectivityState(600, 700).
        int btState = bundle.getInt( "KEY_BT_STATE", 600 );
        int wifiState = bundle.getInt( "KEY_WIFI_STATE", 700 );
        bundle.getInt( "KEY_CMC_STATE", 800 );
        bundle.getInt( "KEY_SCREEN_STATE", 400 );
        bundle.getInt( "KEY_CALL_STATE", 500 );

        return new ConnectivityState( btState, wifiState );
    }
}
