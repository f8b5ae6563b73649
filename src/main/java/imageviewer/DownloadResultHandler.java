package imageviewer;

import android.widget.Toast;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import app.log2.Logger2;

import io.reactivex.functions.Consumer;

/**
 * Result of the image copy to Pictures (ImageCopyTask): true is logged; false, a copy that could
 * not be written, gets the same short toast as a failed download (DownloadErrorHandler).
 */
public final class DownloadResultHandler implements Consumer {

    public final ImageViewerActivity activity;

    public DownloadResultHandler(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        if (Boolean.TRUE.equals(obj)) {
            Logger2.logDebug("ImageViewerActivity", "Download image done");
            return;
        }
        Logger2.logError("ImageViewerActivity", "Download image failed");
        Toast.makeText(activity, 2131953751, Toast.LENGTH_SHORT).show();
    }
}
