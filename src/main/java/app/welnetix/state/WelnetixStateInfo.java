/*
 * Reads state from a Bundle: locale falls back to an empty string when absent, and taskId stays
 * null unless the task id key is present; the no-argument constructor gives an empty locale and a
 * null taskId.
 */
package app.welnetix.state;

import android.os.Bundle;

public final class WelnetixStateInfo {
    public final String locale;
    public Integer taskId;

    public WelnetixStateInfo() {
        this.locale = "";
    }

    public WelnetixStateInfo(Bundle bundle) {
        this.locale = bundle.getString("locale", "");
        bundle.getBoolean("isMusicActive", false);
        bundle.getBoolean("isMediaControlActive", false);
        if (bundle.containsKey("welnetixClient_taskId")) {
            this.taskId = Integer.valueOf(bundle.getInt("welnetixClient_taskId"));
        }
    }
}
