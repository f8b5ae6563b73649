/*
 * Declares the operations of a view-bound helper for selecting text over a bitmap with an
 * OcrResult. It is set up with a View, a Bitmap, a scale factor, bitmap bounds and the OcrResult,
 * then fed MotionEvents and drawn onto a Canvas. It reports the current selection through
 * getSelectedText and through a change listener.
 */
package com.samsung.android.app.sdk.deepsky.visiontext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult;

public interface VisionTextDrawHelper {

    /**
     * Callback that receives the selected text as a String when an implementation reports a
     * change; it is registered with setOnSelectedTextChangeListener.
     */
    public interface OnSelectedTextChangeListener {

        public void onChanged(String changedText);
    }

    void init(View view);

    void setBitmap(Bitmap b);

    void setScaleFactor(float scaleFactor);

    void setBitmapRect(RectF rtBmpLimit);

    void showPopupMenu();

    void dismissPopupMenu();

    boolean handleTouchEvent(MotionEvent event);

    boolean startTextSelectionByLastTouch(boolean useStartCompOffset);

    boolean startTextSelectionByButton();

    boolean startTextSelectionByLongClick(float x, float y);

    void updateTextSelection(RectF rtPreview);

    boolean startTextSelectionWithCoordinate(float x, float y, boolean convertStartCharOffset);

    void drawSelection(Canvas canvas);

    void selectAll();

    void clearAllSelection();

    void finishTextSelection();

    void setOcrResult(OcrResult ocrResult);

    void setUnderlineVisible(boolean isUnderlineVisible);

    void setOnTranslationState(int state);

    boolean isTextSelected();

    void setDimEnabled(boolean enabled);

    String getSelectedText();

    void setOnScaleState(int state);

    void setOnSelectedTextChangeListener(OnSelectedTextChangeListener listener);

    void setBitmap(Bitmap b, boolean keepPreviousRemovedCacheRange);

    void setEnableCopyPastePopup(boolean enable);

    void setLegacyBehaviorEnabled(boolean legacyBehaviorEnabled);
}
