/*
 * Declares how preferred contacts are fetched. Each query wraps either a list of PreferredContact
 * or a CommonCode in an ApiResult, and a listener hook yields a BroadcastReceiver. The file-level
 * list names V15PreferredContactsModule as its single implementing class.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.contacts

import android.content.BroadcastReceiver

import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredContact

import java.io.IOException



interface PreferredContactsModule : UsingUri {

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredContactsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredContact>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredContactsForAllConditions(): ApiResult<List<PreferredContact>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredContactsForTimeRange(timestamp: Long): ApiResult<List<PreferredContact>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredContactsByRecommendation(contactNumbers: Array<String>): ApiResult<List<PreferredContact>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredContactsByContactId(contactId: Long): ApiResult<List<PreferredContact>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredContacts(): ApiResult<List<PreferredContact>, CommonCode>

    /**
     * The callback receives no arguments, so the notified code must call one of the query methods
     * to read the contacts.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * List of @see [V15PreferredContactsModule]
 */
val preferredContactsModules: List<Class<out PreferredContactsModule>> = listOf(
    V15PreferredContactsModule::class.java
)
