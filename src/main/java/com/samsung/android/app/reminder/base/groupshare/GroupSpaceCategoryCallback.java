/*
 * Passes each SpaceCategory it receives, unchanged and unchecked, to a static method on another
 * class.
 */
package com.samsung.android.app.reminder.base.groupshare;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class GroupSpaceCategoryCallback implements com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback {
    @Override
    public final void onSpaceCategory(SpaceCategory space) {
        GroupShareHelper$requestGroupCreation$success$1$4.b(space);
    }
}
