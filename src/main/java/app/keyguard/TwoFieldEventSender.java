/*
 * Consumer that sends one analytics event carrying the stored category and a single action, with
 * no params.
 */
package app.keyguard;

import java.util.function.Consumer;

import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsTracker;

public final class TwoFieldEventSender implements Consumer
{
    public final String action;
    public final String category;

    /**
     * The first argument becomes the category and the second the action.
     */
    public TwoFieldEventSender( String cat, String action )
    {
        this.category = cat;
        this.action = action;
    }

    public final void accept( Object obj )
    {
        AnalyticsTracker tracker = (AnalyticsTracker) obj;
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.setCategory( this.category );
        builder.addAction( this.action );
        tracker.send( builder.build() );
    }

}
