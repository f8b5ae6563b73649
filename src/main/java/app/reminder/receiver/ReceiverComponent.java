package app.reminder.receiver;

/**
 * Entry point of the broadcast receivers that read their dependencies from the application component.
 */
public interface ReceiverComponent {
}
