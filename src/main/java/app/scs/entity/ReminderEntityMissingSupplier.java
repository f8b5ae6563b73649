/*
 * Supplies the exception for a missing reminder EntityModel, for example to Optional.orElseThrow.
 */
package app.scs.entity;

import java.util.function.Supplier;

public final class ReminderEntityMissingSupplier implements Supplier<IllegalStateException>
{
    @Override
    public IllegalStateException get()
    {
        return new IllegalStateException("Reminder EntityModel must exist");
    }
}
