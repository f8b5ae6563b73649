package com.samsung.android.app.reminder.model.type;

import kotlin.jvm.functions.Function1;
/**
 * Maps a SpaceCategory to its sort key via SpaceCategoryWithCount.
 */
public final class SpaceCategoryWithCountMapper implements Function1 {
    public SpaceCategoryWithCountMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return SpaceCategoryWithCount.sortKeyOfIndex((SpaceCategory) obj);
    }
}
