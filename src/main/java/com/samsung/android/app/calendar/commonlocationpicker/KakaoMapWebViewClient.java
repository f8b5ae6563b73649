/*
 * Once a page finishes loading in the WebView, injects a script element that loads the Kakao Maps
 * JavaScript SDK. The API key is not held in Java: the injected script asks the page's
 * window.android bridge for it at run time. After the SDK loads, the script calls the page's
 * initMap function, but only if the page defines one.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class KakaoMapWebViewClient extends WebViewClient {

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Log.i("[LocationPicker] ".concat("WebViewFragment"), "Page Loading Finished");

        // The SDK is requested with autoload disabled, so initMap runs only inside
        // kakao.maps.load; a page without initMap just gets the SDK with no map set up. The null
        // callback ignores the script's result.
        webView.evaluateJavascript(
                "(function() {" +
                        "    var script = document.createElement('script');" +
                        "    var apiKey = window.android.getApiKey();" +
                        "    script.src = 'https://dapi.kakao.com/v2/maps/sdk.js?appkey=' + apiKey + '&autoload=false';" +
                        "    script.onload = function() {" +
                        "        kakao.maps.load(function() {" +
                        "            if (typeof initMap === 'function') {" +
                        "                initMap();" +
                        "            }" +
                        "        });" +
                        "    };" +
                        "    document.head.appendChild(script);" +
                        "})();",
                null
        );
    }

}
