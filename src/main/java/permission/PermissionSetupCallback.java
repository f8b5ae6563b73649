package permission;

/**
 * Called once the permissions a branch needs have been prepared (ThreeActionCallback stores the
 * permission branch at that point).
 */
public interface PermissionSetupCallback {
    void onPrepared();
}
