package com.samsung.android.app.reminder.base.linkify;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BdcLinkifyTest {

    /** The links shown in the view's text. */
    static URLSpan[] links(TextView view) {
        CharSequence text = view.getText();
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), URLSpan.class) : new URLSpan[0];
    }

    @Test
    public void aPlainTextViewGetsALinkForTheAddressInIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TextView view = new TextView(app);
        view.setText("Menu at www.example.com");

        new BdcLinkify(new BasicEntityExtractor(app), "en", "US", true).linkify(view, null);

        // the entities are found on a worker, the links are set on the main thread
        for (int i = 0; i < 50 && links(view).length == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, links(view).length);
        assertEquals("http://www.example.com", links(view)[0].getURL());
    }
}
