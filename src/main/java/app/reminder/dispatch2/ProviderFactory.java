/*
 * Wraps a SwitchingProvider for the given id in DoubleCheck, so its object is built once and then
 * reused.
 */
package app.reminder.dispatch2;

public abstract class ProviderFactory {
    public static dagger.internal.Provider<Object> createProvider(ReminderComponent reminderComponent, int i) {
        return dagger.internal.DoubleCheck.provider(new SwitchingProvider<Object>(reminderComponent, i));
    }
}
