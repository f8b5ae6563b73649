/*
 * Shows a floating text action menu for a selection in the draw helper's view: copy, select all,
 * share, and up to three assist actions from the platform text classifier. The public
 * startActionMode stores the handle and word rectangles and the text around the selection, then
 * starts a background classification. The mode itself is opened by the private
 * startActionMode(TextClassification) with a result, or by onTimeOut without one; outside code
 * reaches both only through the static ...For bridges. TextClassificationHelper builds the request
 * from the selection and the shared static context strings, and TextClassificationAsyncTask runs
 * it off the main thread under a timeout. TextActionModeCallback builds the menu from
 * mTextClassification and places it with onGetContentRect from the stored rectangles and window
 * bounds.
 */
package com.samsung.android.app.sdk.deepsky.visiontext.selectionui;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import com.samsung.android.app.sdk.deepsky.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VisionTextActionModeHelper {
    private static final String TAG = VisionTextActionModeHelper.class.getCanonicalName();

    /**
     * ID_ASSIST is both the menu group of every assist item and the item id of the primary one;
     * onActionItemClicked recognises assist clicks by this group.
     */
    private static final int ID_ASSIST = android.R.id.textAssist;
    private static final int MENU_ITEM_ASSIST = android.R.id.textAssist;
    /**
     * Item ids 1 to 4 double as menu order, so copy, select all and share appear in that sequence,
     * and secondary assist items follow from 4 on.
     */
    private static final int MENU_ITEM_COPY = 1;
    private static final int MENU_ITEM_SELECT_ALL = MENU_ITEM_COPY + 1;
    private static final int MENU_ITEM_SHARE = MENU_ITEM_SELECT_ALL + 1;
    private static final int MENU_ITEM_SECONDARY_ASSIST = MENU_ITEM_SHARE + 1;

    /**
     * Classification timeouts in milliseconds: 700 once the helper counts as initialised,
     * otherwise 1200 (700 + 500), as chosen by getTimeoutDuration.
     */
    private static final int SMART_SELECTION_INITIALIZED_TIMEOUT_IN_MILLISECOND = 700;
    private static final int SMART_SELECTION_INITIALIZING_TIMEOUT_IN_MILLISECOND = SMART_SELECTION_INITIALIZED_TIMEOUT_IN_MILLISECOND + 500;

    /**
     * Window bounds used by handleHidden and onGetContentRect; setWindowRect fills only right and
     * bottom, so left and top stay 0.
     */
    int mWinRectLeft = 0;
    int mWinRectTop = 0;
    int mWinRectRight = 0;
    int mWinRectBottom = 0;
    VisionTextDrawHelperImpl mDrawHelper;
    /**
     * Set while a share waits for the keyguard to be dismissed; makeChooserIntent then shares
     * mPreserveSelectedText instead of the live selection.
     */
    private boolean mRequestFromLock = false;
    private String mPreserveSelectedText;

    /**
     * Static so the static TextClassificationHelper can read them, which also means every instance
     * of this class shares them. They hold the text before and after the selection, and
     * mLeftTextLength is the selection start within left + selected + right.
     */
    private static String mLeftText;
    private static String mRightText;
    private static int mLeftTextLength;
    private static String mLanguageTags;

    /**
     * Copies taken in startActionMode and read by onGetContentRect to place the floating menu.
     */
    Rect mStartHandleRect;
    Rect mEndHandleRect;
    ArrayList<Rect> mVisibleWordsRect;

    private TextClassificationHelper mTextClassificationHelper;
    private AsyncTask mTextClassificationAsyncTask;
    private TextClassifier mTextClassificationSession;
    /**
     * Latest classification result, read by the menu callbacks to add assist items;
     * cancelAsyncTask clears it so a result for earlier text is not shown.
     */
    private TextClassification mTextClassification;

    /**
     * Non-null while a mode started here is open; the public startActionMode returns early while
     * it is set, and stopActionMode clears it.
     */
    ActionMode mActionMode;

    public VisionTextActionModeHelper(VisionTextDrawHelperImpl drawHelper) {
        mDrawHelper = drawHelper;
        setWindowRect();
        // The helper starts with empty text; each new selection re-initialises it through
        // resetTextClassificationHelper.
        mTextClassificationHelper = new TextClassificationHelper(mDrawHelper.getContext(), new ClassifierSupplier(0, this) ,"");
    }

    /**
     * Static bridges to the private session getter, result handler and timeout handler, for code
     * that holds only a reference to a helper.
     */
    public static TextClassifier getSessionFor(VisionTextActionModeHelper helper) {
        return helper.getTextClassificationSession();
    }

    public static void startActionModeFor(VisionTextActionModeHelper helper, TextClassification result) {
        helper.startActionMode(result);
    }

    public static void onTimeOutFor(VisionTextActionModeHelper helper, Object args) {
        helper.onTimeOut(args);
    }

    /**
     * Returns true when the handle lies wholly outside the window bounds on either axis; with a
     * window right edge of 1080, a handle whose left is 1100 counts as hidden.
     */
    private boolean handleHidden(Rect handle) {
        Log.d(TAG, "win = Left:" + mWinRectLeft + " /Top:" + mWinRectTop + " /Right:" + mWinRectRight + " /bottom:" + mWinRectBottom);
        Log.d(TAG, "handle = Left:" + handle.left + " /Top:" + handle.top + " /Right:" + handle.right + " /bottom:" + handle.bottom);
        if (handle.left > mWinRectRight || handle.right < mWinRectLeft) {
            return true;
        }
        if (handle.bottom < mWinRectTop || handle.top > mWinRectBottom) {
            return true;
        }
        return false;
    }

    public void startActionMode(Rect startHandle, Rect endHandle, ArrayList<Rect> visibleWords, String selectedText, String leftText, String rightText) {
        // One mode at a time: while one is open, a new request is dropped without reclassifying.
        if (mActionMode != null) {
            return;
        }
        boolean starthandleHidden = !handleHidden(startHandle);
        boolean endhandleHidden = !handleHidden(endHandle);
        Log.d(TAG, "startHandle:" + starthandleHidden + " / endHandle:" + endhandleHidden);
        // The handle rectangles and the word list are copied, but the word Rects inside the list
        // are shared with the caller.
        mStartHandleRect = new Rect(startHandle);
        mEndHandleRect = new Rect(endHandle);
        mVisibleWordsRect = new ArrayList<>(visibleWords);
        // Null context becomes empty, so the concatenation in performClassification never contains
        // "null" and the selection starts right after the left text.
        mLeftText = leftText != null ? leftText : "";
        mRightText = rightText != null ? rightText : "";
        mLeftTextLength = mLeftText.length();
        startTextClassificationAsync(selectedText);
    }

    /**
     * Starts a mode through the view's parent; returns null when the view has no parent or is not
     * attached, so mActionMode may end up null.
     */
    private ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ViewParent parent = mDrawHelper.getView().getParent();
        if (parent == null || !mDrawHelper.getView().isAttachedToWindow()) {
            return null;
        }
        try {
            return parent.startActionModeForChild(mDrawHelper.getView(), callback, type);
        } catch (AbstractMethodError e) {
            return parent.startActionModeForChild(
                    mDrawHelper.getView(), callback);
        } catch (Exception e) {
            Log.e(TAG, "startActionMode exception");
            return null;
        }
    }

    private void startActionMode(TextClassification classification) {

        // Re-initialising with empty text clears the last classified text, so selecting the same
        // text again later is not skipped by startTextClassificationAsync.
        resetTextClassificationHelper("");

        // The result may be null when classification failed; updateAssistMenuItems then adds no
        // assist items.
        mTextClassification = classification;
        mActionMode = startActionMode(new TextActionModeCallback(0), 99);
    }

    public void startTextClassificationAsync(String selectedText) {
        // The last classified text is non-null only between performClassification and the next
        // init, so the second check skips a request for text whose classification is already under
        // way.
        if (selectedText == null || selectedText.isEmpty()) {
            Log.d(TAG, "startTextClassificationAsync - Null or Empty");
            return;
        }
        if (mTextClassificationHelper != null && selectedText.equals(mTextClassificationHelper.getLastTextClassificationText())) {
            Log.d(TAG, "startTextClassificationAsync - Same Text");
            return;
        }
        // Cancels any earlier task and clears its result before the helper is pointed at the new
        // text.
        cancelAsyncTask();
        resetTextClassificationHelper(selectedText);
        // Runs the classification on a background thread; the two ResultCallback objects are
        // passed as the result consumer and the timeout consumer, in that order.
        mTextClassificationAsyncTask = new TextClassificationAsyncTask(
                mDrawHelper.getView(),
                selectedText,
                mTextClassificationHelper.getTimeoutDuration(),
                new ClassifierSupplier(2, mTextClassificationHelper),
                new ResultCallback(this, 0),
                new ResultCallback(this, 1)
        ).execute();

    }

    /**
     * cancel(true) also interrupts the running background thread, and AsyncTask skips
     * onPostExecute after cancellation, so no late result reaches the menu.
     */
    private void cancelAsyncTask() {
        if (mTextClassificationAsyncTask != null) {
            mTextClassificationAsyncTask.cancel(true);
            mTextClassificationAsyncTask = null;
        }
        mTextClassification = null;
    }

    /**
     * requireNonNull makes a missing action intent fail while the menu is built rather than on
     * click; a cancelled PendingIntent is only logged.
     */
    private static View.OnClickListener createIntentOnClickListener(final PendingIntent intent) {
        Objects.requireNonNull(intent);
        return v -> {
            try {
                intent.send();
            } catch (PendingIntent.CanceledException e) {
                Log.e(TAG, "Error sending PendingIntent", e);
            }
        };
    }

    /**
     * Returns false if the clipboard call throws anything.
     */
    private boolean setPrimaryClip(ClipData clip) {
        final ClipboardManager clipboard =
                (ClipboardManager) mDrawHelper.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            clipboard.setPrimaryClip(clip);
        } catch (Throwable t) {
            return false;
        }
        return true;
    }

    /**
     * Runs a classification supplier in the background and reports its result, or reports a
     * timeout if the supplier is too slow.
     */
    public static final class TextClassificationAsyncTask extends AsyncTask<Void, Void, TextClassification> {

        private View mView;
        private String mText;
        private final int mTimeOutDuration;
        private final Supplier<TextClassification> mResultSupplier;
        private final Consumer<TextClassification> mResultCallback;
        private final Consumer<Object> mResultTimeOutCallback;

        public TextClassificationAsyncTask(
                View view,
                String text,
                int timeOutDuration,
                Supplier<TextClassification> resultSupplier,
                Consumer<TextClassification> resultCallback,
                Consumer<Object> resultTimeOutCallback) {

            mView = view;
            mText = text;

            mTimeOutDuration = timeOutDuration;

            Objects.requireNonNull(resultSupplier);
            mResultSupplier = resultSupplier;

            Objects.requireNonNull(resultCallback);
            mResultCallback = resultCallback;

            Objects.requireNonNull(resultTimeOutCallback);
            mResultTimeOutCallback = resultTimeOutCallback;
        }

        @Override
        public TextClassification doInBackground(Void... params) {
            // The runnable is posted to the view's queue, so onTimeOut runs on the view's thread
            // while the supplier is still blocking here; for example, with a 1200 ms timeout and a
            // supplier taking 1500 ms, onTimeOut fires first.
            final Runnable onTimeOut = () -> onTimeOut();
            mView.postDelayed(onTimeOut, mTimeOutDuration);

            TextClassification reply = null;
            // An IllegalStateException from the supplier yields a null result instead of failing
            // the task.
            try {
                reply = mResultSupplier.get();
            } catch (IllegalStateException e) {
                Log.e(TAG, "TextClassificationAsyncTask failed.", e);
            }
            mView.removeCallbacks(onTimeOut);
            return reply;
        }

        @Override
        public void onPostExecute(TextClassification result) {
            // Runs on the main thread only if the task was not cancelled, and may pass null.
            mResultCallback.accept(result);
        }

        /**
         * Cancelling first keeps onPostExecute from delivering a late result; the timeout consumer
         * then receives a new empty Object.
         */
        private void onTimeOut() {
            Log.i(TAG, "Timeout in TextClassificationAsyncTask");
            cancel(true);
            mResultTimeOutCallback.accept(new Object());
        }
    }

    public class TextActionModeCallback extends ActionMode.Callback2 {
        /**
         * Maps each assist menu item to the listener that sends its action's PendingIntent.
         */
        private final Map<MenuItem, View.OnClickListener> mAssistClickHandlers = new HashMap<>();

        /**
         * The mode argument is ignored.
         */
        public TextActionModeCallback(int mode) { }

        private MenuItem addAssistMenuItem(Menu menu, RemoteAction action, int itemId, int order, int showAsAction) {
            // Assist items go in the ID_ASSIST group with the action's title and content
            // description; the icon is loaded only when the action asks for it.
            final MenuItem item = menu.add(ID_ASSIST, itemId, order, action.getTitle().toString())
                    .setContentDescription(action.getContentDescription());
            if (action.shouldShowIcon()) {
                item.setIcon(action.getIcon().loadDrawable(mDrawHelper.getContext()));
            }
            item.setShowAsAction(showAsAction);
            mAssistClickHandlers.put(item, createIntentOnClickListener(action.getActionIntent()));
            return item;
        }

        private void onAssistMenuItemClicked(MenuItem assistMenuItem) {
            View.OnClickListener onClickListener = mAssistClickHandlers.get(assistMenuItem);
            if (onClickListener != null) {
                onClickListener.onClick(mDrawHelper.getView());
            }
        }

        /**
         * Assist items come first, then copy, then select all (left out when the draw helper
         * reports everything as already selected), then share.
         */
        private void populateMenuWithItems(Menu menu) {
            updateAssistMenuItems(menu);

            menu.add(Menu.NONE, MENU_ITEM_COPY, MENU_ITEM_COPY, android.R.string.copy);

            if(!mDrawHelper.isAllreselected()) {
                menu.add(Menu.NONE, MENU_ITEM_SELECT_ALL, MENU_ITEM_SELECT_ALL, android.R.string.selectAll);
            }

            menu.add(Menu.NONE, MENU_ITEM_SHARE, MENU_ITEM_SHARE, R.string.share);
        }

        private void updateAssistMenuItems(Menu menu) {
            // Without a result, or with no actions, no assist items are added.
            if (mTextClassification == null || mTextClassification.getActions().isEmpty()) {
                Log.d(TAG, "updateAssistMenuItems - Null or Empty");
                return;
            }
            // The findItem checks let this run again from onPrepareActionMode without adding
            // duplicates.
            if (menu.findItem(ID_ASSIST) == null) {
                addAssistMenuItem(menu, mTextClassification.getActions().get(0), ID_ASSIST, Menu.NONE, MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            int actionNum = mTextClassification.getActions().size();
            // Example: with five actions, max is 3, so i takes 1 and 2, and the items get ids and
            // orders 4 and 5.
            if (actionNum > 1 && menu.findItem(MENU_ITEM_SECONDARY_ASSIST) == null) {
                // At most two secondary actions, id and order both starting at MENU_ITEM_SECONDARY_ASSIST
                for (int i = 1, max = Math.min(actionNum, 3); i < max; i++) {
                    RemoteAction action = mTextClassification.getActions().get(i);
                    addAssistMenuItem(menu, action, i + MENU_ITEM_SECONDARY_ASSIST - 1,
                            i + MENU_ITEM_SECONDARY_ASSIST - 1, MenuItem.SHOW_AS_ACTION_NEVER);
                }
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Cached in a static field that performClassification reads as the request's default
            // locales on a later classification.
            mLanguageTags = mDrawHelper.getLanguageTags();

            // Title and subtitle are cleared so the mode shows only the menu.
            mode.setTitle(null);
            mode.setSubtitle(null);
            mode.setTitleOptionalHint(true);

            populateMenuWithItems(menu);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            updateAssistMenuItems(menu);
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            final int itemId = item.getItemId();
            // Assist items are dispatched to their listener; their ids (ID_ASSIST, 4 and 5) match
            // none of the cases below.
            if (item.getGroupId() == android.R.id.textAssist) {
                onAssistMenuItemClicked(item);
            }
            switch (itemId) {
                case MENU_ITEM_COPY: {
                    // Copies the draw helper's exported selection as a plain-text clip; a
                    // clipboard failure is ignored.
                    ClipData clipdata = ClipData.newPlainText(null, mDrawHelper.exportReselectedTextData());
                    setPrimaryClip(clipdata);
                    break;
                }
                case MENU_ITEM_SELECT_ALL:
                    mDrawHelper.selectAll();
                    // After selecting everything, a new classification starts for the whole text.
                    startTextClassificationAsync(mDrawHelper.exportReselectedTextData());
                    break;
                case MENU_ITEM_SHARE: {
                    KeyguardManager km = null;
                    if (mDrawHelper.getContext() != null) {
                        km = (KeyguardManager) mDrawHelper.getContext().getSystemService(Context.KEYGUARD_SERVICE);
                    }

                    // On a locked screen the text is saved first, because the selection is cleared
                    // right after this switch and before the dismissal completes. The success
                    // callback starts the chooser and then clears the saved state.
                    if (km != null && km.isKeyguardLocked()) {
                        mRequestFromLock = true;
                        mPreserveSelectedText = mDrawHelper.exportReselectedTextData();
                        // The context must be an Activity here, or the cast throws
                        // ClassCastException.
                        km.requestDismissKeyguard((Activity) mDrawHelper.getContext(), new KeyguardManager.KeyguardDismissCallback() {
                            @Override
                            public void onDismissSucceeded() {
                                Intent intent = makeChooserIntent();
                                if (intent != null) {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mDrawHelper.getContext().startActivity(intent);
                                }
                                mRequestFromLock = false;
                                mPreserveSelectedText = null;
                            }
                        });
                    } else {
                        mRequestFromLock = false;
                        // makeChooserIntent returns null for empty text, and then nothing is
                        // started.
                        Intent intent = makeChooserIntent();
                        if (intent != null) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mDrawHelper.getContext().startActivity(intent);
                        }
                    }
                    break;
                }
            }
            // Select all keeps the selection; every other item clears it
            if (itemId != MENU_ITEM_SELECT_ALL) {
                mDrawHelper.clearAllSelection();
            }
            return true;
        }

        @Override
        public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
            // The content rect is the union of the handle and visible word rectangles, moved from
            // window coordinates into the view's by subtracting the view's window position.
            int[] coords = new int[2];
            view.getLocationInWindow(coords);
            int offsetX = coords[0];
            int offsetY = coords[1];
            int boundLeft = mStartHandleRect.left;
            // Top starts at the window bottom and bottom at the window top, so the first word
            // replaces both; with no visible words they keep those values.
            int boundTop = mWinRectBottom;
            int boundRight = mEndHandleRect.right;
            int boundsBottom = mWinRectTop;
            int rectHeight = mStartHandleRect.bottom - mStartHandleRect.top;
            for (Rect word : mVisibleWordsRect) {
                boundLeft = Math.min(boundLeft, word.left);
                boundTop = Math.min(boundTop, word.top);
                boundRight = Math.max(boundRight, word.right);
                boundsBottom = Math.max(boundsBottom, word.bottom);
            }
            // Both branches equal the bound minus the offset; for offsetX = -20 and bound 100,
            // abs(-20) + 100 = 120 = 100 - (-20).
            int left = (offsetX < 0) ? Math.abs(offsetX) + boundLeft : boundLeft - Math.abs(offsetX);
            int top = (offsetY < 0) ? Math.abs(offsetY) + boundTop : boundTop - Math.abs(offsetY);
            int right = (offsetX < 0) ? Math.abs(offsetX) + boundRight : boundRight - Math.abs(offsetX);
            // Example: word bottom 700, view at window y 200 and start handle height 40 give a
            // bottom of 700 - 200 + 40 = 540.
            int bottom = ((offsetY < 0) ? Math.abs(offsetY) + boundsBottom : boundsBottom - Math.abs(offsetY)) + rectHeight;
            outRect.set(left, top, right, bottom);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) { }
    }

    /**
     * Creates a session on first use or after the previous one was destroyed, tagged with the app
     * package and the text-view widget type; without a TextClassificationManager it falls back to
     * TextClassifier.NO_OP.
     */
    private TextClassifier getTextClassificationSession() {
        if ( mTextClassificationSession == null || mTextClassificationSession.isDestroyed()) {
            final TextClassificationManager tcm =
                    mDrawHelper.getContext().getSystemService(TextClassificationManager.class);
            if ( tcm != null ) {
                mTextClassificationSession = tcm.createTextClassificationSession(
                        new TextClassificationContext.Builder(
                                mDrawHelper.getContext().getPackageName(), TextClassifier.WIDGET_TYPE_TEXTVIEW)
                                .build());
            } else {
                Log.d(TAG, "getTextClassificationSession - NO_OP");
                mTextClassificationSession = TextClassifier.NO_OP;
            }
        }
        return mTextClassificationSession;
    }

    /**
     * Opens the menu without a result. mTextClassification keeps the value cancelAsyncTask left
     * when the request began, so normally only copy, select all and share appear.
     */
    private void onTimeOut(Object args) {
        resetTextClassificationHelper("");
        mActionMode = startActionMode(new TextActionModeCallback(0), 99);
    }

    /**
     * Points the helper at new text with a fresh supplier and clears its last classified text.
     */
    private void resetTextClassificationHelper(String selectedText) {
        mTextClassificationHelper.init(new ClassifierSupplier(1, this), selectedText);
    }

    /**
     * Builds and runs one classification request for the current text, and skips text it has
     * already classified since the last init.
     */
    public static final class TextClassificationHelper {

        private boolean mInitialized;
        private CharSequence mLastClassificationText;
         // Object used as a supplier of classification session.
        private Supplier<TextClassifier> mTextClassifier;

        private final Context mContext;

        private String mText;

        public TextClassificationHelper(Context context, Supplier<TextClassifier> classifier, CharSequence charSeq) {
            // init runs before the context check, so a null classifier or null text fails first.
            init(classifier, charSeq);
            Objects.requireNonNull(context);
            mContext = context;
        }

        public void init(
                Supplier<TextClassifier> classifier, CharSequence charSeq) {
            Objects.requireNonNull(classifier);
            mTextClassifier = classifier;
            Objects.requireNonNull(charSeq);
            // Clearing the last text makes the next performClassification run even if the text is
            // unchanged.
            mText = charSeq.toString();
            mLastClassificationText = null;
        }

        public TextClassification classifyText() {
            return performClassification();
        }

        private TextClassification performClassification() {
            // The text is recorded before the request is sent, so a second call for the same text
            // returns null without classifying.
            if (!Objects.equals(mText, mLastClassificationText)) {
                mLastClassificationText = mText;

                final Bundle extras = new Bundle();
                extras.putBoolean("is-across-multiple-lines-entity-enabled", true);
                extras.putBoolean("is-locale-specified-enabled", true);
                extras.putString("text_source_type_id", "image");

                // The request covers the whole context with the selection marked by offsets: for
                // left text "Call " (5 chars) and selected "home", start is 5 and end is 9.
                String fullText = mLeftText + mText + mRightText;
                int selectionStart = mLeftTextLength;
                int selectionEnd = mLeftTextLength + mText.length();

                final TextClassification.Request request =
                        new TextClassification.Request.Builder(fullText, selectionStart, selectionEnd)
                                .setDefaultLocales(LocaleList.forLanguageTags(mLanguageTags))
                                .setExtras(extras)
                                .build();

                return mTextClassifier.get().classifyText(request);

            } else {
                Log.d(TAG, "performClassification - Same Text");
            }
            return null;
        }

        public CharSequence getLastTextClassificationText() {
            return mLastClassificationText;
        }

        /**
         * Returns 700 ms when mInitialized is set and 1200 ms otherwise.
         */
        public int getTimeoutDuration() {
            return mInitialized ? SMART_SELECTION_INITIALIZED_TIMEOUT_IN_MILLISECOND : SMART_SELECTION_INITIALIZING_TIMEOUT_IN_MILLISECOND;
        }
    }

    /**
     * Builds a chooser for sending the text as text/plain, or returns null when there is no text.
     * While a locked-screen share is pending, it uses the saved text.
     */
    private Intent makeChooserIntent() {
        final Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.removeExtra(Intent.EXTRA_TEXT);
        String txt = mRequestFromLock ? mPreserveSelectedText : mDrawHelper.exportReselectedTextData();
        if (txt != null && !txt.isEmpty()) {
            textIntent.putExtra(Intent.EXTRA_TEXT, txt);
        } else {
            return null;
        }
        return Intent.createChooser(textIntent, null);
    }

    /**
     * Clearing mActionMode lets the next startActionMode call open a new menu.
     */
    public void stopActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    /**
     * Reads the current window bounds and takes only right and bottom; callers can run it again to
     * refresh them.
     */
    public void setWindowRect() {
        WindowManager wm = (WindowManager)mDrawHelper.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowMetrics metrics = wm.getCurrentWindowMetrics();
        mWinRectRight = metrics.getBounds().right;
        mWinRectBottom = metrics.getBounds().bottom;
        Log.d(TAG, "Left:" + mWinRectLeft + " /Top:" + mWinRectTop + " /Right:" + mWinRectRight + " /bottom:" + mWinRectBottom);
    }
}
