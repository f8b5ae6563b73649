/*
 * Derives an API key from the app's signing certificates and uses it to decrypt stored values.
 * Alongside this are null-tolerant helpers for lists, iteration and map lookups. decryptValue
 * depends on getApiKey and reports every failure, including an empty key, as an empty Optional
 * instead of throwing.
 */
package com.samsung.android.app.reminder.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import crypto.KeyDecryptor
import app.log2.AppLogger
import app.util.logging.LogUtil
import app.keyguard.SigningInfoKeyMapper
import java.util.Optional
import java.util.function.Consumer
import java.util.function.ObjIntConsumer

object CollectionUtils {

@JvmField
var cachedApiKey: String = ""

@JvmStatic
fun getApiKey(context: Context): String {
    // cachedApiKey is returned only when it is non-empty. Otherwise a key is derived from the
    // package's signing info through SigningInfoKeyMapper; a missing package or null signingInfo
    // yields an empty string, which decryptValue treats as failure.
    if (TextUtils.isEmpty(cachedApiKey)) {
        LogUtil.IS_USER_BUILD
        Log.w("APIKeyUtils", "Key cache is empty, init Key")
        val generatedKey = try {
            Optional.ofNullable(
                context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            )
            .map(SigningInfoKeyMapper())
            .orElse("")
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        return generatedKey as String
    }
    return cachedApiKey
}

@JvmStatic
fun decryptValue(context: Context, encrypted: String): Optional<String> {
    return try {
        val key = getApiKey(context)
        if (!TextUtils.isEmpty(key)) {
            val data = KeyDecryptor.decrypt(key, encrypted)
            Optional.of(data)
        } else {
            LogUtil.IS_USER_BUILD
            Log.e("APIKeyUtils", "Can't build key")
            Optional.empty()
        }
    } catch (ex: Exception) {
        LogUtil.IS_USER_BUILD
        Log.e("APIKeyUtils", "Error on dec value: $ex")
        Optional.empty()
    }
}

@JvmStatic
fun sizeOrZero(collection: Collection<*>?): Int {
    return collection?.size ?: 0
}

@JvmStatic
fun getOrNull(index: Int, list: List<*>?): Any? {
    if (list != null && index >= 0 && index < list.size) {
        return list.get(index)
    }
    return null
}

/**
 * Passes consecutive sub-list views of at most chunkSize items; a list of 5 with chunkSize 2 gives
 * the ranges 0-2, 2-4 and 4-5. chunkSize must be positive, because with 0 the end never moves past
 * start.
 */
@JvmStatic
fun chunked(list: List<*>, chunkSize: Int, processor: Consumer<List<*>>) {
    val total = list.size
    var start = 0
    while (start < total) {
        val end = minOf(start + chunkSize, total)
        processor.accept(list.subList(start, end))
        start = end
    }
}

/**
 * A null iterable is logged and skipped; otherwise the index passed to action starts at 0 and
 * rises by one per item.
 */
@JvmStatic
fun forEachIndexed(iterable: Iterable<*>?, action: ObjIntConsumer<Any?>) {
    if (iterable == null) {
        AppLogger.logError("CollectionUtils", "cannot forEach false true")
        return
    }
    var index = 0
    for (item in iterable) {
        action.accept(item, index)
        index++
    }
}

/**
 * Only a value stored as a boxed Int counts, so a Long 5L under key and a missing key both return
 * defaultValue. getDouble and getLong apply the same exact-type rule but fall back to zero.
 */
@JvmStatic
fun getInt(map: Map<String, Any?>, key: String, defaultValue: Int): Int {
    val value = map[key]
    val intVal = value as? Int
    return if (intVal != null) intVal else defaultValue
}

@JvmStatic
fun getDouble(map: Map<String, Any?>, key: String): Double {
    val value = map[key]
    val doubleVal = value as? Double
    return if (doubleVal != null) doubleVal else 0.0
}

@JvmStatic
fun getLong(map: Map<String, Any?>, key: String): Long {
    val value = map[key]
    val longVal = value as? Long
    return if (longVal != null) longVal else 0L
}

/**
 * Text of a list for logs: "null" for a null list, otherwise the items in order.
 */
@JvmStatic
fun listToString(list: Collection<*>?): String {
    return list?.joinToString(", ", "[", "]") ?: "null"
}
}
