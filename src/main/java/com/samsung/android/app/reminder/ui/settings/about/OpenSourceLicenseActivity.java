/*
 * Shows the bundled legal/NOTICE asset as preformatted text in a WebView, under a toolbar with an
 * up button. The asset text is placed into an HTML template whose text colour comes from a colour
 * resource, then URL-encoded and loaded as a data string. A read failure leaves the body empty.
 * onDestroy destroys the WebView and drops the reference.
 */
package com.samsung.android.app.reminder.ui.settings.about;

import app.log2.Logger2;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;

import androidx.appcompat.app.ActionBar;
import network.ComponentBaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class OpenSourceLicenseActivity extends ComponentBaseActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558414);
        setTitle(2131953828);
        Toolbar toolbar = (Toolbar) findViewById(2131364327);
        toolbar.setTitle(2131953828);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.webView = (WebView) findViewById(2131363276);
        if (this.webView != null) {
            // Masking with 16777215 keeps the red, green and blue bytes and drops alpha. For
            // example, 0xFF336699 becomes 0x336699, which gives "#336699".
            String textColor = "#" + Integer.toHexString(getColor(2131101466) & 16777215);
            String template = ("<html><head></head><meta name='viewport' content='width=device-width, user-scalable=yes'/><html><head></head><meta name='viewport' content='width=device-width, user-scalable=yes'/><body style='color:" + textColor + ";text-align:center;'><div style='display: inline-block; text-align:left;'><br></br><pre>%s</pre><br></br></div></body></html>");
            String license;
            try (InputStream stream = getAssets().open("legal/NOTICE")) {
                // The buffer is sized from available() and filled by a single read. A result of -1
                // gives an empty string instead of decoding the buffer.
                int available = stream.available();
                byte[] bytes = new byte[available];
                license = stream.read(bytes, 0, available) >= 0 ? new String(bytes, StandardCharsets.UTF_8) : "";
            } catch (IOException e) {
                Logger2.logError("OpenSourceLicenseActivity", "IOException occurred. " + e.getMessage());
                license = "";
            }
            // URLEncoder turns spaces into '+', which a data string would not show as spaces, so
            // each '+' is rewritten as %20. Literal plus signs in the text were already encoded as
            // %2B, so they are not affected.
            String encode = URLEncoder.encode(String.format(template, license), StandardCharsets.UTF_8).replaceAll("\\+", "%20");
            this.webView.loadData(encode, "text/html", "utf-8");
            // Colour 0 is fully transparent, so the window background shows through the page.
            this.webView.setBackgroundColor(0);
            WebView webView = this.webView;
            if (webView != null) {
                WebSettings settings = webView.getSettings();
                settings.setDefaultTextEncodingName("UTF-8");
                settings.setSupportZoom(true);
                // Pinch zoom stays on while the on-screen zoom buttons are hidden. A wide viewport
                // with overview mode loads the page zoomed out to fit the width.
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setDefaultFontSize(13);
            }
        }
        ActivityUiUtils.INSTANCE.applyDefaultInsets(this);
    }

    @Override
    public final void onDestroy() {
        WebView webView = this.webView;
        if (webView != null) {
            // Destroying the WebView and clearing the field before super.onDestroy releases it
            // together with the activity. The null check covers a layout without the WebView.
            webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // For this item id the activity finishes, but the call still goes to the superclass and
        // its result is returned.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
