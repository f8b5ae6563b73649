/*
 * Reads user profile rows from a content provider and fills UserProfile objects from them by
 * reflection. Each getter builds a content URI from a period type and/or category and hands it to
 * query, which copies every @ContractKey field from the cursor; the projection overload reads one
 * column as strings instead. The Context and logger are fetched from VelmelinSdkSL on every use,
 * so both must be registered there before any method runs. registerListener subscribes to
 * provider-change broadcasts for paths under /user_profile.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import android.text.TextUtils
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
import com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.model.PeriodType
import com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.model.UserProfile
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import persona.provider.UserProfileContract

@RequireVelmelin(version = "1.5")
internal class V15UserProfileModule : UserProfileModule {

    override val uris: List<Uri> = listOf(
        UserProfileContract.userProfileUri,
        UserProfileContract.periodUri,
        UserProfileContract.categoryGlobUri
    )

    // Each call looks the dependency up in the service locator.
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // A missing entry makes the non-null cast throw, and any such failure is rethrown
                // as NotRegisteredException with the original message, or an empty one.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    /**
     * Same per-call lookup as ctx, for the logger.
     */
    private val logger: () -> VelmelinLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    private fun query(uri: Uri): ApiResult<List<UserProfile>, CommonCode> {
        // A null cursor skips parsing entirely, so this method then returns SUCCESS with an empty
        // list rather than an error.
        val cursor = ctx.getContentResolver().query(uri, null, null, null, null)
        val velmelinLogger = logger()

        val resultList = mutableListOf<UserProfile>()
        // Fields and the no-arg constructor are looked up once per query; if UserProfile has no
        // public no-arg constructor, getConstructor throws here and nothing in this method catches
        // it.
        val declaredFields = UserProfile::class.java.declaredFields
        val constructor = UserProfile::class.java.getConstructor()
        cursor?.use {
            if (it.isAvailable()) {
                velmelinLogger.d("Cursor count: ${it.count}")
                // Reads the current row before advancing, and stops once moveToNext returns false.
                do {
                    try {
                        val obj = constructor.newInstance()
                        // Fill each field annotated with @ContractKey from the matching cursor column.
                        for (field in declaredFields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val contractMapper = field.getAnnotation(ContractMapper::class.java)
                            // A mapper is built anew for every field of every row through its
                            // public no-arg constructor; fields without @ContractMapper pass null
                            // to get.
                            val contractMapperInterface: ContractMapperInterface<*, *>? = contractMapper
                                ?.value
                                ?.java
                                ?.getConstructor()
                                ?.newInstance()

                            // Fields without @ContractKey keep whatever value the constructor gave
                            // them.
                            contractKey?.let { keyAnnotation ->
                                try {
                                    // A null result from get leaves the field untouched instead of
                                    // writing null.
                                    keyAnnotation.key?.let { key ->
                                        it.get(key, field.type, contractMapperInterface)?.let { resultValue ->
                                            field.set(obj, resultValue)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    // On an optional field the error is only logged and the field
                                    // keeps its default; on a mandatory field the whole query
                                    // fails and rows parsed so far are discarded.
                                    velmelinLogger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (keyAnnotation.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        resultList.add(obj)
                    } catch (e: Exception) {
                        // Any other failure, such as a reflection error or a
                        // non-IllegalArgumentException from get, aborts the query with
                        // resultNotDefinedError.
                        velmelinLogger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(resultList, CommonCode)
    }

    override fun getAllUserProfiles(): ApiResult<List<UserProfile>, CommonCode> {
        val uri = UserProfileContract.userProfileUri
        return query(uri)
    }

    override fun getUserProfiles(periodType: PeriodType): ApiResult<List<UserProfile>, CommonCode> {
        // The enum constant's name becomes the last path segment, e.g. PeriodType.ALL gives
        // periodUri/ALL.
        val uri = Uri.withAppendedPath(
            UserProfileContract.periodUri,
            periodType.name
        )
        return query(uri)
    }

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val broadcastReceiver = VelmelinBroadcastReceiver(onReceived)
        val contentType = "content"
        val agentId = "com.samsung.android.rubin.userprofile"
        // Matches ACTION_PROVIDER_CHANGED on content URIs of this authority; the null port means
        // only the host is matched.
        val intentFilter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).apply {
            addDataScheme(contentType)
            addDataAuthority(agentId, null)
        }
        // In PATTERN_SIMPLE_GLOB a '.' matches any character and '*' repeats it, so any path
        // starting with /user_profile matches, e.g. /user_profile/x.
        intentFilter.addDataPath("/user_profile.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // Registered as exported, so broadcasts sent by other apps reach it; the caller needs the
        // returned receiver to unregister it later.
        ctx().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(broadcastReceiver, CommonCode)
    }

    override fun getUserProfiles(category: String): ApiResult<List<UserProfile>, CommonCode> {
        // withAppendedPath appends the category unencoded, so slashes or glob characters in it
        // reach the provider as written.
        val uri = Uri.withAppendedPath(UserProfileContract.categoryGlobUri, category)
        return query(uri)
    }

    override fun getUserProfiles(periodType: PeriodType, category: String): ApiResult<List<UserProfile>, CommonCode> {
        // UNKNOWN_TYPE is rejected before any query is made.
        if (periodType == PeriodType.UNKNOWN_TYPE) {
            return ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

        // Examples: ALL with "" gives userProfileUri and ALL with "c" gives categoryGlobUri/c;
        // another period P with "" gives periodUri/P, and with "c" gives
        // periodCategoryGlobUri/P/c.
        val uri = when (periodType) {
            PeriodType.ALL -> {
                if (TextUtils.isEmpty(category)) {
                    UserProfileContract.userProfileUri
                } else {
                    Uri.withAppendedPath(UserProfileContract.categoryGlobUri, category)
                }
            }
            else -> {
                if (TextUtils.isEmpty(category)) {
                    Uri.withAppendedPath(UserProfileContract.periodUri, periodType.name)
                } else {
                    // The slash yields two path segments because withAppendedPath treats its
                    // argument as already encoded.
                    Uri.withAppendedPath(UserProfileContract.periodCategoryGlobUri, "${periodType.name}/$category")
                }
            }
        }

        return query(uri)
    }

    override fun getUserProfiles(category: String, projection: String): ApiResult<List<String>, CommonCode> {
        val uri = Uri.withAppendedPath(UserProfileContract.categoryGlobUri, category)
        // Unlike query, a null cursor here yields an error rather than an empty success.
        val cursor = ctx.getContentResolver().query(uri, arrayOf(projection), null, null, null)
            ?: return ApiResult.ERROR(CommonCode.resultNotDefinedError)

        val resultList = mutableListOf<String>()
        cursor.use {
            if (it.isAvailable()) {
                logger().d("Cursor count: ${cursor.count}")
                do {
                    try {
                        // getColumnIndexOrThrow throws when the provider's cursor lacks the
                        // projected column, which ends the call with resultNotDefinedError and
                        // drops any strings already collected.
                        resultList.add(it.getString(it.getColumnIndexOrThrow(projection)))
                    } catch (e: Exception) {
                        logger().e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(resultList, CommonCode)
    }
}
