/*
 * Callback for a saved space category that only writes a debug log entry; the SpaceCategory passed
 * in is not read.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import app.log2.Logger2;
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class CategorySavedListener implements SpaceCategoryCallback {
    @Override
    public final void onSpaceCategory(SpaceCategory spaceCategory) {
        Logger2.logDebug("GroupShareUtils", "Local Category Created, SpaceCategory Saved");
    }
}
