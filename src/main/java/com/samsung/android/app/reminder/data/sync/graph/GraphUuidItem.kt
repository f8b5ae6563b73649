/*
 * Pairs an item of any type with its Graph UUID string; equality compares both.
 */
package com.samsung.android.app.reminder.data.sync.graph

data class GraphUuidItem<T>(
    val graphUuid: String,
    val item: T,
)
