/*
 * Process-wide registry from class key to module, filled with defaults on first use and resettable
 * by init. register and setLogger write entries. get and inject return providers that read the map
 * only when invoked, so registrations made later are still seen.
 */
package com.samsung.android.rubin.sdk.common.servicelocator

import android.content.Context

import com.samsung.android.rubin.sdk.common.DefaultSDKLogger
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.condition.ChinaConditionRepository
import com.samsung.android.rubin.sdk.common.condition.CscChinaRepository
import com.samsung.android.rubin.sdk.common.condition.VelmelinLiteConditionRepository
import com.samsung.android.rubin.sdk.common.condition.VelmelinLiteDeviceConditionRepository
import com.samsung.android.rubin.sdk.module.state.VelmelinStateApi

import kotlin.jvm.functions.Function1

object VelmelinSdkSL {
    @JvmField
    val moduleMap = hashMapOf<Class<*>, Any>()

    init {
        init()
    }

    /**
     * Clears first, so calling it again drops every custom registration and restores only the
     * defaults.
     */
    fun init() {
        moduleMap.clear()
        setLogger(DefaultSDKLogger())
        moduleMap[ChinaConditionRepository::class.java] = CscChinaRepository()
        moduleMap[VelmelinLiteConditionRepository::class.java] = VelmelinLiteDeviceConditionRepository()
        // A reified function type such as (Context) -> VelmelinStateApi resolves to the Function1
        // class, so this factory answers a get of that function type.
        moduleMap[Function1::class.java] = { context: Context ->
            VelmelinStateApi(context)
        }
    }

    /**
     * The key is the static type T, not the runtime class of module, so
     * register<VelmelinLogger>(impl) replaces the logger entry and overwrites any earlier one.
     */
    inline fun <reified T> register(module: T) {
        moduleMap[T::class.java] = module as Any
    }

    // Returns a provider that looks up the module registered for T when invoked.
    inline fun <reified T> get(): () -> T = {
        try {
            moduleMap[T::class.java] as T
        } catch (e: Exception) {
            throw NotRegisteredException(e.message ?: "")
        }
    }

    fun setLogger(logger: VelmelinLogger) {
        moduleMap[VelmelinLogger::class.java] = logger
    }

    inline fun <reified T> inject(): Lazy<() -> T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<T>()
    }
}
