/*
 * Supplies a string resource from the handler's context. The resource is resolved again on each
 * get call rather than once at construction.
 */
package app.reminder.alarm;

import java.util.function.Supplier;

public final class ResourceStringSupplier implements Supplier<String> {
    public final AlarmReceiverBase handler;

    public ResourceStringSupplier(AlarmReceiverBase alarmReceiverBase) {
        this.handler = alarmReceiverBase;
    }

    @Override
    public final String get() {
        return this.handler.context.getString(2131953646);
    }
}
