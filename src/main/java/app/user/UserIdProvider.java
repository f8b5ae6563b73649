/*
 * Returns the current user id by delegating each call to SemCompat.semGetMyUserId, without caching
 * the result.
 */
package app.user;

import android.os.UserHandle;
import semcompat.SemCompat;

public final class UserIdProvider {

    public final int getUserId() {
        return SemCompat.semGetMyUserId();
    }
}
