// Stand-in for the Samsung mobile-service SDK's GroupAuthority: what the user may do in a group type.
package com.samsung.android.sdk.mobileservice.social.group;

public class GroupAuthority {
    private final String mGroupType;
    private final boolean mCreatable;

    public GroupAuthority(String groupType, boolean creatable) {
        this.mGroupType = groupType;
        this.mCreatable = creatable;
    }

    public String getGroupType() { return mGroupType; }
    public boolean isCreatable() { return mCreatable; }
}
