package com.samsung.android.rubin.sdk.module.inferenceengine.common

import android.database.Cursor
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.util.get

/*
 * Row reading and logging helpers of GeneralQuery's read* calls. A row becomes a T the way
 * parseCursorToList builds its items: a new T (no-argument constructor) whose ContractKey fields
 * are set from the row's columns, through their ContractMapper if any; a missing or null column
 * leaves the field's default.
 */

/** Verbose query trace, written at debug level (VelmelinLogger has no verbose level). */
inline fun VelmelinLogger.v(message: () -> String) = d(message())

/** Logs the columns a query returned. */
fun VelmelinLogger.record(cursor: Cursor) = d("columns: ${cursor.columnNames?.joinToString()}")

/** A successful GeneralQuery result. */
fun <T> VelmelinSuccess(data: T): ApiResult<T, CommonCode> = ApiResult.SUCCESS(data, CommonCode)

/** The cursor's current row as a T. */
inline fun <reified T> getFromCursor(cursor: Cursor): T = readRow(cursor, T::class.java)

/**
 * The row the cursor was just moved to as a T; when the move failed (no row, or no cursor) a T
 * with every field at its default.
 */
inline fun <reified T> getResultFromCursor(moved: Boolean?, cursor: Cursor?): T =
    if (moved == true && cursor != null) readRow(cursor, T::class.java) else readRow(null, T::class.java)

@Suppress("UNCHECKED_CAST")
fun <T> readRow(cursor: Cursor?, clazz: Class<T>): T {
    val item = clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    if (cursor == null) return item
    for (field in clazz.declaredFields) {
        val key = field.getAnnotation(ContractKey::class.java) ?: continue
        field.isAccessible = true
        val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
            ?.getDeclaredConstructor()?.apply { isAccessible = true }?.newInstance() as ContractMapperInterface<Any, Any>?
        try {
            cursor.get(key.key, field.type, mapper)?.let { field.set(item, it) }
        } catch (e: IllegalArgumentException) {
            // A column the provider does not have leaves the default.
        }
    }
    return item
}
