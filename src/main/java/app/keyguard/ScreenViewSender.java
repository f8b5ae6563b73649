/*
 * Consumer that sends a screen-view record to the given AnalyticsTracker as a plain map, without
 * AnalyticsEventBuilder. The stored screen name goes under the key "pn", "t" is set to "pv", and
 * "ts" is set to the current time in milliseconds.
 */
package app.keyguard;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.function.Consumer;

import analytics.AnalyticsTracker;
import device.util.AnalyticsLogger;

public final class ScreenViewSender implements Consumer
{
    public final String screenName;

    public ScreenViewSender( String str )
    {
        this.screenName = str;
    }

    public final void accept( Object obj )
    {
        HashMap hashMap;
        AnalyticsTracker tracker = (AnalyticsTracker) obj;
        HashMap fields = new HashMap();
        String name = this.screenName;
        if (TextUtils.isEmpty( name ) )
        {
            AnalyticsLogger.log( "Failure to set Screen View : Screen name cannot be null." );
        }
        else
        {
            fields.put( "pn", name );
        }

        // With a null or empty name both failure messages are logged, and the tracker is still
        // called, with null.
        if(TextUtils.isEmpty((CharSequence) fields.get("pn")))
        {
            AnalyticsLogger.log( "Failure to build Log : Screen name cannot be null" );
            hashMap = null;
        }
        else
        {
            fields.put( "t", "pv" );
            fields.put( "ts", String.valueOf( System.currentTimeMillis() ) );
            hashMap = new HashMap(fields);
        }

        tracker.send( hashMap );
    }

}
