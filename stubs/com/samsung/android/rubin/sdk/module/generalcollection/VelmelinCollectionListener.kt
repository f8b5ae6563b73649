// Stand-in for the maker's Rubin SDK callback VelmelinCollectionListener (result of a batch collection request).
package com.samsung.android.rubin.sdk.module.generalcollection

/**
 * Handed to VelmelinCollectionProvider.onCollectionRequested; the app calls onComplete once its
 * batch collection is done, with the collection id and one string map per collected record.
 */
interface VelmelinCollectionListener {
    fun onComplete(collectionId: String, data: List<Map<String, String>>)
}
