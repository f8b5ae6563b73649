/*
 * Glide listener that makes the page visible whatever the outcome and, on failure, swaps in a
 * centered error drawable; both callbacks return false so Glide still notifies the target.
 */
package imageviewer2;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    public final ZoomImageView imageView;

    public ImageLoadListener(ZoomImageView zoomImageView) {
        this.imageView = zoomImageView;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target imageTarget, boolean isFirstResource) {
        ZoomImageView zoomImageView = this.imageView;
        // 0 is View.VISIBLE; the page view is shown for both success and failure.
        zoomImageView.setVisibility(0);
        // CENTER replaces the zoom matrix so the error drawable appears at its own size in the
        // middle.
        zoomImageView.setScaleType(ImageView.ScaleType.CENTER);
        zoomImageView.setImageResource(2131231411);
        // false: the target still gets its own failure call.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean isFirstResource) {
        this.imageView.setVisibility(0);
        // false: the target sets the bitmap.
        return false;
    }
}
