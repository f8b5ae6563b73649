/*
 * Rx error consumer for a failed image download: it logs the throwable under the activity's tag
 * and shows a short toast on the held activity.
 */
package imageviewer;

import android.widget.Toast;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import app.log2.Logger2;

import io.reactivex.functions.Consumer;

public final class DownloadErrorHandler implements Consumer {

    public final ImageViewerActivity activity;

    public DownloadErrorHandler(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        // The throwable is joined by string concatenation, so its toString text is logged, not a
        // stack trace.
        Logger2.logError("ImageViewerActivity", "Download image failed " + e);
        Toast.makeText(activity, 2131953751, Toast.LENGTH_SHORT).show();
    }
}
