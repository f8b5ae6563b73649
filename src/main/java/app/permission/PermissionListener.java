package app.permission;

import java.util.Collection;

/**
 * Told the result of a request with the items it covered (CheckToggler flips the header check box).
 */
public interface PermissionListener {
    void onResult(Collection collection);
}
