package com.samsung.android.rubin.inferenceengine.contextanalytics.engine.analyzers.general.model

import android.os.Parcelable

import com.samsung.android.rubin.inferenceengine.contextanalytics.models.logger.ContextLogEntry

import kotlinx.parcelize.Parcelize

@Parcelize
data class GeneralPreferredContentLog(
    val label: String,
    val featureList: List<String>,
    private val timestamp: Long
) : ContextLogEntry(timestamp), Parcelable {
    /**
     * Starts with an empty mutable list, so features can be added after the log is created.
     */
    constructor(label: String, time: Long) : this(
        label, mutableListOf(), time
    )
}
