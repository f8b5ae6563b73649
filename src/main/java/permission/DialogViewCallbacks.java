package permission;

/**
 * Follow-up step of a permission dialog, run after its button has sent the user to the app's
 * permission settings (DialogClickListener).
 */
public interface DialogViewCallbacks {
    void run();
}
