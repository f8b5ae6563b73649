package com.samsung.android.app.reminder.ui.list.main

import android.content.Context
import android.view.LayoutInflater
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the inflater and the per-layout lists of views inflated off the main thread
 * (filled by [doAsyncInflate], one [AsyncLayoutInflateManagerViewList] per layout id).
 */
internal class AsyncLayoutInflateManager(context: Context) {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    val viewLists = ConcurrentHashMap<Int, AsyncLayoutInflateManagerViewList>()
}
