/*
 * Serves three unrelated roles through one untyped target field, so only the role that matches the
 * current target works. With a BaseSubScreenFragment target, it clears the wave-animating flag
 * when the animation ends. With a Resources target, it builds a Glide loader for resource ids.
 * Through createImageCaptureIntent it swaps the target for a ScannedImage describing the photo
 * path, which scanImageFile then reads, so these two must be called in that order on the same
 * instance.
 */
package alarm.subscreen;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;

import androidx.core.content.FileProvider;

import app.log2.Logger2;
import app.ui.animation.WaveAnimationListener;

import com.samsung.android.app.reminder.ui.detail.add.utils.ScanCompletedListener;
import com.samsung.android.app.reminder.ui.detail.add.utils.ScannedImage;

import java.io.File;

import kotlin.jvm.functions.Function2;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

public final class CameraCaptureHelper implements WaveAnimationListener, ModelLoaderFactory<Integer, AssetFileDescriptor> {
    /**
     * Cast by each method to the type its role expects; createImageCaptureIntent overwrites it
     * with a ScannedImage once the URI exists.
     */
    public Object target;

    public CameraCaptureHelper(Object target) {
        this.target = target;
    }

    @Override // app.ui.animation.WaveAnimationListener
    public void onAnimationEnd() {
        ((BaseSubScreenFragment) this.target).setWaveAnimating(false);
    }

    public Intent createImageCaptureIntent(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The timestamp text becomes the picture's base name, and ".jpg" is appended below to form
        // the full path.
        String fileName = DateFormat.format("yyyyMMdd_kkmmss", currentTimeMillis).toString();
        String directory = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        String imagePath = (directory + fileName + ".jpg");
        Uri uri = null;
        File file = new File(directory);
        // A URI is made only if the camera directory exists or can be created; otherwise uri stays
        // null and the method returns null, leaving target unchanged.
        if (file.exists() || file.mkdirs()) {
            uri = FileProvider.getUriForFile(context, "com.samsung.android.app.reminder.fileprovider", new File(imagePath));
            ScannedImage scannedImage = new ScannedImage();
            scannedImage.uri = uri;
            // filePath receives the bare timestamp name while title receives the full path;
            // scanImageFile scans title.
            scannedImage.filePath = fileName;
            scannedImage.title = imagePath;
            scannedImage.timestamp = currentTimeMillis;
            // From here the earlier target is lost, so onAnimationEnd and build no longer have the
            // object they cast to.
            this.target = scannedImage;
        } else {
            Logger2.logError("ImageCaptureHelper", "createPictureOutputUri() - Fail to Create Directory");
        }
        if (uri != null) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.setPackage("com.sec.android.app.camera");
            // The camera writes the full-size picture to this FileProvider URI instead of
            // returning a thumbnail.
            intent.putExtra("output", uri);
            intent.putExtra("skip_attach_review", true);
            // Read access to the FileProvider URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }
        return null;
    }

    @Override // ModelLoaderFactory
    public ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory factory) {
        // Needs target to be a Resources; ids are resolved there and delegated to the Uri loader
        // the factory builds.
        return new ResourceLoader<>((Resources) this.target, factory.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override // ModelLoaderFactory
    public void teardown() {
    }

    public void scanImageFile(Context context, Function2 nextAction) {
        String str;
        ScannedImage scannedImage = (ScannedImage) this.target;
        // Falls back to an empty path when no picture was prepared, so the scan still runs and
        // nextAction is still handed to ScanCompletedListener.
        if (scannedImage != null && (str = scannedImage.title) != null) {
        } else {
            str = "";
        }
        MediaScannerConnection.scanFile(context, new String[]{str}, null, new ScanCompletedListener(nextAction));
    }

    /**
     * Leaves target null; createImageCaptureIntent must set it before scanImageFile is used.
     */
    public CameraCaptureHelper() {
    }
}
