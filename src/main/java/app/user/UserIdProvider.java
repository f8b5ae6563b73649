package app.user;

import android.os.UserHandle;

public final class UserIdProvider {

    /**
     * Returns the Android user id of the calling process.
     */
    public final int getUserId() {
        return UserHandle.semGetMyUserId();
    }
}
