package com.samsung.android.app.sdk.deepsky.common

import android.app.appsearch.AppSearchSchema
import android.app.appsearch.GenericDocument

/**
 * Stores documents in the device search index; both methods return before the work finishes.
 */
public interface AppSearch {

    /**
     * @return return always true
     */
    public fun putDocument(
        appSearchSchema: AppSearchSchema,
        document: GenericDocument,
        permissions: List<Int> = emptyList()
    ): Boolean

    /**
     * @param id doc id
     * @return return always true
     */
    public fun removeDocument(id: String): Boolean
}
