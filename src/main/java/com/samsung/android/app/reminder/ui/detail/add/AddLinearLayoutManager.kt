package com.samsung.android.app.reminder.ui.detail.add

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The layout manager of the add screen's list (AddViewImpl.notifyChanged; AddScrollHelper reads
 * its visible positions). LinearLayoutManager does not use the context it is given, so none is
 * passed.
 */
class AddLinearLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false)
