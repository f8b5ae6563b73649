/*
 * Reads specific refreshing events from a content provider and lets callers listen for changes to
 * it, adding a newer event URI ahead of the URIs the parent module lists. All three query methods
 * follow one pattern: they query a URI under SpecificRefreshingEvent2.CONTENT_URI, then fill one
 * SpecificRefreshingEvent per cursor row by reflection. Each field's ContractKey names its column,
 * and an optional ContractMapper converts the value. Listener registration takes its Context from
 * the service locator through ctx, while queries use GeneralQuery's context and logger. Each query
 * returns SUCCESS with a possibly empty list, or ERROR at the first row that fails.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.event

import app.context.provider.SpecificRefreshingEvent2

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher.PATTERN_SIMPLE_GLOB

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.RefreshingCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.SpecificRefreshingEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

/**
 * Annotated with RequireVelmelin("2.4"); each member shown here except ctx overrides one from
 * V16RefreshingEventModule.
 */
@RequireVelmelin("2.4")
internal class V24RefreshingEventModule(): V16RefreshingEventModule() {
  // Looks up the registered Context from the service locator on every call.
  private val ctx: () -> Context by lazy<() -> Context>(LazyThreadSafetyMode.SYNCHRONIZED) {
    {
      try {
        // A missing map entry yields null, and the cast to Context then throws, so a missing entry
        // and a wrongly typed one both land in the catch below.
        VelmelinSdkSL.moduleMap[Context::class.java] as Context
      } catch (e: Exception) {
        // The exception is rethrown as NotRegisteredException, with an empty message when the
        // original had none.
        throw NotRegisteredException(e.message ?: "")
      }
    }
  }

  /**
   * The new table comes first, followed by every URI the parent lists, in the parent's order.
   */
  override val uris: List<Uri> = listOf(
      SpecificRefreshingEvent2.CONTENT_URI
  ) + super.uris

  override fun registerListener(onReceived: () -> Unit)
      : ApiResult<BroadcastReceiver, CommonCode> {
    // The same receiver is returned to the caller, which needs it later to unregister.
    val recv = VelmelinBroadcastReceiver(onReceived)
    val intentFilter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED)
    intentFilter.addDataScheme(ContentResolver.SCHEME_CONTENT)
    // Only provider-change broadcasts with the content scheme on this authority match, and the
    // path globs below narrow the match further.
    intentFilter.addDataAuthority("com.samsung.android.rubin.context.refreshingevent", null)
    // With PATTERN_SIMPLE_GLOB, '.*' matches any run of characters, so this accepts
    // /refreshing_event and anything that extends it, such as /refreshing_event/7.
    intentFilter.addDataPath("/refreshing_event.*", PATTERN_SIMPLE_GLOB)
    intentFilter.addDataPath("/specific_refreshing_event.*", PATTERN_SIMPLE_GLOB)
    intentFilter.addDataPath("/specific_refreshing_event_by_category.*", PATTERN_SIMPLE_GLOB)
    // The receiver is exported so that broadcasts sent from another process are delivered. ctx()
    // throws NotRegisteredException if no Context was registered, and it does so before any result
    // is built.
    ctx().registerReceiver(recv, intentFilter, Context.RECEIVER_EXPORTED)
    return ApiResult.SUCCESS(recv, CommonCode)
  }

  override fun getSpecificRefreshingEvents()
      : ApiResult<List<SpecificRefreshingEvent>, CommonCode> {

    // Queries the whole table with no projection, selection or sort order, so every column and row
    // the provider returns is read.
    val result = GeneralQuery.ctx.getContentResolver()
      .query(SpecificRefreshingEvent2.CONTENT_URI, null, null, null, null)
    val logger = GeneralQuery.logger()
    val code = CommonCode
    val eventList = mutableListOf<SpecificRefreshingEvent>()
    // Fields and the no-arg constructor are looked up once per call and reused for every row.
    // getConstructor throws if the class has no public no-arg constructor.
    val declaredFields = SpecificRefreshingEvent::class.java.declaredFields
    val constructor = SpecificRefreshingEvent::class.java.getConstructor()

    // A null cursor skips parsing and leads to SUCCESS with an empty list. use closes the cursor
    // even when a return below leaves the lambda early.
    result?.use { cursor ->
      if (cursor.isAvailable()) {
        logger.d("Cursor count: " + cursor.count)

          // do-while handles the current row before calling moveToNext, so rows keep being read
          // until moveToNext returns false.
          do {
            try {
              val event: SpecificRefreshingEvent = constructor.newInstance()

              // Fields without ContractKey keep whatever value the constructor gave them.
              declaredFields.forEach { field ->
                field.setAccessible(true)

                val contractKeyAnno = field.getAnnotation(ContractKey::class.java)
                val contractMapperAnno = field.getAnnotation(ContractMapper::class.java)
                val contractMapperClazz = contractMapperAnno?.value?.java
                val contractMapper = contractMapperClazz?.getConstructor()
                // A new mapper instance is built for every annotated field of every row. Without
                // ContractMapper the mapper is null, and cursor.get receives none.
                val contractMapperInterface = if(contractMapperClazz != null && contractMapper != null) contractMapper?.newInstance() else null

                if(contractKeyAnno != null && contractKeyAnno.key != null) {
                  try {
                    // A null result leaves the field at its constructor value instead of setting
                    // it to null.
                    cursor.get(contractKeyAnno.key, field.type, contractMapperInterface)?.let { value ->
                      field.set(event, value)
                    }
                  } catch (e: IllegalArgumentException) {
                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                    // When an optional field fails, it is skipped and the row is still added. A
                    // mandatory failure discards every row read so far: with three rows where row
                    // two fails on a mandatory key, the call returns ERROR and nothing from row
                    // one.
                    if(contractKeyAnno.isMandatory) {
                      return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                  }
                }
              }

              eventList.add(event)
            } catch (e: Exception) {
              logger.e("Uncaught exception occurred while parse cursor : " + e.toString())
              e.printStackTrace()
              return ApiResult.ERROR(code.resultNotDefinedError)
            }
          } while (cursor.moveToNext())
      }
    }

    return ApiResult.SUCCESS(eventList, code)
  }

  override fun getSpecificRefreshingEvents(eventId: Long): ApiResult<List<SpecificRefreshingEvent>, CommonCode> {
    // The id becomes a path segment, so eventId 42 queries CONTENT_URI followed by /42. Parsing
    // then matches the unfiltered query, and a list is returned even for a single id.
    val specificEventUri = Uri.withAppendedPath(SpecificRefreshingEvent2.CONTENT_URI, eventId.toString())
    val result = GeneralQuery.ctx.getContentResolver()
      .query(specificEventUri, null, null, null, null)
    val logger = GeneralQuery.logger()
    val code = CommonCode
    val eventList = mutableListOf<SpecificRefreshingEvent>()
    val declaredFields = SpecificRefreshingEvent::class.java.declaredFields
    val constructor = SpecificRefreshingEvent::class.java.getConstructor()

    // The same rules apply as in the unfiltered query: a null cursor gives an empty SUCCESS, and
    // any mandatory or unexpected failure returns ERROR for the whole call.
    result?.use { cursor ->
      if (cursor.isAvailable()) {
        logger.d("Cursor count: " + cursor.count)

          do {
            try {
              val event: SpecificRefreshingEvent = constructor.newInstance()

              declaredFields.forEach { field ->
                field.setAccessible(true)

                val contractKeyAnno = field.getAnnotation(ContractKey::class.java)
                val contractMapperAnno = field.getAnnotation(ContractMapper::class.java)
                val contractMapperClazz = contractMapperAnno?.value?.java
                val contractMapper = contractMapperClazz?.getConstructor()
                val contractMapperInterface = if(contractMapperClazz != null && contractMapper != null) contractMapper?.newInstance() else null

                if(contractKeyAnno != null && contractKeyAnno.key != null) {
                  try {
                    cursor.get(contractKeyAnno.key, field.type, contractMapperInterface)?.let { value ->
                      field.set(event, value)
                    }
                  } catch (e: IllegalArgumentException) {
                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                    if(contractKeyAnno.isMandatory) {
                      return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                  }
                }
              }

              eventList.add(event)
            } catch (e: Exception) {
              logger.e("Uncaught exception occurred while parse cursor : " + e.toString())
              e.printStackTrace()
              return ApiResult.ERROR(code.resultNotDefinedError)
            }
          } while (cursor.moveToNext())
      }
    }

    return ApiResult.SUCCESS(eventList, code)
  }

  override fun getSpecificRefreshingEventsByCategory(category: RefreshingCategory)
  : ApiResult<List<SpecificRefreshingEvent>, CommonCode> {
    // The category's toString() value is the path segment. withAppendedPath encodes it, so
    // characters such as spaces do not break the URI.
    val categoryString = category.toString()
    val categoryEventUri = Uri.withAppendedPath(
      SpecificRefreshingEvent2.CONTENT_URI, categoryString)
    val result = GeneralQuery.ctx.getContentResolver()
        .query(categoryEventUri, null, null, null, null)
    val logger = GeneralQuery.logger()
    val code = CommonCode
    val eventList = mutableListOf<SpecificRefreshingEvent>()
    val declaredFields = SpecificRefreshingEvent::class.java.declaredFields
    val constructor = SpecificRefreshingEvent::class.java.getConstructor()

    // Parsing is identical to the other two queries; only the URI differs.
    result?.use { cursor ->
      if (cursor.isAvailable()) {
        logger.d("Cursor count: " + cursor.count)

        do {
          try {
            val event: SpecificRefreshingEvent = constructor.newInstance()

            declaredFields.forEach { field ->
              field.setAccessible(true)

              val contractKeyAnno = field.getAnnotation(ContractKey::class.java)
              val contractMapperAnno = field.getAnnotation(ContractMapper::class.java)
              val contractMapperClazz = contractMapperAnno?.value?.java
              val contractMapper = contractMapperClazz?.getConstructor()
              val contractMapperInterface =
                if (contractMapperClazz != null && contractMapper != null) contractMapper?.newInstance() else null

              if (contractKeyAnno != null && contractKeyAnno.key != null) {
                try {
                  cursor.get(contractKeyAnno.key, field.type, contractMapperInterface)
                    ?.let { value ->
                      field.set(event, value)
                    }
                } catch (e: IllegalArgumentException) {
                  logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                  if (contractKeyAnno.isMandatory) {
                    return ApiResult.ERROR(code.resultNotDefinedError)
                  }
                }
              }
            }

            eventList.add(event)
          } catch (e: Exception) {
            logger.e("Uncaught exception occurred while parse cursor : " + e.toString())
            e.printStackTrace()
            return ApiResult.ERROR(code.resultNotDefinedError)
          }
        } while (cursor.moveToNext())
      }
    }

    // Also reached for a null or unavailable cursor, which gives an empty list rather than an
    // error.
    return ApiResult.SUCCESS(eventList, code)
  }

}
