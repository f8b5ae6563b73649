// Stand-in for the maker's Rubin SDK helper parseCursorToList: provider rows into model objects through their ContractKey fields.
package com.samsung.android.rubin.sdk.util

import android.database.Cursor
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode

/**
 * Builds one T (through its no-argument constructor) per row and sets each field that has a
 * ContractKey from that column, through its ContractMapper when it has one. A column that is
 * missing or null leaves the field's default. A null cursor gives an empty list; a failing
 * mandatory key gives the "not defined" error of ResultCode.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified ResultCode, T> VelmelinLogger.parseCursorToList(cursor: Cursor?, clazz: Class<T>): ApiResult<List<T>, ResultCode> {
    val code = ResultCode::class.java.getField("Companion").get(null) as VelmelinApiResultCode<ResultCode>
    val items = mutableListOf<T>()
    val constructor = clazz.getDeclaredConstructor().apply { isAccessible = true }
    cursor?.use { c ->
        if (c.isAvailable()) {
            d("Cursor count: ${c.count}")
            do {
                val item = constructor.newInstance()
                for (field in clazz.declaredFields) {
                    val key = field.getAnnotation(ContractKey::class.java) ?: continue
                    field.isAccessible = true
                    val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                        ?.getDeclaredConstructor()?.apply { isAccessible = true }?.newInstance() as ContractMapperInterface<Any, Any>?
                    try {
                        c.get(key.key, field.type, mapper)?.let { field.set(item, it) }
                    } catch (e: IllegalArgumentException) {
                        e("Cursor parsing error -> ${e.message} for ${field.name}")
                        if (key.isMandatory) return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                }
                items.add(item)
            } while (c.moveToNext())
        }
    }
    return ApiResult.SUCCESS(items, code)
}
