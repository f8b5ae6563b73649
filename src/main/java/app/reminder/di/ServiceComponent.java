package app.reminder.di;

/**
 * Entry point of the services that are not injected themselves and read their dependencies from the application component.
 */
public interface ServiceComponent {
}
