/*
 * Declares the user profile API: every call returns an ApiResult carrying data or a CommonCode,
 * and registerListener hands back the receiver it registered.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.internal

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.model.PeriodType
import com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.model.UserProfile

/**
 * Holds implementation classes as Class objects rather than instances; the list holds only
 * V15UserProfileModule.
 */
val userProfileModules: List<Class<out UserProfileModule>> = listOf(V15UserProfileModule::class.java)

interface UserProfileModule : UsingUri {
    fun getAllUserProfiles(): ApiResult<List<UserProfile>, CommonCode>

    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    fun getUserProfiles(periodType: PeriodType): ApiResult<List<UserProfile>, CommonCode>

    fun getUserProfiles(category: String): ApiResult<List<UserProfile>, CommonCode>

    // Returns just the one projected column of each matching row, as strings, instead of whole
    // UserProfile objects.
    fun getUserProfiles(category: String, projection: String): ApiResult<List<String>, CommonCode>

    fun getUserProfiles(periodType: PeriodType, category: String): ApiResult<List<UserProfile>, CommonCode>
}
