/*
 * Gives the same item id from a success result, as a Kotlin Function1 for callers that need that
 * interface.
 */
package app.groupshare;

import com.samsung.android.sdk.mobileservice.social.share.result.ItemListResult;

import kotlin.jvm.functions.Function1;
public final class SharedItemIdMapper implements Function1 {
    @Override
    public final Object invoke(Object object) {
        return ((ItemListResult.SharedItemListSuccessResult) object).getItemId();
    }
}
