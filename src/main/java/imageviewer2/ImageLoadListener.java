package imageviewer2;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import imagetarget.ImageTarget;

public final class ImageLoadListener implements RequestListener {
    public final ZoomImageView imageView;

    public ImageLoadListener(ZoomImageView zoomImageView) {
        this.imageView = zoomImageView;
    }

    /**
     * Load failure: the view is made visible and shows a centred placeholder resource instead of
     * staying blank.
     */
    @Override
    public final void d(GlideException glideException, ImageTarget imageTarget) {
        ZoomImageView zoomImageView = this.imageView;
        zoomImageView.setVisibility(0);
        zoomImageView.setScaleType(ImageView.ScaleType.CENTER);
        zoomImageView.setImageResource(2131231411);
    }

    /**
     * Load success only reveals the view; the bitmap itself is set by the target.
     */
    @Override
    public final void e(Object obj, Object obj2, DataSource dataSource) {
        this.imageView.setVisibility(0);
    }
}
