/*
 * Queries the country-app content provider and turns each cursor row into a CountryApp by
 * reflection. getCountryApp gets the content resolver through the lazily built context provider.
 * It creates each CountryApp with its public no-argument constructor. It then fills every field
 * marked with ContractKey from the column of that key, through a ContractMapper when one is given.
 * A null or unavailable cursor gives a successful empty list. A parsing failure ends the whole
 * call with an error result.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.countryapp

import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.CountryApp
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import java.io.IOException
import persona.provider.PreferredAppsContract

@RequireVelmelin(version = "2.5")

class V25CountryAppModule : CountryAppModule {

    // Lazily resolves a provider that looks the context up in the service locator on each call
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // A missing or wrongly typed entry fails this cast. That failure comes out as
                // NotRegisteredException each time the lambda is called, not when the lazy value
                // is built.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * Same lookup as ctx, done again on each call of the returned lambda.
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

    /**
     * The one provider Uri that getCountryApp queries.
     */
    override val uris: List<Uri> = listOf(PreferredAppsContract.appByCountryUri)

    /**
     * NoSuchMethodException escapes from getConstructor when CountryApp has no public no-argument
     * constructor, because that call is outside every try block.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getCountryApp(): ApiResult<List<CountryApp>, CommonCode> {
        // With no projection, selection or sort order, all columns and rows come back. The result
        // may be null.
        val cursor = getContentResolver(ctx).query(PreferredAppsContract.appByCountryUri, null, null, null, null)
        val logger = this.logger()

        val resultCode: VelmelinApiResultCode<CommonCode> = CommonCode
        val result = mutableListOf<CountryApp>()
        // Fields and constructor are looked up once per call and reused for every row.
        val fields = CountryApp::class.java.declaredFields
        val constructor = CountryApp::class.java.getConstructor()

        // use closes the cursor on every exit, including the early error returns inside the loop.
        // A null cursor goes straight to an empty SUCCESS.
        cursor?.use {
           if (it.isAvailable()) {
               logger.d("Cursor count: ${cursor.count}")
               // do-while parses the current row before advancing, so the position isAvailable
               // leaves is the first row read.
               do {
                   try {
                       val data = constructor.newInstance()
                       // Fields without ContractKey keep their constructor values. A null from get
                       // also leaves the field untouched.
                       fields.map { field ->
                           field.isAccessible = true
                           val contractKeyAnnotation =
                               field.getAnnotation(ContractKey::class.java)
                           // A new mapper is built for each field on each row.
                           val mapper =
                               field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                           try {
                               contractKeyAnnotation?.let { annotation ->
                                   it.get(annotation.key, field.type, mapper)?.run {
                                       field.set(data, this)
                                   }
                               }
                           } catch (e: IllegalArgumentException) {
                               // Only IllegalArgumentException is tolerated per field. An optional
                               // field keeps its default and parsing goes on, but a mandatory one
                               // fails the call.
                               logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                               contractKeyAnnotation?.let { annotation ->
                                   if (annotation.isMandatory)
                                       // map is inline, so this return leaves getCountryApp itself
                                       // and drops the rows already parsed.
                                       return ApiResult.ERROR(resultCode.resultNotDefinedError)
                               }
                           }

                       }

                       result.add(data as CountryApp)
                   } catch (e: Exception) {
                       // Any other failure, such as a failed mapper construction, also drops all
                       // rows.
                       logger.e("Uncaught exception occurred while parse cursor : $e")
                       e.printStackTrace()
                       return ApiResult.ERROR(resultCode.resultNotDefinedError)
                   }
               } while (it.moveToNext())
           }
        }
        // One CountryApp per row, or an empty list when there is no usable cursor.
        return ApiResult.SUCCESS(result, resultCode)
    }
}
