package permission;

/**
 * The action a permission dialog runs on the user's answer (MessageRunClickListener on its button,
 * CancelRunListener on cancel, DismissRunListener on dismissal).
 */
public interface PermissionAction {
    void run();
}
