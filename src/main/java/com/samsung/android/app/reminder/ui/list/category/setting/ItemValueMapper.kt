package com.samsung.android.app.reminder.ui.list.category.setting

import reminder.list2.ListItem2

/** Maps a list item to its index. */
internal class ItemValueMapper : Function1<Any?, Any> {
    /**
     * Throws ClassCastException for anything that is not a ListItem2.
     */
    override fun invoke(arg: Any?): Any = (arg as ListItem2).index
}
