/*
 * One-method callback that receives one SpaceCategory object through onSpaceCategory.
 */
package com.samsung.android.app.reminder.model.repository;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

public interface SpaceCategoryCallback {
    void onSpaceCategory(SpaceCategory cloneCategory);
}
