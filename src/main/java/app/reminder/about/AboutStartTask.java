package app.reminder.about;

import android.content.Context;

import app.lifecycle.Startable;
import app.log2.PackageUtils;
import app.util2.UpdateUtils;

/**
 * A startable whose start always throws.
 */
public final class AboutStartTask implements Startable {

    @Override // app.lifecycle.Startable
    public final void start() {
        throw null;
    }

    /** Nothing is cached here: the fragment reads the version and the update state again after this. */
    public final void onResume() {
    }

    /** The installed version name; empty without a context. */
    public final String getAppVersion(Context context) {
        return context == null ? "" : PackageUtils.getVersionName(context);
    }

    /** True when the store reported a version newer than the installed one (saved by VersionInfoCallback). */
    public final boolean isUpdateAvailable(Context context) {
        return context != null && UpdateUtils.INSTANCE.isDowngraded(context);
    }
}
