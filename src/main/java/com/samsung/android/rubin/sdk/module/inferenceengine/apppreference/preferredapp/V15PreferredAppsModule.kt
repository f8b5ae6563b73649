/*
 * Reads preferred-app data from a content provider through PreferredAppsContract URIs and builds
 * App objects from each cursor row by reflection. The Context and logger are held as lookup
 * functions, created lazily through the factories; each query gets its ContentResolver from the
 * context lookup. Seven App queries share one parse loop: they query three fixed columns, fill
 * every App field annotated with ContractKey (through a ContractMapper when one is given) and wrap
 * the list in an ApiResult. A bad mandatory field or any other exception aborts with an error,
 * while a null cursor yields an empty success. getApps(projection) returns one column as strings,
 * and music recommendations are reported as unsupported.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.App
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import persona.provider.PreferredAppsContract

/**
 * Only available when the Velmelin service is at least version 1.5; older versions need a
 * different module.
 */
@RequireVelmelin(version = "1.5")
open class V15PreferredAppsModule : PreferredAppsModule {
    /**
     * Created on first access under a lock, but the stored value is the ContextLookup function
     * itself, so the Context is read from the service locator each time that function runs.
     */
    val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ContextLookupFactory.invoke() }
    /**
     * Likewise holds the LoggerLookup function; each logger.invoke() below reads the registered
     * logger again and throws NotRegisteredException if none is registered.
     */
    val logger: Function0<VelmelinLogger> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoggerLookupFactory.invoke() }

    /**
     * Lists appsUri as this module's only URI; the other query URIs used below are not included.
     */
    override val uris: List<Uri> = listOf(PreferredAppsContract.appsUri)

    /**
     * Queries appsUri for three columns with no selection, selection arguments or sort order, so
     * the provider alone decides which rows come back and in what order.
     */
    override fun getApps(): ApiResult<List<App>, CommonCode> {
        val cursor = ctx.getContentResolver().query(
            PreferredAppsContract.appsUri,
            arrayOf("package_name", "confidence", "is_confident"),
            null,
            null,
            null
        )

        // The logger is looked up only after the query has returned.
        val pal = logger.invoke() as VelmelinLogger
        // The CommonCode object serves as the code set: its resultNotDefinedError is used for
        // failures, and the object itself is the success code.
        val code: VelmelinApiResultCode<CommonCode> = CommonCode

        val models = mutableListOf<App>()
        // Reflection data for App is read on every call: its declared fields and its public
        // no-argument constructor. getConstructor sits outside any catch, so if App lacks that
        // constructor the exception reaches the caller.
        val fields = App::class.java.declaredFields
        val constructor = App::class.java.getConstructor()

        // A null cursor skips this block and the method returns an empty success. use closes the
        // cursor on every exit, including the early error returns inside.
        cursor?.use {
            // Rows are read only when isAvailable passes. The do-while reads the current row
            // before calling moveToNext, so the first row parsed is wherever the cursor sits after
            // that check.
            if (it.isAvailable()) {
                pal.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        // One fresh App per row; fields without ContractKey keep the values set by
                        // the constructor.
                        val item = constructor.newInstance().also { item ->
                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)
                                // A ContractMapper annotation names a mapper class, which is built
                                // anew through its no-argument constructor for every annotated
                                // field of every row. If it cannot be built, the outer catch
                                // handles the failure.
                                val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance() as ContractMapperInterface?

                                if (contractKey != null) {
                                    try {
                                        // A null key skips the field. Otherwise the cursor
                                        // extension reads the column as the field's type, through
                                        // the mapper if there is one, and a null result leaves the
                                        // field's default in place.
                                        contractKey.key?.let { key ->
                                            val value = it.get(key, field.type, mapper)
                                            if (value != null) {
                                                field.set(item, value)
                                            }
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        // Only IllegalArgumentException is tolerated per field,
                                        // whether it comes from reading the column or from
                                        // field.set rejecting a value of the wrong type.
                                        pal.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                        // Example: with three rows and a bad value in an optional
                                        // field of row two, the result holds three Apps and row
                                        // two keeps that field's default. If the field is
                                        // mandatory, the whole call returns an error and the App
                                        // already built for row one is dropped.
                                        if (contractKey.isMandatory) {
                                            // This return leaves getApps itself, because also,
                                            // forEach and use are all inline.
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                        }
                        // An App is added only after all of its fields have been processed, so
                        // partly failed rows are never listed.
                        models.add(item)
                    } catch (e: Exception) {
                        // Any other exception, such as a reflection access failure or a failed
                        // mapper construction, ends the whole call with the same error code. A
                        // partial list is never returned.
                        pal.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        // Also reached with an empty list when the cursor is null or isAvailable fails, so callers
        // cannot tell those cases from a provider that has no rows.
        return ApiResult.SUCCESS(models, code)
    }

    /**
     * Reads appsAllConditionsUri with the same three columns and the same per-row reflection as
     * getApps, so its error and empty-cursor outcomes match those of getApps.
     */
    override fun getAppsAllCondition(): ApiResult<List<App>, CommonCode> {
        val cursor = ctx.getContentResolver().query(
            PreferredAppsContract.appsAllConditionsUri,
            arrayOf("package_name", "confidence", "is_confident"),
            null,
            null,
            null
        )

        val pal = logger.invoke() as VelmelinLogger
        val code: VelmelinApiResultCode<CommonCode> = CommonCode

        // Nothing is cached between calls; fields and constructor are looked up again here.
        val models = mutableListOf<App>()
        val fields = App::class.java.declaredFields
        val constructor = App::class.java.getConstructor()

        // A null cursor here means an empty success too, unlike getApps(projection), which reports
        // an error.
        cursor?.use {
            if (it.isAvailable()) {
                pal.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance().also { item ->
                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)
                                val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance() as ContractMapperInterface?

                                if (contractKey != null) {
                                    try {
                                        contractKey.key?.let { key ->
                                            val value = it.get(key, field.type, mapper)
                                            if (value != null) {
                                                field.set(item, value)
                                            }
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        pal.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                        if (contractKey.isMandatory) {
                                            // A mandatory-field failure returns at once and
                                            // discards the Apps built for earlier rows.
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                        }
                        models.add(item)
                    } catch (e: Exception) {
                        pal.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        // The list keeps the provider's row order, because rows are appended as the cursor
        // advances.
        return ApiResult.SUCCESS(models, code)
    }

    /**
     * ContentUris.withAppendedId adds id as a final path segment; for example, id 42 turns appsUri
     * into appsUri followed by /42. How that segment filters rows is up to the provider.
     */
    override fun getAppsById(id: Long): ApiResult<List<App>, CommonCode> {
        val cursor = ctx.getContentResolver().query(
            ContentUris.withAppendedId(PreferredAppsContract.appsUri, id),
            arrayOf("package_name", "confidence", "is_confident"),
            null,
            null,
            null
        )

        val pal = logger.invoke() as VelmelinLogger
        val code: VelmelinApiResultCode<CommonCode> = CommonCode

        val models = mutableListOf<App>()
        val fields = App::class.java.declaredFields
        val constructor = App::class.java.getConstructor()

        // Even a lookup by one id returns a list; no matching row gives an empty success, not an
        // error.
        cursor?.use {
            if (it.isAvailable()) {
                pal.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance().also { item ->
                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)
                                val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance() as ContractMapperInterface?

                                if (contractKey != null) {
                                    try {
                                        contractKey.key?.let { key ->
                                            val value = it.get(key, field.type, mapper)
                                            if (value != null) {
                                                field.set(item, value)
                                            }
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        pal.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                        if (contractKey.isMandatory) {
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                        }
                        // Rows are parsed exactly as in getApps, so a row that fails only in
                        // optional fields is still added here.
                        models.add(item)
                    } catch (e: Exception) {
                        pal.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(models, code)
    }

    /**
     * packageName is appended through Uri.withAppendedPath, which treats it as an already-encoded
     * segment, so it is not escaped here.
     */
    override fun getAppsByPackageName(packageName: String): ApiResult<List<App>, CommonCode> {
        val cursor = ctx.getContentResolver().query(
            Uri.withAppendedPath(PreferredAppsContract.appByPackageNameUri, packageName),
            arrayOf("package_name", "confidence", "is_confident"),
            null,
            null,
            null
        )

        val pal = logger.invoke() as VelmelinLogger
        val code: VelmelinApiResultCode<CommonCode> = CommonCode

        val models = mutableListOf<App>()
        val fields = App::class.java.declaredFields
        val constructor = App::class.java.getConstructor()

        // An unknown package name that yields a null or empty cursor returns an empty success
        // list.
        cursor?.use {
            if (it.isAvailable()) {
                pal.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance().also { item ->
                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)
                                val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance() as ContractMapperInterface?

                                if (contractKey != null) {
                                    try {
                                        contractKey.key?.let { key ->
                                            val value = it.get(key, field.type, mapper)
                                            if (value != null) {
                                                field.set(item, value)
                                            }
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        pal.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                        if (contractKey.isMandatory) {
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                        }
                        // Every App in the result comes from a row the provider returned for that
                        // path.
                        models.add(item)
                    } catch (e: Exception) {
                        pal.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(models, code)
    }

    /**
     * baseTime is appended as a numeric path segment in the same way as an id; for example, 1000
     * gives appsTimeRangeUri followed by /1000. Its unit is for the provider to interpret.
     */
    override fun getAppsByTime(baseTime: Long): ApiResult<List<App>, CommonCode> {
        val cursor = ctx.getContentResolver().query(
            ContentUris.withAppendedId(PreferredAppsContract.appsTimeRangeUri, baseTime),
            arrayOf("package_name", "confidence", "is_confident"),
            null,
            null,
            null
        )

        val pal = logger.invoke() as VelmelinLogger
        val code: VelmelinApiResultCode<CommonCode> = CommonCode

        val models = mutableListOf<App>()
        val fields = App::class.java.declaredFields
        val constructor = App::class.java.getConstructor()

        // Parsing, error handling and the empty-cursor outcome are the same as in getApps.
        cursor?.use {
            if (it.isAvailable()) {
                pal.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance().also { item ->
                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)
                                val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance() as ContractMapperInterface?

                                if (contractKey != null) {
                                    try {
                                        contractKey.key?.let { key ->
                                            val value = it.get(key, field.type, mapper)
                                            if (value != null) {
                                                field.set(item, value)
                                            }
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        pal.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                        if (contractKey.isMandatory) {
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                        }
                        models.add(item)
                    } catch (e: Exception) {
                        pal.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(models, code)
    }

    /**
     * tpoContext is appended unescaped, the same way as packageName.
     */
    override fun getAppsByTpoContext(tpoContext: String): ApiResult<List<App>, CommonCode> {
        val cursor = ctx.getContentResolver().query(
            Uri.withAppendedPath(PreferredAppsContract.appsTpoContextUri, tpoContext),
            arrayOf("package_name", "confidence", "is_confident"),
            null,
            null,
            null
        )

        val pal = logger.invoke() as VelmelinLogger
        val code: VelmelinApiResultCode<CommonCode> = CommonCode

        val models = mutableListOf<App>()
        val fields = App::class.java.declaredFields
        val constructor = App::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                pal.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance().also { item ->
                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)
                                val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance() as ContractMapperInterface?

                                if (contractKey != null) {
                                    try {
                                        contractKey.key?.let { key ->
                                            val value = it.get(key, field.type, mapper)
                                            if (value != null) {
                                                field.set(item, value)
                                            }
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        pal.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                        // As in the other App queries, only a mandatory field
                                        // turns a parsing problem into an error for the whole
                                        // call.
                                        if (contractKey.isMandatory) {
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                        }
                        models.add(item)
                    } catch (e: Exception) {
                        pal.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(models, code)
    }

    /**
     * Recommendations come from appByRecommendationUri and go through the same three-column parse
     * as getApps.
     */
    override fun getAppsRecommendation(): ApiResult<List<App>, CommonCode> {
        val cursor = ctx.getContentResolver().query(
            PreferredAppsContract.appByRecommendationUri,
            arrayOf("package_name", "confidence", "is_confident"),
            null,
            null,
            null
        )

        val pal = logger.invoke() as VelmelinLogger
        val code: VelmelinApiResultCode<CommonCode> = CommonCode

        val models = mutableListOf<App>()
        val fields = App::class.java.declaredFields
        val constructor = App::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                pal.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance().also { item ->
                            fields.forEach { field ->
                                field.isAccessible = true

                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val contractMapper = field.getAnnotation(ContractMapper::class.java)
                                val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance() as ContractMapperInterface?

                                if (contractKey != null) {
                                    try {
                                        contractKey.key?.let { key ->
                                            val value = it.get(key, field.type, mapper)
                                            if (value != null) {
                                                field.set(item, value)
                                            }
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        pal.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                        if (contractKey.isMandatory) {
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                        }
                        models.add(item)
                    } catch (e: Exception) {
                        pal.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        // The result order is whatever order the provider returned, since no sort order is
        // requested.
        return ApiResult.SUCCESS(models, code)
    }

    /**
     * Makes no query: this module always reports music recommendations as unsupported for this
     * service version.
     */
    override fun getMusicAppsRecommendation(): ApiResult<List<App>, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * Requests only the named column from appsUri and returns its values as strings, in cursor
     * order.
     */
    override fun getApps(projection: String): ApiResult<List<String>, CommonCode> {
        val cursor = ctx.getContentResolver().query(
            PreferredAppsContract.appsUri,
            arrayOf(projection),
            null,
            null,
            null
        )

        // Unlike the App queries, a null cursor here is an error rather than an empty success.
        if (cursor == null) {
            return ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }

        val models = mutableListOf<String>()

        // No reflection is used here; each row contributes exactly one string.
        cursor.use {
            if (it.isAvailable()) {
                (logger.invoke() as VelmelinLogger).d("Cursor count: ${cursor.count}")
                do {
                    try {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the requested
                        // column is missing from the cursor. The catch below turns that into an
                        // error for the whole call.
                        models.add(cursor.getString(cursor.getColumnIndexOrThrow(projection)))
                    } catch (e: Exception) {
                        (logger.invoke() as VelmelinLogger).e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        // Strings already collected are discarded on the first failing row.
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        // CommonCode itself is the success code, as in the App queries.
        return ApiResult.SUCCESS(models, CommonCode)
    }
}
