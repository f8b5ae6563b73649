/*
 * Immutable holder pairing a space and its counts with a message and its resource id.
 */
package com.samsung.android.app.reminder.ui.list.category.select

@Suppress("MatchingDeclarationName")
class ActionMessage(
    val spaceId: String?, val count: Int,
    val categoryCount: Int, val message: String,
    val messageResId: Int
)
