/*
 * Consumer that sends one analytics event with only the stored category and a single action,
 * without any params.
 */
package app.keyguard;

import java.util.function.Consumer;

import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsTracker;

public final class PairEventSender implements Consumer
{
    public final String action;
    public final String category;

    /**
     * The first argument is stored as the category and the second as the action.
     */
    public PairEventSender(String str1, String str2)
    {
        this.category = str1;
        this.action = str2;
    }

    public final void accept( Object obj )
    {
        AnalyticsTracker tracker;
        tracker = (AnalyticsTracker) obj;
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.setCategory(this.category);
        builder.addAction(this.action);
        tracker.send( builder.build() );
    }

}
