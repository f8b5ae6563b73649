/*
 * Copies an image file from a file-system path into the shared Pictures collection through
 * MediaStore, as a Callable whose result is a Boolean success flag. call passes the stored
 * activity and path to copyToExternalDirectory. That method inserts a MediaStore row, streams the
 * file's bytes into it and then copies the EXIF data. A failed insert or a failed stream copy
 * yields false, while a failed EXIF copy is only printed.
 */
package app.reminder.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.FileUtils;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;


import app.log2.Logger2;
import imageutil.ImageUtils;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

public final class ImageCopyTask implements Callable {
    public final ImageViewerActivity activity;
    public final String imagePath;

    public ImageCopyTask(ImageViewerActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return copyToExternalDirectory(this.activity, this.imagePath);
    }

    private boolean copyToExternalDirectory(Context context, String path) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // The display name is the text after the last separator, so "/sdcard/a/b.jpg" gives
        // "b.jpg"; a path with no separator keeps the whole string, because lastIndexOf returns -1
        // and -1 + 1 is 0.
        contentValues.put("_display_name", path.substring(path.lastIndexOf(File.separator) + 1));
        contentValues.put("mime_type", ImageUtils.getMimeType(context, Uri.parse(path)));
        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
        Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // A null row means nothing was created, so there is no row to delete before returning
        // false.
        if (insert == null) {
            Logger2.logError("ImageViewerUtilsLib", "cannot copyToExternalDirectory");
            return false;
        }
        // Both streams close automatically; an I/O failure returns false and removes the inserted
        // MediaStore row.
        try (OutputStream openOutputStream = contentResolver.openOutputStream(insert);
             InputStream newInputStream = Files.newInputStream(Paths.get(path))) {
            FileUtils.copy(newInputStream, openOutputStream);
            // EXIF copying is best effort: its IOException is caught right here, so the method
            // still returns true once the bytes are copied.
            if (!TextUtils.isEmpty(insert.getPath())) {
                try (ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(Uri.fromFile(new File(path)), "r")) {
                    ImageUtils.copyExifInfo(openFileDescriptor, insert.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } catch (IOException e3) {
            Logger2.logErrorWithThrowable("ImageViewerUtilsLib", "copyToExternalDirectory e :", e3);
            contentResolver.delete(insert, null, null);
            return false;
        }
    }
}
