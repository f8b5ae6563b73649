package app.reminder.dispatch2;

/**
 * Wraps a SwitchingProvider for the given id so that the object it builds is created once and then
 * reused.
 */
public abstract class ProviderFactory {
    public static dagger.internal.c_2 createProvider(ReminderComponent reminderComponent, int i) {
        return dagger.internal.a_2.a(new SwitchingProvider(reminderComponent, i));
    }
}
