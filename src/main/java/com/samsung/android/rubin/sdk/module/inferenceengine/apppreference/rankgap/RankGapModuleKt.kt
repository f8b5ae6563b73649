/*
 * Lists the RankGapModule implementation classes; V22RankGapModule is the only one.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.rankgap

internal val rankGapModules: List<Class<out RankGapModule>> = listOf(V22RankGapModule::class.java)
