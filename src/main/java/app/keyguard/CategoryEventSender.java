/*
 * Consumer that sends one analytics event to the AnalyticsTracker it receives. The event category
 * is fixed at "131", the stored category and action strings are both added as actions in that
 * order, and the stored params map is attached.
 */
package app.keyguard;

import java.util.HashMap;
import java.util.function.Consumer;

import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsTracker;

public final class CategoryEventSender implements Consumer
{
    public final String action;
    public final String category;
    public final HashMap params;

    /**
     * The first argument is stored as the category and the second as the action.
     */
    public CategoryEventSender(String str1, String str2, HashMap hashMap)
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
        builder.setCategory( "131" );
        builder.addAction( category );
        builder.addAction( action );
        builder.setParams( this.params );
        tracker.send( builder.build() );
    }

}
