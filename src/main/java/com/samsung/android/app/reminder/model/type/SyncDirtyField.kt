/*
 * Holds one dirty flag per part of a reminder, keyed by the reminder uuid. Every flag starts true,
 * so a new instance marks all parts dirty until clearAll runs, and setAll brings back that state.
 * The uuid is written to the inherited reminderUuid during construction.
 */
package com.samsung.android.app.reminder.model.type

open class SyncDirtyField(reminderUuid : String) : BaseId(), Columns.SyncDirtyField
{

	var isItemStatusDirty : Boolean = true
	var isItemColorDirty : Boolean = true
	var isAlarmDirty : Boolean = true
	var isContentsTitleDirty : Boolean = true
	var isContentsTextDirty : Boolean = true
	var isWebCardDirty : Boolean = true
	var isAppCardDirty : Boolean = true
	var isAttachedFileDirty : Boolean = true
	var isDueDateDirty : Boolean = true
	var isFavoriteDirty : Boolean = true
	var isWeightDirty : Boolean = true

	// A flag added to this class must also be reset here and set in setAll, or these two methods
	// would skip it.
	fun clearAll() : Unit
	{
		isItemStatusDirty = false
		isItemColorDirty = false
		isAlarmDirty = false
		isContentsTitleDirty = false
		isContentsTextDirty = false
		isWebCardDirty = false
		isAppCardDirty = false
		isAttachedFileDirty = false
		isDueDateDirty = false
		isFavoriteDirty = false
		isWeightDirty = false
	}

	fun setAll() : Unit
	{
		isItemStatusDirty = true
		isItemColorDirty = true
		isAlarmDirty = true
		isContentsTitleDirty = true
		isContentsTextDirty = true
		isWebCardDirty = true
		isAppCardDirty = true
		isAttachedFileDirty = true
		isDueDateDirty = true
		isFavoriteDirty = true
		isWeightDirty = true
	}

	// This runs after the property initializers, so the uuid is stored on an instance whose flags
	// are already all true.
	init
	{
		this.reminderUuid = reminderUuid
	}

	companion object
	{
		const val TABLE_NAME : String = "sync_dirty_field"
	}

}
