/*
 * A divider view that paints the drawer_divider drawable repeated horizontally across whatever
 * area it is asked to draw. The constructor turns the drawable into a bitmap once and wraps it in
 * a tiling BitmapDrawable. onDraw then sets that drawable's bounds to the canvas clip bounds on
 * every draw. If the resource resolves to null, nothing is drawn.
 */
package com.samsung.android.app.reminder.ui.list.category.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.app.reminder.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerDivider extends View {
    public BitmapDrawable background;
    public Rect clipRect;

    public DrawerDivider(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.drawer_divider);
        if (drawable != null) {
            Bitmap bitmap = null;
            // A BitmapDrawable that has a bitmap is reused as it is; anything else is rasterised
            // onto a fresh ARGB_8888 bitmap.
            if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
                // Drawables without a positive intrinsic size, such as colours that report -1, are
                // rendered into a 1 by 1 bitmap.
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNull(bitmap);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNull(bitmap);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "getBitmap(...)");
            }
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            this.background = bitmapDrawable;
            // Only X gets a tile mode and BitmapDrawable then clamps Y, so the bitmap repeats
            // sideways and extends its edge rows vertically.
            bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        }
        this.clipRect = new Rect();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        BitmapDrawable bitmapDrawable = this.background;
        if (bitmapDrawable != null) {
            Rect rect = this.clipRect;
            Intrinsics.checkNotNull(rect);
            // The same Rect is reused across draws and overwritten with the current clip each
            // time.
            canvas.getClipBounds(rect);
            Rect rect2 = this.clipRect;
            Intrinsics.checkNotNull(rect2);
            bitmapDrawable.setBounds(rect2);
            bitmapDrawable.draw(canvas);
        }
    }
}
