package com.samsung.android.app.reminder.ui.legalagreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.TodoWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyAccessNoticeActivityTest {

    @Test
    public void consentLinkOfTheMicrosoftSignInOpensTheThirdPartyAccessNotice() {
        // A device sold in China: signing in to Microsoft To Do asks for consent first.
        ShadowSystemProperties.override("ro.csc.country_code", "China");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoWelcomeActivity.class).addFlags(603979776);
        TodoWelcomeActivity activity = Robolectric.buildActivity(TodoWelcomeActivity.class, intent).setup().get();
        activity.findViewById(2131364438).performClick();
        ShadowLooper.idleMainLooper();

        Dialog consent = ShadowDialog.getLatestDialog();
        TextView text = consent.findViewById(R.id.contents);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdPartyAccessNoticeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(ThirdPartyAccessNoticeActivity.class, next).setup().get().getWindow().getDecorView().isShown());
    }
}
