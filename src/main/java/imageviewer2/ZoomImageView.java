/*
 * Image view that draws its bitmap through its own matrix and supports pinch, double-tap and
 * Ctrl+wheel zoom plus one- and two-finger panning. Each measure pass calls fitToScreen, which
 * centers the fitted image and derives the zoom ceiling and the pan limits; zoom requests go
 * through zoomBy, which clamps currentScale and returns the factor actually allowed, and then
 * scaleAround, which moves the matrix. currentScale is relative to the fit, so 1 means fitted, and
 * each scale change reports can-zoom-in and can-zoom-out flags to the host activity through
 * notifySwipeState.
 */
package imageviewer2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import imageviewer.ImageViewerFragment;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import app.log2.AppLogger;
import imageviewer.ImageViewerFragment;
import imageviewer.MenuStateUpdater;

public final class ZoomImageView extends ImageView implements View.OnTouchListener {
    /**
     * Shared by every method and pushed to the view with setImageMatrix.
     */
    public Matrix matrix;
    /**
     * 0 idle, 1 one finger down, 2 two fingers or a pinch in progress.
     */
    public int touchMode;
    public PointF lastTouch;
    public PointF startTouch;
    public float minScale;
    public float maxScale;
    /**
     * Scratch copy of the matrix; index 2 is the x translation and 5 the y translation.
     */
    public float[] matrixValues;
    /**
     * Centering margins of the fitted image, set by fitToScreen.
     */
    public float transX;
    public float transY;
    public float viewWidth;
    public float viewHeight;
    /**
     * Zoom relative to the fitted size, kept within minScale..maxScale by zoomBy.
     */
    public float currentScale;
    /**
     * How far the translation may go below 0 on each axis: the part of the scaled image that
     * overflows the view.
     */
    public float maxOffsetX;
    public float maxOffsetY;
    public float imageWidth;
    public float imageHeight;
    public float bitmapWidth;
    public float bitmapHeight;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Set by onKeyDown and cleared by onKeyUp; gates wheel zoom.
     */
    public boolean zoomKeyDown;
    public ImageViewerFragment pagerHost;
    public int pagePosition;

    public ZoomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The matrix, touch points and detectors that measuring and touches use; the zoom runs
        // from the fit (1) to double.
        this.matrix = new Matrix();
        this.lastTouch = new PointF();
        this.startTouch = new PointF();
        this.minScale = 1.0f;
        this.maxScale = 2.0f;
        this.currentScale = 1.0f;
        this.matrixValues = new float[9];
        this.scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        this.gestureDetector = new GestureDetector(context, new ZoomGestureListener(this), null, true);
    }

    /**
     * Returns the factor really applied. Example: at 1.8 with factor 1.5 the product 2.7 exceeds a
     * ceiling of 2, so currentScale becomes 2 and 2 / 1.8 ≈ 1.11 is returned for scaleAround.
     */
    public final float zoomBy(float factor) {
        float f2 = this.currentScale;
        float f3 = f2 * factor;
        this.currentScale = f3;
        float f4 = this.maxScale;
        if (f3 > f4) {
            this.currentScale = f4;
            factor = f4 / f2;
        } else {
            float f5 = this.minScale;
            if (f3 < f5) {
                this.currentScale = f5;
                factor = f5 / f2;
            }
        }
        notifySwipeState();
        return factor;
    }

    public final void fitToScreen() {
        // Fit scale: the smaller ratio keeps the whole bitmap visible. For a 1080 × 1920 view and
        // a 900 × 1200 bitmap, min(1.2, 1.6) = 1.2, giving a 1080 × 1440 image.
        float min = Math.min(this.viewWidth / this.bitmapWidth, this.viewHeight / this.bitmapHeight);
        Matrix matrix = this.matrix;
        matrix.setScale(min, min);
        setImageMatrix(matrix);
        this.currentScale = 1.0f;
        if (min > 1.0f) {
            this.minScale = 1.0f;
        }
        // With no drawable the ceiling stays 1, equal to the floor, so zooming has no effect until
        // a bitmap is set.
        float f = 1.0f;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Intrinsic size equals the bitmap's pixels because setImageBitmap sets the display
            // density; max is the largest image-to-view ratio, raised to at least minScale.
            float max = Math.max(drawable.getIntrinsicWidth() / this.viewWidth, drawable.getIntrinsicHeight() / this.viewHeight);
            float f2 = this.minScale;
            if (max <= f2) {
                max = f2;
            }
            float intrinsicHeight = drawable.getIntrinsicHeight() * max;
            float f3 = this.viewHeight;
            // Image shorter than the view: the ceiling is the view-height ratio, doubled unless
            // already above 2. Example: 1920 / 1200 = 1.6, so maxScale is 3.2; taller images get
            // twice the ratio instead.
            if (f3 > intrinsicHeight) {
                f = f3 / drawable.getIntrinsicHeight();
                if (!(f > 2.0f)) {
                    f *= 2.0f;
                }
            } else {
                f = max * 2.0f;
            }
        }
        this.maxScale = f;
        // Centering margins; in the example transY = (1920 − 1440) / 2 = 240 and transX = 0.
        float f5 = (this.viewHeight - (this.bitmapHeight * min)) / 2.0f;
        this.transY = f5;
        float f6 = (this.viewWidth - (this.bitmapWidth * min)) / 2.0f;
        this.transX = f6;
        matrix.postTranslate(f6, f5);
        this.imageWidth = this.viewWidth - (this.transX * 2.0f);
        this.imageHeight = this.viewHeight - (this.transY * 2.0f);
        float f7 = this.currentScale;
        float f8 = this.viewWidth;
        // At currentScale 1 these come out as 0 and −480 in the example, the negative Y being the
        // empty margins.
        this.maxOffsetX = (f8 * f7) - f8 - (this.transX * 2.0f * f7);
        float f9 = this.viewHeight;
        this.maxOffsetY = (f9 * f7) - f9 - (this.transY * 2.0f * f7);
        setImageMatrix(matrix);
        notifySwipeState();
    }

    /**
     * False only while a wider-than-view zoomed image is panned somewhere between its left edge
     * (translation 0) and its right edge (−maxOffsetX).
     */
    public boolean getSwipeEnabled() {
        if (Math.round(this.imageWidth * this.currentScale) > this.viewWidth) {
            float f = this.matrixValues[2];
            if (f != 0.0f && f != (-this.maxOffsetX)) {
                return false;
            }
        }
        return true;
    }

    public final void notifySwipeState() {
        ImageViewerFragment host = this.pagerHost;
        if (host != null) {
            int i = this.pagePosition;
            boolean z = Float.compare(this.currentScale, this.maxScale) < 0;
            boolean z2 = Float.compare(this.currentScale, this.minScale) > 0;
            ImageViewerFragment imageViewerFragment = host;
            if (imageViewerFragment.host != null) {
                ViewPager viewPager = imageViewerFragment.imagePager;
                // Only the page the pager is showing updates the menu; the update is posted to the
                // UI thread.
                if (viewPager != null && i == viewPager.getCurrentItem()) {
                    ImageViewerActivity imageViewerActivity = (ImageViewerActivity) imageViewerFragment.host;
                    imageViewerActivity.runOnUiThread(new MenuStateUpdater(imageViewerActivity, z, z2));
                }
            }
        }
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // The wheel zooms only while a zoom key is held.
        if (motionEvent.getAction() == MotionEvent.ACTION_SCROLL && this.zoomKeyDown) {
            // Wheel up zooms in by 1.2 and down zooms out by 0.8, both clamped by zoomBy before
            // scaleAround moves the matrix around the pointer.
            if (motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL) > 0.0f) {
                scaleAround(zoomBy(1.2f), motionEvent.getX(), motionEvent.getY());
            } else {
                scaleAround(zoomBy(0.8f), motionEvent.getX(), motionEvent.getY());
            }
            setImageMatrix(this.matrix);
            return true;
        }
        return super.onGenericMotionEvent(motionEvent);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The left and right Ctrl keys turn on wheel zoom while held.
        if (keyCode != KeyEvent.KEYCODE_CTRL_LEFT && keyCode != KeyEvent.KEYCODE_CTRL_RIGHT) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        this.zoomKeyDown = true;
        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Releasing Ctrl ends wheel zoom; other keys keep their normal handling.
        if (keyCode != KeyEvent.KEYCODE_CTRL_LEFT && keyCode != KeyEvent.KEYCODE_CTRL_RIGHT) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        this.zoomKeyDown = false;
        return true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure pass refits, so a layout change drops any zoom and pan in progress.
        this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        fitToScreen();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PointF pointF = this.startTouch;
        PointF pointF2 = this.lastTouch;
        // Both detectors see every event before the pan logic; pinches and taps are handled
        // through their listeners.
        this.scaleDetector.onTouchEvent(motionEvent);
        this.gestureDetector.onTouchEvent(motionEvent);
        Matrix matrix = this.matrix;
        float[] fArr = this.matrixValues;
        matrix.getValues(fArr);
        float f5 = fArr[2];
        float f6 = fArr[5];
        PointF pointF3 = new PointF(motionEvent.getX(), motionEvent.getY());
        // Requires pagerHost and its host to be set; the floating bars are refreshed on every
        // touch event.
        ImageViewerFragment imageViewerFragment = this.pagerHost;
        ((ImageViewerActivity) imageViewerFragment.host).floatingToolbarLayout.update((ImageViewerActivity) imageViewerFragment.host);
        if (!((ImageViewerActivity) imageViewerFragment.host).floatingEnabled) {
            ImageViewerActivity imageViewerActivity = (ImageViewerActivity) imageViewerFragment.host;
            imageViewerActivity.floatingBottomLayout.update(imageViewerActivity);
        }
        int action = motionEvent.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    int i = this.touchMode;
                    // Pans with two fingers, or with one finger only when zoomed above the fit.
                    if (i == 2 || (i == 1 && this.currentScale > this.minScale)) {
                        float x = pointF3.x - pointF2.x;
                        float y = pointF3.y - pointF2.y;
                        float round = Math.round(this.imageWidth * this.currentScale);
                        float round2 = Math.round(this.imageHeight * this.currentScale);
                        // Scaled image narrower than the view: only vertical panning, with the new
                        // y translation kept within −maxOffsetY..0. Example: at y −100 a drag of
                        // +150 would reach 50, so the step is cut to +100 and lands on 0.
                        if (round < this.viewWidth) {
                            float f7 = f6 + y;
                            if (!(f7 > 0.0f)) {
                                float f8 = this.maxOffsetY;
                                if (f7 < (-f8)) {
                                    y = -(f8 + f6);
                                }
                            } else {
                                y = -f6;
                            }
                            x = 0.0f;
                        } else if (round2 < this.viewHeight) {
                            float f9 = f5 + x;
                            if (!(f9 > 0.0f)) {
                                float f10 = this.maxOffsetX;
                                if (f9 < (-f10)) {
                                    x = -(f10 + f5);
                                }
                            } else {
                                x = -f5;
                            }
                            y = 0.0f;
                        } else {
                            float f11 = f5 + x;
                            if (!(f11 > 0.0f)) {
                                float f12 = this.maxOffsetX;
                                if (f11 < (-f12)) {
                                    x = -(f12 + f5);
                                }
                            } else {
                                x = -f5;
                            }
                            float f13 = f6 + y;
                            if (!(f13 > 0.0f)) {
                                float f14 = this.maxOffsetY;
                                if (f13 < (-f14)) {
                                    y = -(f14 + f6);
                                }
                            } else {
                                y = -f6;
                            }
                        }
                        matrix.postTranslate(x, y);
                        // The anchor follows each applied move so the next delta is incremental.
                        pointF2.set(pointF3.x, pointF3.y);
                    }
                } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    pointF2.set(motionEvent.getX(), motionEvent.getY());
                    pointF.set(pointF2);
                    this.touchMode = 2;
                } else if (action == MotionEvent.ACTION_POINTER_UP) {
                    // Lifting one of two fingers stops panning until the next ACTION_DOWN, so the
                    // remaining finger does not jump the image.
                    this.touchMode = 0;
                }
            } else {
                this.touchMode = 0;
            }
        } else {
            AppLogger.logDebug("ZoomImageView", "onTouch - ACTION_DOWN");
            pointF2.set(motionEvent.getX(), motionEvent.getY());
            pointF.set(pointF2);
            this.touchMode = 1;
        }
        // The matrix is pushed on every event, including the scale changes made by the detectors
        // above.
        setImageMatrix(matrix);
        invalidate();
        return true;
    }

    /**
     * Expects currentScale already updated by zoomBy; the pan limits are recomputed from it first.
     * Example: 1080 × 1440 fitted at scale 2 gives maxOffsetX = 2160 − 1080 = 1080 and maxOffsetY
     * = 3840 − 1920 − 960 = 960, the overflow of a 2160 × 2880 image.
     */
    public final void scaleAround(float factor, float focusX, float focusY) {
        float[] fArr = this.matrixValues;
        Matrix matrix = this.matrix;
        float f4 = this.viewWidth;
        float f5 = this.currentScale;
        this.maxOffsetX = (f4 * f5) - f4 - (this.transX * 2.0f * f5);
        float f18 = this.viewHeight;
        this.maxOffsetY = (f18 * f5) - f18 - (this.transY * 2.0f * f5);
        if (!(this.imageWidth * f5 <= f4)) {
            if (!(this.imageHeight * f5 <= f18)) {
                // Image larger than the view on both axes: scale about the gesture focus; when
                // zooming out, translation is pulled back into −maxOffset..0 so no gap opens at an
                // edge.
                matrix.postScale(factor, factor, focusX, focusY);
                matrix.getValues(fArr);
                float f6 = fArr[2];
                float f7 = fArr[5];
                if (factor < 1.0f) {
                    float f8 = this.maxOffsetX;
                    if (f6 < (-f8)) {
                        matrix.postTranslate(-(f8 + f6), 0.0f);
                    } else if (f6 > 0.0f) {
                        matrix.postTranslate(-f6, 0.0f);
                    }
                    float f9 = this.maxOffsetY;
                    if (f7 < (-f9)) {
                        matrix.postTranslate(0.0f, -(f9 + f7));
                        return;
                    } else if (f7 > 0.0f) {
                        matrix.postTranslate(0.0f, -f7);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
        }
        // Otherwise scale about the view center and recenter each axis that now fits within the
        // view.
        matrix.postScale(factor, factor, f4 / 2.0f, f18 / 2.0f);
        matrix.getValues(fArr);
        float f10 = fArr[2];
        float f11 = fArr[5];
        float f12 = this.imageWidth;
        float f13 = this.currentScale;
        float f14 = this.viewWidth;
        if (f12 * f13 <= f14) {
            matrix.postTranslate(((f14 - (f12 * f13)) / 2.0f) - f10, 0.0f);
        }
        float f15 = this.imageHeight;
        float f16 = this.currentScale;
        float f17 = this.viewHeight;
        if (f15 * f16 <= f17) {
            matrix.postTranslate(0.0f, ((f17 - (f15 * f16)) / 2.0f) - f11);
        }
    }

    @Override // android.widget.ImageView
    public void setImageBitmap(Bitmap bitmap) {
        AppLogger.logDebug("ZoomImageView", "setImageBitmap");
        // Marks the bitmap with the screen density so its drawable's intrinsic size is the
        // bitmap's own pixel size, which fitToScreen relies on.
        bitmap.setDensity(getResources().getDisplayMetrics().densityDpi);
        super.setImageBitmap(bitmap);
        // fitToScreen reads these on its next call; they stay 0 until the first bitmap.
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
    }

    public void setPagePosition(int position) {
        this.pagePosition = position;
    }
}
