/*
 * Turns an OCR result for an image shown in a view into selectable, drawable text. Lines, words
 * and entities are mapped from bitmap pixels into view units and kept as a flat list of word
 * quads, with space entries between words, plus underline segments and dim-overlay holes. Besides
 * the bitmap, bitmap rect and OCR result, the host must call init(view) before any touch or draw,
 * forward touches to handleTouchEvent and call drawSelection from its drawing code. A selection
 * starts from a coordinate, a long click or a button; initTextSelection builds the geometry once
 * per session, then handle drags and move-direction tracking rewrite the selected flags over index
 * ranges of selectableWordList. invalidateSelectedText turns those flags into the selected string
 * and its surrounding context, which go to the listener and to the copy/paste action mode helper,
 * while the nested Handle objects read the helper's scale factor and view.
 */
package com.samsung.android.app.sdk.deepsky.visiontext.selectionui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SemSystemProperties;
import android.util.Log;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.app.sdk.deepsky.R;
import com.samsung.android.app.sdk.deepsky.visiontext.VisionTextDrawHelper;
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 *  Background load flow:
 *     - Get Bitmap from view, and set using setBitmap()
 *     - Get RectF of bitmap region in view and set it using setBitmapRect(rect)
 *  - Set ocr result using setOcrResult()
 *  - Change view state (e.g. rotate view)
 *     Need to update RectF of the image using setBitmapRect(rect)
 */

public class VisionTextDrawHelperImpl implements VisionTextDrawHelper {

    private final static String TAG = "VisionTextDrawHelperImpl";

    /**
     * Only the PROGRESS values are ever compared. While a scale or translation is in progress,
     * startTextSelectionWithCoordinate refuses to start and a MOVE latches mOnScaleOrTranslation;
     * a scale in progress also holds back showPopupMenu.
     */
    public static final int SCALE_STATE_NONE = 0;
    public static final int SCALE_STATE_PROGRESS = 1;
    public static final int TRANSLATION_STATE_NONE = 0;
    public static final int TRANSLATION_STATE_PROGRESS = 1;

    /**
     * Read once, when the class loads, from integer system properties. Any non-zero value turns on
     * the full OCR and word dumps, extra per-event logging, or the coloured debug rectangles drawn
     * around each handle.
     */
    private static final boolean DEBUG_TEXT_INFO = (0 != SemSystemProperties.getInt("visiontext.debug.text.info", 0));
    private static final boolean DEBUG_LOG = (0 != SemSystemProperties.getInt("visiontext.debug", 0));
    private static final boolean DEBUG_DRAW = (0 != SemSystemProperties.getInt("visiontext.debug.draw", 0));

    /**
     * Delay before a ClearMultiTouch posted on a legacy ACTION_DOWN runs. If a scale or
     * translation is noticed before it elapses, the post is removed, so a pinch keeps the
     * selection while a plain tap elsewhere clears it.
     */
    private static final int MULTITOUCH_TIME_OUT = 300;//ms


    /**
     * A start or end selection handle pinned to a word corner: the start handle hangs from poly[3]
     * and the end handle from poly[2], and applyScaledRect does most of the placement. Its
     * rectangles are in the helper's unscaled view units, so every pixel size is divided by the
     * helper's mScaleFactor to keep the on-screen size fixed while zoomed.
     */
    public static class Handle {

        final boolean isStartHandle;
        VisionTextDrawHelperImpl mHelper;
        /**
         * drawable is the one drawn next. applyScaledRect picks it from the four variants below:
         * the left or right shape for horizontal edge flips, and the reverse shapes when the
         * handle has to sit above the corner.
         */
        Drawable drawable;
        Drawable drawableLeft;
        Drawable drawableRight;
        Drawable drawableReverseLeft;
        Drawable drawableReverseRight;
        /**
         * Sizes in pixels after the one-third reduction. The pin point offset is how far the
         * drawable overlaps past the anchor corner horizontally.
         */
        int mDrawableWidth;
        int mDrawableHeight;
        int mDrawablePinPointOffset;
        /**
         * Once applyScaledRect has run, rect is not a separate rectangle: it is reassigned to
         * rectLeft or rectRight, so writes to rect.top and rect.bottom land in the chosen
         * rectangle.
         */
        Rect rect = new Rect();
        Rect rectLeft = new Rect();
        Rect rectRight = new Rect();
        /**
         * Copy of the last anchoring polygon. It is laid out again on every draw, so a changed
         * scale factor moves and resizes the handle without another updateRect call.
         */
        Point[] mPoly;

        int mImageWidth;
        int mImageHeight;
        float mImageRatio = 1.0f;
        View mView;

        /**
         * The hit area tested by contains(). It is the drawable rect widened by the margins below,
         * so a drag can start slightly outside the visible handle.
         */
        Rect touchableAreaRect = new Rect();
        int mTouchAreaMarginTop;
        int mTouchAreaMarginBottom;
        int mTouchAreaMarginStart;
        int mTouchAreaMarginEnd;

        /**
         * Drawables are shown at a third of their intrinsic size; for example, a 66 px wide asset
         * becomes 22 px, and the 22 dp pin offset is reduced the same way.
         */
        static final int drawableResizeRatio = 3;

        public Handle(boolean isStartHandle) {
            this.isStartHandle = isStartHandle;
        }

        /**
         * Loads the four drawables and the touch margins and links the handle to its helper.
         * applyScaledRect reads these values and also needs mView, which only setImageInfo
         * supplies, so both must run before the first layout.
         */
        public void init(Context context, VisionTextDrawHelperImpl visionTextHelper) {
            mHelper = visionTextHelper;

            Resources resources = context.getResources();
            // init drawable
            drawableLeft = resources.getDrawable(R.drawable.sem_text_select_handle_left_material, null);
            drawableRight = resources.getDrawable(R.drawable.sem_text_select_handle_right_material, null);
            drawableReverseLeft = resources.getDrawable(R.drawable.sem_text_select_reverse_handle_left_material, null);
            drawableReverseRight =  resources.getDrawable(R.drawable.sem_text_select_reverse_handle_right_material, null);

            drawable = isStartHandle ? drawableLeft : drawableRight;
            // The size of the default left or right drawable is computed once here and reused for
            // whichever variant applyScaledRect later selects.
            mDrawableWidth = drawable.getIntrinsicWidth() / drawableResizeRatio;
            mDrawableHeight = drawable.getIntrinsicHeight() / drawableResizeRatio;
            mDrawablePinPointOffset = convertDpToPx(context, 22) / drawableResizeRatio;

            mTouchAreaMarginTop = resources.getDimensionPixelSize(R.dimen.visiontext_handle_touch_margin_top);
            mTouchAreaMarginBottom = resources.getDimensionPixelSize(R.dimen.visiontext_handle_touch_margin_bottom);
            mTouchAreaMarginStart = resources.getDimensionPixelSize(R.dimen.visiontext_handle_touch_margin_start);
            mTouchAreaMarginEnd = resources.getDimensionPixelSize(R.dimen.visiontext_handle_touch_margin_end);
        }

        public void updateRect(Point[] poly) {
            // Arrays.copyOf copies the array, but the Point objects stay shared with the word's
            // polygon.
            mPoly = Arrays.copyOf(poly, poly.length);
            applyScaledRect(poly);
        }

        public void applyScaledRect(Point[] poly) {
            // A null polygon (no selection yet) or a zero scale factor leaves the rectangles as
            // they were; the zero check also keeps the divisions below from dividing by zero.
            if (poly == null || mHelper.mScaleFactor == 0f) {
                return;
            }

            // Dividing by the zoom keeps the handle the same size on screen: a 22 px drawable at
            // mScaleFactor 2.0 becomes 11 view units, which the zoomed canvas renders as 22 px
            // again.
            final int drawableWidth = (int)(mDrawableWidth / mHelper.mScaleFactor);
            final int drawableHeight = (int)(mDrawableHeight / mHelper.mScaleFactor);
            final int drawablePinPointOffset = (int)(mDrawablePinPointOffset / mHelper.mScaleFactor);
            final int marginTop = (int)(mTouchAreaMarginTop / mHelper.mScaleFactor);
            final int marginBottom = (int)(mTouchAreaMarginBottom / mHelper.mScaleFactor);
            final int marginStart = (int)(mTouchAreaMarginStart / mHelper.mScaleFactor);
            final int marginEnd = (int)(mTouchAreaMarginEnd / mHelper.mScaleFactor);

            if (isStartHandle) {
                // Both candidate placements are computed so a flip needs no extra work. With the
                // corner at x 100, width 22 and pin offset 7, the left-facing rect spans 85 to 107
                // and the right-facing rect spans 93 to 115; each overlaps the corner by the pin
                // offset.
                rectLeft.left = poly[3].x - drawableWidth + drawablePinPointOffset;
                rectLeft.top = poly[3].y;
                rectLeft.right = rectLeft.left + drawableWidth;
                rectLeft.bottom = rectLeft.top + drawableHeight;

                rectRight.left = poly[3].x + drawablePinPointOffset * -1;
                rectRight.top = poly[3].y;
                rectRight.right = rectRight.left + drawableWidth;
                rectRight.bottom = rectRight.top + drawableHeight;
            } else {
                rectRight.left = poly[2].x + drawablePinPointOffset * -1;
                rectRight.top = poly[2].y;
                rectRight.right = rectRight.left + drawableWidth;
                rectRight.bottom = rectRight.top + drawableHeight;

                rectLeft.left = poly[2].x - drawableWidth + drawablePinPointOffset;
                rectLeft.top = poly[2].y;
                rectLeft.right = rectLeft.left + drawableWidth;
                rectLeft.bottom = rectLeft.top + drawableHeight;
            }
            // By default the start handle faces left and the end handle faces right, away from the
            // selected text.
            rect = isStartHandle ? rectLeft : rectRight;
            drawable = isStartHandle ? drawableLeft : drawableRight;

            // The view's visible area in global coordinates decides whether the default placement
            // would be cut off.
            Rect mViewRect = new Rect();
            mView.getGlobalVisibleRect(mViewRect);
            if (DEBUG_LOG) Log.d(TAG, "Handle.updateRect() isStartHandle:" + isStartHandle +
                    " rect.left:" + rect.left + " rect.top:" + rect.top + " rect.right:" + rect.right + " rect.bottom:" + rect.bottom +
                    " mImageWidth:" + mImageWidth + " mImageHeight:" + mImageHeight + " mImageRatio:" + mImageRatio +
                    " viewRect=" + mViewRect);

            // swap images
            if ((rect.left < mViewRect.left && isStartHandle) || rect.right > mViewRect.right && !isStartHandle) {
                // A start handle that would leave the left edge, or an end handle that would leave
                // the right edge, switches to the opposite-facing rect and drawable so it stays on
                // screen.
                rect = isStartHandle ? rectRight : rectLeft;
                drawable = isStartHandle ? drawableRight : drawableLeft;
                if (DEBUG_LOG) Log.d(TAG, "swapped left / right handle drawable rect.left:" + rect.left + " rect.right:" + rect.right);
            }

            // The handle bottom is shifted by the view's y position in its window before being
            // compared with the visible bottom. If it would run off the bottom, the handle is
            // moved to end at poly[3].y and uses a reverse drawable.
            int[] pos = new int[2];
            mView.getLocationInWindow(pos);
            if (rect.bottom + pos[1] > mViewRect.bottom) {
                rect.top = poly[3].y - drawableHeight;
                rect.bottom = poly[3].y;
                drawable = isStartHandle ? drawableReverseLeft : drawableReverseRight;
                if (DEBUG_LOG) Log.d(TAG, "swapped top / bottom handle drawable rect.bottom:" + rect.bottom + " viewRect.bottom:" + mViewRect.bottom + " offsetX=" + pos[0] + " offsetY=" + pos[1]);
            }

            // make touchable rect. That is little bit larger than drawable rect.
            if (isStartHandle) {
                // The margins are mirrored between the two handles. The start margin lies on each
                // handle's outer side (left for the start handle, right for the end handle) and
                // the end margin on the side facing the text.
                touchableAreaRect.set(rect.left - marginStart, rect.top - marginTop,
                        rect.right + marginEnd, rect.bottom + marginBottom);
            } else {
                touchableAreaRect.set(rect.left - marginEnd, rect.top - marginTop,
                        rect.right + marginStart, rect.bottom + marginBottom);
            }
        }

        /**
         * Emptying both rects makes isNotEmpty() false, so drawHandles skips the pair, and makes
         * contains() reject every touch, so no drag can start on a hidden handle. After the first
         * layout rect points at rectLeft or rectRight, so only that one is emptied.
         */
        public void setEmpty() {
            rect.setEmpty();
            touchableAreaRect.setEmpty();
        }

        /**
         * Rect.isEmpty() is true when the width or height is zero or negative, so a handle that
         * was never laid out also counts as empty.
         */
        public boolean isNotEmpty() {
            return !rect.isEmpty();
        }

        public boolean contains(int x, int y) {
            return touchableAreaRect.contains( x, y);
        }

        /**
         * Called from the helper's getImageInfo each time image info is refreshed. The view stored
         * here is the one queried for visible bounds and window position in applyScaledRect.
         */
        public void setImageInfo(float imageRatio, int imageWidth, int imageHeight, View view) {
            mImageRatio = imageRatio;
            mImageWidth = imageWidth;
            mImageHeight = imageHeight;
            mView = view;
        }


        /**
         * Layout is recomputed from mPoly on every frame before drawing. With DEBUG_DRAW, the
         * touch area is painted green and the drawable bounds red on top of the handle.
         */
        public void draw(Canvas canvas) {
            applyScaledRect(mPoly);
            drawable.setBounds(rect);
            drawable.draw(canvas);
            if (DEBUG_DRAW) {
                Paint paint = new Paint();
                paint.setColor(0xFF00FF00);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(touchableAreaRect, paint);
                paint.setColor(0xFFFF0000);
                canvas.drawRect(rect, paint);
            }
        }
    }

    /**
     * Class for word that is selected on touched.
     */
    public static class SelectableWord {

        /**
         * Seeds for the bounding-box search in the constructor. left and top start high and right
         * and bottom start low, so the first corner replaces all four.
         */
        static final int MIN = -1;
        static final int MAX = 50000;
        /**
         * lineIndex is the position of the OCR line. wordIndex is a running number over the whole
         * result that also counts space entries and words without a rect, so it can differ from
         * the word's position in selectableWordList. entityIndex is the entity label, or -1 when
         * the word belongs to no entity.
         */
        int lineIndex;// line index
        int wordIndex;// The word's index
        int entityIndex;// entity number
        String wordData;
        /**
         * Four corners in the order top-left, top-right, bottom-right, bottom-left, as built in
         * createRectList. path and rect are derived from it once in the constructor and are not
         * updated if the points change later.
         */
        Point[] poly;
        Path path = new Path();
        Rect rect = new Rect();
        boolean isSelected;//         whether selected
        boolean isEnabled = true;// whether enabled
        /**
         * One translucent fill shared by every word, set up once in the static block.
         */
        static Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);

        static {
            paintSelected.setStyle(Paint.Style.FILL);
            paintSelected.setARGB(0x66, 0x66, 0xCB, 0xff);
        }

        public static SelectableWord create(int lineIndex, int wordIndex, int entityIndex, String wordData, Point[] poly, Rect wordRect, boolean isSelected) {
            SelectableWord selectableWord = new SelectableWord(lineIndex, wordIndex, entityIndex, wordData, poly, wordRect, isSelected);
            return selectableWord;
        }

        /**
         * Needs a polygon of at least four points. The highlight path joins them in order, and
         * filling it closes the outline.
         */
        public SelectableWord(int lineIndex, int wordIndex, int entityIndex, String wordData, Point[] poly, Rect wordRect, boolean isSelected) {
            this.lineIndex = lineIndex;
            this.wordIndex = wordIndex;
            this.entityIndex = entityIndex;
            this.wordData = wordData;
            this.poly = poly;
            this.isSelected = isSelected;
            path.moveTo(poly[0].x, poly[0].y);
            path.lineTo(poly[1].x, poly[1].y);
            path.lineTo(poly[2].x, poly[2].y);
            path.lineTo(poly[3].x, poly[3].y);

            // set rect
            int left = MAX, top = MAX, right = MIN, bottom = MIN;
            for (Point pt : poly) {
                left = Math.min(left, pt.x);
                right = Math.max(right, pt.x);
                top = Math.min(top, pt.y);
                bottom = Math.max(bottom, pt.y);
            }
            rect.set(left, top, right, bottom);
        }

        /**
         * Disabling also drops the selection, so a word filtered out by the entity filter never
         * keeps a highlight. Re-enabling does not restore it.
         */
        public void setEnabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
            if( !isEnabled ) isSelected = false;
        }

        /**
         * Ignored while the word is disabled, which is why range updates over selectableWordList
         * can pass over filtered words without selecting them.
         */
        public void setSelected(boolean selected) {
            if (isEnabled)
                isSelected = selected;
        }

        public String getText() {
            return wordData;
        }

        public boolean isSelected() {
            // Gated by isEnabled. Code that reads the isSelected field directly still gets false
            // for disabled words, because setEnabled(false) clears it and setSelected does nothing
            // while disabled.
            return isEnabled ? isSelected : false;
        }

        public int getWordIndex() {
            return wordIndex;
        }

        /**
         * Paints the translucent quad only for enabled, selected words. drawSelection calls it for
         * every list entry, spaces included, so a selected gap between words is filled too.
         */
        public void drawRect(Canvas canvas) {
            if (isEnabled && isSelected) {
                canvas.drawPath(path, paintSelected);
            }
        }

    }

    /**
     * An entity underline segment. The points are new objects built from the OCR values, so
     * createRectList can convert them to view coordinates in place without changing the OcrResult.
     */
    static public class UnderLineDrawInfo {
        final PointF start;
        final PointF stop;
        final int entityLabel;
        final String entityType;

        public UnderLineDrawInfo(int entityLabel, String entityType, OcrResult.UnderlineInfo underlineInfo) {
            this.entityLabel = entityLabel;
            this.entityType = entityType;
            this.start = new PointF(underlineInfo.getStart());
            this.stop = new PointF(underlineInfo.getStop());
        }

        public void draw(Canvas canvas, Paint paintUnderLine) {
            canvas.drawLine(start.x, start.y, stop.x, stop.y, paintUnderLine);
        }
    }
    /**
     * An entity polygon used to cut a hole in the dim overlay when the entity filter is on. Each
     * point is copied for the same reason as in UnderLineDrawInfo: createRectList rescales them in
     * place.
     */
    static public class EntityDimDrawInfo { // only for 'dim' functions
        Point[] points;
        final int entityLabel;
        final String entityType;

        public EntityDimDrawInfo(int entityLabel, String entityType, Point[] points) {
            this.entityLabel = entityLabel;
            this.entityType = entityType;
            this.points = new Point[points.length];
            for( int i = 0; i < points.length; i++) {
                this.points[i] = new Point(points[i]);
            }
        }
    }

    /**
     * Which handle the current drag moves. findMoveDirection can also set START_MOVING or
     * END_MOVING without a handle being touched, and both touch handlers then treat the drag as a
     * handle drag.
     */
    public enum HANDLE_MODE { IDLE, START_MOVING, END_MOVING };

    private Context mContext;

    private View mView;
    /**
     * initInternal does its one-time setup only while this is true; a later init(view) call just
     * swaps the view.
     */
    private boolean mNeedToInit = true;

    /**
     * Both paints are configured in initInternal. paintFillClear is used twice per dim draw with
     * different transfer modes, so drawDimLinePath sets its xfermode before each use.
     */
    Paint mUnderLinePaint;
    private Paint paintFillClear = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap mBitmap;
    private OcrResult mOcrResult = null;
    private ClearMultiTouch mPendingClearMultiTouch;

    /**
     * Posted by the legacy touch path on a DOWN that misses both handles. If it is not removed
     * before MULTITOUCH_TIME_OUT, it clears the whole selection; removePendingClearMultiTouch
     * cancels it once the gesture turns out to be a scale or translation.
     */
    public final class ClearMultiTouch implements Runnable {

        private ClearMultiTouch() {
            Log.d(TAG, "create ClearMultiTouch");
        }

        @Override
        public void run() {
            Log.d(TAG, "ClearMultiTouch");
            clearAllSelection();
        }
    }

    /**
     * The current selected text. It starts as an empty string rather than null, so the first
     * comparison in setReselectedTextData or invalidateSelectedText can tell whether it changed.
     * The two adjacent strings hold the context before and after the selection, built by
     * makeAdjacentStr.
     */
    private String mReselectedTextData = "";
    private String mLeftAdjacentTextData = null;
    private String mRightAdjacentTextData = null;
    private static final int ADJACENT_DIRECTION_LEFT = 1;
    private static final int ADJACENT_DIRECTION_RIGHT = 2;
    /**
     * Length limit checked before each real word is added to an adjacent string; spaces from space
     * entries are added without that check.
     */
    private static final int ADJACENT_STR_MAX = 120;
    private String mLanguageTags = null;

    /**
     * Created in initInternal. The no-argument Handler binds to the looper of the calling thread,
     * so ClearMultiTouch runs on that thread.
     */
    private Handler mHandler;

    /**
     * mHitText marks that a selection was started on a word and the finger is still down; it lets
     * ACTION_UP show the popup and lets MOVEs pick a drag direction. mNeedtoUpdate tells the next
     * setInitialSelection to rebuild geometry while keeping the selection, and is cleared there.
     */
    private boolean mHitText = false;
    private boolean mNeedtoUpdate = false;

    // Image info
    private int mImageWidth;
    /**
     * Bitmap size in pixels, filled by getImageInfo.
     */
    private int mImageHeight;

    /**
     * Factor from bitmap pixels to view units. mCenterOffset is the truncated top-left of the
     * image rect and is added after scaling. mViewRect is the view's global visible rect, used for
     * handle flips and popup visibility.
     */
    private float mImageRatio = 1.0f;
    private RectF mImageRect = new RectF();
    private Point mCenterOffset = new Point(0, 0);
    private Rect mViewRect = new Rect();

    // Selection variables
    boolean mSelectionStarted = false;

    /**
     * Read only in drawSelection; changing it does not redraw the view by itself.
     */
    private boolean mDimEnabled = false;

    /**
     * When false, getImageInfo uses a ratio of 1, so OCR coordinates are taken as view units
     * offset by the image rect.
     */
    private boolean mIsImageScale = true;

    /**
     * Current zoom of the canvas. Handles divide their pixel sizes by it, and showPopupMenu
     * multiplies view coordinates by it to reach window coordinates.
     */
    private float mScaleFactor = 1.0f;
    private int mScaleState = SCALE_STATE_NONE;
    private int mTranslationState = TRANSLATION_STATE_NONE;
    /**
     * Latched to true on the first MOVE seen while a scale or translation is in progress. It is
     * reset on DOWN and when ACTION_UP has used it.
     */
    private boolean mOnScaleOrTranslation = false;
    private boolean mEnableShowPopup = true;

    private boolean mIsUnderlineVisible = true;
    /**
     * In non-legacy mode, a MOVE without a handle extends the selection only when the hit came
     * from a long press; a short tap just shows the popup.
     */
    private boolean mHitFromLongClick = false;

    /**
     * Chooses handleTouchEventLegacy and decides which start methods are allowed: long click is
     * legacy-only, while coordinate and last-touch starts are non-legacy only.
     */
    private boolean mLegacyBehaviorEnabled = false;
    /**
     * With the filter on, only words with an entity are enabled. A null or empty type accepts
     * every entity; otherwise an entity is accepted when its type string is contained in this
     * filter string, so one filter string can name several types.
     */
    private boolean mEntityFilterEnabled = false;
    private String mEntityFilterType = null;
    /**
     * Position of the last DOWN or UP in the non-legacy path, rounded to whole pixels and used by
     * startTextSelectionByLastTouch.
     */
    private int mLastTouchX = 0;
    private int mLastTouchY = 0;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 22 dp at density
     * 2.75 is 60.5, which becomes 61.
     */
    public static int convertDpToPx(Context context, float dp) {
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
    /**
     * Replaces the bitmap but keeps the previous image-scale flag. The new size is only read at
     * the next getImageInfo.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    /**
     * Helper that manages the copy paste popup window.
     */
    private VisionTextActionModeHelper mActionModeHelper;

    /**
     * The key is SelectableWord.wordIndex. Real words map to their WordInfo and space entries map
     * to null; invalidateSelectedText and makeAdjacentStr use the null to emit a plain space and
     * to skip line-break tracking.
     */
    private final Map<Integer, OcrResult.WordInfo> wordMap = new HashMap<>(); //  wordIndex on string, <--> WordInfo

    /* Dim mode variables */
    private Path mDimLinePath = new Path();
    /**
     * mDimLinePath is the union of holes cut into the dim overlay. This margin is passed to
     * getStraightBoundingBox for both sides and is 0, so line holes match the line quads exactly.
     */
    private int mDimLinePathMargin = 0;

    private final List<EntityDimDrawInfo> mEntityDimDrawInfoList = new ArrayList<>();

    private final List<UnderLineDrawInfo > underLineDrawInfoList = new ArrayList<>();

    private final List<SelectableWord> selectableWordList = new ArrayList<>();
    /**
     * Holes for the unfiltered dim overlay: one quad per straight line, or one quad per word on a
     * curved line.
     */
    private final List<Point[]> mBlockMinAreaRectList = new ArrayList<>();

    /* handle variables */
    private Handle handleStart = new Handle(true);
    /**
     * The two handles share this helper's scale factor and view through Handle.init and
     * setImageInfo.
     */
    private Handle handleEnd = new Handle(false);
    private HANDLE_MODE handleMode = HANDLE_MODE.IDLE;
    /**
     * Position in selectableWordList of the word hit by the last setNewSelectWord, or -1 after a
     * miss; findMoveDirection compares later touches against it.
     */
    private int mSelectedWordIndex = -1;

    /* selection popup menu variables */
    Rect startHandleRect = new Rect();
    /**
     * Window-coordinate rectangles reused by showPopupMenu and refilled on each call;
     * visibleWordsRect is cleared before it is rebuilt.
     */
    Rect endHandleRect = new Rect();
    ArrayList<Rect> visibleWordsRect = new ArrayList<Rect>();

    /**
     * Default constructor.
     *
     * @param context
     */
    public VisionTextDrawHelperImpl(Context context) {
        // Only the context and the popup helper are set here. init(view) must be called before
        // touch handling or drawing, because most paths use mView.
        Log.d(TAG, "create VisionTextDrawHelperImpl context=" + context);
        mContext = context;
        mActionModeHelper = new VisionTextActionModeHelper(this);
    }

    /**
     * Sets the bitmap whose size drives the fit ratio. With isImageScale false, the OCR
     * coordinates are used unscaled.
     */
    @Override
    public void setBitmap(Bitmap bitmap, boolean isImageScale) {
        mBitmap = bitmap;
        mIsImageScale = isImageScale;
    }

    public Context getContext() {
        return mContext;
    }

    public String getLanguageTags() { return mLanguageTags; }

    public View getView() {
        return mView;
    }

    public OcrResult getOcrResult() {
        return mOcrResult;
    }

    /**
     * Rebuilds the text from the current flags before returning it, so this call may also notify
     * the selected-text listener.
     */
    @Override
    public String getSelectedText() {
        invalidateSelectedText();
        return mReselectedTextData;
    }

    /**
     * Stores the view and runs the one-time setup; calling it again with another view only
     * replaces the view.
     */
    @Override
    public void init(View view) {
        mView = view;
        initInternal();
    }

    /**
     * Returns early on an empty word list. clearAllSelection runs first, which hides the popup and
     * may notify the listener with an empty string. Then every enabled word is selected, since
     * setSelected does nothing on disabled words. When no word could be selected, both handles
     * fall back to the first list entry.
     */
    @Override
    public void selectAll() {

        Log.i(TAG, "select all text");

        if( selectableWordList.isEmpty()) return;
        clearAllSelection();
        selectableWordList.stream().forEach( x -> x.setSelected(true));

        SelectableWord startWord = findStartFromSelection();
        SelectableWord endWord = findEndFromSelection();
        // The list positions of the first and last selected words are looked up in
        // selectableWordList.
        int startIndex = startWord != null ? selectableWordList.indexOf(startWord) : 0;
        int endIndex = endWord != null ? selectableWordList.indexOf(endWord) : 0;
        handleStart.updateRect(selectableWordList.get(startIndex).poly);
        handleEnd.updateRect(selectableWordList.get(endIndex).poly);

        invalidateSelectedText();

        showPopupMenu();

        // redraw
        mView.postInvalidate();
    }

    public String exportReselectedTextData() {
        return getSelectedText();
    }

    /**
     * Keeps the given RectF object itself. getImageInfo later reads its left and top as the offset
     * from image to view coordinates.
     */
    @Override
    public void setBitmapRect(RectF imageRect) {
        mImageRect = imageRect;
    }

    @Override
    public void setDimEnabled(boolean enabled) {
        Log.i(TAG, "setDimEnabled enabled:" + enabled);
        this.mDimEnabled = enabled;
    }

    @Override
    public void setEnableCopyPastePopup(boolean isEnableCopyAndPaste) {
        Log.i(TAG, "setEnableCopyPastePopup enable=" + isEnableCopyAndPaste);
        this.mEnableShowPopup = isEnableCopyAndPaste;
    }

    @Override
    public void setLegacyBehaviorEnabled(boolean enabled) {
        Log.i(TAG, "setLegacyBehaviorEnabled enabled:" + enabled);
        this.mLegacyBehaviorEnabled = enabled;
    }

    /**
     * Recomputes which words are enabled, which also clears the selection, and rebuilds the dim
     * holes. Both steps redraw mView, so init(view) must have run. With a non-empty type, words
     * with an entity label also read mOcrResult.
     */
    public void setEntityFilterEnabled(boolean enabled, String type) {
        Log.i(TAG, "setEntityFilterEnabled " + enabled + ", " + type);
        this.mEntityFilterEnabled = enabled;
        this.mEntityFilterType = type;
        invalidateSelectableWordList();
        invalidateDimLinePath();
    }

    /**
     * Stores the result and its language tags but builds no geometry; selectable words are rebuilt
     * from it at the next initTextSelection or updateTextSelection. The argument is dereferenced
     * at once, so null is not accepted.
     */
    @Override
    public void setOcrResult(OcrResult ocrResult) {
        mOcrResult = ocrResult;
        mLanguageTags = mOcrResult.getLanguageTags();
        // Full dump of blocks, lines, words, entities and underlines, made only when the text-info
        // debug property is set.
        if(DEBUG_TEXT_INFO) {
            Log.i(TAG, "setOcrResult " + ocrResult + ", LanguageTags : " + mLanguageTags);
            List<OcrResult.BlockInfo> blocks = ocrResult.getBlockInfoList();
            for (int bi = 0; bi < blocks.size(); bi++) {
                OcrResult.BlockInfo blockInfo = blocks.get(bi);
                Log.i(TAG, "blockInfo" + bi + " (" + blockInfo.getPoly()[0].x + ", " + blockInfo.getPoly()[0].y + "), (" + blockInfo.getPoly()[1].x + ", " + blockInfo.getPoly()[1].y + "), (" +
                        blockInfo.getPoly()[2].x + ", " + blockInfo.getPoly()[2].y + "), (" + blockInfo.getPoly()[3].x + ", " + blockInfo.getPoly()[3].y + ") " + blockInfo.getRect() + "\n" + blockInfo.getString());
                List<OcrResult.LineInfo> lines = blockInfo.getLineInfo();
                for (int i = 0; i < lines.size(); i++) {
                    OcrResult.LineInfo lineInfo = lines.get(i);
                    Log.i(TAG, "    lineInfo" + i + " (" + lineInfo.getPoly()[0].x + ", " + lineInfo.getPoly()[0].y + "), (" + lineInfo.getPoly()[1].x + ", " + lineInfo.getPoly()[1].y + "), (" +
                            lineInfo.getPoly()[2].x + ", " + lineInfo.getPoly()[2].y + "), (" + lineInfo.getPoly()[3].x + ", " + lineInfo.getPoly()[3].y + ") " + lineInfo.getRect() + " " + lineInfo.getString());
                    List<OcrResult.WordInfo> words = lineInfo.getWordInfo();
                    for (int j = 0; j < words.size(); j++) {
                        OcrResult.WordInfo wordInfo = words.get(j);
                        Log.i(TAG, "        wordInfo " + j + ", entity " + wordInfo.getLabel() + " (" + wordInfo.getPoly()[0].x + ", " + wordInfo.getPoly()[0].y + "), (" + wordInfo.getPoly()[1].x + ", " + wordInfo.getPoly()[1].y + "), (" +
                                wordInfo.getPoly()[2].x + ", " + wordInfo.getPoly()[2].y + "), (" + wordInfo.getPoly()[3].x + ", " + wordInfo.getPoly()[3].y + ") " + wordInfo.getRect() + " " + wordInfo.getString());
                    }
                }
            }
            List<OcrResult.EntityInfo> entities = ocrResult.getEntityInfoList();
            for (int i = 0; i < entities.size(); i++) {
                OcrResult.EntityInfo entityInfo = entities.get(i);
                Log.i(TAG, "entityInfo " + entityInfo.getLabel() + " (" + entityInfo.getPoly()[0].x + ", " + entityInfo.getPoly()[0].y + "), (" + entityInfo.getPoly()[1].x + ", " + entityInfo.getPoly()[1].y + "), (" +
                        entityInfo.getPoly()[2].x + ", " + entityInfo.getPoly()[2].y + "), (" + entityInfo.getPoly()[3].x + ", " + entityInfo.getPoly()[3].y + ") " + entityInfo.getRect() + " " + entityInfo.getText() + " " + entityInfo.getType());
                for (int j = 0; j < entityInfo.getUnderlines().length; j++) {
                    Log.i(TAG, "    underline start : " + entityInfo.getUnderlines()[j].getStart().x + ", " + entityInfo.getUnderlines()[j].getStart().y + ", stop : " + entityInfo.getUnderlines()[j].getStop().x + ", " + entityInfo.getUnderlines()[j].getStop().y);
                }
            }
        }
    }

    /**
     * Outside legacy mode, a scale state change drops mHitText, so a long-press drag stops
     * extending the selection once a zoom starts.
     */
    @Override
    public void setOnScaleState(int scaleState) {
        mScaleState = scaleState;
        if( !mLegacyBehaviorEnabled ) {
            mHitText = false;
        }
    }

    OnSelectedTextChangeListener mOnSelectedTextChangeListener;

    @Override
    public void setOnSelectedTextChangeListener(OnSelectedTextChangeListener listener) {
        mOnSelectedTextChangeListener = listener;
    }

    /**
     * Same as setOnScaleState: in non-legacy mode, any translation state change ends the
     * long-press extension.
     */
    @Override
    public void setOnTranslationState(int translationState) {
        mTranslationState = translationState;
        if( !mLegacyBehaviorEnabled ) {
            mHitText = false;
        }
    }

    /**
     * Not applied until the next draw, where each handle lays itself out again from its saved
     * polygon.
     */
    @Override
    public void setScaleFactor(float scaleFactor) {
        mScaleFactor = scaleFactor;
    }

    /**
     * Redraws only when the value actually changes and a view is attached.
     */
    @Override
    public void setUnderlineVisible(boolean visible) {
        if (mIsUnderlineVisible != visible) {
            mIsUnderlineVisible = visible;
            if (null != mView) {
                mView.invalidate();
            }
        }
    }

    /**
     * Shows the copy/paste popup only when popups are enabled, no scale is in progress, a view
     * exists and an enabled word is selected. Handle and word rectangles are converted from view
     * units to window coordinates as value times mScaleFactor plus the view's window position. For
     * example, a handle left of 100 at scale 2.0 in a view at window x 30 gives 230.
     */
    @Override
    public void showPopupMenu() {
        if (mEnableShowPopup && mScaleState != SCALE_STATE_PROGRESS && null != mView && isTextSelected()) {
            int[] originalPos = new int[2];
            mView.getLocationInWindow(originalPos);
            int offsetX = originalPos[0];
            int offsetY = originalPos[1];
            startHandleRect.left = (int) (handleStart.rect.left * mScaleFactor + offsetX);
            startHandleRect.top = (int) (handleStart.rect.top * mScaleFactor + offsetY);
            startHandleRect.right = (int) (handleStart.rect.right * mScaleFactor + offsetX);
            startHandleRect.bottom = (int) (handleStart.rect.bottom * mScaleFactor + offsetY);
            endHandleRect.left = (int) (handleEnd.rect.left * mScaleFactor + offsetX);
            endHandleRect.top = (int) (handleEnd.rect.top * mScaleFactor + offsetY);
            endHandleRect.right = (int) (handleEnd.rect.right * mScaleFactor + offsetX);
            endHandleRect.bottom = (int) (handleEnd.rect.bottom * mScaleFactor + offsetY);
            if(DEBUG_LOG) Log.d(TAG, "showPopupMenu: view location x=" + offsetX + " y=" + offsetY +" scale=" + mScaleFactor +
                    "handleStart rect=" + startHandleRect + " handleEnd rect=" + endHandleRect);

            if( selectableWordList.size() > 0 ) {
                visibleWordsRect.clear();
                // A selected word counts as visible when any one of its corners, converted the
                // same way, falls inside the visible view rect. The break after the first such
                // corner adds each word at most once.
                for (SelectableWord wordItem : selectableWordList) {
                    if( !wordItem.isSelected ) continue;

                    for (int ptIdx = 0; ptIdx < wordItem.poly.length; ptIdx++) {
                        int scaledX = (int) (wordItem.poly[ptIdx].x * mScaleFactor);
                        int scaledY = (int) (wordItem.poly[ptIdx].y * mScaleFactor);
                        if (scaledX + offsetX >= mViewRect.left && scaledX + offsetX <= mViewRect.right &&
                                scaledY + offsetY >= mViewRect.top && scaledY + offsetY <= mViewRect.bottom) {
                            Rect visibleWordRect = new Rect();
                            visibleWordRect.left = (int) (wordItem.rect.left * mScaleFactor + offsetX);
                            visibleWordRect.top = (int) (wordItem.rect.top * mScaleFactor + offsetY);
                            visibleWordRect.right = (int) (wordItem.rect.right * mScaleFactor + offsetX);
                            visibleWordRect.bottom = (int) (wordItem.rect.bottom * mScaleFactor + offsetY);
                            visibleWordsRect.add(visibleWordRect);
                            if(DEBUG_LOG) Log.i(TAG, "showPopupMenu " + wordItem.getText() + " scaledX:" + scaledX + " scaledY:" + scaledY +
                                    " selectableWord.rect:" + wordItem.rect + " visibleWordRect:" + visibleWordRect);
                            break;
                        }
                    }
                }
            } else {
                Log.e(TAG, "showPopupMenu error ");
            }

            showPopupMenuAt( startHandleRect , endHandleRect, visibleWordsRect);
        } else {
            Log.i(TAG, "Cancel showing copy&paste popup mEnableShowPopup=" + mEnableShowPopup + " mScaleState=" + mScaleState + " isTextSelected=" + isTextSelected() + " mView=" + mView );
        }
    }

    /**
     * Starts a session without a touch point; the coordinates (0, 0) are only logged. Returns true
     * when a selected word exists afterwards. A first build through createRectList clears all
     * flags, so the result is false unless the session was already started with a selection or the
     * rebuild took the update path.
     */
    @Override
    public boolean startTextSelectionByButton() {
        Log.i(TAG, "startTextSelectionByButton");
        initTextSelection(0, 0);
        mView.invalidate();
        if (findStartFromSelection() != null) {
            Log.d(TAG, "find a valid text");
            return true;
        }
        return false;
    }

    /**
     * Non-legacy only: replays a coordinate start at the last recorded DOWN or UP position.
     */
    @Override
    public boolean startTextSelectionByLastTouch(boolean longClick) {
        if (mLegacyBehaviorEnabled) {
            Log.e(TAG, "startTextSelectionByLastTouch is not supported on legacy mode!");
            return false;
        }
        Log.i(TAG, "startTextSelectionByLastTouch: " + mLastTouchX + ", " + mLastTouchY);
        return startTextSelectionWithCoordinate(mLastTouchX, mLastTouchY, longClick);
    }

    /**
     * Legacy only. Coordinates are rounded to the nearest pixel with +0.5 before hit testing. A
     * hit sets mHitText, so following MOVEs choose a drag direction, and gives long-press haptic
     * feedback. A miss leaves the current flags as they are.
     */
    @Override
    public boolean startTextSelectionByLongClick(float x, float y) {
        if (!mLegacyBehaviorEnabled) {
            Log.e(TAG, "startTextSelectionByLongClick is supported only on legacy mode!");
            return false;
        }
        Log.i(TAG, "startTextSelectionByLongClick: " + x + ", " + y);
        initTextSelection(x, y);
        if (setNewSelectWord((int)(x + 0.5f), (int)(y + 0.5f))) {
            Log.d(TAG, "hit a text");
            mView.invalidate();
            mView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            mHitText = true;
            return true;
        }
        Log.d(TAG, "hit no text");
        mHitText = false;
        return false;
    }

    /**
     * Non-legacy start, refused while a scale or translation is in progress. A hit with longPress
     * gives haptic feedback and marks the hit, so MOVEs can extend the selection and ACTION_UP
     * shows the popup. A hit without longPress shows the popup at once. A miss clears every
     * selection.
     */
    @Override
    public boolean startTextSelectionWithCoordinate(float x, float y, boolean longPress) {
        if (mLegacyBehaviorEnabled) {
            Log.e(TAG, "startTextSelectionWithCoordinate is not supported on legacy mode!");
            return false;
        }
        if (mScaleState == SCALE_STATE_PROGRESS || mTranslationState == TRANSLATION_STATE_PROGRESS) {
            return false;
        }
        Log.i(TAG, "startTextSelectionWithCoordinate: " + x + ", " + y);
        initTextSelection(x, y);
        if (setNewSelectWord((int)(x + 0.5f), (int)(y + 0.5f))) {
            Log.d(TAG, "hit a text");
            mView.invalidate();
            if (longPress) {
                mView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                mHitText = true;
                mHitFromLongClick = true;
            } else {
                mHitFromLongClick = false;
                showPopupMenu();
            }
            return true;
        }
        Log.d(TAG, "hit no text");
        mHitText = false;
        clearAllSelection();
        return false;
    }

    /**
     * Lays out an existing selection again after the image moves in the view, for example after
     * rotation. Setting mNeedtoUpdate makes setInitialSelection rebuild the geometry through
     * updateRectList, which restores selected words by wordIndex. The handles are then re-anchored
     * to the first and last selected words.
     */
    @Override
    public void updateTextSelection(RectF imageRect) {
        Log.i(TAG, "updateTextSelection mImageRatio=" + mImageRatio + " bitmap rect=" + imageRect);
        mActionModeHelper.stopActionMode();
        mNeedtoUpdate = true;
        setBitmapRect(imageRect);

        getImageInfo();
        setInitialSelection(mImageRatio, mImageWidth, mImageHeight);
        SelectableWord start = this.findStartFromSelection();
        SelectableWord end = this.findEndFromSelection();
        if (start != null) {
            handleStart.updateRect(start.poly);
            Log.d(TAG, "updateTextSelection startIndex=" + start.wordIndex);
        }
        if (end != null) {
            handleEnd.updateRect(end.poly);
            Log.d(TAG, "updateTextSelection startIndex=" + end.wordIndex);
        }
        showPopupMenu();
        mView.invalidate();
    }

    /**
     * True when any enabled word is selected; an empty list gives false.
     */
    @Override
    public boolean isTextSelected() {
        for (SelectableWord word : selectableWordList) {
            if (word.isEnabled && word.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first build of a session goes through createRectList. After updateTextSelection, the
     * flag routes the build to updateRectList, which also keeps the current selection, and the
     * flag is cleared so the next call builds plainly.
     */
    private void setInitialSelection(float imageRatio, int imageWidth, int imageHeight) {
        mOcrResult = getOcrResult();
        if (mNeedtoUpdate) {
            updateRectList(imageRatio, imageWidth, imageHeight);
            mNeedtoUpdate = false;
        } else {
            createRectList(mOcrResult, imageRatio, imageWidth, imageHeight);
        }
    }

    /**
     * Non-legacy touch handling in a fixed order: per-action bookkeeping, ending a handle drag,
     * starting a handle drag, then routing MOVEs. Returning true consumes the event; false lets
     * the host view use it, for example for zooming.
     */
    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        if( mLegacyBehaviorEnabled ) {
            return handleTouchEventLegacy( event );
        }
        final int touchX = (int)(event.getX() + 0.5f);
        final int touchY = (int)(event.getY() + 0.5f);
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || DEBUG_LOG) {
            Log.i(TAG, "handleTouchEvent " + touchX + ", " + touchY + " actionMasked=" + event.getActionMasked() +
                    " handleMode=" + handleMode + " mOnScaleOrTranslation=" + mOnScaleOrTranslation + " mScaleState=" + mScaleState);
        }

        // DOWN records the touch point, hides the popup and resets the gesture latch.
        if( event.getActionMasked() == MotionEvent.ACTION_DOWN ) {
            mLastTouchX = touchX;
            mLastTouchY = touchY;
            mActionModeHelper.stopActionMode();
            mOnScaleOrTranslation = false;
        } else if( event.getActionMasked() == MotionEvent.ACTION_MOVE ) {
            if (!mOnScaleOrTranslation) {
                mOnScaleOrTranslation = mScaleState == SCALE_STATE_PROGRESS ||
                        mTranslationState == TRANSLATION_STATE_PROGRESS;
            }
        } else if( event.getActionMasked() == MotionEvent.ACTION_UP ) {
            mLastTouchX = touchX;
            mLastTouchY = touchY;
            if (mHitText || mOnScaleOrTranslation) {
                mOnScaleOrTranslation = false;
                mHitText = false;
                showPopupMenu();
            }
        }

        // UP or CANCEL during any drag re-anchors the moved handle and returns before the other
        // branches run.
        if( handleMode != HANDLE_MODE.IDLE && (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            finishHandleControlling();
            return true;
        }

        // The start handle is tested first, so where the two hit areas overlap, a DOWN grabs the
        // start handle.
        if( handleMode == HANDLE_MODE.IDLE && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (handleStart.contains(touchX, touchY)) {
                handleMode = HANDLE_MODE.START_MOVING;
                return true;
            } else if (handleEnd.contains(touchX, touchY)) {
                handleMode = HANDLE_MODE.END_MOVING;
                return true;
            }
        }

        // While the finger stays inside the dragged handle's own hit area, nothing is reselected,
        // so small moves after grabbing a handle do not change the selection.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if(handleMode == HANDLE_MODE.START_MOVING) {
                if( !handleStart.contains(touchX, touchY)) {
                    updateSelectedRegionFromHandleStart(touchX , touchY );
                }
                mView.invalidate();
                return true;
            } else if (handleMode == HANDLE_MODE.END_MOVING) {
                if( !handleEnd.contains(touchX, touchY)) {
                    updateSelectedRegionFromHandleEnd( touchX, touchY );
                }
                mView.invalidate();
                return true;
            } else if (mHitText && mHitFromLongClick) {
                mActionModeHelper.stopActionMode();
                findMoveDirection(touchX, touchY);

                mView.invalidate();
                return true;
            }
        }

        // Any other event only redraws and is not consumed.
        mView.invalidate();
        return false;
    }

    /**
     * Legacy variant of handleTouchEvent. It records no last touch, schedules ClearMultiTouch on a
     * DOWN that misses both handles, cancels it once a scale or translation is seen, and lets any
     * word hit, not only a long press, extend the selection on MOVE.
     */
    public boolean handleTouchEventLegacy(MotionEvent event) {
        final int touchX = (int)(event.getX() + 0.5f);
        final int touchY = (int)(event.getY() + 0.5f);
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || DEBUG_LOG) {
            Log.i(TAG, "handleTouchEvent " + touchX + ", " + touchY + " actionMasked=" + event.getActionMasked() +
                    " handleMode=" + handleMode + " mOnScaleOrTranslation=" + mOnScaleOrTranslation + " mScaleState=" + mScaleState);
        }

        if( event.getActionMasked() == MotionEvent.ACTION_DOWN ) {
            mActionModeHelper.stopActionMode();
            mOnScaleOrTranslation = false;
        } else if( event.getActionMasked() == MotionEvent.ACTION_MOVE ) {
            if (!mOnScaleOrTranslation) {
                mOnScaleOrTranslation = mScaleState == SCALE_STATE_PROGRESS ||
                        mTranslationState == TRANSLATION_STATE_PROGRESS;
            }
        } else if( event.getActionMasked() == MotionEvent.ACTION_UP ) {
            if (mHitText || mOnScaleOrTranslation) {
                mOnScaleOrTranslation = false;
                mHitText = false;
                showPopupMenu();
            }
        }

        // Once the gesture is known to be a scale or translation, the scheduled clear is cancelled
        // so zooming keeps the selection.
        if (mOnScaleOrTranslation) {
            removePendingClearMultiTouch();
        }

        if( handleMode != HANDLE_MODE.IDLE && (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            finishHandleControlling();
            Log.i(TAG, "handleTouchEvent finishHandleControlling " + touchX + ", " + touchY);
            return true;
        }

        if( handleMode == HANDLE_MODE.IDLE && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (handleStart.contains(touchX, touchY)) {
                handleMode = HANDLE_MODE.START_MOVING;
                return true;
            } else if (handleEnd.contains(touchX, touchY)) {
                handleMode = HANDLE_MODE.END_MOVING;
                return true;
            }

            // Posted on every DOWN outside the handles, so a plain tap elsewhere clears the
            // selection after MULTITOUCH_TIME_OUT.
            postCheckForMultiTouch(MULTITOUCH_TIME_OUT);
        }

        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if( handleMode == HANDLE_MODE.START_MOVING ) {
                if( !handleStart.contains(touchX, touchY)) {
                    updateSelectedRegionFromHandleStart(touchX , touchY );
                }
                mView.invalidate();
                return true;
            } else if (handleMode == HANDLE_MODE.END_MOVING) {
                if( !handleEnd.contains(touchX, touchY)) {
                    updateSelectedRegionFromHandleEnd( touchX, touchY );
                }
                mView.invalidate();
                return true;
            } else if (mHitText) {
                findMoveDirection(touchX, touchY);
                mView.invalidate();
                return true;
            }
        }

        mView.invalidate();
        return false;
    }

    /**
     * True when every enabled word is selected; an empty list, or a list of only disabled words,
     * also gives true.
     */
    public boolean isAllreselected() {
        for( SelectableWord word : selectableWordList ) {
            if( word.isEnabled ) {
                if( !word.isSelected() ) {
                    return false;
                }
            }
        }
        return true;
    }

    //  Internal

    private void initInternal() {
        // Runs once per helper. It enables onDraw for the view, gives it a hardware layer,
        // initialises both handles, configures the paints and creates the Handler used by the
        // legacy multi-touch clear.
        if (mNeedToInit) {
            Log.d(TAG, this.hashCode() + "/init");
            mView.setWillNotDraw(false);
            mView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            final Resources resources = mView.getResources();

            handleStart.init(mContext, this);
            handleEnd.init(mContext, this);

            //create other pre-used parameters
            paintFillClear.setStyle(Paint.Style.FILL_AND_STROKE);
            paintFillClear.setColor(resources.getColor(R.color.visiontext_clear_color));
            paintFillClear.setStrokeJoin(Paint.Join.ROUND);    // set the join to round
            paintFillClear.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
            paintFillClear.setPathEffect(new CornerPathEffect(resources.getDimensionPixelSize(R.dimen.visiontext_bg_corner_radius)));
            paintFillClear.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.visiontext_bg_stroke_width));
            paintFillClear.setAntiAlias(true);

            mNeedToInit = false;

            mHandler = new Handler();

            mUnderLinePaint = new Paint();
            mUnderLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            mUnderLinePaint.setColor(resources.getColor(R.color.visiontext_entity_underline_color));
            mUnderLinePaint.setStyle(Paint.Style.STROKE);
            mUnderLinePaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.visiontext_entity_underline_width));

        } else {
            Log.d(TAG, this.hashCode() + "/init_skip");
        }
    }

    /**
     * Get the last item from a list.
     *
     * @param list List
     * @param <T>  List item type
     * @return Last list item.
     */
    public <T> T getLastItem(List<T> list) {
        // Throws on an empty list; createRectList calls it only after checking that the list is
        // not empty.
        return list.get(list.size() - 1);
    }

    /**
     * Refreshes image info on every call but builds the word geometry only once per session,
     * guarded by mSelectionStarted, which finishTextSelection resets. After a build, the handles
     * are placed on any selection that exists.
     */
    private void initTextSelection(float x, float y) {
        Log.i(TAG, "initTextSelection x=" + x + " y=" + y + " mSelectionStarted=" + mSelectionStarted);
        getImageInfo();
        if (!mSelectionStarted) {
            mSelectionStarted = true;
            setInitialSelection(mImageRatio, mImageWidth, mImageHeight);
            enableTouchEvent();
            if (DEBUG_TEXT_INFO) printAllWordInfoFromSelectableWordList();
        }
    }

    /**
     * Without a bitmap nothing is updated, so earlier values stay and the handles get no view.
     * Otherwise the ratio fits the bitmap into the view while keeping its aspect: a 1080 by 1920
     * view and a 2160 by 3000 bitmap give min(0.5, 0.64) = 0.5.
     */
    private void getImageInfo() {

        Log.i(TAG, "getImageInfo bitmap=" + mBitmap);

        if (mBitmap != null) {
            final int rawWidth = mView.getWidth();
            final int rawHeight = mView.getHeight();

            mImageWidth = mBitmap.getWidth();
            mImageHeight = mBitmap.getHeight();

            mView.getGlobalVisibleRect(mViewRect);

            if (mIsImageScale) {
                mImageRatio = Math.min((float) rawWidth / mImageWidth, (float) rawHeight / mImageHeight);
            } else {
                mImageRatio = 1.0f;
            }

            // The offset is the image rect's top-left, truncated, so setBitmapRect must be called
            // before the geometry is built.
            mCenterOffset.x = (int) mImageRect.left;
            mCenterOffset.y = (int) mImageRect.top;

            Log.i(TAG,
                    " mImageWidth=" + mImageWidth +
                            " mImageHeight=" + mImageHeight +
                            " rawWidth=" + rawWidth +
                            " rawHeight=" + rawHeight +
                            " mImageRatio=" + mImageRatio +
                            " mCenterOffset=" + mCenterOffset +
                            " mImageRect=" + mImageRect +
                            " view rect=" + mViewRect);

            handleStart.setImageInfo(mImageRatio, mImageWidth, mImageHeight, mView);
            handleEnd.setImageInfo(mImageRatio, mImageWidth, mImageHeight, mView);
        }
    }

    /**
     * Rebuilds every geometry list from the OCR result in view coordinates. Entity polygons and
     * underlines come first, then one SelectableWord per word with a space entry between
     * neighbouring words of a line, then line or word quads for the dim holes. Image points map as
     * x times ratio plus offset, rounded: x 201 at ratio 0.5 with offset 40 gives 141.
     */
    private void createRectList(OcrResult ocrResult, float imageRatio, int imageWidth, int imageHeight) {

        try {
            // All five lists are emptied first, so entries from an earlier result never mix with
            // the new ones.
            mBlockMinAreaRectList.clear();
            selectableWordList.clear();
            wordMap.clear();
            underLineDrawInfoList.clear();
            mEntityDimDrawInfoList.clear();

            //generate entities
            List<OcrResult.EntityInfo> entityInfoList = ocrResult.getEntityInfoList();
            if(DEBUG_TEXT_INFO) Log.i(TAG, "Generated entity infos");
            for (int wh = 0; wh < entityInfoList.size(); wh++) {
                OcrResult.EntityInfo entity = entityInfoList.get(wh);
                if(DEBUG_TEXT_INFO) Log.i(TAG, "entity " + wh);
                // EntityDimDrawInfo copies the points, so scaling them in place here does not
                // modify the OcrResult.
                EntityDimDrawInfo entityDimDrawInfo = new EntityDimDrawInfo(entity.getLabel(), entity.getType(), entity.getPoly());
                for( int j = 0; j < entityDimDrawInfo.points.length; j++ ) {
                    Point pt = entityDimDrawInfo.points[j];
                    pt.x = (int)(pt.x * imageRatio + mCenterOffset.x + 0.5f);
                    pt.y = (int)(pt.y * imageRatio + mCenterOffset.y + 0.5f);
                    if(DEBUG_TEXT_INFO) Log.i(TAG, "    point " + j + ", start x : " + entityDimDrawInfo.points[j].x + ", start y : " + entityDimDrawInfo.points[j].y);
                }
                mEntityDimDrawInfoList.add(entityDimDrawInfo);
                OcrResult.UnderlineInfo[] underlines = entity.getUnderlines();
                int lineCount = underlines.length;
                for (int ull = 0; ull < lineCount; ull++) {
                    UnderLineDrawInfo underLineDrawInfo = new UnderLineDrawInfo( entity.getLabel(), entity.getType(), underlines[ull]);
                    // Underline endpoints are converted the same way but stay floats; the added
                    // 0.5 is kept rather than truncated.
                    underLineDrawInfo.start.x = (underLineDrawInfo.start.x * imageRatio + mCenterOffset.x + 0.5f);
                    underLineDrawInfo.start.y = (underLineDrawInfo.start.y * imageRatio + mCenterOffset.y + 0.5f);
                    underLineDrawInfo.stop.x = (underLineDrawInfo.stop.x * imageRatio + mCenterOffset.x + 0.5f);
                    underLineDrawInfo.stop.y = (underLineDrawInfo.stop.y * imageRatio + mCenterOffset.y + 0.5f);
                    if(DEBUG_TEXT_INFO) Log.i(TAG, "        underline " + underLineDrawInfoList.size() + ", start x : "
                            + underLineDrawInfo.start.x + ", start y : " + underLineDrawInfo.start.y + ", stop x : " + underLineDrawInfo.stop.x + ", stop y : " + underLineDrawInfo.stop.y);
                    underLineDrawInfoList.add(underLineDrawInfo);
                }
            }

            // generate words
            int wordIndex = 0;
            // Right-edge corners of the last placed word; each space entry spans from them to the
            // next word's left edge.
            Point prevRightBottom = new Point();
            Point prevRightTop = new Point();

            List<OcrResult.LineInfo> lineInfoList = ocrResult.getLineInfoList();
            for (int k = 0; k < lineInfoList.size(); k++) {

                // Retrieve 4 corners from the line.
                Point[] lnA = new Point[]{
                        new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0)
                };

                // lnA, declared above, collects the line's hole quad for straight lines: left
                // corners from the first word and right corners from the latest word.
                OcrResult.LineInfo line = lineInfoList.get(k);
                List<OcrResult.WordInfo> lineInfo = line.getWordInfo();

                // Workaround for curved text.
                boolean isCurved = isCurved(line);

                // Make rectangle for each word.
                int worderInfoSize = lineInfo.size();

                // isCurved reads the first word of the line, so a line with no words throws and
                // ends in the catch block. mar is the reference quad that words are projected
                // onto. For a straight line it is the whole line, set once at the first word; on a
                // curved line it is each word's own quad, which is also added as a dim hole.
                Point[] mar = null;

                // Create minAreaRect to draw rectangle in each word.
                for (int i = 0; i < worderInfoSize; i++) {

                    OcrResult.WordInfo wordInfo = lineInfo.get(i);

                    if (isCurved) {
                        mar = fixDimensions(wordInfo.getPoly(), imageRatio, mCenterOffset).toArray(new Point[0]);
                        mBlockMinAreaRectList.add( mar );
                    } else {
                        if (i == 0) {
                            mar = fixDimensions(line.getPoly(), imageRatio, mCenterOffset).toArray(new Point[0]);
                        }
                    }

                    if (mar == null) {
                        Log.e(TAG, "createRectList(): mar==null");
                        continue;
                    }

                    // Retrieve 4 corners and calculate each of its position.
                    if (wordInfo.getRect() != null) {
                        // A line with one word keeps that word's own quad. With several words,
                        // each word is projected onto mar so neighbours share its top and bottom
                        // edges. Words with no rect get no entry of their own; their text is
                        // appended to the last entry in the list instead.
                        WordLineBlockMinAreaRect blk;
                        if (lineInfo.size() <= 1)
                            blk = new WordLineBlockMinAreaRect(wordInfo, imageRatio, mCenterOffset);
                        else
                            blk = new WordLineBlockMinAreaRect(wordInfo, mar, imageRatio, mCenterOffset, imageWidth, imageHeight);
                        // The first word of a line gets no space entry before it; for a straight
                        // line, its projected quad starts lnA.
                        if (i == 0) {
                            selectableWordList.add( SelectableWord.create( k, wordIndex,
                                    wordInfo.getLabel(), wordInfo.getString(),
                                    new Point[]{ blk.getTopLeft_0(), blk.getTopRight_1(), blk.getBottomRight_2(), blk.getBottomLeft_3() },
                                    wordInfo.getRect(), false) );

                            if (!isCurved)
                                lnA = blk.getWordLineBlockMinAreaRect();
                        } else {
                            // The space keeps the entity label only when both neighbours carry the
                            // same label. Entity expansion in setNewSelectWord and the entity
                            // filter therefore treat a multi-word entity as one run, including its
                            // spaces.
                            int label = wordInfo.getLabel() == lineInfo.get(i - 1).getLabel() ? wordInfo.getLabel() : -1;

                            // add space word between 2 consecutive words
                            selectableWordList.add( SelectableWord.create( k, wordIndex, label, " ",
                                    new Point[]{ prevRightTop, blk.getTopLeft_0(), blk.getBottomLeft_3(), prevRightBottom },
                                    new Rect(), false ) );

                            // A null value marks the space entry; both the space and the word
                            // consume a wordIndex.
                            wordMap.put(wordIndex, null);
                            wordIndex++;

                            // add the word itself
                            selectableWordList.add( SelectableWord.create( k, wordIndex,
                                    wordInfo.getLabel(), wordInfo.getString(),
                                    new Point[]{ blk.getTopLeft_0(), blk.getTopRight_1(), blk.getBottomRight_2(), blk.getBottomLeft_3() },
                                    wordInfo.getRect(), false ) );

                            if (!isCurved) {
                                // Only the right corners move as the line grows, so lnA ends up
                                // spanning from the first word to the last.
                                lnA[1] = blk.getTopRight_1();
                                lnA[2] = blk.getBottomRight_2();
                            }
                        }

                        prevRightBottom = blk.getBottomRight_2();
                        prevRightTop = blk.getTopRight_1();

                    } else if (!selectableWordList.isEmpty()) {
                        SelectableWord last = getLastItem(selectableWordList);
                        last.wordData += wordInfo.getString();
                    }

                    // Every WordInfo, including one without a rect, gets an index and a wordMap
                    // entry, which is why wordIndex and list position can diverge.
                    wordMap.put(wordIndex, wordInfo);
                    wordIndex++;
                }
                if (!isCurved) {
                    // Both arguments are the same array and the margin is zero, so this returns
                    // lnA's corners unchanged as the line's hole.
                    mBlockMinAreaRectList.add(getStraightBoundingBox(lnA, lnA, mDimLinePathMargin, mDimLinePathMargin));
                }
            }
            // Recomputing the enabled flags also clears any selection, so a fresh build starts
            // with nothing selected.
            invalidateSelectableWordList();
            invalidateDimLinePath();

        } catch (Exception e) {
            Log.e(TAG, "Failed to change background", e);
            mBlockMinAreaRectList.clear();
            selectableWordList.clear();
            wordMap.clear();
            underLineDrawInfoList.clear();
            mEntityDimDrawInfoList.clear();
            invalidateSelectableWordList();
            invalidateDimLinePath();
        }
        Log.i(TAG, "createRectList "  + "selectableWordList size = " + selectableWordList.size());
    }


    /**
     * Workaround for curved text.
     *
     * @param wordInfo Line information
     * @return If rectangle is curved, return true. Otherwise return false.
     */
    private boolean isCurved(OcrResult.LineInfo wordInfo) {

        // Compares the top-left y of the first and last words with the range of top-left y values
        // across the line, using the tallest left edge as the height.
        List<OcrResult.WordInfo> line = wordInfo.getWordInfo();

        int firstTop = line.get(0).getPoly()[0].y;
        int lastTop = line.get(line.size() - 1).getPoly()[0].y;
        int maxHeight = (int) getDistance(line.get(0).getPoly()[3], line.get(0).getPoly()[0]);
        int bottom = line.get(0).getPoly()[0].y;
        int top = line.get(0).getPoly()[0].y;

        for (int i = 0; i < line.size(); i++) {
            OcrResult.WordInfo word = line.get(i);
            maxHeight = (maxHeight < (int) getDistance(word.getPoly()[3], word.getPoly()[0])) ?
                    (int) getDistance(word.getPoly()[3], word.getPoly()[0]) : maxHeight;
            bottom = (bottom < word.getPoly()[0].y) ? word.getPoly()[0].y : bottom;
            top = (top > word.getPoly()[0].y) ? word.getPoly()[0].y : top;
        }
        // Example: tops 100, 60 and 100 with height 40 give top 90 and bottom 70; both ends at 100
        // lie below 90, so the line is curved. Tops 100, 102 and 101 give top 130 and bottom 72,
        // which neither test meets, so the line is straight.
        top += (3 * maxHeight) / 4;
        bottom -= (3 * maxHeight) / 4;

        // The first and last words of the line are compared with the highest and lowest word tops.
        // If both lie more than 3/4 of the maximum word height away from either, the line is curved.
        //    __________
        //   /          \
        //  /            \
        return (((firstTop > top) && (lastTop > top)) || ((firstTop < bottom) && (lastTop < bottom)));
    }

    /**
     * Builds the overlay in a view-sized offscreen bitmap on each draw: fill with the dim colour,
     * clear the hole paths, then draw them again in SRC mode so the holes hold exactly the clear
     * colour instead of a blend. Bitmap.createBitmap throws for a zero width or height, so this
     * needs a laid-out view. The bitmap is recycled right after it is drawn.
     */
    private void drawDimLinePath(Canvas canvas) {
        Bitmap offscreenBitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);

        offscreenCanvas.drawColor(mView.getResources().getColor(R.color.visiontext_dim_color));

        paintFillClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        offscreenCanvas.drawPath(mDimLinePath, paintFillClear);

        paintFillClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        offscreenCanvas.drawPath(mDimLinePath, paintFillClear);

        canvas.drawBitmap(offscreenBitmap, 0, 0, null);
        offscreenBitmap.recycle();
    }

    /**
     * Draw the handles to an input canvas.
     *
     * @param canvas Canvas to draw the handles.
     */
    private void drawHandles(Canvas canvas) {
        // Handles are drawn only as a pair; if either is empty, neither appears.
        if (handleStart.isNotEmpty() && handleEnd.isNotEmpty()) {
            handleStart.draw(canvas);
            handleEnd.draw(canvas);
        }
    }

    /**
     * Same filter rule as the dim holes. With the filter off, or on with a null or empty type,
     * every underline is drawn; otherwise an underline is drawn when its entity type is a
     * substring of the filter string.
     */
    private void drawUnderLines(Canvas canvas, Paint paintUnderLine ) {
        if (mEntityFilterEnabled && mEntityFilterType != null) {
            if (mEntityFilterType.isEmpty()) {
                underLineDrawInfoList.forEach( entity -> entity.draw(canvas, paintUnderLine ) );
            } else {
                int size = underLineDrawInfoList.size();
                for (int i = 0; i < size; i++ ) {
                    UnderLineDrawInfo info = underLineDrawInfoList.get(i);
                    if (mEntityFilterType.contains(info.entityType)) {
                        info.draw(canvas, paintUnderLine);
                    }
                }
            }
        } else {
            underLineDrawInfoList.forEach( entity -> entity.draw(canvas, paintUnderLine ) );
        }
    }

    /**
     * Calculate distance between 2 points.
     *
     * @return double value which is distance between 2 points.
     */
    private double getDistance(Point start, Point end) {

        // Euclidean distance; callers truncate the result to int.
        double w = Math.pow(Math.abs(end.x - start.x), 2);
        double h = Math.pow(Math.abs(end.y - start.y), 2);
        return Math.sqrt(w + h);
    }

    // The 4 corners of a word, aligned to the min area rect of its line.
    public static class WordLineBlockMinAreaRect {

        /**
         * Single-word lines use the word's own polygon, converted to view coordinates, with no
         * projection.
         */
        public WordLineBlockMinAreaRect(OcrResult.WordInfo wordInfo, final float imageRatio, final Point centerOffset) {

            Point[] fixed = fixDimensions(wordInfo.getPoly(), imageRatio, centerOffset).toArray(new Point[0]);

            mWordLineBlockMinAreaRect[0] = fixed[0];
            mWordLineBlockMinAreaRect[1] = fixed[1];
            mWordLineBlockMinAreaRect[2] = fixed[2];
            mWordLineBlockMinAreaRect[3] = fixed[3];
            if (DEBUG_TEXT_INFO)
                Log.i(TAG, "__ mWordLineBlockMinAreaRect:[0](" + mWordLineBlockMinAreaRect[0].x + "," + mWordLineBlockMinAreaRect[0].y + ")[1](" + mWordLineBlockMinAreaRect[1].x + "," + mWordLineBlockMinAreaRect[1].y + ")[2](" + mWordLineBlockMinAreaRect[2].x + "," + mWordLineBlockMinAreaRect[2].y + ")[3](" + mWordLineBlockMinAreaRect[3].x + "," + mWordLineBlockMinAreaRect[3].y + ")" + wordInfo.getString());
        }

        /**
         * Projects the word onto its line. The word's bottom corners are measured along the line's
         * bottom edge from its bottom-left corner, and the four corners are placed at those
         * distances along the line's top and bottom edges. Example: line bottom (0,100) to
         * (200,100), top (0,60) to (200,60), and word bottom corners (50,98) and (90,103) give
         * distances 50 and 90 and the quad (50,60), (90,60), (90,100), (50,100).
         */
        public WordLineBlockMinAreaRect(OcrResult.WordInfo wordInfo, Point[] lineMinAreaRect, final float imageRatio, final Point centerOffset, final int imageWidth, final int imageHeight) {
            if (DEBUG_TEXT_INFO)
                Log.i(TAG, "lineMinAreaRect:[0](" + lineMinAreaRect[0].x + "," + lineMinAreaRect[0].y + ")[1](" + lineMinAreaRect[1].x + "," + lineMinAreaRect[1].y + ")[2](" + lineMinAreaRect[2].x + "," + lineMinAreaRect[2].y + ")[3](" + lineMinAreaRect[3].x + "," + lineMinAreaRect[3].y + ")" + wordInfo.getString());

            PointF BU = calcUnitVector( calcVector(lineMinAreaRect[3], lineMinAreaRect[2]) );
            PointF TU = calcUnitVector( calcVector(lineMinAreaRect[0], lineMinAreaRect[1]) );

            Point[] wordPoly = fixDimensions(wordInfo.getPoly(), imageRatio, centerOffset).toArray(new Point[0]);
            if (DEBUG_TEXT_INFO) Log.i(TAG, "wordPoly:[0](" + wordPoly[0].x + "," + wordPoly[0].y + ") [1]("
                    + wordPoly[1].x + ","+ wordPoly[1].y +") [2](" + wordPoly[2].x + "," + wordPoly[2].y +
                    ") [3](" + wordPoly[3].x + "," + wordPoly[3].y + ")" + wordInfo.getString());

            // A dot product with the unit vector is the signed distance along the edge; a corner
            // left of the line's start gives a negative value.
            Point vC3 = calcVector( lineMinAreaRect[3], wordPoly[3] );
            float dotC3 = dotOperation( BU, vC3 );

            Point vC2 = calcVector( lineMinAreaRect[3], wordPoly[2] );
            float dotC2 = dotOperation( BU, vC2 );

            if (DEBUG_TEXT_INFO) Log.i(TAG, " BU" + BU + " TU" + TU + " vC3" + vC3 + " dotC3" + dotC3 + " vC2" + vC2 + " dotC2" + dotC2);
            mWordLineBlockMinAreaRect[0] = calcLocation( lineMinAreaRect[0], TU, dotC3 );
            mWordLineBlockMinAreaRect[1] = calcLocation( lineMinAreaRect[0], TU, dotC2 );
            mWordLineBlockMinAreaRect[2] = calcLocation( lineMinAreaRect[3], BU, dotC2 );
            mWordLineBlockMinAreaRect[3] = calcLocation( lineMinAreaRect[3], BU, dotC3 );

            if( DEBUG_TEXT_INFO ) Log.i(TAG, "mWordLineBlockMinAreaRect:[0](" + mWordLineBlockMinAreaRect[0].x + "," + mWordLineBlockMinAreaRect[0].y
                        + ") [1](" + mWordLineBlockMinAreaRect[1].x + "," + mWordLineBlockMinAreaRect[1].y
                        + ") [2](" + mWordLineBlockMinAreaRect[2].x + "," + mWordLineBlockMinAreaRect[2].y
                        + ") [3](" + mWordLineBlockMinAreaRect[3].x + "," + mWordLineBlockMinAreaRect[3].y + ")" + wordInfo.getString());
        }

        public Point getBottomLeft_3() {
            return mWordLineBlockMinAreaRect[3];
        }

        public Point getTopLeft_0() {
            return mWordLineBlockMinAreaRect[0];
        }

        public Point getTopRight_1() {
            return mWordLineBlockMinAreaRect[1];
        }

        public Point getBottomRight_2() {
            return mWordLineBlockMinAreaRect[2];
        }

        public Point[] getWordLineBlockMinAreaRect() {
            return mWordLineBlockMinAreaRect;
        }

        /**
         * Filled by either constructor. The getters return these Point objects themselves, so
         * callers share them.
         */
        Point[] mWordLineBlockMinAreaRect = {
                new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0)
        };
    }

    /**
     * Vector from the first point to the second.
     */
    private static Point calcVector( final Point from, final Point to ) {
        return new Point( to.x - from.x, to.y - from.y );
    }

    /**
     * Integer dot product, used by findTouchedWordIndex; the float variant below serves
     * projections onto unit vectors.
     */
    private int dotOperation(final Point u, final Point v) {
        return (u.x * v.x) + (u.y * v.y);
    }
    private static float dotOperation(final PointF u, final Point v) {
        return (u.x * v.x) + (u.y * v.y);
    }
    private static float calcVectorMag(final Point v) {
        return (float) (Math.sqrt( v.x*v.x + v.y*v.y ));
    }

    /**
     * Divides by the length; a zero-length vector gives NaN components, since float division does
     * not throw.
     */
    private static PointF calcUnitVector( final Point v ) {
        final float mag = calcVectorMag(v);
        return new PointF( v.x/mag , v.y/mag );
    }

    // location = from + unitVec * mag
    private static Point calcLocation( final Point from, final PointF unitVec, final float mag ) {
        // Adding 0.5 before the cast rounds positive offsets to the nearest integer but moves
        // negative ones toward zero: 2.6 becomes 3, and -2.3 becomes -1.
        return new Point( from.x  + (int)(unitVec.x*mag + 0.5f), from.y + (int)(unitVec.y*mag + 0.5f) );
    }

    /**
     * Reset all selections.
     */
    @Override
    public void clearAllSelection() {
        // Deselects every word, hides the popup, empties both handles and redraws, then sets the
        // text to an empty string, notifying the listener only if it was not already empty. It
        // uses mView, so init(view) must have run.
        Log.i(TAG, "clearAllSelection");
        for (int i = 0; i < selectableWordList.size(); i++) {
            selectableWordList.get(i).setSelected(false);
        }

        mActionModeHelper.stopActionMode();

        handleStart.setEmpty();
        handleEnd.setEmpty();
        mView.invalidate();

        setReselectedTextData("");
    }

    /**
     * Ends the text selection session: clears every selection and lets the next start rebuild the
     * word geometry.
     */
    @Override
    public void finishTextSelection() {
        Log.i(TAG, "finishTextSelection");
        clearAllSelection();
        mSelectionStarted = false;
    }

    @Override
    public void dismissPopupMenu() {
        if (mEnableShowPopup) {
            if (null != mActionModeHelper) {
                mActionModeHelper.stopActionMode();
            }
        }
    }

    /**
     * Paints in order: dim overlay, entity underlines, word highlights, then handles on top. Word
     * highlights and handles are drawn whatever the dim and underline settings.
     */
    @Override
    public void drawSelection(Canvas canvas) {
        if (DEBUG_LOG) {
            Log.d(TAG, "drawSelection mScaleFactor=" + mScaleFactor + " selectableWordList size=" + selectableWordList.size());
        }

        canvas.save();
        canvas.drawColor(Color.TRANSPARENT);

        if (mDimEnabled) {
            drawDimLinePath(canvas);
        }

        if (mIsUnderlineVisible) {
            drawUnderLines(canvas, mUnderLinePaint);
        }

        selectableWordList.forEach( selectableWord -> selectableWord.drawRect(canvas) );

        // Draw the handle at the end to show on top of all other GUIs.
        drawHandles(canvas);
    }

    /**
     * Selects the word under (x, y) and returns whether one was hit; the index is a position in
     * selectableWordList. A word with an entity label grows to the full run of neighbouring
     * entries with the same label, and the entity's text from the OCR result is reported first;
     * invalidateSelectedText then rebuilds the text from the flags. The label is used directly as
     * an index into the entity list.
     */
    private boolean setNewSelectWord(int x, int y) {

        //find start word
        int wordIndex = findTouchedWordIndex(new Point(x, y));
        mSelectedWordIndex = wordIndex;

        boolean fld_set = false;
        int start = wordIndex;
        int end = wordIndex;
        String entityName = null;
        int maxRange = selectableWordList.size() - 1;

        if (wordIndex != -1) {

            // search entity in section to be selected
            int entityLabel = selectableWordList.get(wordIndex).entityIndex;
            if (entityLabel != -1) {

                // search other word that has the same entity label to select them too
                fld_set = true;
                // Example: positions 4 to 8 share label 2 (word, space, word, space, word); a tap
                // on 6 walks start down to 4 and end up to 8.
                for (start = wordIndex; start > 0; start--) {
                    if (selectableWordList.get(start - 1).entityIndex != entityLabel) break;
                }
                for (end = wordIndex; end < maxRange; ) {
                    if (selectableWordList.get(end + 1).entityIndex != entityLabel) break;
                    end++;
                }

                // search entity
                List<OcrResult.EntityInfo> entityInfoList = mOcrResult.getEntityInfoList();
                entityName = entityInfoList.get(entityLabel).getText();
            }
            Log.i(TAG, "setNewSelectWord wordIndex : " + wordIndex + ", start : " + start + ", end : " + end);

            // Every other flag is cleared first, so the new selection replaces the old one; the
            // handles go to the ends of the range.
            updateIsSelectedWord(wordIndex);
            handleStart.updateRect(selectableWordList.get(start).poly);
            handleEnd.updateRect(selectableWordList.get(end).poly);

            updateIsSelected(start, end + 1, true);
        }

        if (fld_set) setReselectedTextData(entityName);
        invalidateSelectedText();

        return wordIndex != -1;
    }

    /**
     * Search for the starting point of the current selection.
     *
     * @return first selected word if it finds starting point, Otherwise {@code null}.
     */
    private SelectableWord findStartFromSelection() {
        // Uses isSelected(), so disabled words are never returned.
        for (int prev = 0; prev < selectableWordList.size(); prev++) {
            SelectableWord word = selectableWordList.get(prev);
            if (word.isSelected()) {
                return word;
            }
        }
        return null;
    }

    /**
     * Search for the ending point of the current selection.
     *
     * @return last selected word if it finds ending point, Otherwise {@code null}.
     */
    private SelectableWord findEndFromSelection() {
        for (int prev = selectableWordList.size() - 1; prev >= 0; prev--) {
            SelectableWord word = selectableWordList.get(prev);
            if (word.isSelected()) {
                return word;
            }
        }
        return null;
    }

    /**
     * Point-in-quad test by projection. The point must project onto the top edge (poly[0] to
     * poly[1]) and the right edge (poly[1] to poly[2]) strictly past their start and no further
     * than their end. Example: quad (0,0), (10,0), (10,5), (0,5) and point (4,3) give 40 of 100
     * and 15 of 25, a hit; a point on the left edge projects to 0 and misses. Disabled entries are
     * skipped and the first match wins.
     */
    private int findTouchedWordIndex( Point pt ) {
        int maxRange = selectableWordList.size();

        for (int i = 0; i < maxRange; i++) {
            if (!selectableWordList.get(i).isEnabled) continue;

            // check if touch area and word are overlap at each word
            Point va = calcVector( selectableWordList.get(i).poly[0], selectableWordList.get(i).poly[1] );
            Point vb = calcVector( selectableWordList.get(i).poly[0], pt );

            Point vc = calcVector( selectableWordList.get(i).poly[1], selectableWordList.get(i).poly[2] );
            Point vd = calcVector( selectableWordList.get(i).poly[1], pt );

            int dot1 = dotOperation( va, vb );
            int dot2 = dotOperation( va, va );
            int dot3 = dotOperation( vc, vd );
            int dot4 = dotOperation( vc, vc );

            if ( 0 < dot1 && dot1 <= dot2 && 0 < dot3 && dot3 <= dot4 ) {
                // A hit on a space entry is moved to the following entry, unless the space is the
                // last entry.
                if (" ".equals(selectableWordList.get(i).wordData) && i != maxRange - 1) {
                    i++;        // if i is space, then consider the next as touched word
                }
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks the entry whose nearest corner is closest to the point; ties keep the lower position.
     * Disabled entries score Integer.MAX_VALUE, so when none is enabled, or the list is empty, it
     * returns 0 rather than -1.
     */
    private int findNearestCharIndex( Point pt ) {
        int minDistance = Integer.MAX_VALUE;
        int wordIndex = 0;
        for( int i = 0; i < selectableWordList.size(); i++ ) {
            int distance;
            distance = getNearestLine(pt, i);

            if (distance < minDistance) {
                minDistance = distance;
                wordIndex = i;
            }
        }
        return wordIndex;
    }

    /**
     * Distance to the closest of the four corners, truncated to int; the edges between corners are
     * not considered.
     */
    private int getNearestLine(final Point pt, int wordIndex) {

        if( selectableWordList.get(wordIndex).isEnabled) {
            int minDistance = Integer.MAX_VALUE;
            for( int i = 0; i < 4; i++ ) {
                int distance = (int)(getDistance( pt, selectableWordList.get( wordIndex ).poly[i])  );
                if( distance < minDistance ) {
                    minDistance = distance;
                }
            }
            return minDistance;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Anchors each handle to the first or last selected word when there is one; otherwise the
     * handles stay as they are.
     */
    private void enableTouchEvent() {
        SelectableWord startWord = findStartFromSelection();
        if (startWord != null) {
            handleStart.updateRect(startWord.poly);
        }

        SelectableWord endWord = findEndFromSelection();
        if (endWord != null) {
            handleEnd.updateRect(endWord.poly);
        }
    }

    /**
     * At the end of a drag, the moved handle is re-anchored to the current first or last selected
     * word, since during the drag it follows the touched word. The popup is shown only when a
     * handle was re-anchored; the text is recomputed either way.
     */
    private void finishHandleControlling() {
        boolean isNeedToOpen = false;

        if( handleMode == HANDLE_MODE.START_MOVING) {
            SelectableWord startWord = findStartFromSelection();
            if(startWord != null) {
                handleStart.updateRect( startWord.poly );
                isNeedToOpen = true;
            }
        } else if( handleMode == HANDLE_MODE.END_MOVING ) {
            SelectableWord endWord = findEndFromSelection();
            if( endWord != null ) {
                handleEnd.updateRect(endWord.poly);
                isNeedToOpen = true;
            }
        }

        handleMode = HANDLE_MODE.IDLE;
        invalidateSelectedText();

        if (isNeedToOpen) showPopupMenu();
        mView.invalidate();
    }

    /**
     * Find handle's moving direction to calculate selected text.
     */
    private void findMoveDirection(int x, int y) {
        // Starts from IDLE and sets a handle mode only when the touched or nearest word lies after
        // or before the anchor word in list order. On the anchor itself the mode stays IDLE, so
        // the selection does not change until the finger leaves that word.
        handleMode = HANDLE_MODE.IDLE;
        if (selectableWordList.size() == 0) return;

        if (mSelectedWordIndex != -1) {
            Point pt = new Point();
            pt.x = x;
            pt.y = y;

            int touchedIndex = findTouchedWordIndex(pt);
            if (touchedIndex == -1) {
                touchedIndex = findNearestCharIndex(pt);
            }

            if (touchedIndex != -1) {
                if (touchedIndex > mSelectedWordIndex) {
                    handleMode = HANDLE_MODE.END_MOVING;
                } else if (touchedIndex < mSelectedWordIndex) {
                    handleMode = HANDLE_MODE.START_MOVING;
                }
            }
        }
    }

    /**
     * Moves the selection end to the word under the finger. The point is lifted by half the end
     * handle's hit-area height, since the handle hangs below the word corner; with a 60 px area,
     * the y used is 30 px higher. If the finger crosses in front of the start, the roles swap:
     * selection 5 to 9 dragged to 2 becomes 2 to 4, the start handle goes to 2, the end handle to
     * 4, and the drag continues as START_MOVING.
     */
    private void updateSelectedRegionFromHandleEnd(int x, int y) {
        if ( selectableWordList.size() == 0 ) {
            Log.i(TAG, "updateSelectedRegionFromHandleEnd failed because selectableWordList is 0");
            return;
        }

        Point pt = new Point();
        pt.x = x;
        pt.y = y - (handleEnd.touchableAreaRect.height()/2);    // offsetY to make edge of words visible

        int touchedIndex = findTouchedWordIndex(pt);
        if (touchedIndex == -1) {
            touchedIndex = findNearestCharIndex(pt);
        }

        SelectableWord startWord = findStartFromSelection();
        SelectableWord endWord = findEndFromSelection();

        // The handle follows the touched word before the range check, so it moves even when the
        // selection does not change.
        handleEnd.updateRect(selectableWordList.get(touchedIndex).poly);

        if( touchedIndex != -1 && startWord != null && endWord != null ) {
            if( touchedIndex != selectableWordList.indexOf(endWord) ) {
                // if selected area is reversed, swap
                int ai = selectableWordList.indexOf(startWord);
                int bi = touchedIndex;
                if( touchedIndex < ai ) {
                    bi = ai - 1;
                    ai = touchedIndex;

                    handleStart.updateRect(selectableWordList.get(touchedIndex).poly);
                    handleEnd.updateRect(selectableWordList.get(bi).poly);
                    handleMode = HANDLE_MODE.START_MOVING;
                }
                // Three half-open ranges set the flags: everything before ai off, ai to bi on, and
                // everything after bi off. Disabled entries ignore the on step.
                updateIsSelected(0, ai, false);
                updateIsSelected(ai, bi + 1, true);
                updateIsSelected(bi + 1, selectableWordList.size(), false);

                invalidateSelectedText();
            }
        }
    }

    /**
     * Mirror of updateSelectedRegionFromHandleEnd for the start; the point is lifted by half of
     * handleEnd's hit-area height. Crossing past the end swaps roles: selection 5 to 9 dragged to
     * 12 becomes 10 to 12, with the start handle on 10, the end handle on 12 and the drag
     * continuing as END_MOVING.
     */
    private void updateSelectedRegionFromHandleStart(int x, int y) {

        Point pt = new Point();
        pt.x = x;
        pt.y = y - (handleEnd.touchableAreaRect.height()/2);    // offsetY to make edge of words visible

        int touchedIndex = findTouchedWordIndex(pt);
        if (touchedIndex == -1) {
            touchedIndex = findNearestCharIndex(pt);
        }

        SelectableWord endWord = findEndFromSelection();
        SelectableWord startWord = findStartFromSelection();

        handleStart.updateRect(selectableWordList.get(touchedIndex).poly);

        if( touchedIndex != -1 && endWord != null && startWord != null ) {
            if( touchedIndex != selectableWordList.indexOf(startWord) ) {
                // if selected area is reversed, swap
                int ai = touchedIndex;
                int bi = selectableWordList.indexOf(endWord);

                if( touchedIndex > bi ) {
                    bi += 1;

                    handleStart.updateRect(selectableWordList.get(bi).poly);
                    handleEnd.updateRect(selectableWordList.get(touchedIndex).poly);
                    handleMode = HANDLE_MODE.END_MOVING;

                    ai = bi;
                    bi = touchedIndex;
                }

                updateIsSelected(0, ai, false);
                updateIsSelected(ai, bi + 1, true);
                updateIsSelected(bi + 1, selectableWordList.size(), false);

                invalidateSelectedText();
            }
        }
    }

    /**
     * Clears every flag and then selects one entry; a disabled entry stays unselected.
     */
    private void updateIsSelectedWord( int wordIndex ) {
        // Unselect all selected words
        selectableWordList.forEach(selectableWord -> selectableWord.setSelected(false) );
        selectableWordList.get(wordIndex).setSelected(true);
    }

    /**
     * Half-open range, start inclusive and end exclusive; an empty or inverted range does nothing.
     */
    public void updateIsSelected(int startIndexInclusive, int endIndexExclusive, boolean isSelected) {
        for( int i = startIndexInclusive; i < endIndexExclusive; i++ ) {
            selectableWordList.get( i ).setSelected( isSelected );
        }
    }

    /**
     * Rebuilds the geometry and restores the selection by wordIndex, which stays stable while the
     * OCR result is unchanged. The default line selection from drawDefaultSelectedPaint is applied
     * first; then every word's flag is set from the saved set, so the restored selection is what
     * remains. Returns early when there is no OCR result.
     */
    private void updateRectList(float imageRatio, int imageWidth, int imageHeight) {
        if (mOcrResult == null) {
            Log.e(TAG, "updateRectList_skip_result==null");
            return;
        }

        Log.d(TAG, "updateRectList - E");

        List<Integer> sw = selectableWordList.stream()
                .filter(SelectableWord::isSelected)
                .map(SelectableWord::getWordIndex)
                .collect(Collectors.toList());

        createRectList( mOcrResult, imageRatio, imageWidth, imageHeight);
        drawDefaultSelectedPaint( mOcrResult, imageRatio);
        selectableWordList.forEach(selectableWord -> selectableWord.setSelected(sw.contains(selectableWord.wordIndex)));
    }

    /**
     * Selects every word on the line chosen by findLargestMarIndex; nothing happens on an empty
     * word list.
     */
    private void drawDefaultSelectedPaint( OcrResult ocrResult, float imageRatio) {

        Log.d(TAG, "drawDefaultSelectedPaint ratio="+imageRatio);
        if (!selectableWordList.isEmpty()) {
            final List<OcrResult.LineInfo> lineInfoList = ocrResult.getLineInfoList();
            final int largestMarIndex = findLargestMarIndex( lineInfoList, imageRatio );
            Log.i(TAG, "drawDefaultSelectedPaint largestMarIndex = " + largestMarIndex);
            selectableWordList.stream().filter( x -> x.lineIndex == largestMarIndex).forEach( x -> x.setSelected(true));
        }
    }

    /**
     * Scores each line by the length of its bottom edge times the distance from its middle word's
     * top-right corner to that edge, and returns the best line; ties keep the earlier line, and 0
     * is returned when none qualifies. Lines whose top-left or top-right y, in image coordinates,
     * is not below the action bar height are skipped. Example: an edge 300 long with height 40
     * scores 12000.
     */
    private int findLargestMarIndex(final List<OcrResult.LineInfo> lineInfoList, float imageRatio) {
        int largestMAR = 0;
        int marIndex = 0;
        for( int i = 0; i < lineInfoList.size(); i++ ) {
            Point[] mar = fixDimensions(lineInfoList.get(i).getPoly(), imageRatio, mCenterOffset).toArray(new Point[0]);
            if (lineInfoList.get(i).getPoly()[0].y > getActionBarHeight() && lineInfoList.get(i).getPoly()[1].y > getActionBarHeight()) {
                int length = (int) getDistance(lineInfoList.get(i).getPoly()[3], lineInfoList.get(i).getPoly()[2]);
                // The middle word is at (size - 1) / 2: position 2 of 5 words, or 1 of 4.
                int height = getDistancePointToLine(lineInfoList.get(i).getWordInfo().get((lineInfoList.get(i).getWordInfo().size() - 1) / 2).getPoly()[1], lineInfoList.get(i));
                int marTemp = length * height;
                if( marTemp > largestMAR ) {
                    largestMAR = marTemp;
                    marIndex = i;
                }
            }
        }
        return marIndex;
    }

    /**
     * Distance from the point to the infinite line through the line polygon's bottom corners,
     * using ax + by + c = 0. Example: corners (0,100) and (200,100) give a 0, b 200 and c -20000;
     * point (50,60) gives |12000 - 20000| / 200 = 40.
     */
    private int getDistancePointToLine(Point point, OcrResult.LineInfo wordInfoLine ) {

        Point pointC = wordInfoLine.getPoly()[3];
        Point pointD = wordInfoLine.getPoly()[2];

        float a = pointC.y - pointD.y;
        float b = pointD.x - pointC.x;
        float c = (pointC.x * pointD.y) - (pointD.x * pointC.y);
        float d = Math.abs((a * point.x) + (b * point.y) + c);
        float e = (float) Math.sqrt((a * a) + (b * b));

        return (int) (d / e);
    }

    /**
     * Reads the theme's action bar size in pixels, or 0 when the attribute is absent; the
     * TypedArray is recycled after use.
     */
    private int getActionBarHeight() {
        final TypedArray styledAttributes = mContext.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        int mActionBarSize = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        return mActionBarSize;
    }

    /**
     * Joins the start polygon's left corners with the end polygon's right corners and pushes each
     * corner outward by the margins; when corner 0 is not left of corner 1, the x margins are
     * reversed. The Point objects are changed in place and shared with the inputs. A null input
     * returns null.
     */
    private static Point[] getStraightBoundingBox(Point[] startWordPoly, Point[] endWordPoly, int margin_width, int margin_height) {

        if (startWordPoly == null || endWordPoly == null) {
            Log.w(TAG, "Bounding poly cannot be found, because startPoly=" + Arrays.toString(startWordPoly) +
                    " endPoly=" + Arrays.toString(endWordPoly));
            return null;
        }

        Point[] poly = new Point[]{
                startWordPoly[0],
                endWordPoly[1],
                endWordPoly[2],
                startWordPoly[3],
        };

        if (poly[0].x < poly[1].x) {        // normal order
            poly[0].x -= margin_width;
            poly[1].x += margin_width;
            poly[2].x += margin_width;
            poly[3].x -= margin_width;
        } else {        // swapped order
            poly[0].x += margin_width;
            poly[1].x -= margin_width;
            poly[2].x -= margin_width;
            poly[3].x += margin_width;
        }

        poly[0].y -= margin_height;
        poly[1].y -= margin_height;
        poly[2].y += margin_height;
        poly[3].y += margin_height;

        return poly;
    }

    /**
     * Maps image coordinates to view coordinates as x times ratio plus offset, adding 0.5 before
     * truncating so non-negative results round to the nearest integer. New Point objects are
     * created, so the OCR polygon is untouched.
     */
    private static List<Point> fixDimensions( Point[] polyIn, final float imageRatio, final Point centerOffset ) {
        return Stream.of(polyIn)
                .map(point -> new Point((int) (point.x * imageRatio + centerOffset.x + 0.5f), (int) (point.y * imageRatio + centerOffset.y + 0.5f)))
                .collect(Collectors.toList());
    }

    /**
     * Cancels the queued clear but keeps the Runnable for reuse.
     */
    private void removePendingClearMultiTouch() {
        if( mPendingClearMultiTouch != null ) {
            Log.d(TAG, "removePendingClearMultiTouch");
            mHandler.removeCallbacks(mPendingClearMultiTouch);
        }
    }

    /**
     * One Runnable is reused, so removeCallbacks cancels every pending post of it at once.
     */
    private void postCheckForMultiTouch(int delayOfMilliseconds) {
        if( mPendingClearMultiTouch == null ) {
            mPendingClearMultiTouch = new ClearMultiTouch();
        }
        Log.d(TAG, "postCheckForMultiTouch");
        mHandler.postDelayed(mPendingClearMultiTouch, delayOfMilliseconds);
    }

    /**
     * Invalidate selected text.
     */
    private void invalidateSelectedText() {
        StringBuilder selectedStringBuilder = new StringBuilder();
        String oldSelectedData = mReselectedTextData;
        // Positions of the first selected real word and the last selected entry, used as the bases
        // for the context text; with nothing selected, both stay 0.
        int startWordIndex = 0;
        int endWordIndex = 0;

        if (selectableWordList.size() > 0) {
            int lineIndex = 0;
            boolean isFirst = true;
            for (SelectableWord word : selectableWordList) {
                if (word.isSelected()) {
                    if (wordMap.get(word.wordIndex) != null) {
                        if (isFirst) {
                            startWordIndex = selectableWordList.indexOf(word);
                            lineIndex = word.lineIndex;
                            isFirst = false;
                        } else if (lineIndex != word.lineIndex) {
                            selectedStringBuilder.append("\n");
                            lineIndex = word.lineIndex;
                        }
                        selectedStringBuilder.append(word.getText());
                    } else {
                        selectedStringBuilder.append(" ");
                    }
                    endWordIndex = selectableWordList.indexOf(word);   // for adjacent text calculation
                    if (DEBUG_LOG) {
                        // Both logs index the list by the words' positions in it.
                        Log.d(TAG, "invalidateSelectedText : startWordIndex = " + startWordIndex + " " + selectableWordList.get(startWordIndex).getText());
                        Log.d(TAG, "invalidateSelectedText : endWordIndex = " + endWordIndex + " " + selectableWordList.get(endWordIndex).getText());
                    }
                }
            }
        }
        mReselectedTextData = selectedStringBuilder.toString();
        mLeftAdjacentTextData = makeAdjacentStr(startWordIndex, ADJACENT_DIRECTION_LEFT);
        mRightAdjacentTextData = makeAdjacentStr(endWordIndex, ADJACENT_DIRECTION_RIGHT);

        Log.d(TAG, "invalidateSelectedText : selected text = " + mReselectedTextData);
        if (DEBUG_LOG) {
            Log.d(TAG, "invalidateSelectedText : Left adjacent text = " + mLeftAdjacentTextData);
            Log.d(TAG, "invalidateSelectedText : Right adjacent text = " + mRightAdjacentTextData);
        }
        Log.d(TAG, "invalidateSelectedText, old : " + oldSelectedData + ", new : " + mReselectedTextData);
        if (null == oldSelectedData || !oldSelectedData.equals(mReselectedTextData)) {
            onSelectedTextChanged();
        }
    }

    /**
     * Builds context text next to basicIndex. LEFT scans down from basicIndex - 1, prepending;
     * RIGHT scans up from basicIndex + 1, appending. A line break separates real words from
     * different lines. The scan stops before a real word would push the length past
     * ADJACENT_STR_MAX: at 115 characters, a word of 8 ends it, since 123 exceeds 120.
     */
    private String makeAdjacentStr(int basicIndex, int direction) {
        Log.d(TAG, "makeAdjacentStr : baseIndex = " + basicIndex + " direction = " + direction);
        StringBuilder adjacentTextBuilder = new StringBuilder();
        int lineIndex = 0;

        if (direction == ADJACENT_DIRECTION_LEFT) {
            int index = basicIndex - 1;
            int startIndex = index;
            // Scans left from just before the base word down to index 0. Words are inserted at
            // the front, so the text reads in order.
            for (int i = startIndex; i >= 0; i--) {
                SelectableWord word = selectableWordList.get(i);
                if (wordMap.get(word.wordIndex) != null) {
                    if (i == startIndex) {
                        lineIndex = word.lineIndex;
                        if (lineIndex != basicIndex)
                            adjacentTextBuilder.append("\n");
                    } else if (lineIndex != word.lineIndex) {
                        adjacentTextBuilder.insert(0, "\n");
                        lineIndex = word.lineIndex;
                    }
                    if (adjacentTextBuilder.length() + word.getText().length() > ADJACENT_STR_MAX) {
                        break;
                    }
                    adjacentTextBuilder.insert(0, word.getText());
                } else {
                    adjacentTextBuilder.insert(0, " ");
                }
            }
        } else if (direction == ADJACENT_DIRECTION_RIGHT) {
            int index = basicIndex + 1;
            for (int i = index; i < selectableWordList.size(); i++) {
                SelectableWord word = selectableWordList.get(i);
                if (wordMap.get(word.wordIndex) != null) {
                    if (i == index) {
                        lineIndex = word.lineIndex;
                        if (lineIndex != basicIndex)
                            adjacentTextBuilder.append("\n");
                    } else if (lineIndex != word.lineIndex) {
                        adjacentTextBuilder.append("\n");
                        lineIndex = word.lineIndex;
                    }
                    if (adjacentTextBuilder.length() + word.getText().length() > ADJACENT_STR_MAX) {
                        break;
                    }
                    adjacentTextBuilder.append(word.getText());
                } else {
                    adjacentTextBuilder.append(" ");
                }
            }
        }
        return adjacentTextBuilder.toString();
    }

    /**
     * Rebuilds the dim holes. With the filter on, entity polygons are used: all of them for a null
     * or empty type, otherwise those whose type is a substring of the filter string. With the
     * filter off, the line and word quads from createRectList are used. Ends with a redraw.
     */
    private void invalidateDimLinePath() {

        Log.i(TAG, "invalidateDimLinePath()");
        mDimLinePath.reset();

        if (mEntityFilterEnabled) {
            if (mEntityFilterType != null) {
                if (mEntityFilterType.isEmpty()) {
                    mEntityDimDrawInfoList.forEach( entity -> addEntityPath(VisionTextDrawHelperImpl.this, entity));
                } else {
                    final int size = mEntityDimDrawInfoList.size();
                    for (int i = 0; i < size; i++) {
                        EntityDimDrawInfo info = mEntityDimDrawInfoList.get(i);
                        if (mEntityFilterType.contains(info.entityType)) {
                            addEntityPath( VisionTextDrawHelperImpl.this, info );
                        }
                    }
                }
            } else {
                mEntityDimDrawInfoList.forEach( entity -> addEntityPath(VisionTextDrawHelperImpl.this, entity));
            }
        } else {
            mBlockMinAreaRectList.forEach( rect -> addQuadDimPath(VisionTextDrawHelperImpl.this, rect ));
        }

        mView.invalidate();
    }

    /**
     * Adds one closed polygon of any point count, starting at its first point; at least one point
     * is needed.
     */
    private void addEntityPath( final VisionTextDrawHelperImpl helperImpl, final EntityDimDrawInfo info ) {
        Path path = new Path();
        path.moveTo( info.points[0].x, info.points[0].y );

        final int maxLen = info.points.length;
        for (int i = 1; i < maxLen; i++) {
            path.lineTo( info.points[i].x, info.points[i].y );
        }
        path.close();
        helperImpl.mDimLinePath.addPath( path );
    }
    /**
     * Adds one closed quad; the polygon needs at least four points.
     */
    private static void addQuadDimPath(final VisionTextDrawHelperImpl helperImpl, final Point[] polygon) {
        Path path = new Path();
        path.moveTo( polygon[0].x, polygon[0].y );
        path.lineTo( polygon[1].x, polygon[1].y );
        path.lineTo( polygon[2].x, polygon[2].y );
        path.lineTo( polygon[3].x, polygon[3].y );
        path.close();
        helperImpl.mDimLinePath.addPath( path );
    }

    /**
     * Sets every word's enabled flag from the entity filter: all words with the filter off; only
     * words with an entity label when the type is null or empty; otherwise words whose trimmed
     * entity type is a substring of the filter. Space entries inside an entity carry its label, so
     * they follow it. Ends with clearAllSelection, which needs mView.
     */
    private void invalidateSelectableWordList() {

        int maxRange = selectableWordList.size();
        Log.i(TAG, "invalidateSelectableWordList() " + maxRange );

        for( int i = 0; i < maxRange; i++ ) {
            SelectableWord word = selectableWordList.get(i);
            if (mEntityFilterEnabled) {
                if (mEntityFilterType != null) {
                    if (mEntityFilterType.isEmpty()) {
                        word.setEnabled(word.entityIndex != -1);
                    } else {
                        if (word.entityIndex != -1) {
                            List<OcrResult.EntityInfo> entityInfoList = mOcrResult.getEntityInfoList();
                            OcrResult.EntityInfo entity = entityInfoList.get(word.entityIndex);
                            String entityType = entity.getType().trim();
                            word.setEnabled(mEntityFilterType.contains(entityType));
                        } else {
                            word.setEnabled(false);
                        }
                    }
                } else {
                    word.setEnabled(word.entityIndex != -1);
                }
            } else {
                word.setEnabled(true);
            }
            if (DEBUG_LOG) {
                Log.i(TAG, "word " + i + " isEnabled : " + word.isEnabled);
            }
        }
        clearAllSelection();
    }

    /**
     * Debug dump of every entry, called only when the text-info property is set.
     */
    private void printAllWordInfoFromSelectableWordList() {

        Log.d(TAG, "============== WordInfo in VisionTextDrawHelper DB ===============");
        if (selectableWordList != null && selectableWordList.size() > 0) {
            for( SelectableWord word : selectableWordList ) {
                Log.i(TAG, " word index:" + word.wordIndex + " line index:" + word.lineIndex + " entity index:" + word.entityIndex +
                        ", enabled : " + word.isEnabled + ", selected : " + word.isSelected +
                        " poly: [0](" + word.poly[0].x + "," + word.poly[0].y +
                        ") [1](" + word.poly[1].x + "," + word.poly[1].y +
                        ") [2](" + word.poly[2].x + "," + word.poly[2].y +
                        ") [3](" + word.poly[3].x + "," + word.poly[3].y +
                        ") rect:" + word.rect + ", text : " + word.getText());
            }
        }
    }

    /**
     * Delivers the current text to the listener, if one is set.
     */
    private void onSelectedTextChanged() {
        Log.d(TAG, "selectedTextChanged! " + mReselectedTextData);
        if (null != mOnSelectedTextChangeListener) {
            mOnSelectedTextChangeListener.onChanged(mReselectedTextData);
        }
    }

    /**
     * Replaces the text and notifies on change; a null old value counts as a change.
     */
    private void setReselectedTextData(String newData) {
        String oldSelectedData = mReselectedTextData;
        mReselectedTextData = newData;

        Log.d(TAG, "setReselectedTextData, old : " + oldSelectedData + ", new : " + mReselectedTextData);
        if (null == oldSelectedData || !oldSelectedData.equals(newData)) {
            onSelectedTextChanged();
        }

    }

    /**
     * Hands the window-coordinate handle rects, the visible word rects, the selected text and both
     * context strings to the action mode helper.
     */
    private void showPopupMenuAt(Rect startHandleRect, Rect endHandleRect, ArrayList<Rect> visibleWordsRect) {
        Log.d(TAG, "showPopupMenuAt starhandlerect:" + startHandleRect + " endhandlerect:" + endHandleRect +
                " mReselectedTextData=" + mReselectedTextData);
        if( DEBUG_LOG) {
            for( Rect visibleRect : visibleWordsRect ) {
                Log.i(TAG, "showPopupMenuAt visibleRect=" + visibleRect);
            }
        }

        mActionModeHelper.startActionMode(startHandleRect, endHandleRect, visibleWordsRect, mReselectedTextData, mLeftAdjacentTextData, mRightAdjacentTextData);
    }

}
