// Stand-in for the maker's Rubin SDK service-locator helper getContentResolver(provider), called with the provider as argument.
package com.samsung.android.rubin.sdk.common.servicelocator

import android.content.ContentResolver
import android.content.Context

fun getContentResolver(ctx: () -> Context): ContentResolver = ctx().contentResolver
