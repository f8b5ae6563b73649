/*
 * Pager adapter that gives each image path its own ZoomImageView, built on the first
 * instantiateItem for a position and cached in loadedViews by position. Building a page wires the
 * view's zoom state and gesture detectors, refreshes the host activity's floating bars, sets an
 * accessibility description from the MediaStore date or the file name, chooses a decode size, and
 * starts a Glide bitmap load whose listener shows the view and whose DngImageTarget sets the
 * bitmap. destroyItem only detaches the view, so revisiting a page re-adds the cached instance
 * without loading again.
 */
package imageviewer2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import android.view.ViewGroup;
import app.log2.AppLogger;
import imageutil.ImageUtils;
import imageviewer.ImageViewerFragment;
import com.bumptech.glide.request.target.Target;
import network.ComponentBaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ImagePagerAdapter extends PagerAdapter {
    /**
     * Image path strings; the list index is the page position and getCount is its size.
     */
    public final ArrayList paths;
    public final Context context;
    /**
     * Integer position to ZoomImageView; entries are added once per position and never removed
     * here.
     */
    public final HashMap loadedViews;
    public final ImageViewerFragment host;

    public ImagePagerAdapter(Context context, ArrayList paths, ImageViewerFragment host) {
        this.paths = paths;
        this.context = context;
        this.loadedViews = new HashMap();
        this.host = host;
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object object) {
        // The view stays in loadedViews, so the next instantiateItem for this position re-adds the
        // same instance.
        viewPager.removeView((ImageView) object);
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int position) {
        // A cached view skips all setup and loading and is only added back to the pager.
        if (getViewAt(position) == null) {
            Context context = this.context;
            ZoomImageView zoomImageView = new ZoomImageView(context, null);
            Matrix matrix = new Matrix();
            zoomImageView.matrix = matrix;
            zoomImageView.touchMode = 0;
            zoomImageView.lastTouch = new PointF();
            zoomImageView.startTouch = new PointF();
            // Zoom starts at the fit (1) with a ceiling of 2 until fitToScreen recomputes the
            // ceiling from the bitmap.
            zoomImageView.minScale = 1.0f;
            zoomImageView.maxScale = 2.0f;
            zoomImageView.currentScale = 1.0f;
            zoomImageView.zoomKeyDown = false;
            zoomImageView.pagePosition = -1;
            zoomImageView.setClickable(true);
            zoomImageView.scaleDetector = new ScaleGestureDetector(zoomImageView.getContext(), new ZoomScaleListener(zoomImageView));
            zoomImageView.gestureDetector = new GestureDetector(zoomImageView.getContext(), new ZoomGestureListener(zoomImageView), null, true);
            matrix.setTranslate(1.0f, 1.0f);
            zoomImageView.matrixValues = new float[9];
            zoomImageView.setImageMatrix(matrix);
            zoomImageView.setScaleType(ImageView.ScaleType.MATRIX);
            // The view is its own touch listener; onTouch feeds both detectors and does the
            // panning.
            zoomImageView.setOnTouchListener(zoomImageView);
            // Gives the view a way back to the fragment for menu and full-screen updates; onTouch
            // dereferences it, so it must be set before touches arrive.
            zoomImageView.pagerHost = this.host;
            ImageViewerFragment imageViewerFragment = this.host;
            ((ImageViewerActivity) imageViewerFragment.host).floatingToolbarLayout.update((ImageViewerActivity) imageViewerFragment.host);
            if (!((ImageViewerActivity) imageViewerFragment.host).floatingEnabled) {
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) imageViewerFragment.host;
                imageViewerActivity.floatingBottomLayout.update(imageViewerActivity);
            }
            // notifySwipeState compares this with the pager's current item, so only the visible
            // page updates the menu.
            zoomImageView.setPagePosition(position);
            String path = (String) this.paths.get(position);
            // Target decode size; its long side of 1200 sets the resize threshold of 1200 × 1.2 =
            // 1440 pixels below.
            Point point3 = new Point(900, 1200);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode reads the header without allocating pixels; if it throws, point
            // is null and the size is treated as unknown.
            options.inJustDecodeBounds = true;
            Point point;
            try {
                BitmapFactory.decodeFile(path, options);
                point = new Point(options.outWidth, options.outHeight);
            } catch (IllegalArgumentException e) {
                AppLogger.logError("ImageViewerUtilsLib", "getImageSize: e :" + e.toString());
                point = null;
            }
            String substring = path.substring(path.lastIndexOf(File.separator) + 1);
            long dateAddedMillis = 0;
            // Looks up the image's row by its _data path; the cursor is closed by
            // try-with-resources. date_added is in seconds, hence the × 1000.
            try (Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"date_added"}, "_data=?", new String[]{path}, null)) {
                if (query != null && query.moveToFirst()) {
                    dateAddedMillis = query.getLong(query.getColumnIndex("date_added")) * 1000;
                }
            } catch (SQLiteDatabaseCorruptException e2) {
                AppLogger.logErrorWithThrowable("ImagePagerAdapter", "SQLiteDatabaseCorruptException", e2);
            }
            // 0 means no row was found, in which case the file name after the last separator is
            // the description.
            if (dateAddedMillis != 0) {
                Date date = new Date(dateAddedMillis);
                zoomImageView.setContentDescription(new SimpleDateFormat("yyyy-MM-dd, HH:mm").format(date) + ", " + context.getString(2131953989));
            } else {
                zoomImageView.setContentDescription(substring);
            }
            zoomImageView.setClickable(false);
            // The first page's description also becomes the activity title, so the context must be
            // a ComponentBaseActivity.
            if (position == 0) {
                if (zoomImageView.getContentDescription() != null) {
                    ((ComponentBaseActivity) context).setTitle(zoomImageView.getContentDescription());
                }
            }
            Uri parse = Uri.parse(path);
            // Very large images and PNG/GIF files are decoded at a capped size
            boolean needResize = true;
            // For example, a 4000 × 3000 image exceeds 1440 and is resized; a 1400 × 1000 JPEG
            // stays at its own size.
            if (point != null && Math.max(point.x, point.y) > Math.max(point3.x, point3.y) * 1.2f) {
                AppLogger.logDebug("ImageViewerUtilsLib", "needResize: image resolution is too high,  need to resize");
            } else {
                String mimeType = ImageUtils.getMimeType(context, parse);
                if (mimeType.equals("image/png") || mimeType.equals("image/gif")) {
                    AppLogger.logDebug("ImageViewerUtilsLib", "needResize: mimetype is png or gif, need to resize");
                } else {
                    needResize = false;
                }
            }
            if (needResize) {
                int max = Math.max(point3.x, point3.y);
                int min = Math.min(point3.x, point3.y);
                Point point6 = new Point();
                // Orientation follows the source: a 4000 × 3000 landscape image gets a 1200 × 900
                // cap, while portrait, square or unknown sizes get 900 × 1200.
                if (point != null && point.x > point.y) {
                    point6.x = max;
                    point6.y = min;
                } else {
                    point6.x = min;
                    point6.y = max;
                }
                AppLogger.logDebug("ImageViewerUtilsLib", "getResizingMaxSize: imageSize:" + point + ", targetSize:" + point3 + ", maxSize:" + point6);
                // Without a resize, override gets the bounds read above; a null size becomes 0 ×
                // 0.
                point = point6;
            }
            // The application context ties the request to the app's lifecycle rather than this
            // page's.
            RequestBuilder requestBuilder = Glide.with(zoomImageView.getContext().getApplicationContext()).asBitmap().load(path)
                    .apply(new RequestOptions().priority(Priority.IMMEDIATE));
            // The shared, locked skip-memory-cache options instance
            RequestBuilder requestBuilder2 = requestBuilder.apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(new RequestOptions().override(point == null ? 0 : point.x, point == null ? 0 : point.y))
                    .listener(new ImageLoadListener(zoomImageView));
            // ImageLoadListener runs first and makes the view visible; DngImageTarget then sets
            // the bitmap, since the listener returns false.
            requestBuilder2.into((Target) new DngImageTarget(path, zoomImageView));
            if (!AppLogger.isUserBuild()) {
                AppLogger.logDebug("ImagePagerAdapter", "capturedUrl: " + ImageUtils.getCapturedUrl(path));
            }
            // Cached before addView so getViewAt below returns this view.
            this.loadedViews.put(Integer.valueOf(position), zoomImageView);
        }
        viewPager.addView(getViewAt(position), 0);
        return getViewAt(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity is the match.
        return view.equals(object);
    }

    public final ZoomImageView getViewAt(int position) {
        return (ZoomImageView) this.loadedViews.get(Integer.valueOf(position));
    }
}
