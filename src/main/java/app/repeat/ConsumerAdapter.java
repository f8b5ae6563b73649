/*
 * Adapts MeetingPrepOrRepeatType to a Consumer by calling its invoke on each element and
 * discarding whatever it returns.
 */
package app.repeat;

import pde.trigger.MeetingPrepOrRepeatType;

import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {

    public final MeetingPrepOrRepeatType type;

    public ConsumerAdapter(MeetingPrepOrRepeatType type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        this.type.invoke(obj);
    }
}
