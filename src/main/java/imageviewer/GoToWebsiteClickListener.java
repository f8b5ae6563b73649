/*
 * Click handler for the go-to-website button: it records a screen event, then opens the captured
 * URL with a VIEW intent. When no app can handle the intent, it logs the failure and shows a short
 * toast instead of letting the exception escape.
 */
package imageviewer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.log2.Logger2;
import app.reminder.helper.ReminderUtils2;

public final class GoToWebsiteClickListener implements View.OnClickListener {

    public final ImageViewerFragment fragment;
    public final String url;

    public GoToWebsiteClickListener(ImageViewerFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        String url = this.url;
        ImageViewerFragment fragment = this.fragment;
        fragment.getContext();
        ReminderUtils2.sendScreenEvent(2131952397);
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // Starts the activity through the context stored in onAttach, not through the value
            // returned by getContext above.
            fragment.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.logDebug("ImageViewerFragment", "Go to website fail : " + e);
            Toast.makeText(fragment.context, 2131953752, Toast.LENGTH_SHORT).show();
        }
    }
}
