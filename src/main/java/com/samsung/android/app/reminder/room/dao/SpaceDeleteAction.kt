/*
 * Deletes a space category through separate performBlocking calls on the DAO's database. Each call
 * passes false for the read-only flag and true for the transaction flag. With forceDelete it runs
 * TaskOrSpaceFunction, passing an empty string when spaceId is null. Otherwise it runs
 * WidgetCallback and then SpaceCategoryMarkDeleted, using one timestamp taken before both.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import app.sync2.TaskOrSpaceFunction
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.remote.widget.home.WidgetCallback

class SpaceDeleteAction(
	private val databaseHolder: SpaceCategoryDao,
	private val spaceCategory: SpaceCategory,
	private val cutoffTime: Long,
	private val forceDelete: Boolean
) : (Any?) -> Any? {
	override fun invoke(argument: Any?): Any? {
		val database = databaseHolder.database
		val spaceId = spaceCategory.spaceId
		if (forceDelete) {
			performBlocking(
				database,
				false,
				true,
				TaskOrSpaceFunction(spaceId.orEmpty(), 1)
			)
		} else {
			val currentTimeMillis = System.currentTimeMillis()
			performBlocking(
				database,
				false,
				true,
				WidgetCallback(spaceId, 1)
			)
			performBlocking(
				database,
				false,
				true,
				SpaceCategoryMarkDeleted(currentTimeMillis, spaceId)
			)
		}
		// ShiftSpaceCategoryOrder3 runs in every case except forceDelete with a nonzero
		// isDeletedForCloud.
		if (!forceDelete || spaceCategory.isDeletedForCloud == 0) {
			performBlocking(
				database,
				false,
				true,
				ShiftSpaceCategoryOrder3(cutoffTime)
			)
		}
		return Unit
	}
}
