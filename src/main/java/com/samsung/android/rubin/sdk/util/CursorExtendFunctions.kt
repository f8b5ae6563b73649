/*
 * Reads typed column values from Android Cursors and walks a cursor row by row. get finds the
 * column index, picks the Cursor getter from the mapper's first type argument or else from the
 * target class's simple name, then returns null for a NULL column or the value passed through the
 * mapper. loopCursor closes the cursor when done and hands each row's exception to onError, so one
 * failing row doesn't stop the others.
 */
package com.samsung.android.rubin.sdk.util

import android.database.Cursor

import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode

import java.lang.reflect.ParameterizedType

const val UNKNOWN = "UNKNOWN"
const val UNKNOWN_CONFIDENCE = -1.0f
const val UNKNOWN_ID = -1L
const val UNKNOWN_JSON_STRING = "{}"
const val UNKNOWN_TIMESTAMP = -1L
const val UNKNOWN_VALUE = -1

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun <T> Cursor.get(key: String, clazz: Class<T>, mapper: ContractMapperInterface<Any, Any>? = null): Any? {
    val idx = getColumnIndex(key)

    // getColumnIndex gives -1 for an unknown column, so a missing key throws here instead of
    // reading a bad index.
    if (idx < 0) {
        throw IllegalArgumentException("Key not exist : [$key]")
    }

    val superType = mapper?.javaClass?.genericInterfaces?.get(0)
    val parameterizedType = superType as? ParameterizedType
    val types = parameterizedType?.actualTypeArguments

    // A mapper is read by its own source type
    val castTypeName = parameterizedType?.run {
        // The mapper's source type picks the getter: a mapper declared as
        // ContractMapperInterface<Long, X> makes the column read with getLong before mapping,
        // whatever clazz is.
        types?.get(0)?.let {
            (it as Class<*>).simpleName
        }
    } ?: clazz.simpleName

    val data = when (castTypeName) {
        "double" -> getDouble(idx)
        "Double" -> getDouble(idx)
        "int" -> getInt(idx)
        "Integer" -> getInt(idx)
        "float" -> getFloat(idx)
        "Float" -> getFloat(idx)
        "long" -> getLong(idx)
        "Long" -> getLong(idx)
        "String" -> getString(idx)
        else -> throw IllegalArgumentException("Unsupported type : $castTypeName")
    }

    // The getter has already run; a NULL column only drops its value, and the mapper never
    // receives null.
    val result = if (isNull(idx)) {
        null
    } else {
        if (mapper == null) {
            data
        } else {
            mapper.map(data)
        }
    }

    return result
}

/**
 * The same read for a mapper built by reflection from a ContractMapper annotation, whose type
 * arguments are not known at the call site.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("getWithMapper")
operator fun <T> Cursor.get(key: String, clazz: Class<T>, mapper: ContractMapperInterface<*, *>?): Any? =
    get(key, clazz, mapper as ContractMapperInterface<Any, Any>?)

fun Cursor.isAvailable(): Boolean {
    // moveToFirst is only tried when count is above zero; true leaves the cursor on the first row.
    return (count > 0) && moveToFirst()
}

fun loopCursor(cursor: Cursor?, logger: VelmelinLogger, task: (Cursor) -> Unit, onError: (Exception) -> Unit) {
    // use closes the cursor even if task or onError throws; a null cursor runs nothing.
    cursor?.use { rawCursor ->
        if (rawCursor.isAvailable()) {
            logger.d("Cursor count: ${cursor.count}")
            // A do-while loop because isAvailable already moved to the first row; moveToNext
            // returning false ends the loop after the last row.
            do {
                try {
                    task(rawCursor)
                } catch (exception: Exception) {
                    onError(exception)
                }
            } while (rawCursor.moveToNext())
        }
    }
}

inline fun <reified T, ResultCode> parseCursor(
    logger: VelmelinLogger,
    resultCode: VelmelinApiResultCode<ResultCode>,
    rawCursor: Cursor?
): ApiResult<MutableList<T>, ResultCode> {
    TODO()
}

inline fun <reified T, ResultCode> parseCursorForSingleResult(
    logger: VelmelinLogger,
    resultCode: VelmelinApiResultCode<ResultCode>,
    rawCursor: Cursor?
): ApiResult<T, ResultCode> {
    TODO()
}
