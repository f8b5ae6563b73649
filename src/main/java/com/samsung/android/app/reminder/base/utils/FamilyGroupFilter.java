/*
 * A Kotlin Function1 predicate that returns a Boolean. It matches a GroupInfo that has the same
 * group id as the captured Space and the group type "FMLY".
 */
package com.samsung.android.app.reminder.base.utils;

import com.samsung.android.app.reminder.base.groupshare.GroupInfo;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import kotlin.jvm.functions.Function1;
public final class FamilyGroupFilter implements Function1 {
    public final Space space;

    public FamilyGroupFilter(Space space) {
        this.space = space;
    }

    @Override
    public final Object invoke(Object obj) {
        GroupInfo groupInfo = (GroupInfo) obj;
        // equals is called on the space's id, so a null space id throws. A null group id or group
        // type just yields false.
        return space.getGroupId().equals(groupInfo.getGroupId()) && "FMLY".equals(groupInfo.getGroupType());
    }
}
