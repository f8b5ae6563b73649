package app.groupshare;

import com.samsung.android.sdk.mobileservice.social.share.result.ItemListResult;

import functions.ConnectionFunction;

/**
 * Extracts the item id from a successful shared-item list result.
 */
public final class SharedItemIdMapper implements ConnectionFunction {
    @Override
    public final Object invoke(Object object) {
        return ((ItemListResult.SharedItemListSuccessResult) object).getItemId();
    }
}
