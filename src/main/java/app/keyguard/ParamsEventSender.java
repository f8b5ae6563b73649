/*
 * Consumer that builds one analytics event from the stored category, action and params map, and
 * sends it to the AnalyticsTracker it is given.
 */
package app.keyguard;

import java.util.HashMap;
import java.util.function.Consumer;

import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsTracker;

public final class ParamsEventSender implements Consumer
{
    public final String action;
    public final String category;
    public final HashMap params;

    /**
     * The argument order is category, action, then params.
     */
    public ParamsEventSender(String str1, String str2, HashMap hashMap)
    {
        this.category = str1;
        this.action = str2;
        this.params = hashMap;
    }

    public final void accept( Object obj )
    {
        AnalyticsTracker tracker;
        tracker = (AnalyticsTracker) obj;
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.setCategory( this.category );
        builder.addAction( this.action );
        builder.setParams( this.params );
        tracker.send( builder.build() );
    }

}
