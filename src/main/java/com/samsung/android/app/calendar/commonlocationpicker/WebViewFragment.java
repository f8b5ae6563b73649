/*
 * Hosts a WebView that loads a bundled map page and drives it by calling JavaScript functions
 * through loadUrl. onCreate starts the key load. onCreateView replaces any earlier WebView,
 * applies bottomPadding and sets up the view. The marker, zoom, camera and circle methods build
 * javascript: URLs from coordinates and post them to the view. onDestroyView destroys the view and
 * clears the field, so the methods that check for null do nothing until the next onCreateView.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.keyguard.ReminderPackageChecker;

import com.samsung.android.app.calendar.secret.locationpicker.CredentialFactory;
import com.samsung.android.app.calendar.secret.locationpicker.CredentialType;
import com.samsung.android.app.calendar.secret.locationpicker.KeyType;
import com.samsung.android.app.reminder.base.utils.CollectionUtils;
import com.samsung.android.libcalendar.common.location.Coordinates;

import credential.Credential;

import java.util.Optional;

import strings.StringBuilders;

public class WebViewFragment extends Fragment {
    public WebView webView;
    /**
     * Read only in onCreateView, so changing it later does not affect a view that already exists.
     */
    public int bottomPadding = 0;
    public String kakaoKey = "";
    public PresenterWrapper listener;
    public MainThreadCallback callback;

    /**
     * Logs the build type, then stores a loadKey result in kakaoKey. eng builds request the false
     * variant from CredentialFactory, user builds the true variant, and every other build tries
     * false and then true.
     */
    public final void initKey(CredentialType credentialType, Context context) {
        StringBuilder builder = new StringBuilder("Init Key. Type[");
        String buildType = Build.TYPE;
        String message = StringBuilders.appendWithSeparator(builder, buildType, "]");
        Log.i("[LocationPicker] ".concat("WebViewFragment"), message);
        // The build type picks the credential variant; other builds fall back when the first key is empty.
        if (!buildType.equals("eng")) {
            if (!buildType.equals("user")) {
                String key = loadKey(context, CredentialFactory.create(credentialType, false));
                this.kakaoKey = TextUtils.isEmpty(key)
                        ? loadKey(context, CredentialFactory.create(credentialType, true)) : key;
                return;
            }
            this.kakaoKey = loadKey(context, CredentialFactory.create(credentialType, true));
            return;
        }
        this.kakaoKey = loadKey(context, CredentialFactory.create(credentialType, false));
    }

    /**
     * The key type depends on whether ReminderPackageChecker.isNotReminderApp is true. The
     * credential value goes through CollectionUtils.decryptValue, and an absent result becomes an
     * empty string.
     */
    public static String loadKey(Context context, Credential credential) {
        KeyType keyType;
        if (ReminderPackageChecker.isNotReminderApp(context)) {
            keyType = KeyType.KAKAO_JS_CALENDAR;
        } else {
            keyType = KeyType.KAKAO_JS_REMINDER;
        }
        return (String) CollectionUtils.decryptValue(context, credential.getCredential(keyType)).orElse("");
    }

    /**
     * Must run after webView is assigned, because every step dereferences it. The JavaScript
     * bridge is exposed to page scripts under the name android.
     */
    public final void setupWebView() {
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        this.webView.addJavascriptInterface(new MapJsBridge(this), "android");
        this.webView.setWebViewClient(new KakaoMapWebViewClient());
        this.webView.loadUrl("file:///android_asset/www/kakaomap.html");
        this.webView.setOnTouchListener(this::onTouchForward);
    }

    /**
     * Posts the call so it runs on the view's thread. Example: coordinates 37.5 and 127.0 load
     * javascript:updateMarker(37.5,127.0).
     */
    public final void updateMarker2(Coordinates coordinates) {
        View webView = this.webView;
        if (webView == null) {
            return;
        }
        webView.post(() -> this.webView.loadUrl("javascript:updateMarker(" + coordinates.getLatitude() + ","
                + coordinates.getLongitude() + ")"));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        loadKakaoKey();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Any WebView kept from an earlier view is destroyed before the new one is taken from the
        // layout, so the fragment never holds an old instance.
        FrameLayout frameLayout = (FrameLayout) layoutInflater.inflate(R.layout.webview_fragment, viewGroup, false);
        WebView webView = this.webView;
        if (webView != null) {
            webView.destroy();
        }
        WebView newWebView = (WebView) frameLayout.findViewById(R.id.web_view);
        this.webView = newWebView;
        newWebView.setPadding(0, 0, 0, this.bottomPadding);
        setupWebView();
        return frameLayout;
    }

    /**
     * The copy keeps only the original's times, action, first-pointer position and meta state.
     * Returning false leaves the event for the view's own handling.
     */
    public final boolean onTouchForward(View view, MotionEvent motionEvent) {
        // Mouse events are copied and fed to the WebView, and the
        // copy is always recycled.
        if (motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
            MotionEvent obtain = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), motionEvent.getX(), motionEvent.getY(), motionEvent.getMetaState());
            try {
                this.webView.onTouchEvent(obtain);
            } catch (Exception e) {
                Log.e("[LocationPicker] WebViewFragment", e.getMessage());
            } finally {
                obtain.recycle();
            }
        }
        return false;
    }

    /**
     * The WebView is paused before the fragment and resumed after it. Both steps assume the view
     * exists.
     */
    @Override
    public final void onPause() {
        this.webView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    @Override
    public void onDestroyView() {
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroyView();
    }

    /**
     * Posted with zero delay, so it runs after work already queued on the view. A null num is
     * written into the script as null.
     */
    public final void setZoom2(Coordinates coordinates, Integer num) {
        Optional.ofNullable(this.webView).ifPresent(view -> view.postDelayed(() -> {
            String url = "javascript:setZoom(" + coordinates.getLatitude() + "," + coordinates.getLongitude() + ","
                    + num + ")";
            view.loadUrl(url);
        }, 0L));
    }

    /**
     * Acts directly on the given WebView: true animates the camera and false jumps it to the
     * point. A null bool throws when unboxed.
     */
    public static void updateCamera(Coordinates coordinates, Boolean bool, WebView webView) {
        double latitude = coordinates.getLatitude();
        double longitude = coordinates.getLongitude();
        Log.d("[LocationPicker] WebViewFragment", "UpdateCamera[" + bool + "] Lat: " + coordinates.getLatitude() + " / Lng: " + coordinates.getLongitude());
        if (bool.booleanValue()) {
            webView.loadUrl("javascript:animateCamera(" + latitude + "," + longitude + ")");
        } else {
            webView.loadUrl("javascript:setCamera(" + latitude + "," + longitude + ")");
        }
    }

    /**
     * Moves updateCamera onto the view's message queue, so callers can be on any thread.
     */
    public static void postCamera(Coordinates coordinates, Boolean bool, WebView webView) {
        webView.post(() -> updateCamera(coordinates, bool, webView));
    }

    /**
     * Skips when the fragment has no context. The circle color comes from a color resource: the
     * first two hex digits feed the opacity value, and the remaining six become an #RRGGBB string.
     */
    public final void updateCircle2(Coordinates coordinates, Double d) {
        Optional.ofNullable(this.webView).ifPresent(view -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            String colorHex = Integer.toHexString(context.getColor(R.color.location_picker_circle_background_color));
            float opacity = Math.round((float) Integer.parseInt("FF", 16) / Integer.parseInt(colorHex.substring(0, 2), 16) / 100.0F
                    * 10.0F) / 10.0F;
            String rgb = "#" + colorHex.substring(2);
            view.post(() -> view.loadUrl("javascript:updateCircle(" + coordinates.getLatitude() + ","
                    + coordinates.getLongitude() + "," + d + ",'" + rgb + "',1," + opacity + ")"));
        });
    }

    /**
     * Passes the WebView, the coordinates and 0 to MapActionConsumer, only when a view exists.
     */
    public final void centerOn(Coordinates coordinates) {
        Optional.ofNullable(this.webView).ifPresent(new MapActionConsumer(coordinates, 0));
    }

    /**
     * Does nothing when no context is attached. Otherwise InitKeyAction receives the context,
     * KAKAO_JS_KEY and this fragment.
     */
    public final void loadKakaoKey() {
        Optional.ofNullable(getContext()).ifPresent(new InitKeyAction(0, CredentialType.KAKAO_JS_KEY, this));
    }
}
