/*
 * Consumer that passes the received AppSearchResult to AppSearchImpl.onPutSessionResult; any other
 * argument type fails the cast.
 */
package app.search;

import android.app.appsearch.AppSearchResult;

import com.samsung.android.app.sdk.deepsky.common.AppSearchImpl;

import java.util.function.Consumer;

public final class AppSearchResultConsumer implements Consumer {
    @Override  // java.util.function.Consumer
    public final void accept(Object obj) {
        AppSearchImpl.onPutSessionResult(((AppSearchResult)obj));
    }
}
