package com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.settings

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.model.SettingsMenu

/**
 * Only the V30 implementation is registered here.
 */
val settingsModules: List<Class<out SettingsModule>> = listOf(V30SettingsModule::class.java)

/**
 * Recommended settings menus of the search recommendation provider (V30SettingsModule): the
 * global and the personalised menu lists.
 */
interface SettingsModule : UsingUri {
    fun getGlobalMenus(): ApiResult<SettingsMenu, CommonCode>

    fun getPersonalMenus(): ApiResult<SettingsMenu, CommonCode>
}
