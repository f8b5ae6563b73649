/*
 * Glide target that hands a decoded bitmap to a ZoomImageView. For paths ending in ".dng" it first
 * reads the EXIF orientation, mapping one file-provider content URI to a same-named file in the
 * app's files directory, and logs the value before setting the bitmap as decoded. getSize answers
 * at once with Integer.MIN_VALUE for both sides, Glide's original-size marker, so there is never a
 * pending size callback to remove.
 */
package imageviewer2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import com.bumptech.glide.request.target.SizeReadyCallback;

import app.log2.AppLogger;
import app.util4.StringLog;
import com.bumptech.glide.request.target.BaseTarget;
import imageutil.ImageUtils;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.io.IOException;

public final class DngImageTarget extends BaseTarget {
    public final String path;
    public final ZoomImageView imageView;

    public DngImageTarget(String path, ZoomImageView zoomImageView) {
        this.path = path;
        this.imageView = zoomImageView;
    }

    /**
     * Nothing to remove: getSize calls the callback immediately and keeps no reference to it.
     */
    @Override
    public final void removeCallback(SizeReadyCallback sizeCallback) {
    }

    @Override
    public final void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        String str = this.path;
        // Only the DNG path does the orientation work; every other image is shown directly.
        if (!str.endsWith(".dng")) {
            this.imageView.setImageBitmap(bitmap);
            return;
        }
        ZoomImageView zoomImageView = this.imageView;
        Context context = zoomImageView.getContext();
        if (str.contains("content://com.samsung.android.app.reminder.fileprovider")) {
            String fileNameFromUri = ImageUtils.getFileNameFromUri(context, Uri.parse(str));
            // ExifInterface is opened on a file path here, so the content URI is replaced by its
            // file name under getFilesDir().
            str = (context == null ? null : context.getFilesDir().getAbsolutePath()) + File.separator + fileNameFromUri;
            StringLog.logString("getExifOrientation: target:", str, "ImageViewerUtilsLib");
        }
        // Stays 0 when the EXIF read throws; the value is only logged, and the bitmap is set as
        // decoded.
        int orientation = 0;
        try {
            orientation = new ExifInterface(str).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            AppLogger.logError("ImageViewerUtilsLib", "getExifOrientation: " + e.toString());
        }
        AppLogger.logDebug("ImagePagerAdapter", ".DNG rotation supported:" + orientation);
        zoomImageView.setImageBitmap(bitmap);
    }

    @Override
    public final void getSize(SizeReadyCallback sizeCallback) {
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        sizeCallback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
