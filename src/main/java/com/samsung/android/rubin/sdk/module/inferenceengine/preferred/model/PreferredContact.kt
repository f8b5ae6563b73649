/*
 * Holds one preferred-contact record. Each property is bound by @ContractKey to a named contract
 * key. Where the raw value needs converting, @ContractMapper names the mapper class to use, such
 * as CallTypeMapper for preferred_call_type or WeekTypeMapper for week_type. Every property has a
 * default (-1, -1f, "UNKNOWN", false or an UNKNOWN constant), so the class can be built with no
 * arguments at all.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper
import com.samsung.android.rubin.sdk.common.Tpo
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.TpoContextMapper
import com.samsung.android.rubin.sdk.common.WeekType
import com.samsung.android.rubin.sdk.common.WeekTypeMapper

/**
 * Blank lines split the properties into three groups: the time window and TPO context, then the
 * contact's identity and call preference, then the confidence, hit and total counts and update
 * time. As a data class, equality and copy cover all fifteen properties.
 */
data class PreferredContact(

    @ContractKey(key = "start_time")
    val startTime: Long = -1,
    @ContractKey(key = "end_time")
    val endTime: Long = -1,
    @ContractKey(key = "week_type")
    @ContractMapper(WeekTypeMapper::class)
    val weekType: WeekType = WeekType.UNKNOWN,
    @ContractKey(key = "tpo_context")
    @ContractMapper(TpoContextMapper::class)
    val tpoContext: TpoContext = Tpo.Unknown.UNKNOWN,
    @ContractKey(key = "tpo_reference_id")
    val tpoReferenceId: Long = -1,

    @ContractKey(key = "contacts_id")
    val contactId: Long = -1,
    @ContractKey(key = "display_name")
    val displayName: String = "UNKNOWN",
    @ContractKey(key = "is_starred")
    @ContractMapper(IntToBooleanMapper::class)
    val isStarred: Boolean = false,
    @ContractKey(key = "preferred_call_type")
    @ContractMapper(CallTypeMapper::class)
    val preferredCallType: CallType = CallType.UNKNOWN,
    @ContractKey(key = "main_phone_number")
    val mainPhoneNumber: String = "UNKNOWN",

    @ContractKey(key = "confidence")
    val confidence: Float = -1f,
    @ContractKey(key = "is_confident")
    @ContractMapper(IntToBooleanMapper::class)
    val isConfident: Boolean = false,
    @ContractKey(key = "hit_count")
    val hitCount: Int = -1,
    @ContractKey(key = "total_count")
    val totalCount: Int = -1,
    @ContractKey(key = "updated_time")
    val updatedTime: Long = -1
)
