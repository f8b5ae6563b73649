/*
 * BatchResultCallback that hands each batch result to AppSearchImpl.onPutBatchResult unchanged and
 * does no work itself.
 */
package app.search;

import android.app.appsearch.AppSearchBatchResult;
import android.app.appsearch.BatchResultCallback;

import com.samsung.android.app.sdk.deepsky.common.AppSearchImpl;

public final class BatchResultObserver implements BatchResultCallback {
    public BatchResultObserver() {
    }

    @Override
    public final void onResult(AppSearchBatchResult batchResult) {
        AppSearchImpl.onPutBatchResult(batchResult);
    }
}
