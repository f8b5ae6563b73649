// Stand-in for the Samsung mobile-service SDK's GroupContract: the agent's group content provider (absent on this device, so queries find nothing).
package com.samsung.android.sdk.mobileservice.social.group.provider;

import android.net.Uri;

public final class GroupContract {
    public static final String AUTHORITY = "com.samsung.android.mobileservice.social.group";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    private GroupContract() {
    }

    public static final class Group {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "group");
        public static final String GROUP_ID = "group_id";
        public static final String GROUP_NAME = "group_name";
        public static final String GROUP_TYPE = "group_type";

        private Group() {
        }
    }
}
