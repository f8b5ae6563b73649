/*
 * Declares the TPO context module contract: registering a listener for context events, parsing a
 * snapshot from an Intent, and querying history or snapshots, optionally filtered by category and
 * subCategory. Every method returns an ApiResult that pairs its value with a CommonCode, and the
 * interface also inherits UsingUri.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext

import android.content.BroadcastReceiver
import android.content.Intent

import com.samsung.android.rubin.sdk.common.TpoCategory
import com.samsung.android.rubin.sdk.common.TpoSubCategory
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext.model.TpoContextEvent

import java.io.IOException
import java.lang.reflect.InvocationTargetException

interface TpoContextModule: UsingUri {

    /**
     * The callback takes one TpoContextEvent plus a list of them, and on success the result
     * carries a BroadcastReceiver.
     */
    fun registerListener(onListen: (TpoContextEvent, List<TpoContextEvent>) -> Unit): ApiResult<BroadcastReceiver, CommonCode>
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun parseTpoSnapshot(intent: Intent): ApiResult<List<TpoContextEvent>, CommonCode>

    /*
            @param category: TpoCategory
            @param subCategory: TpoSubCategory
            Category and subCategory can be null.
         */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getTpoContextHistory(
        category: TpoCategory? = null,
        subCategory: TpoSubCategory? = null
    ): ApiResult<List<TpoContextEvent>, CommonCode>
    /**
     * Both filters default to null, the same as in getTpoContextHistory.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getTpoContextSnapshots(
        category: TpoCategory? = null,
        subCategory: TpoSubCategory? = null
    ): ApiResult<List<TpoContextEvent>, CommonCode>
}
