/*
 * Makes every decode that uses this listener allocate a software-backed bitmap instead of letting
 * ImageDecoder choose, which may give a hardware bitmap.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.graphics.ImageDecoder;

public final class SoftwareAllocatorListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
