/*
 * Applies a space category update to the presenter, then marks one pending load as finished
 * whichever branch ran.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.log2.Logger2;

public final class SpaceCategoryChangeHandler implements Function1 {
    public final MainListPresenter presenter;

    public SpaceCategoryChangeHandler(MainListPresenter mainListPresenter) {
        this.presenter = mainListPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        SpaceCategory spaceCategory = (SpaceCategory) obj;
        MainListPresenter mainListPresenter = this.presenter;
        // A null category falls back to condition type 0 and posts a full update instead of
        // refreshing.
        if (spaceCategory == null) {
            Logger2.logInfo("MainListPresenter", "handleSpaceCategoryChange spaceCategory is null");
            mainListPresenter.selectCategoryByConditionType(0);
            mainListPresenter.postUpdateAll();
        } else {
            Logger2.logInfo("MainListPresenter", "handleSpaceCategoryChange update spaceCategory");
            mainListPresenter.spaceCategory = spaceCategory;
            String spaceId = spaceCategory.getSpaceId();
            // A null space id is stored as "", so later checks against "" treat it as empty.
            if (spaceId == null) {
                spaceId = "";
            }
            mainListPresenter.spaceId = spaceId;
            mainListPresenter.onRefresh();
        }
        // Decrementing after the branch keeps the pending count balanced whether or not a category
        // arrived.
        mainListPresenter.decrementPendingLoads();
        return Unit.INSTANCE;
    }
}
