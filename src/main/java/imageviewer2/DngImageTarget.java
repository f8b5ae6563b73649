package imageviewer2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import com.bumptech.glide.request.h_2;

import app.log2.AppLogger;
import app.util4.StringLog;
import imagetarget.BaseImageTarget;
import imageutil.ImageUtils;
import loadutil.AdapterObserver;

import java.io.File;
import java.io.IOException;

/**
 * Glide target for one pager image. For paths ending in ".dng" it reads the EXIF orientation
 * before showing the bitmap; other paths are shown directly.
 */
public final class DngImageTarget extends BaseImageTarget {
    public final String path;
    public final ZoomImageView imageView;

    public DngImageTarget(String str, ZoomImageView zoomImageView) {
        this.path = str;
        this.imageView = zoomImageView;
    }

    @Override
    public final void removeCallback(h_2 sizeCallback) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        String str = this.path;
        if (!str.endsWith(".dng")) {
            this.imageView.setImageBitmap(bitmap);
            return;
        }
        ZoomImageView zoomImageView = this.imageView;
        Context context = zoomImageView.getContext();
        // Content URIs from this provider are not file paths, so ExifInterface is pointed at the
        // file of the same name under the app's files directory.
        if (str.contains("content://com.samsung.android.app.reminder.fileprovider")) {
            String fileNameFromUri = ImageUtils.getFileNameFromUri(context, Uri.parse(str));
            str = (context == null ? null : context.getFilesDir().getAbsolutePath()) + File.separator + fileNameFromUri;
            StringLog.log("getExifOrientation: target:", str, "ImageViewerUtilsLib");
        }
        // Stays 0 when EXIF reading fails, which tells a failed read apart from the default
        // orientation of 1.
        int i = 0;
        try {
            i = new ExifInterface(str).getAttributeInt("Orientation", 1);
        } catch (IOException e) {
            AppLogger.logError("ImageViewerUtilsLib", "getExifOrientation: " + e.toString());
        }
        AppLogger.logDebug("ImagePagerAdapter", ".DNG rotation supported:" + i);
        // The orientation is only logged; the bitmap is shown unrotated either way.
        zoomImageView.setImageBitmap(bitmap);
    }

    @Override
    public final void getSize(h_2 sizeCallback) {
        // Both dimensions are Integer.MIN_VALUE, the size-original marker, so the check is
        // expected to pass; the throw only guards against that marker being rejected.
        if (!AdapterObserver.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        sizeCallback.k(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
