package com.samsung.android.app.reminder.ui.list

/**
 * Row data the list adapter keeps between binds, keyed by reminder uuid: the primary row data,
 * the secondary (card / attachment) data and any extra data. ListFragment clears all three before
 * a held-back list update is reposted, so the reload binds fresh data.
 */
class ListFetchCache {
    @JvmField val primaryCache: HashMap<String, Any?> = HashMap()
    @JvmField val secondaryCache: HashMap<String, Any?> = HashMap()
    @JvmField val extraCache: HashMap<String, Any?> = HashMap()
}
