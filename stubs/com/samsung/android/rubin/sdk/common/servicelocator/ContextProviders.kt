// Stand-in for the maker's Rubin SDK service-locator helpers getContentResolver / getMainLooper on a context provider.
package com.samsung.android.rubin.sdk.common.servicelocator

import android.content.ContentResolver
import android.content.Context
import android.os.Looper

/** The content resolver of the Context the provider returns now. */
fun (() -> Context).getContentResolver(): ContentResolver = invoke().contentResolver

fun (() -> Context).getMainLooper(): Looper = invoke().mainLooper
