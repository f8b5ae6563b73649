/*
 * Serves RefreshingEventModule from the refreshing-event content provider, marked as requiring
 * Velmelin 1.6. The plain event queries run a ContentResolver query through GeneralQuery and build
 * each RefreshingEvent by reflection. Every field with a ContractKey annotation is filled from the
 * column that key names, converted by an optional ContractMapper. Every SpecificRefreshingEvent
 * query returns RESULT_NOT_SUPPORTED_VELMELIN_VERSION without touching the provider.
 * registerListener uses the lazily looked-up Context to register a receiver for provider change
 * broadcasts.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.RefreshingCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.RefreshingEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model.SpecificRefreshingEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import app.context.provider.RefreshingEvent2
import java.io.IOException

@RequireVelmelin(version = "1.6") open class V16RefreshingEventModule : RefreshingEventModule {
  // Looks up the registered Context in the service locator each time it is invoked
  private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    {
      // If the map has no Context, the cast fails, and any failure is rethrown as
      // NotRegisteredException carrying the original message.
      try {
        VelmelinSdkSL.moduleMap[Context::class.java] as Context
      } catch (e: Exception) {
        throw NotRegisteredException(e.message ?: "")
      }
    }
  }

  override val uris: List<Uri> = listOf(RefreshingEvent2.CONTENT_URI)

  @Throws(IOException::class, NoSuchMethodException::class)
  override fun getRefreshingEvents(): ApiResult<List<RefreshingEvent>, CommonCode> {
    val query = GeneralQuery
    val uri = RefreshingEvent2.CONTENT_URI
    // With no projection, selection or sort order, the query asks the provider for every column
    // and row under this URI.
    val cursor = query.ctx.getContentResolver().query(uri, null, null, null, null)
    val logger = query.logger.invoke() as VelmelinLogger
    val code = CommonCode.Companion
    val list = ArrayList<RefreshingEvent>()
    val fields = RefreshingEvent::class.java.declaredFields
    // Sits outside the try, so if RefreshingEvent has no public no-argument constructor,
    // NoSuchMethodException escapes this method as declared.
    val constructor = RefreshingEvent::class.java.getConstructor()
    // A null cursor skips parsing and yields SUCCESS with an empty list. Because use is inline, it
    // closes the cursor on every exit, including the early returns inside it.
    cursor?.use {
      if (it.isAvailable()) {
        logger.d("Cursor count: " + it.count)
        // The do-while parses the row the cursor is on before calling moveToNext, so the loop ends
        // once moveToNext returns false after the last row.
        do {
          try {
            // Fill a new event from the columns named by the fields' ContractKey annotations
            val item = constructor.newInstance()
            for (field in fields) {
              field.isAccessible = true
              val contractKey = field.getAnnotation(ContractKey::class.java)
              val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
              // A new mapper is built for every field on every row; a field without ContractMapper
              // passes a null mapper to get.
              val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
              if (contractKey != null) {
                try {
                  val key = contractKey.key
                  if (key != null) {
                    val value = it.get(key, field.type, mapper)
                    // A null column value leaves the field at whatever the no-argument constructor
                    // set.
                    if (value != null) {
                      field.set(item, value)
                    }
                  }
                } catch (e: IllegalArgumentException) {
                  // Only IllegalArgumentException is handled per field. A mandatory field aborts
                  // the whole call with resultNotDefinedError and discards rows already parsed,
                  // while an optional one is logged and left unset.
                  logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                  if (contractKey.isMandatory) {
                    return ApiResult.ERROR(code.resultNotDefinedError)
                  }
                }
              }
            }
            list.add(item)
          } catch (e: Exception) {
            // Any other failure while building a row, such as one from newInstance or a mapper
            // constructor, ends the call with an error instead of skipping the row.
            logger.e("Uncaught exception occurred while parse cursor : $e")
            e.printStackTrace()
            return ApiResult.ERROR(code.resultNotDefinedError)
          }
        } while (it.moveToNext())
      }
    }
    return ApiResult.SUCCESS(list, code)
  }

  @Throws(IOException::class, NoSuchMethodException::class)
  override fun getSpecificRefreshingEvents(): ApiResult<List<SpecificRefreshingEvent>, CommonCode> = ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)

  @Throws(IOException::class, NoSuchMethodException::class)
  override fun getSpecificRefreshingEventsByCategory(category: RefreshingCategory): ApiResult<List<SpecificRefreshingEvent>, CommonCode> = ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)

  override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
    val receiver = VelmelinBroadcastReceiver(onReceived)
    // Matches PROVIDER_CHANGED broadcasts whose data URI uses the content scheme and the
    // refreshing-event authority on any port, since the port is null.
    val filter = IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
      addDataScheme("content")
      addDataAuthority("com.samsung.android.rubin.context.refreshingevent", null)
    }
    // ".*" matches any path that starts with
    // "/refreshing_event".
    filter.addDataPath("/refreshing_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
    (ctx.invoke() as Context).registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)

    return ApiResult.SUCCESS(receiver, CommonCode.Companion)
  }

  @Throws(IOException::class, NoSuchMethodException::class)
  override fun getSpecificRefreshingEvents(eventId: Long): ApiResult<List<SpecificRefreshingEvent>, CommonCode> = ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)

  @Throws(IOException::class, NoSuchMethodException::class)
  override fun getRefreshingEvents(eventId: Long): ApiResult<List<RefreshingEvent>, CommonCode> {
    val query = GeneralQuery
    // Appends the id as one path segment, so eventId 42 reads CONTENT_URI/42. The parsing below
    // repeats getRefreshingEvents(), so a change to one belongs in both.
    val uri = Uri.withAppendedPath(RefreshingEvent2.CONTENT_URI, eventId.toString())
    val cursor = query.ctx.getContentResolver().query(uri, null, null, null, null)
    val logger = query.logger.invoke() as VelmelinLogger
    val code = CommonCode.Companion
    val list = ArrayList<RefreshingEvent>()
    val fields = RefreshingEvent::class.java.declaredFields
    val constructor = RefreshingEvent::class.java.getConstructor()
    cursor?.use {
      if (it.isAvailable()) {
        logger.d("Cursor count: " + it.count)
        do {
          try {
            // Fill a new event from the columns named by the fields' ContractKey annotations
            val item = constructor.newInstance()
            for (field in fields) {
              field.isAccessible = true
              val contractKey = field.getAnnotation(ContractKey::class.java)
              val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
              val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
              if (contractKey != null) {
                try {
                  val key = contractKey.key
                  if (key != null) {
                    val value = it.get(key, field.type, mapper)
                    if (value != null) {
                      field.set(item, value)
                    }
                  }
                } catch (e: IllegalArgumentException) {
                  logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                  if (contractKey.isMandatory) {
                    return ApiResult.ERROR(code.resultNotDefinedError)
                  }
                }
              }
            }
            list.add(item)
          } catch (e: Exception) {
            logger.e("Uncaught exception occurred while parse cursor : $e")
            e.printStackTrace()
            return ApiResult.ERROR(code.resultNotDefinedError)
          }
        } while (it.moveToNext())
      }
    }
    // If the provider returns no rows for this id, the result is SUCCESS with an empty list, not
    // an error.
    return ApiResult.SUCCESS(list, code)
  }
}
