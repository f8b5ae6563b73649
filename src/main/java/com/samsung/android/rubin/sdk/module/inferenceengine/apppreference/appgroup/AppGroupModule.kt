package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.appgroup

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.AppGroup
import java.io.IOException

/**
 * Contract for reading app groups from the preferred-apps provider; every call can fail with
 * IOException or NoSuchMethodException.
 */
interface AppGroupModule : UsingUri {
    /**
     * Get an app group.
     * This method will retrieve all the info of app group.
     *
     * @return ApiResult<List<AppGroup>, CommonCode>
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getAppGroup(): ApiResult<List<AppGroup>, CommonCode>

    /**
     * Get an app group.
     * This method will retrieve info of app group by the passing packageName.
     *
     * @param packageName package name to find app group.
     * @return ApiResult<List<AppGroup>, CommonCode>
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getAppGroupByPackageName(packageName: String): ApiResult<List<AppGroup>, CommonCode>
}

/**
 * Module implementations keyed by the Velmelin version each one requires; only the 2.2
 * implementation is listed.
 */
val appGroupModules: List<Class<out AppGroupModule>> = listOf(
    V22AppGroupModule::class.java,
)
