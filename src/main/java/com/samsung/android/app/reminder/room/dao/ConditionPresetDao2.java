/*
 * Abstract contract for loading condition presets for a list of uuids and inserting one preset,
 * returning a long.
 */
package com.samsung.android.app.reminder.room.dao;

import com.samsung.android.app.reminder.model.type.ConditionPreset;

import java.util.List;

public abstract class ConditionPresetDao2
{
    public abstract List getPresetsByUuids(List uuids);

    public abstract long insertPreset(ConditionPreset preset);
}
