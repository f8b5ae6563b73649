/*
 * Returns ContextProvider itself, so it can serve as a lazy initializer.
 */
package com.samsung.android.rubin.sdk.module.fence

import android.content.Context

internal val ContextProviderLookup: () -> () -> Context = { ContextProvider }
