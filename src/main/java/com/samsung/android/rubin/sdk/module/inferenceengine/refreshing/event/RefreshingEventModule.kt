/*
 * Declares how refreshing events are read, either as RefreshingEvent lists or as
 * SpecificRefreshingEvent lists. Queries can be narrowed by an eventId or a RefreshingCategory.
 * Each result is wrapped in an ApiResult that carries a CommonCode on failure. Implementations may
 * refuse a query through that result instead of throwing, as V16RefreshingEventModule does for
 * every SpecificRefreshingEvent query.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.event

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.RefreshingCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.RefreshingEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.SpecificRefreshingEvent
import java.io.IOException

interface RefreshingEventModule : UsingUri {
  @Throws(IOException::class, NoSuchMethodException::class)
  fun getRefreshingEvents(): ApiResult<List<RefreshingEvent>, CommonCode>

  @Throws(IOException::class, NoSuchMethodException::class)
  fun getSpecificRefreshingEvents(): ApiResult<List<SpecificRefreshingEvent>, CommonCode>

  @Throws(IOException::class, NoSuchMethodException::class)
  fun getSpecificRefreshingEventsByCategory(category: RefreshingCategory): ApiResult<List<SpecificRefreshingEvent>, CommonCode>

  /**
   * Declares no checked exceptions, unlike the queries around it; the returned receiver is the one
   * that invokes onReceived.
   */
  fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

  @Throws(IOException::class, NoSuchMethodException::class)
  fun getSpecificRefreshingEvents(eventId: Long): ApiResult<List<SpecificRefreshingEvent>, CommonCode>

  @Throws(IOException::class, NoSuchMethodException::class)
  fun getRefreshingEvents(eventId: Long): ApiResult<List<RefreshingEvent>, CommonCode>
}
