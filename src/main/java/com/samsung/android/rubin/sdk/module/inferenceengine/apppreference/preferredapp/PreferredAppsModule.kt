package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.preferredapp

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.App

/**
 * Contract for reading preferred-app data from the provider. Each call returns an ApiResult
 * pairing the parsed rows with a CommonCode. As a UsingUri, each implementation lists in uris the
 * provider URIs it reads. The call made to fetch these rows is defined by each implementation.
 */
interface PreferredAppsModule : UsingUri {

    /**
     * Get a list of preferred apps.
     *
     * @return <List<[App]>, [CommonCode]>
     */
    fun getApps(): ApiResult<List<App>, CommonCode>

    /**
     * Get requested columns of preferred apps
     *
     * @param projection
     */
    fun getApps(projection: String): ApiResult<List<String>, CommonCode>

    /**
     * Get a list of preferred apps regardless of the TPO(Time, Place, Occasion).
     *
     * @return <List<[App]>, [CommonCode]>
     */
    fun getAppsAllCondition(): ApiResult<List<App>, CommonCode>

    /**
     * Get preferred apps by time.
     * @param baseTime
     * @return <List<[App]>, [CommonCode]>
     */
    fun getAppsByTime(baseTime: Long): ApiResult<List<App>, CommonCode>

    /**
     * Gets the record with the given id
     *
     * @param id
     * @return <List<[App]>, [CommonCode]>
     */
    fun getAppsById(id: Long): ApiResult<List<App>, CommonCode>

    /**
     * Gets the record of 'package_name'
     * @param packageName
     * @return <List<[App]>, [CommonCode]>
     */
    fun getAppsByPackageName(packageName: String): ApiResult<List<App>, CommonCode>

    /**
     * Get apps by TPO(Time, Place, Occasion).
     *
     * @param tpoContext
     * @return <List<[App]>, [CommonCode]>
     */
    fun getAppsByTpoContext(tpoContext: String): ApiResult<List<App>, CommonCode>

    /**
     * Gets a list of preferred apps with recommendation level.
     * @return <List<[App]>, [CommonCode]>
     */
    fun getAppsRecommendation(): ApiResult<List<App>, CommonCode>

    /**
     * Gets music app with recommendation level.
     */
    fun getMusicAppsRecommendation(): ApiResult<List<App>, CommonCode>
}
