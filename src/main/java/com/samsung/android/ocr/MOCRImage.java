/*
 * Turns an Android Bitmap into a raw byte array of 4-byte pixels plus its width and height.
 * fromBitmap picks the path: RGBA_F16 and RGB_565 bitmaps are first copied to ARGB_8888, ARGB_8888
 * is used as is, and any other config is logged and gives null. The constructor then caps the
 * width at 4096, scaling the height to keep the shape, and copies the pixels out.
 */
package com.samsung.android.ocr;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.ByteBuffer;

public final class MOCRImage {
    public int height;
    public int width;
    public final int bytesPerPixel;
    public final byte[] pixels;

    public MOCRImage(Bitmap input) {
        this.height = input.getHeight();
        this.width = input.getWidth();
        this.bytesPerPixel = 4;
        // Bitmaps wider than 4096 pixels are scaled down, keeping the aspect ratio
        if (input.getWidth() > 4096) {
            float m0 = (float) 4096;
            // Height shrinks by the same factor as width, e.g. 8192x3000 gives 8192/4096 = 2, so
            // height becomes 1500.
            float m2 = this.height / (input.getWidth() / m0);
            this.height = (int) m2;
            this.width = 4096;
            input = Bitmap.createScaledBitmap(input, 4096, (int) m2, true);
        }
        // Row bytes come from the scaled bitmap, so the buffer matches the pixels actually copied.
        int size = input.getRowBytes() * this.height;
        ByteBuffer bbuf = ByteBuffer.allocate(size);
        input.copyPixelsToBuffer(bbuf);
        byte[] bytes = bbuf.array();
        this.pixels = bytes;
    }

    public static MOCRImage fromBitmap(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        Bitmap.Config config2 = Bitmap.Config.RGBA_F16;
        if (config == config2 || bitmap.getConfig() == Bitmap.Config.RGB_565) {
            return new MOCRImage(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return new MOCRImage(bitmap);
        }
        Log.e("MOCRImage", "Bitmap format not supported " + bitmap.getConfig().toString());
        return null;
    }
}
