/*
 * Invoking it asks the search DAO for the local uuid list that matches the stored search input,
 * using the held context, and returns that result unchanged.
 */
package com.samsung.android.app.reminder.room.dao

import android.content.Context
import com.samsung.android.app.reminder.model.type.SearchInput

internal class SearchDaoKeywordFilter(
    private val searchDao: SearchDao,
    private val context: Context,
    private val searchInput: SearchInput,
) {

    suspend operator fun invoke() = searchDao.getLocalSearchedUuidList(context, searchInput)
}
