/*
 * Hosts the WebView that shows the map page from the app's assets and drives it by loading
 * javascript: URLs that call page functions. onCreateView inflates the layout, applies
 * mBottomPadding and calls init, which enables JavaScript, registers the bridge and loads the
 * page. The four update methods do nothing until that WebView exists, and they queue their scripts
 * with post or postDelayed so they run on the WebView's UI thread. snapShot draws the current
 * WebView into a bitmap for the strategy.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.strategy;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;

import dn.b_2;
import dn.j_2;

import geo.LatLng;

import java.util.Optional;

import sm.l_2;

public class WebViewFragment extends Fragment {
    public KakaoMapStrategy$1 mLifeCycleListener;
    public KakaoMapStrategy$2 mListener;
    public int mBottomPadding = 0;
    public WebView mWebView;

    /**
     * The interface must be added before loadUrl so the page finds the android object when its
     * scripts first run.
     */
    public final void init() {
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        getActivity();
        this.mWebView.addJavascriptInterface(new WebViewFragment$JavaScriptInterface(this), "android");
        this.mWebView.loadUrl("file:///android_asset/www/kakaomap.html");
        this.mWebView.setOnTouchListener((view, motionEvent) -> onWebViewTouch(view, motionEvent));
    }

    private boolean onWebViewTouch(View view, MotionEvent motionEvent) {
        // Mouse events are passed to the WebView again as plain touch events.
        if (motionEvent.getToolType(0) == 3) {
            // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE. The copy keeps time, action, position
            // and meta state, and it is recycled in finally even if dispatch throws.
            MotionEvent obtain = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), motionEvent.getX(), motionEvent.getY(), motionEvent.getMetaState());
            try {
                try {
                    this.mWebView.onTouchEvent(obtain);
                } catch (Exception e) {
                    LocationLogger.e("WebViewFragment", e.getMessage());
                }
            } finally {
                obtain.recycle();
            }
        }
        // Returning false lets the WebView also handle the original event as usual.
        return false;
    }

    public static void loadCircleScript(WebView webView, LatLng latLng, Double radius, String color, float opacity) {
        // For the point (37.5, 127.0), radius 300.0, color #123456 and opacity 0.3, this loads
        // javascript:updateCircle(37.5,127.0,300.0,'#123456',1,0.3).
        webView.loadUrl("javascript:updateCircle(" + latLng.latitude + "," + latLng.longitude + "," + radius + ",'" + color + "',1," + opacity + ")");
    }

    public static void postZoomScript(LatLng latLng, Integer level, WebView webView) {
        // A zero delay still queues the script behind earlier posts, so in newLatLngZoom the zoom
        // script runs after the camera script queued just before it.
        webView.postDelayed(() -> loadZoomScript(webView, latLng, level), 0L);
    }

    private void refreshCircle(LatLng position, Double radius, WebView webView) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The first two hex digits are read as alpha and the rest as RGB. For example, 4d123456
        // gives alpha 77, and 77/255 = 0.302, which becomes 3.02 after times ten, rounds to 3 and
        // ends as opacity 0.3, with color #123456.
        String hexString = Integer.toHexString(context.getColor(R.color.location_picker_circle_background_color));
        float opacity = Math.round((float) Integer.parseInt(hexString.substring(0, 2), 16) / Integer.parseInt("FF", 16) * 10.0f) / 10.0f;
        String color = "#" + hexString.substring(2);
        webView.post(() -> loadCircleScript(webView, position, radius, color, opacity));
    }

    private void refreshMarker(LatLng position) {
        this.mWebView.loadUrl("javascript:updateMarker(" + position.latitude + "," + position.longitude + ")");
    }

    public static Bitmap captureWebView(WebView mWebView) {
        // The bitmap is sized to the WebView's current layout; a WebView not yet laid out has zero
        // size, and createBitmap throws for it.
        Bitmap createBitmap = Bitmap.createBitmap(mWebView.getWidth(), mWebView.getHeight(), Bitmap.Config.ARGB_8888);
        mWebView.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    public static void loadCameraScript(WebView mWebView, LatLng position, Boolean isAnimate) {
        Double latitude = position.latitude;
        Double longitude = position.longitude;
        LocationLogger.d("WebViewFragment", "UpdateCamera[" + isAnimate + "] Lat: " + position.latitude + " / Lng: " + position.longitude);
        // isAnimate picks animateCamera or setCamera; for example, (37.5, 127.0) without animation
        // loads javascript:setCamera(37.5,127.0).
        StringBuilder script = new StringBuilder(isAnimate.booleanValue() ? "javascript:animateCamera(" : "javascript:setCamera(");
        script.append(latitude);
        script.append(",");
        script.append(longitude);
        script.append(")");
        mWebView.loadUrl(script.toString());
    }

    public static void postCameraScript(WebView webView, LatLng latLng, Boolean isAnimate) {
        webView.post(() -> loadCameraScript(webView, latLng, isAnimate));
    }

    public static void loadZoomScript(WebView mWebView, LatLng position, Integer level) {
        Double latitude = position.latitude;
        Double longitude = position.longitude;
        // For example, (37.5, 127.0) at level 5 loads javascript:setZoom(37.5,127.0,5).
        mWebView.loadUrl("javascript:setZoom(" + latitude + "," + longitude + "," + level + ")");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        FrameLayout frameLayout = (FrameLayout) layoutInflater.inflate(R.layout.webview_fragment, viewGroup, false);
        // If the view is recreated for the same fragment, the old WebView is destroyed before the
        // new one replaces it, so only one page instance is kept.
        WebView mWebView = this.mWebView;
        if (mWebView != null) {
            mWebView.destroy();
        }
        WebView webView = (WebView) frameLayout.findViewById(R.id.web_view);
        this.mWebView = webView;
        // mBottomPadding must be set before the view is created for this padding to apply.
        webView.setPadding(0, 0, 0, this.mBottomPadding);
        init();
        return frameLayout;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        this.mWebView.onPause();
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        this.mWebView.onResume();
    }

    public final l_2 snapShot() {
        // Wraps the current WebView and maps it through captureWebView; takeSnapShot in the
        // strategy subscribes to the result.
        b_2 just = l_2.e(this.mWebView);
        return new j_2(just, webView -> captureWebView((WebView) webView), 0);
    }

    public final void updateCamera(Boolean animation, LatLng position) {
        Optional.ofNullable(this.mWebView).ifPresent(webView -> postCameraScript(webView, position, animation));
    }

    public final void updateCircle(LatLng position, Double radius) {
        Optional.ofNullable(this.mWebView).ifPresent(webView -> refreshCircle(position, radius, webView));
    }

    public final void updateMarker(LatLng position) {
        WebView webView = this.mWebView;
        if (webView == null) {
            return;
        }
        // refreshMarker reads mWebView again when the post runs, not the instance checked here.
        webView.post(() -> refreshMarker(position));
    }

    public final void updateZoom(LatLng position, Integer level) {
        Optional.ofNullable(this.mWebView).ifPresent(webView -> postZoomScript(position, level, webView));
    }
}
