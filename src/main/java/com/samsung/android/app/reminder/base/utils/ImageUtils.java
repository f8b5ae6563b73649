/*
 * Static helpers that measure, decode, down-sample, rotate and save images, read video frames, and
 * copy EXIF data onto resized copies. The main path is resizeAndSaveImage. It measures the source
 * with getImageDimensions, fits a 900x1200 box to the image's orientation with getResizingMaxSize,
 * and decodes with resizeBitmap. It then writes the result through FileUtils2 and stamps
 * orientation and captured URL onto it with copyExifInfo. HEIF sources go through
 * HeifSupportChecker to choose between SemBitmapFactory and BitmapFactory, and a null HEIF result
 * is retried with the stock decoder. The only state shared across calls is the lazily created
 * FileUtils2.drmManager.
 */
package com.samsung.android.app.reminder.base.utils;

import app.log2.Logger2;
import android.content.Context;
import android.database.Cursor;
import android.drm.DrmManagerClient;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.samsung.android.media.SemBitmapFactory;

import android.media.ExifInterface;

import heif.HeifSupportChecker;
import app.log2.AppLogger;
import app.util4.BooleanLog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Set;

/**
 * Every member is static, so the class is used only as a namespace and is never instantiated.
 */
public abstract class ImageUtils {
    private static final String TAG = "ImageUtils";
    /**
     * Matched by exact, case-sensitive string equality in isAlreadySupportedFormat, so a resolver
     * type such as "IMAGE/JPEG" would not count as supported.
     */
    public static final Set supportedMimeTypes = Set.of(
            "image/jpeg",
            "image/jpg",
            "image/vnd.wap.wbmp",
            "image/bmp",
            "image/x-bmp",
            "image/x-ms-bmp",
            "image/webp",
            "image/png",
            "image/gif",
            "image/heic",
            "image/heif",
            "image/x-adobe-dng",
            "image/heif-sequence",
            "image/heic-sequence",
            "image/avif"
    );


    /**
     * Reads the orientation from the open source descriptor and writes it to the destination file
     * only when it maps to a non-zero rotation (codes 3, 6 and 8). Mirrored codes and the normal
     * code are not copied. A null descriptor or any IOException is logged and swallowed, so the
     * destination is left as written.
     */
    public static void copyExifInfo(@Nullable ParcelFileDescriptor fileDescriptor, @NonNull String destination, String capturedUrl) {
        if (fileDescriptor == null) {
            AppLogger.error(TAG, "copyExifInfo failed");
            return;
        }
        try {
            ExifInterface dest_exif = new ExifInterface(destination);
            AppLogger.info(TAG, "writeToFile: end new ExifInterface");

            FileDescriptor fd = fileDescriptor.getFileDescriptor();
            int deviceRotation = getExifOrientation(fd);
            if(exifOrientationToDegrees(deviceRotation) != 0) {
                dest_exif.setAttribute("Orientation", String.valueOf(deviceRotation));
            }

            if (!TextUtils.isEmpty(capturedUrl)) {
                JsonObject makerNote = new JsonObject();
                makerNote.addProperty("capturedUrl", capturedUrl);
                // For capturedUrl "abc" the tag is set to {"capturedUrl":"abc"}; a null or empty
                // URL leaves MakerNote untouched.
                dest_exif.setAttribute("MakerNote", new Gson().toJson(makerNote));
            }
            // Nothing reaches the destination file until this call rewrites it with the changed
            // attributes.
            dest_exif.saveAttributes();

        } catch (IOException e) {
            AppLogger.error(TAG, "writeToFile: e :" + e.getMessage());
        }


    }

    /**
     * Maps EXIF orientation codes to the rotation in degrees: 6 gives 90, 3 gives 180 and 8 gives
     * 270. Every other value, including 1, the mirrored codes and unknown numbers, gives 0.
     */
    public static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == 6) {
            return 90;
        } else if (exifOrientation == 3) {
            return 180;
        } else if (exifOrientation == 8) {
            return 270;
        }
        return 0;
    }

    /**
     * Returns the raw EXIF orientation code, defaulting to 1 (normal) when the tag is absent or
     * the descriptor cannot be parsed.
     */
    private static int getExifOrientation(FileDescriptor fd) {
        AppLogger.info(TAG, "getExifOrientation: started");
        int orientation = 1;
        try {
            ExifInterface exif = new ExifInterface(fd);
            orientation = exif.getAttributeInt("Orientation", 1);
            return orientation;
        } catch (IOException e) {
            AppLogger.error(TAG, "getExifOrientation: e" + e.getMessage());
            return orientation;
        }

    }
    /**
     * Takes start in milliseconds and multiplies by 1000 because getFrameAtTime expects
     * microseconds; CLOSEST_SYNC returns the nearest key frame rather than the exact time. Frames
     * above 1,080,000 pixels are scaled to width 900 with the aspect ratio kept. For example,
     * 1920x1080 (2,073,600 pixels) becomes 900x506, since 1080*900/1920 truncates to 506. Returns
     * null if the source cannot be read.
     */
    @Nullable
    public static Bitmap loadVideoThumbnail(Context context, Uri uri, long start) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bmp = null;
        long point = start * 1000;
        try {
            retriever.setDataSource(context, uri);
            bmp = retriever.getFrameAtTime(point, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            AppLogger.error(TAG, "loadVideoThumbnail e: " + e);
        } finally {
            try {
                // Runs in finally so the native retriever is freed whether or not frame extraction
                // threw.
                retriever.release();
                retriever.close();
            } catch (IOException e) {
                Logger2.logError(TAG, "retriever.release e: " + e);
            }
        }
        if (bmp != null) {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            if (width * height > 1080000) {
                bmp = Bitmap.createScaledBitmap(bmp, 900, height * 900 / width, true);
            }
        }
        return bmp;
    }

    /**
     * Looks up the "captured_url" column for the same media id in a separate provider. It returns
     * "" when the cursor is null or when the query, an empty cursor or a missing column throws. If
     * the stored value is null it returns null, which copyExifInfo tolerates through
     * TextUtils.isEmpty.
     */
    public static String getCapturedUrl(Context context, Uri uri) {
        String capturedUrl = "";
        String[] projection = {
                "_id",
                "captured_url"
        };
        Uri queryUri = Uri.parse("content://secmedia/media/" + uri.getLastPathSegment());
        try (Cursor cursor = context.getContentResolver().query(queryUri, projection, null, null, null)) {

            if (cursor != null) {
                cursor.moveToFirst();
                capturedUrl = cursor.getString(cursor.getColumnIndexOrThrow("captured_url"));
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "media query failed: e: " + e.getMessage());
        }
        return capturedUrl;
    }



    /**
     * Scales the existing alpha byte of an ARGB color by the given factor, leaving RGB intact.
     * Out-of-range factors are logged and then clamped: 0 or below clears alpha, 1 or above
     * returns the color unchanged.
     */
    public static int applyAlpha(float alpha, int color) {
        if (alpha < 0.0f || alpha > 1.0) {
            AppLogger.error(TAG, "Wrong alpha value : " + alpha);
        }
        if (alpha <= 0.0f) {
            return color & 0xFFFFFF;
        }
        if (alpha >= 1.0f) {
            return color;
        }
        // The unsigned shift keeps the top byte as 0..255; a signed shift would make alpha values
        // of 128 and above negative. For example, 0x80FF0000 with alpha 0.5 gives 128*0.5 = 64,
        // producing 0x40FF0000.
        int alphaVal = color >>> 24;
        alphaVal = (int) (alphaVal * alpha);
        return (alphaVal << 24) | (color & 0xFFFFFF);
    }

    /**
     * Only a ".webp" source yields WEBP; every other MIME type, including PNG and GIF, yields
     * JPEG. getMimeType never returns null, so the switch cannot throw on a null string.
     */
    public static Bitmap.CompressFormat getCompressFormat(Context context, Uri uri) {
        String mimeType = getMimeType(context, uri);

        switch (mimeType) {
            case "image/jpeg":
                return Bitmap.CompressFormat.JPEG;
            case "image/png":
                return Bitmap.CompressFormat.JPEG;
            case "image/webp":
                return Bitmap.CompressFormat.WEBP;
            case "image/gif":
                return Bitmap.CompressFormat.JPEG;
            default:
                return Bitmap.CompressFormat.JPEG;
        }
    }

    /**
     * Path-based counterpart of getExifOrientation plus exifOrientationToDegrees. An unreadable
     * file returns 0, and a missing tag reads as -1, which also falls through to 0.
     */
    public static int getExifRotation(String path) {
        int resultRotation = 0;
        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            return resultRotation;
        }

        int orientation = exif.getAttributeInt("Orientation", -1);
        if (orientation == 3) {
            resultRotation = 180;
        } else if (orientation == 6) {
            resultRotation = 90;
        } else if (orientation == 8) {
            resultRotation = 270;
        }
        return resultRotation;
    }


    /**
     * A null size always gets a second attempt with the stock decoder. For HEIF, a size of -1 in
     * either dimension also triggers that retry, because BitmapFactory reports -1 when it fails to
     * decode the bounds.
     */
    public static Point getImageDimensions(Context context, Uri uri, String path) {
        boolean isHeif = isHeifFormat(context, uri, path);
        Point size = readImageSize(context, isHeif, uri);
        if (size == null || ((size.x == -1 | size.y == -1) && isHeif))
            size = readImageSize(context, isHeif = false, uri);
        return size;
    }

    /**
     * Decodes bounds only (inJustDecodeBounds), so no pixel memory is allocated. Returns null when
     * the resolver yields no descriptor or throws FileNotFoundException or SecurityException; a
     * decode failure instead returns a Point of -1 values.
     */
    @Nullable
    public static Point readImageSize(Context context, boolean isHeif, Uri uri) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                return null;
            } else {
                FileDescriptor fileDescriptor = null;
                if (isHeif) {
                    fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    // Starting at true means a failed support check falls back to the stock
                    // BitmapFactory rather than SemBitmapFactory.
                    boolean isHeifUnsupportedProperty = true;
                    try {
                        HeifSupportChecker checker = (fileDescriptor == null) ? new HeifSupportChecker() : new HeifSupportChecker(fileDescriptor);
                        isHeifUnsupportedProperty = checker.hasUnsupportedProperty();
                    } catch (IOException e) {
                        AppLogger.error(TAG, "isHeifUnsupportedProperty FileDescriptor check failed");
                    }
                    if (!isHeifUnsupportedProperty)
                        SemBitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), options);
                    else
                        BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                } else {
                    BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                }
                return new Point(options.outWidth, options.outHeight);
            }
        } catch (FileNotFoundException e) {
            AppLogger.error(TAG, "getImageSize: e :" + e);
        } catch (SecurityException e) {
            AppLogger.error(TAG, "getImageSize: e :" + e);
        } finally {
            // Runs on every exit, including the successful return of the Point above, so the
            // descriptor is never left open here.
            if (parcelFileDescriptor != null)
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ex) {
                    Logger2.logError(TAG, "getImageSize: e :" + ex);
                }
        }
        return null;
    }

    /**
     * Returns null only when a SecurityException is thrown; decode failures are reported through
     * the option fields rather than a null result.
     */
    public static Point getImageSizeFromPath(String selectedImage) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Point ret = null;
        try {
            BitmapFactory.decodeFile(selectedImage, options);
            ret = new Point(options.outWidth, options.outHeight);
        } catch (SecurityException e) {
            AppLogger.error(TAG, "getImageSize: e :" + e);
        }
        return ret;
    }

    /**
     * Derives the type from the text after the last dot of the resolved path, falling back to the
     * URI string. For "/dcim/IMG.HEIC" the extension is "heic". With no dot, lastIndexOf gives -1,
     * so the whole string becomes the extension, the lookup usually fails and "image/jpeg" is
     * returned.
     */
    @NonNull
    public static String getMimeType(@NonNull Context context, @NonNull Uri uri) {
        String path = FileUtils2.getResolvedPath(context, uri);
        if (path == null) {
            path = uri.toString();
        }
        String extension = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : "image/jpeg";
    }


    /**
     * Returns null before decoding if the original size is unknown. URIs ending in ".DCF", matched
     * case-insensitively, are checked with the DRM manager; if they are DRM content they are
     * decoded from a file path through decodeSampledBitmap, which also applies EXIF rotation.
     * Other URIs are decoded straight from the resolver with a computed sample size.
     */
    public static Bitmap resizeBitmap(Context context, Uri uri, Point size, Point originalPhotoSize, String imageUrl) {
        AppLogger.info(TAG, "resizeBitmap: started");
        Bitmap bitmap = null;
        boolean isHeif = isHeifFormat(context, uri, imageUrl);

        if (originalPhotoSize == null) {
            AppLogger.error(TAG, "original image size null");
            return null;
        }

        boolean isDrmContent = false;
        String uriString = uri.toString();
        if (uriString != null && uriString.toUpperCase(Locale.getDefault()).endsWith(".DCF")) {
            try {
                Uri dcfUri = Uri.parse(uriString);
                String mediaPath = FileUtils2.getPathFromUri(context, dcfUri);
                String defaultPath = FileUtils2.getFilesDirPath(context);

                // Paths outside the app files directory are rebuilt as filesDir/lastSegment, so
                // the DRM check and the decode both read the copy inside the app directory.
                if (!mediaPath.startsWith(defaultPath))
                    mediaPath = defaultPath + File.separator + dcfUri.getLastPathSegment();
                // Lazily creates the shared DrmManagerClient on first use; later calls reuse the
                // same static instance.
                if (FileUtils2.drmManager == null)
                    FileUtils2.drmManager = new DrmManagerClient(context);
                isDrmContent = FileUtils2.drmManager.canHandle(mediaPath, "application/vnd.oma.drm.content");
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (isDrmContent) {
            String path = FileUtils2.getPathFromUri(context, uri);
            String defaultPath = FileUtils2.getFilesDirPath(context);
            if (!path.startsWith(defaultPath))
                path = defaultPath + File.separator + uri.getLastPathSegment();
            bitmap = decodeSampledBitmap(path, size.x, size.y, originalPhotoSize.x, originalPhotoSize.y, isHeif);
        } else {
            int reqWidth = size.x;
            int reqHeight = size.y;
            int photoWidth = originalPhotoSize.x;
            int photoHeight = originalPhotoSize.y;
            BooleanLog.logBoolean("getScaledBitmapFromUri: started ", TAG, isHeif);
            // Double the sample size while the photo is at least four times the requested area
            int scale = 1;
            // The sample size is skipped only when both requested dimensions are -1; a single -1
            // still enters and makes reqSize negative.
            if (reqWidth != -1 || reqHeight != -1) {
                int reqSize = reqWidth * reqHeight;
                int photoSize = photoWidth * photoHeight;
                if (photoSize > reqSize) {
                    while ((photoSize / 4) > reqSize) {
                        scale *= 2;
                        photoSize /= 4;
                    }
                }
            }
            bitmap = getScaledBitmapFromUri(context, uri, scale, isHeif);
            // A null HEIF decode is retried once with the stock decoder at the same sample size.
            if (bitmap == null && isHeif) {
                bitmap = getScaledBitmapFromUri(context, uri, scale, false);
            }
        }
        if (bitmap == null) {
            AppLogger.info(TAG, "resizeBitmap: resized bitmap is null");
        }
        return bitmap;
    }


    /**
     * Turns the fixed box to match the image: landscape images (x greater than y) get the longer
     * side as width. Square, portrait or null sizes get the portrait box. For example, image
     * 4000x3000 with box 900x1200 gives 1200x900.
     */
    public static Point getResizingMaxSize(Point imageSize, Point fixSize) {
        int max = Math.max(fixSize.x, fixSize.y);
        int min = Math.min(fixSize.x, fixSize.y);
        Point maxSize = new Point();
        if (imageSize != null && imageSize.x > imageSize.y) {
            maxSize.x = max;
            maxSize.y = min;
        } else {
            maxSize.x = min;
            maxSize.y = max;
        }
        AppLogger.info(TAG, "getResizingMaxSize: imageSize:" + imageSize + ", targetSize:" + fixSize + ", maxSize:" + maxSize);
        return maxSize;
    }


    /**
     * Reads the file's bounds first and returns null when the file is missing or a dimension is
     * zero. Otherwise it hands the measured size to decodeSampledBitmap with HEIF handling off.
     */
    public static Bitmap decodeScaledBitmap(int maxX, int maxY, String originalUri) {
        File f = new File(originalUri);

        if (!f.exists())
            return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w == 0 || h == 0) {
            return null;
        } else {
            return decodeSampledBitmap(originalUri, maxX, maxY, w, h, false);
        }
    }

    /**
     * Computes the same power-of-two sample size as resizeBitmap from the pixel areas. It then
     * lets decodeBitmapFile decode and apply the file's EXIF rotation, retrying without the HEIF
     * path when that decode returns null.
     */
    public static Bitmap decodeSampledBitmap(String originalUri, int reqWidth, int reqHeight, int photoWidth, int photoHeight, boolean isHeif) {
        File f = new File(originalUri);

        if (!f.exists()) {
            return null;
        }

        int rotation = getExifRotation(f.getAbsolutePath());
        if (rotation != 0 && rotation != 180) {
            int tmp = photoWidth;
            photoWidth = photoHeight;
            photoHeight = tmp;
        }

        int reqSize = reqWidth * reqHeight;
        int photoSize = photoWidth * photoHeight;
        int scale = 1;
        if (photoSize > reqSize) {
            while ((photoSize / 4) > reqSize) {
                scale *= 2;
                photoSize /= 4;
            }
        }
        Bitmap bitmap = decodeBitmapFile(originalUri, rotation, scale, isHeif);
        if (bitmap == null && isHeif) {
            bitmap = decodeBitmapFile(originalUri, rotation, scale, false);
        }
        return bitmap;
    }

    /**
     * Decodes a file at the given inSampleSize and rotates the result by the given degrees.
     * Missing files return null. For HEIF, SemBitmapFactory is used only when the support check
     * succeeds and reports no unsupported property.
     */
    public static Bitmap decodeBitmapFile(String originalUri, int rotation, int scale, boolean isHeif) {
        Bitmap bitmap = null;
        File f = new File(originalUri);

        if (!f.exists()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;

        if (isHeif) {
            boolean isHeifUnsupportedProperty = true;
            FileInputStream fileInputStream;
            try {
                fileInputStream = new FileInputStream(f);

                HeifSupportChecker checker;
                try {
                    FileDescriptor fileDescriptor = fileInputStream.getFD();
                    checker = (fileDescriptor == null) ? new HeifSupportChecker() : new HeifSupportChecker(fileDescriptor);
                } finally {
                    // The stream is closed before hasUnsupportedProperty is called; only the
                    // checker's construction uses the descriptor inside this block.
                    fileInputStream.close();
                }
                isHeifUnsupportedProperty = checker.hasUnsupportedProperty();
            } catch (IOException e) {
                AppLogger.error(TAG, "isHeifUnsupportedProperty file check failed");
                isHeifUnsupportedProperty = true;
            }

            if (!isHeifUnsupportedProperty)
                bitmap = SemBitmapFactory.decodeFile(f.getAbsolutePath(), options);
            else
                bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        } else {
            bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        }

        // Only positive rotations are applied; 0 or a negative value returns the decoded bitmap as
        // is.
        if (bitmap != null && rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            // createBitmap can hand back the source instance itself, so the original is recycled
            // only when a distinct rotated copy was made.
            if (!bitmap.equals(rotatedBitmap)) {
                bitmap.recycle();
            }
            bitmap = rotatedBitmap;
        }
        return bitmap;
    }

    /**
     * Opens the URI read-only and decodes the full image at the given sample size. A
     * FileNotFoundException returns null. A SecurityException is not caught here and propagates to
     * the caller. The descriptor is closed in finally after decoding.
     */
    public static Bitmap getScaledBitmapFromUri(Context context, Uri uri, int inSampleSize, boolean isHeif) {
        AppLogger.info(TAG, "getScaledBitmapFromUri: started " + inSampleSize + " " + isHeif);
        ParcelFileDescriptor parcelFileDescriptor = null;
        FileDescriptor fileDescriptor;
        Bitmap image;

        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                return null;
            } else {
                fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = inSampleSize;
                if (isHeif) {
                    boolean isHeifUnsupportedProperty = true;
                    try {
                        HeifSupportChecker checker = (fileDescriptor == null) ? new HeifSupportChecker() : new HeifSupportChecker(fileDescriptor);
                        isHeifUnsupportedProperty = checker.hasUnsupportedProperty();
                    } catch (IOException unused) {
                        AppLogger.error(TAG, "isHeifUnsupportedProperty FileDescriptor check failed");
                    }
                    if (!isHeifUnsupportedProperty)
                        image = SemBitmapFactory.decodeFileDescriptor(fileDescriptor, options);
                    else
                        image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                } else {
                    image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                }
                if (image == null) {
                    AppLogger.error(TAG, "getScaledBitmapFromUri: image is null");
                }
            }
            return image;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (parcelFileDescriptor != null)
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

        }
    }


    /**
     * For content URIs the resolver's MIME type decides, and the prefix test also accepts the
     * -sequence variants. When the scheme is not content or the type is null, the answer comes
     * from the suffix of originalUri. Because no dot is required, any name ending in "heic" or
     * "heif" matches.
     */
    public static boolean isHeifFormat(Context context, Uri uri, String originalUri) {
        if (originalUri == null && uri == null) {
            AppLogger.error(TAG, "isHEIFFormat check error ");
            return false;
        } else if (uri != null && uri.getScheme() != null && uri.getScheme().equals("content")) {
            String mimeType = context.getContentResolver().getType(uri);
            if (mimeType != null) {
                mimeType = mimeType.toLowerCase();
                return mimeType.startsWith("image/heic") || mimeType.startsWith("image/heif");
            }
        }

        return originalUri != null && (originalUri.toLowerCase().endsWith("heic") || originalUri.toLowerCase().endsWith("heif"));
    }

    /**
     * Exact lookup of the resolver's MIME type in supportedMimeTypes; a null type or any exception
     * from the resolver gives false.
     */
    public static boolean isAlreadySupportedFormat(Context context, Uri uri) {
        try {
            String mimeType = context.getContentResolver().getType(uri);
            if (mimeType != null && supportedMimeTypes.contains(mimeType)) {
                AppLogger.info(TAG, "Image format already supported: " + mimeType);
                return true;
            }
        } catch (Exception e) {
            AppLogger.error(TAG, e.toString());
        }
        return false;
    }

    /**
     * Reads only the first row's mime_type column and accepts any value containing "video". A null
     * type, a missing column, an empty or null cursor, or a query failure all give false. The
     * "cursor is null" message is also logged for an empty cursor.
     */
    public static boolean isVideoUri(@NonNull Context context, @NonNull Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {

            if (cursor != null && cursor.getCount() > 0) {
                int mimeTypeIndex = cursor.getColumnIndex("mime_type");
                if (cursor.moveToFirst() && mimeTypeIndex != -1) {
                    String mimeType = cursor.getString(mimeTypeIndex);
                    if(mimeType == null){
                        return false;
                    }
                    if (mimeType.contains("video")) {
                        return true;
                    }
                }
            } else {
                AppLogger.error(TAG, "fileInfoCursor is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "[isVideoUri] e: " + e.getMessage());
        }
        return false;
    }

    /**
     * Produces a resized JPEG or WEBP copy at quality 90 fitted to a 900x1200 box, then copies the
     * source's EXIF orientation and captured URL onto it. If no path results, it waits 300 ms and
     * falls back to copying the original file unresized. A SecurityException while reopening the
     * source returns null and skips that fallback.
     */
    @Nullable
    public static String resizeAndSaveImage(@NonNull Context context, @NonNull Uri uri, String path, @Nullable String imageUrl) {
        String savePath = null;
        Point fixedSize = new Point(900, 1200);

        Point originalPhotoSize = ImageUtils.getImageDimensions(context, uri, imageUrl);

        Point maxSize = ImageUtils.getResizingMaxSize(originalPhotoSize, fixedSize);

        Bitmap bitmap = ImageUtils.resizeBitmap(context, uri, maxSize, originalPhotoSize, imageUrl);

        if (bitmap != null) {
            String resizedPath = FileUtils2.writeBitmapToFile(bitmap, path, imageUrl, ImageUtils.getCompressFormat(context, uri), 90);
            if (!TextUtils.isEmpty(resizedPath)) {
                // try-with-resources closes the descriptor after the EXIF copy; an IOException is
                // only printed and the saved path is still resolved.
                try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
                    ImageUtils.copyExifInfo(parcelFileDescriptor, resizedPath, ImageUtils.getCapturedUrl(context, uri));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    return null;
                }

                // Converts the written file into a FileProvider URI and back to a file path, so
                // the returned path is the one the provider resolves.
                savePath = FileUtils2.getFilePathFromUri(context, Uri.parse(FileUtils2.getFileProviderUri(context, resizedPath).toString()));
            }
        }

        if (TextUtils.isEmpty(savePath)) {
            AppLogger.warn(TAG, "savedPath not found");
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                AppLogger.error(TAG, "doInBackground: " + e.getMessage());
            }
            savePath = FileUtils2.copyFileFromUriToProvider(context, uri, imageUrl);
        }
        return savePath;
    }

    /**
     * Returns true when no resize is needed, including when the size is unreadable (null counts as
     * a long side of 0). Otherwise it returns whether the resized PNG was written over the same
     * name in the same directory. The threshold is 360*1.6 = 576 on the long side. For example,
     * 2000x1500 exceeds it, and the area loop (3,000,000 against 129,600) reaches sample size 4,
     * giving 500x375.
     */
    public static boolean resizeImageFileIfNeeded(String imageUri) {
        File f = new File(imageUri);
        boolean needResize;
        Point fixedSize = new Point(360, 360);

        Point originalPhotoSize = ImageUtils.getImageSizeFromPath(imageUri);

        Point maxSize = ImageUtils.getResizingMaxSize(originalPhotoSize, fixedSize);

        float longSize = (originalPhotoSize != null) ? Math.max(originalPhotoSize.x, originalPhotoSize.y) : 0;
        float clippingThresholdSize = Math.max(fixedSize.x, fixedSize.y) * 1.6f;
        needResize = longSize > clippingThresholdSize;
        if (needResize)
            AppLogger.info(TAG, "needResize: image resolution is too high,  need to resize");

        AppLogger.error(TAG, "needResize is " + needResize);

        if (needResize) {
            Bitmap bitmap = ImageUtils.decodeScaledBitmap(maxSize.x, maxSize.y, imageUri);
            if (bitmap != null) {
                String resultPath = FileUtils2.writeBitmapToFile(bitmap, f.getParent(), f.getName(), Bitmap.CompressFormat.PNG, 90);
                return !TextUtils.isEmpty(resultPath);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * A null bitmap is replaced by a blank 10x10 ARGB_8888 image, so a file is still produced. PNG
     * is lossless, so the quality of 90 has no effect. Returns false when compression reports
     * failure or an IOException is thrown.
     */
    public static boolean saveBitmapToFile(String directory, String fileName, Bitmap bitmap) {
        File file = new File(directory, fileName);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }

        OutputStream foStream;
        try {
            foStream = Files.newOutputStream(Paths.get(file.getAbsolutePath()));
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, foStream)) {
                AppLogger.error(TAG, "compress failed in saveBitmapToFile");
                foStream.close();
                return false;
            }
            foStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }
}
