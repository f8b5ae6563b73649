/*
 * Runs ContentResolver queries on a given Uri and turns cursor rows into typed records wrapped in
 * VelmelinSuccess. Every read method fetches the Context and logger from the VelmelinSdkSL module
 * map at call time. Each then logs the uri and row count, records the cursor, converts rows
 * through getResultFromCursor or getFromCursor, and closes the cursor. SelectionBuilder assembles
 * a selection string and argument array in the form that readRecordsBySelection and
 * readSingleRecordBySelection take.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.common

import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver

/**
 * general content query call
 */
object GeneralQuery {

    // Provider of the registered Context, looked up in the service locator on each call
    val ctx: () -> Context by lazy {
        {
            // A missing or wrongly typed entry fails the cast and is rethrown as
            // NotRegisteredException with the original message, or an empty one if there was none.
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    // Provider of the registered logger, looked up in the service locator on each call
    val logger: () -> VelmelinLogger by lazy {
        {
            // Fails the same way as ctx when no logger is registered.
            try {
                VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * Puts " AND " only between conditions, so adding "a = ?" and then "b = ?" gives "a = ? AND b
     * = ?".
     */
    private fun appendSelection(builder: StringBuilder, str: String) {
        if (builder.isNotEmpty()) builder.append(" AND $str") else builder.append(str)
    }

    inline fun <reified T> readLastRecord(uri: Uri, sortColumn:String ="_id", order:String ="DESC"): ApiResult<T, CommonCode> {
        // LIMIT 1 rides in the sort clause because this query() overload has no limit argument;
        // the defaults give "_id DESC LIMIT 1", which is the newest row by _id.
        val sortOrder = "$sortColumn $order LIMIT 1"
        val query = getContentResolver(ctx).query(uri, null, null, null, sortOrder)
        logger().run {
            v { "readLastRecord : $uri, count: ${query?.count}" }
            query?.let { record(it) }
        }
        // moveToLast() is false on an empty cursor and null when the query returned no cursor;
        // getResultFromCursor receives both the flag and the cursor.
        val result = getResultFromCursor<T>(query?.moveToLast(), query)
        query?.close()
        return VelmelinSuccess(result)
    }

    /**
     * Reads every row at uri with no selection and no sort order, so rows come in the provider's
     * order.
     */
    inline fun <reified T> readRecords(uri:Uri): ApiResult<List<T>, CommonCode> {
        val query = getContentResolver(ctx).query(uri, null, null, null, null)
        logger().run {
            v { "readRecords : $uri, count: ${query?.count}" }
            query?.let { record(it) }
        }
        val resultList = mutableListOf<T>()
        // Comparing with true also ends the loop when the cursor is null, so a failed query gives
        // an empty list.
        while(query?.moveToNext() == true) {
            resultList.add(getFromCursor(query))
        }
        query?.close()
        return VelmelinSuccess(resultList)
    }

    inline fun <reified T> readRecordsBySelection(
            uri:Uri, selection: String, selectionArgs: Array<String>,
            sortColumn: String = "_id", order: String = "ASC"): ApiResult<List<T>, CommonCode> {
        // With the defaults the clause is "_id ASC", giving rows in rising _id order.
        val sortOrder = "$sortColumn $order"
        val query = getContentResolver(ctx).query(uri, null, selection, selectionArgs, sortOrder)
        logger().run {
            v { "readRecordsBySelection : $uri, count: ${query?.count}" }
            query?.let { record(it) }
        }
        val resultList = mutableListOf<T>()
        while(query?.moveToNext() == true) {
            resultList.add(getFromCursor(query))
        }
        query?.close()
        return VelmelinSuccess(resultList)
    }

    /**
     * Only the first row of the unfiltered query is converted; any later rows are ignored.
     */
    inline fun <reified T> readSingleRecord(uri:Uri): ApiResult<T, CommonCode> {
        val query = getContentResolver(ctx).query(uri, null, null, null, null)
        logger().run {
            v { "readSingleRecord : $uri, count: ${query?.count}" }
            query?.let { record(it) }
        }
        val result = getResultFromCursor<T>(query?.moveToFirst(), query)
        query?.close()
        return VelmelinSuccess(result)
    }

    inline fun <reified T> readSingleRecordBySelection(
            uri:Uri, selection: String, selectionArgs: Array<String>,
            sortColumn: String = "_id", order: String = "DESC"): ApiResult<T, CommonCode> {
        // With the defaults "_id DESC" puts the matching row with the highest _id first, and only
        // that row is converted.
        val sortOrder = "$sortColumn $order"
        val query = getContentResolver(ctx).query(uri, null, selection, selectionArgs, sortOrder)
        logger().run {
            v { "readSingleRecordBySelection : $uri, count: ${query?.count}" }
            query?.let { record(it) }
        }
        val result = getResultFromCursor<T>(query?.moveToFirst(), query)
        query?.close()
        return VelmelinSuccess(result)
    }


    /**
     * Each pair is (value, column); a pair with a null value is dropped, so [("5", "_id"), (null,
     * "title")] gives selection "_id = ?" and args ["5"].
     */
    class SelectionBuilder(selectionPair: List<Pair<String?, String>>) {
        private val _selection: String
        val selection get() = _selection

        /**
         * Selection text and args are filled together, so this is true only when every pair had a
         * null value.
         */
        val isEmpty get() = selectionArgsArrayList.isEmpty() && selection.isEmpty();

        /**
         * Returns a new array on each call, ordered like the ? placeholders.
         */
        fun getSelectionArgs(): Array<String> {
            return selectionArgsArrayList.toTypedArray()
        }

        /**
         * Declared before init, so the list exists when init fills it; property initializers and
         * init blocks run in declaration order.
         */
        private val selectionArgsArrayList = ArrayList<String>()


        init {
            val selectionBuilder = StringBuilder()

            selectionPair.forEach { pairA ->
                pairA.first?.also { value ->
                    appendSelection(selectionBuilder, "${pairA.second} = ?")
                    selectionArgsArrayList.add(value)
                }
            }
            // _selection is set once, after every pair has been processed.
            _selection = selectionBuilder.toString()
        }
    }
}
