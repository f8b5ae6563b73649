package com.samsung.android.app.reminder.model.type;

import functions.ConnectionFunction;

/**
 * Maps a SpaceCategory to its sort key via SpaceCategoryWithCount.
 */
public final class SpaceCategoryWithCountMapper implements ConnectionFunction {
    public SpaceCategoryWithCountMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return SpaceCategoryWithCount.sortKeyOfIndex((SpaceCategory) obj);
    }
}
