package com.samsung.android.rubin.sdk.common

/**
 * Pairs a module class with the version from its RequireVelmelin annotation, or UNKNOWN_VERSION
 * when it has none, so getLatestModule can filter and rank.
 */
data class VelmelinModule(val clazz: Class<*>, val version: AppVersion)
