/*
 * Orders longs in descending order by comparing p2 to p1, so larger values sort first.
 */
package com.samsung.android.app.reminder.ui.list.main

class LongEqualsFunction : (Long, Long) -> Int {

    override fun invoke(p1: Long, p2: Long): Int {
        return p2.compareTo(p1)
    }
}
