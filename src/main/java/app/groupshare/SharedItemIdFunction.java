/*
 * Maps a shared item list success result to its item id, as a java.util.function.Function.
 */
package app.groupshare;

import com.samsung.android.sdk.mobileservice.social.share.result.ItemListResult;

import java.util.function.Function;

public final class SharedItemIdFunction implements Function {
    @Override
    public final Object apply(Object object) {
        return ((ItemListResult.SharedItemListSuccessResult) object).getItemId();
    }
}
