/*
 * Consumer that sends one analytics event with the fixed category "131" and action "1333". It
 * carries the stored long as a decimal string under the param key "ev".
 */
package app.keyguard;

import java.util.function.Consumer;

import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsTracker;

public final class EventValueSender implements Consumer
{
    public final long value;

    public EventValueSender(long val )
    {
        this.value = val;
    }

    public final void accept( Object obj )
    {
        AnalyticsTracker tracker = (AnalyticsTracker) obj;
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.setCategory( "131" );
        builder.addAction( "1333" );
        builder.addParam( "ev", String.valueOf( this.value ) );
        tracker.send( builder.build() );
    }

}
