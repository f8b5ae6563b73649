package app.permission;

import java.util.Collection;

/**
 * Told which permissions the user refused in a request.
 */
public interface PermissionRejectListener {
    void onRejected(Collection collection);
}
