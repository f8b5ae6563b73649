/*
 * Reconciles one attached image's sync state with its AttachedFile record. It may resize the image
 * into app files storage, then hashes the resized file with SHA-256, claims a free cloud slot when
 * the stored slot is above 7, and copies the results onto the AttachedFile. The caller builds an
 * instance with the current state and calls update() once. It then reads isNeedDBUpdate(),
 * getImageHash(), getServerDbPosition() and the two image names to decide what to persist. The
 * serverIndex array belongs to the caller and is changed in place when a slot is claimed.
 */
package com.samsung.android.app.reminder.data.sync.core.model;

import app.util4.IntLog;

import app.log2.Logger2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.samsung.android.app.reminder.base.utils.ImageUtils;
import com.samsung.android.app.reminder.base.utils.FileUtils2;
import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.scsp.framework.core.util.HashUtil;

import java.io.IOException;

public class AttachFileUpdateManager {
    private static final String TAG = "Sync-AttachFileUpdateManager";
    private Context mContext;
    private Uri mImageUri;
    private int mLocalPosition;
    /**
     * Slot-occupancy flags shared with the caller; update() sets the claimed index to true, so a
     * later manager given the same array sees that slot as taken.
     */
    private boolean[] mServerIndex;
    private AttachedFile mAf;
    private boolean mNeedDBUpdate;
    private String mResizedImagePath;
    private boolean mIsResized;
    private String mImageHash;
    private int mServerDbPosition;
    private String mResizedImageName;
    private String mBeforeImageName;
    /**
     * Bounding box for resizing; the resize check compares the longer side against 1200 × 1.2 =
     * 1440 pixels.
     */
    private static final int MAX_IMG_SIZE_X = 900;
    private static final int MAX_IMG_SIZE_Y = 1200;

    public AttachFileUpdateManager(Context context, int localPosition, boolean[] serverIndex, AttachedFile af, boolean needDBUpdate,
                                   String resizedImagePath, boolean isResized, Uri imageUri, String imageHash, int serverDbPosition) {
        mContext = context;
        mLocalPosition = localPosition;
        mServerIndex = serverIndex;
        mAf = af;
        mNeedDBUpdate = needDBUpdate;
        mResizedImagePath = resizedImagePath;
        mIsResized = isResized;
        mImageUri = imageUri;
        mImageHash = imageHash;
        mServerDbPosition = serverDbPosition;
    }

    public String getBeforeImageName() {
        return mBeforeImageName;
    }

    public String getImageHash() {
        return mImageHash;
    }

    public String getResizedImageName() {
        return mResizedImageName;
    }

    public int getServerDbPosition() {
        return mServerDbPosition;
    }

    public boolean isNeedDBUpdate() {
        return mNeedDBUpdate;
    }

    /**
     * Resizes at most once per instance, because mIsResized is set true before any resize attempt;
     * returns this so the getters can be chained.
     */
    public AttachFileUpdateManager update() {

        mBeforeImageName = FileUtils2.getFileNameFromUri(mContext, mImageUri);
        // Both names start as the source file name; mResizedImageName changes only when a resize
        // actually runs, otherwise the two getters return the same name.
        mResizedImageName = FileUtils2.getFileNameFromUri(mContext, mImageUri);

        if (!mIsResized) {
            // The flags are set even when no resize is needed or the resize fails, so the record
            // is written as already processed.
            mNeedDBUpdate = true;
            mIsResized = true;
            Point maxSize = new Point(MAX_IMG_SIZE_X, MAX_IMG_SIZE_Y);
            Point originSize = ImageUtils.getImageDimensions(mContext, mImageUri, mBeforeImageName);
            // Resize when the image exceeds the max size by more than 20% or is a PNG/GIF
            boolean needResize = false;
            // Example: 2000×1500 has 2000 > 1440, so it is resized; 1400×1000 is not, and falls
            // through to the MIME check, as does an unreadable size (null).
            if (originSize != null && Math.max(originSize.x, originSize.y) > Math.max(maxSize.x, maxSize.y) * 1.2F) {
                Logger2.logInfo("ImageUtils", "needResize: image resolution is too high,  need to resize");
                needResize = true;
            } else {
                String mimeType = ImageUtils.getMimeType(mContext, mImageUri);
                if ("image/png".equals(mimeType) || "image/gif".equals(mimeType)) {
                    Logger2.logInfo("ImageUtils", "needResize: mimetype is png or gif, need to resize");
                    needResize = true;
                }
            }
            if (needResize) {
                String resizedImageDestinationPath = FileUtils2.getFilesDirPath(mContext);
                // The nanoTime prefix gives each resized copy a new name, so it never overwrites
                // the source or an earlier copy with the same base name.
                mResizedImageName = System.nanoTime() + "_" + FileUtils2.getFileNameFromUri(mContext, mImageUri);
                Point newSize = ImageUtils.getResizingMaxSize(originSize, maxSize);
                Bitmap bitmap = ImageUtils.resizeBitmap(mContext, mImageUri, newSize, originSize, mBeforeImageName);
                if (bitmap != null) {
                    String newResizedImagePath = FileUtils2.writeBitmapToFile(bitmap,
                            resizedImageDestinationPath,
                            mResizedImageName,
                            ImageUtils.getCompressFormat(mContext, mImageUri),
                            90);
                    // If writing the bitmap fails, mResizedImagePath keeps the value passed to the
                    // constructor.
                    if (!TextUtils.isEmpty(newResizedImagePath)) {
                        // EXIF data is copied from the original onto the new file; an IOException
                        // here is only printed and the resized path is still recorded.
                        try (ParcelFileDescriptor fd = mContext.getContentResolver().openFileDescriptor(mImageUri, "r")) {
                            ImageUtils.copyExifInfo(fd, newResizedImagePath, "");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mResizedImagePath = FileUtils2.getFilePathFromUri(mContext,
                                Uri.parse(FileUtils2.getFileProviderUri(mContext, newResizedImagePath).toString()));
                    }
                }
            }
        }

        // An empty string means no hash could be computed; only a non-empty hash that differs from
        // the stored one replaces it.
        String resizedImageOldHash = "";

        try {
            if (!TextUtils.isEmpty(mResizedImagePath)) {
                resizedImageOldHash = HashUtil.getFileSHA256(mResizedImagePath);
            }
        } catch ( IOException e) {
            e.printStackTrace();
            if (!Logger2.isUserBuild())
                Logger2.logDebug(TAG, "create has failed " + mResizedImagePath);
        }

        if (!resizedImageOldHash.equals("") && !resizedImageOldHash.equals(mImageHash)) {
            mImageHash = resizedImageOldHash;
            mNeedDBUpdate = true;
        }

        // Valid slots are 0–7, so a larger value means unassigned. Example: flags {true, true,
        // false, …} with position 8 gives position 2 and sets flag 2. If every flag is true, the
        // position stays unchanged.
        if (mServerDbPosition > 7) {
            for (int i = 0; i < mServerIndex.length; i++) {
                if (!mServerIndex[i]) {
                    mServerDbPosition = i;
                    mServerIndex[mServerDbPosition] = true;
                    mNeedDBUpdate = true;
                    IntLog.logInt(mServerDbPosition, "mServerDbPosition updated ",TAG);
                    break;
                }
            }
        }

        if (mNeedDBUpdate) {
            Logger2.logInfo(TAG,"needDBUpdate");
            mAf.setResized(mIsResized);
            mAf.setResizeImageHash(mImageHash);
            mAf.setCloudPosition(mServerDbPosition);
        }

        // This check runs after the write-back block, so a local-position change sets only the
        // position on mAf, but the caller still sees isNeedDBUpdate() return true.
        if (mAf.getLocalPosition() != mLocalPosition) {
            mAf.setLocalPosition(mLocalPosition);
            mNeedDBUpdate = true;
        }
        return this;
    }
}
