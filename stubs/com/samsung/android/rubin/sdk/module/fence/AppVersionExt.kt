// Stand-in for the maker's Rubin SDK extension Context.getAppVersion(): the installed Rubin app's version name.
package com.samsung.android.rubin.sdk.module.fence

import android.content.Context

fun Context.getAppVersion(): String = FenceVersionUtil.getAppVersion(this)
