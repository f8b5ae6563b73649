/*
 * Mutable holder for an optional join clause plus untyped where-and and sorting lists, each
 * starting empty.
 */
package com.samsung.android.app.reminder.room.dao

data class CustomQueryStatement(
    var join: String? = null,
    var whereAndList: ArrayList<Any?> = ArrayList(),
    var sortingInfoList: ArrayList<Any?> = ArrayList()
)
