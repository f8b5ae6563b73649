/*
 * Serializable summary of a start-to-end span in milliseconds with usage totals; every field
 * defaults to -1 when absent.
 */
package com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ReportPreferenceDto(
    val startAtMs: Long = -1L,
    val endAtMs: Long = -1L,
    val totalUsageMs: Long = -1L,
    val totalUsageCount: Int = -1
)
