package com.samsung.android.app.reminder.ui.list.main

import androidx.recyclerview.widget.RecyclerView

/**
 * Creates list rows ahead of the list's first bind and parks them in the recycler view's pool, so
 * the first frame binds rows instead of inflating them. ListFragment asks for three passes.
 */
interface ViewHolderPreloader {
    fun preload(recyclerView: RecyclerView?)

    /** Drops the passes not run yet (the list's view is going away). */
    fun clear() {}
}
