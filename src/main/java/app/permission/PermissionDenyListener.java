package app.permission;

/**
 * Told that a permission was refused for good ("don't ask again"), so only the app settings can
 * grant it now.
 */
public interface PermissionDenyListener {
    void onDenied();
}
