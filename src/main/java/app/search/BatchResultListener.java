/*
 * BatchResultCallback that hands each batch result to AppSearchImpl.onRemoveOldBatchResult and
 * does no processing of its own.
 */
package app.search;

import android.app.appsearch.AppSearchBatchResult;
import android.app.appsearch.BatchResultCallback;

import com.samsung.android.app.sdk.deepsky.common.AppSearchImpl;

public final class BatchResultListener implements BatchResultCallback {
    public BatchResultListener() {
    }

    @Override
    public final void onResult(AppSearchBatchResult batchResult) {
        AppSearchImpl.onRemoveOldBatchResult(batchResult);
    }
}
