/*
 * Success callback for a category reorder. It only logs the space id together with the previous
 * and new positions, and changes no state.
 */
package com.samsung.android.app.reminder.ui.list.main;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class MoveCategoryOrderCallback implements SuccessCallback {
    public final SpaceCategory spaceCategory;
    public final long previousPosition;
    public final long newPosition;

    public MoveCategoryOrderCallback(SpaceCategory spaceCategory, long previousPosition, long newPosition) {
        this.spaceCategory = spaceCategory;
        this.previousPosition = previousPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void onSuccess() {
        // For example, space id "s1" moved from 2 to 5 logs "moveCategoryOrder s1 2 5". A null
        // space id is printed as "null".
        String str = "moveCategoryOrder " + this.spaceCategory.getSpaceId() + " " + this.previousPosition + " " + this.newPosition;
        Logger2.logInfo("MainListPresenter", str);
    }
}
