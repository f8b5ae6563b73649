@file:JvmName("AppVersionKt")

package com.samsung.android.rubin.sdk.common

import android.content.Context

/**
 * The high version sorts after any real version, so a module without RequireVelmelin is dropped
 * by the filter unless the Velmelin version is at least 9999.9999.
 */
val UNKNOWN_VERSION: AppVersion = AppVersion("9999.9999")

/**
 * Returns an instance of the latest module class that the given Velmelin version supports
 * when there are several versions of the same module.
 */
inline fun <reified T> List<Class<*>>.getLatestModule(velmelinVersion: String, vararg args: Any?): T {
    // An unparsable version becomes 0.0, which leaves only modules that require 0.0.
    val version = AppVersion(velmelinVersion)

    // Returns null cast to T when no module fits or the chosen class has no public constructor; a
    // non-null T then fails at the call site.
    @Suppress("UNCHECKED_CAST")
    return this
        .map {
            VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION)
        }
        .filter {
            // Keeps modules whose required version is no newer than the installed Velmelin; e.g.
            // for 13.0 a 12.5 module passes and a 13.1 one does not.
            it.version <= version
        }
        .maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()?.newInstance(*args) as T
}

/**
 * Provide module class with the latest version when there are several versions of the same module.
 */
inline fun <reified T> List<Class<*>>.getLatestModule(ctx: Context, vararg args: Any?): T {
    return getLatestModule(VelmelinVersion(ctx).appVersion, *args)
}

fun Class<*>.getVelmelinVersion(): AppVersion? {
    return getAnnotation(RequireVelmelin::class.java)?.let { AppVersion(it.version) }
}

/**
 * The latest module class of this list that [appVersion] supports, built with [params] as its
 * constructor arguments; null when no module fits.
 */
fun List<Class<*>>.buildModuleWithConstructorParam(params: Array<out Any?>, appVersion: String): Any? =
    getLatestModule<Any?>(appVersion, *params)
