/*
 * Writes a module into VelmelinSdkSL's shared map under the given class, replacing any earlier
 * entry. A null context aborts with a NullPointerException whose message is providerClassName.
 */
package com.samsung.android.rubin.sdk.module.fence

import android.content.Context

import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

abstract class ModuleRegistry {
    companion object {
        @JvmStatic
        fun putModule(context: Context?, providerClassName: String, clazz: Class<*>, module: Context) {
            val map = VelmelinSdkSL.moduleMap
            if (context == null) {
                throw NullPointerException(providerClassName)
            }
            map[clazz] = module
        }
    }
}
