/*
 * Holds a menu type and its recommended menu strings, defaulting to "UNKNOWN" and an empty list.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.searchrecommend.model

import com.samsung.android.rubin.sdk.common.ContractKey

data class SettingsMenu(

    @ContractKey(key = "type")
    val type: String = "UNKNOWN",

    @ContractKey(key = "result")
    val menus: List<String> = ArrayList()
)
