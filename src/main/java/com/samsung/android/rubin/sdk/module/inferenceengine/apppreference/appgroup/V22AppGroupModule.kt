/*
 * Reads app groups from the preferred-apps content provider and builds each one by reflection.
 * Both public methods only pick a Uri and hand it to query, which resolves the Context and logger
 * from VelmelinSdkSL when it runs. query fills a fresh AppGroup per cursor row from the fields
 * annotated with ContractKey. It returns SUCCESS with the collected list, or ERROR as soon as a
 * row cannot be built.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.appgroup

import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.AppGroup
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import persona.provider.PreferredAppsContract
import java.io.IOException
import kotlin.LazyThreadSafetyMode

@RequireVelmelin(version = "2.2")
class V22AppGroupModule : AppGroupModule {
    /**
     * Only the lambda is created lazily; each call to it repeats the service-locator lookup, and a
     * missing or mistyped entry surfaces as NotRegisteredException.
     */
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    private val loggerProvider: () -> VelmelinLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    override val uris: List<Uri> = listOf(PreferredAppsContract.appGroupByPackageNameUri)

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getAppGroupByPackageName(packageName: String): ApiResult<List<AppGroup>, CommonCode> {
        // The package name becomes one encoded path segment appended to appGroupByPackageNameUri.
        val queryUriWithPackageName = Uri.withAppendedPath(
            PreferredAppsContract.appGroupByPackageNameUri,
            packageName
        )
        return query(queryUriWithPackageName)
    }

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getAppGroup(): ApiResult<List<AppGroup>, CommonCode> {
        return query(PreferredAppsContract.appGroupUri)
    }

    /**
     * Queries the given uri and maps every row onto an [AppGroup] through the
     * [ContractKey] and [ContractMapper] annotations of its fields.
     */
    private fun query(uri: Uri): ApiResult<List<AppGroup>, CommonCode> {
        // A null cursor skips parsing, so the method returns SUCCESS with an empty list.
        val cursor = getContentResolver(ctx).query(uri, null, null, null, null)
        val logger = loggerProvider()
        val resultCode = CommonCode
        val list = ArrayList<AppGroup>()
        val fields = AppGroup::class.java.declaredFields
        val constructor = AppGroup::class.java.getConstructor()
        // use closes the cursor on every exit, including the early ERROR returns inside the loop.
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: ${c.count}")
                // The do-while reads the current row before calling moveToNext, so the first row
                // is parsed where isAvailable left the cursor.
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            // Needed because the annotated fields may be private and would
                            // otherwise throw on set.
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            // A new mapper instance is built per field on every row; it is null
                            // when the field has no ContractMapper annotation.
                            val mapper = field.getAnnotation(ContractMapper::class.java)
                                ?.value?.java?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                            if (contractKey != null) {
                                try {
                                    // A null key or a null value from the cursor leaves the field
                                    // at the value the no-arg constructor gave it.
                                    contractKey.key?.let { key ->
                                        c.get(key, field.type, mapper)?.let { field.set(item, it) }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A failure on an optional key is only logged; a failure on a
                                    // mandatory key aborts the whole query and discards the rows
                                    // already collected.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(resultCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode.resultNotDefinedError)
                    }
                } while (c.moveToNext())
            }
        }
        // The CommonCode object itself is returned as the result code alongside the list.
        return ApiResult.SUCCESS(list, resultCode)
    }
}
