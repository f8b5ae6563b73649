package com.samsung.android.app.reminder.ui.detail.add.viewholders

/** The add screen's list adapter as its view holders know it (AddListAdapter); no members are called through it. */
interface AddAdapterHost
