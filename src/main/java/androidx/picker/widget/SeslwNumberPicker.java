/*
 * Provides a LinearLayout-based number picker that forwards most of its measuring, layout,
 * drawing, input, scrolling, accessibility and value handling to a PickerDelegate built in the
 * constructor. For hover, the accessibility provider, drawing and click, the delegate's isPreview
 * result decides whether LinearLayout's own behaviour runs instead. Several overrides give the
 * delegate the first chance at an event and fall back to super only when it returns false. Nested
 * types supply a shared two-digit formatter that follows the default locale, an EditText that adds
 * a suffix for accessibility, the listener contracts, and a base class for delegates.
 */
package androidx.picker.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.EditText;
import android.widget.LinearLayout;

import support.picker.widget.DefaultPickerDelegate;
import support.util.text.LocaleDataCompat;
import support.util.view.ViewUtils;

import java.util.Formatter;
import java.util.Locale;

public class SeslwNumberPicker extends LinearLayout {
    /**
     * Every forwarding method below dereferences this field without a null check.
     */
    public PickerDelegate delegate;
    /**
     * A single instance shared by every picker; getTwoDigitFormatter hands out this same object.
     */
    public static final TwoDigitFormatter twoDigitFormatter = new TwoDigitFormatter();

    public SeslwNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeslwNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Both shorter constructors end here, passing zero for any style values they lack.
     */
    public SeslwNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Created only after LinearLayout's constructor has returned.
        delegate = new DefaultPickerDelegate(this, context, attrs, defStyleAttr, defStyleRes);
    }

    public static TextFormatter getTwoDigitFormatter() {
        return twoDigitFormatter;
    }

    public void setScrollEnabled(boolean enabled) {
        delegate.setScrollEnabled(enabled);
    }

    public boolean isEditMode() {
        return this.delegate.isEditMode();
    }

    public boolean isEditTextMode() {
        return this.delegate.isEditTextMode();
    }

    public void computeScroll() {
        this.delegate.computeScroll2();
    }

    public int computeVerticalScrollExtent() {
        return this.delegate.computeVerticalScrollExtent2();
    }

    public int computeVerticalScrollOffset() {
        return this.delegate.computeVerticalScrollOffset2();
    }

    public int computeVerticalScrollRange() {
        return this.delegate.computeVerticalScrollRange2();
    }

    public boolean isRtlLayout() {
        return ViewUtils.isLayoutRtl(this);
    }

    public boolean dispatchHoverEvent(MotionEvent event) {
        // In preview mode, hover goes through LinearLayout's normal dispatch. Otherwise the
        // delegate's onHoverEvent result is returned, and super.dispatchHoverEvent is not called.
        return this.delegate.isPreview() ? super.dispatchHoverEvent(event) : this.delegate.onHoverEvent(event);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // The delegate gets the first chance, and super dispatch runs only when it returns false.
        // Pre-IME keys and generic motion events below follow the same pattern.
        return this.delegate.dispatchKeyEvent(event) ? true : super.dispatchKeyEvent(event);
    }

    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        return this.delegate.dispatchKeyEventPreIme2(event) ? true : super.dispatchKeyEventPreIme(event);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // The delegate's return value is ignored, and normal dispatch always follows. Trackball
        // events below are handled the same way.
        this.delegate.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public boolean dispatchTrackballEvent(MotionEvent event) {
        this.delegate.dispatchTrackballEvent(event);
        return super.dispatchTrackballEvent(event);
    }

    public boolean checkGlobalVisibleRect(Rect r) {
        return ViewUtils.getGlobalVisibleRect(this, r);
    }

    public void setWheelEnabled(boolean enabled) {
        delegate.setWheelEnabled(enabled);
    }

    /**
     * Exposes the protected setMeasuredDimension so that the delegate can record a size from its
     * own measuring.
     */
    public void setMeasuredSize(int width, int height) {
        this.setMeasuredDimension(width, height);
    }

    public AccessibilityNodeProvider getAccessibilityNodeProvider() {
        // Outside preview mode, accessibility services query the delegate's provider instead of
        // the default one.
        return this.delegate.isPreview() ? super.getAccessibilityNodeProvider() : this.delegate.getAccessibilityNodeProvider2();
    }

    public String[] getDisplayedValues() {
        return this.delegate.getDisplayedValues2();
    }

    public EditText getEditText() {
        return this.delegate.getEditText2();
    }

    public int[] getEnableStateSet() {
        // This returns the platform's static array, so callers must not modify it.
        return LinearLayout.ENABLED_STATE_SET;
    }

    public int getMaxValue() {
        return this.delegate.getMaxValue2();
    }

    public int getMinValue() {
        return this.delegate.getMinValue2();
    }

    public int getPaintFlags() {
        return this.delegate.getPaintFlags2();
    }

    public int getValue() {
        return this.delegate.getValue();
    }

    public boolean getWrapSelectorWheel() {
        return this.delegate.getWrapSelectorWheel2();
    }

    public void refresh() {
        this.delegate.refresh();
    }

    public void setDisplayedText(String text, boolean errorCheck) {
        this.delegate.setDisplayedText(text, errorCheck);
    }

    public void handleClick() {
        this.delegate.performClickFallbackLong();
    }

    /**
     * Lint flags direct calls to onMeasure; this wrapper lets the delegate run LinearLayout's own
     * measuring, which the override below otherwise skips.
     */
    @SuppressLint({"WrongCall"})
    public void measureSuper(int width, int height) {
        super.onMeasure(width, height);
    }

    public void onAttachedToWindow() {
        // super runs first, so the view is already attached when the delegate is told. Detaching
        // uses the same order.
        super.onAttachedToWindow();
        this.delegate.onAttachedToWindow();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.delegate.onConfigurationChanged(newConfig);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.delegate.onDetachedFromWindow();
    }

    public void onDraw(Canvas canvas) {
        // Outside preview mode, the delegate draws everything and LinearLayout's onDraw is
        // skipped.
        if (this.delegate.isPreview()) {
            super.onDraw(canvas);
        } else {
            this.delegate.onDraw2(canvas);
        }

    }

    public void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        // The delegate sees the focus change before View.onFocusChanged runs, which is where the
        // focus-change listener is called.
        this.delegate.onFocusChanged2(hasFocus, direction, previouslyFocusedRect);
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.delegate.onGenericMotionEvent2(event) ? true : super.onGenericMotionEvent(event);
    }

    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        this.delegate.onInitializeAccessibilityEvent2(event);
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The delegate alone decides whether touches are taken from the children.
        return this.delegate.onInterceptTouchEvent2(event);
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // LinearLayout's child layout never runs here; the delegate does all positioning.
        this.delegate.layout(changed, l, t, r, b);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // View throws IllegalStateException if onMeasure finishes without a measured size, so
        // onMeasure2 must call measureSuper or setMeasuredSize.
        this.delegate.onMeasure2(widthMeasureSpec, heightMeasureSpec);
    }

    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        this.delegate.onPopulateAccessibilityEvent2(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Touch handling is entirely the delegate's, and its result is returned unchanged.
        return this.delegate.onTouchEvent2(event);
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        this.delegate.onWindowFocusChanged(hasWindowFocus);
    }

    public void onWindowVisibilityChanged(int visibility) {
        // Unlike the focus and attach callbacks, the delegate hears about visibility before super.
        this.delegate.onWindowVisibilityChanged2(visibility);
        super.onWindowVisibilityChanged(visibility);
    }

    public boolean performClick() {
        if (this.delegate.isPreview()) {
            return super.performClick();
        } else {
            // super.performClick returns false when no click listener handled the click, and then
            // the delegate's fallback runs. Outside preview mode the click is always reported as
            // handled.
            if (!super.performClick()) {
                this.delegate.performClickFallback();
            }

            return true;
        }
    }

    public boolean performLongClick() {
        // There is no preview check here. The fallback runs whenever no long-click listener
        // consumed the event, and the method always returns true.
        if (!super.performLongClick()) {
            this.delegate.performLongClickFallback();
        }

        return true;
    }

    public void scrollBy(int x, int y) {
        // View's own scrollBy is never called; the delegate receives the offsets.
        this.delegate.scrollBy2(x, y);
    }

    public void setAmPm(boolean amPmEnabled) {
        this.delegate.setAmPm2(amPmEnabled);
    }

    public void setCustomIntervalValue(int value) {
        this.delegate.setCustomIntervalValue2(value);
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.delegate.setDisplayedValues2(displayedValues);
    }

    public void setEditMode(boolean editMode) {
        this.delegate.setEditMode2(editMode);
    }

    public void setEditTextMode(boolean editTextMode) {
        this.delegate.setEditTextMode2(editTextMode);
    }

    public void setEnabled(boolean enabled) {
        // The view's enabled flag is updated before the delegate is told.
        super.setEnabled(enabled);
        this.delegate.setEnabled(enabled);
    }

    public void setErrorToastMessage(String text) {
        this.delegate.setErrorToastMessage2(text);
    }

    public void setFormatter(TextFormatter formatter) {
        this.delegate.setFormatter2(formatter);
    }

    public void setInitialHighlightEnabled(boolean enabled) {
        this.delegate.setInitialHighlightEnabled2(enabled);
    }

    public void setMaxInputLength(int length) {
        this.delegate.setMaxInputLength2(length);
    }

    public void setMaxValue(int maxValue) {
        this.delegate.setMaxValue2(maxValue);
    }

    public void setMinValue(int minValue) {
        this.delegate.setMinValue2(minValue);
    }

    public void setOnEditModeChangedListener(OnEditModeChangedListener listener) {
        this.delegate.setOnEditModeChangedListener2(listener);
    }

    public void setOnEditTextModeChangedListener(OnEditTextModeChangedListener listener) {
        this.delegate.setOnEditTextModeChangedListener2(listener);
    }

    public void setOnLongPressUpdateInterval(long interval) {
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.delegate.setOnScrollListener2(listener);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.delegate.setOnValueChangedListener2(listener);
    }

    public void setPaintFlags(int flags) {
        this.delegate.setPaintFlags2(flags);
    }

    public void setPickerContentDescription(String text) {
        this.delegate.setPickerContentDescription2(text);
    }

    public void setSkipValuesOnLongPressEnabled(boolean enabled) {
    }

    public void setSubTextSize(float size) {
        this.delegate.setSubTextSize2(size);
    }

    public void setTextSize(float size) {
        this.delegate.setTextSize2(size);
    }

    public void setTextTypeface(Typeface typeface) {
        this.delegate.setTextTypeface2(typeface);
    }

    public void setTitleTextSize(float size) {
        this.delegate.setTitleTextSize2(size);
    }

    public void setValue(int value) {
        this.delegate.setValue2(value);
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.delegate.setWrapSelectorWheel2(wrapSelectorWheel);
    }

    /**
     * Pads integers to at least two digits using the default locale's digits, rebuilding its
     * Formatter whenever that locale's zero digit changes.
     */
    public static class TwoDigitFormatter implements TextFormatter {
        public final StringBuilder builder = new StringBuilder();
        /**
         * A one-element argument array reused for every format call.
         */
        public final Object[] args = new Object[1];
        public Formatter formatter;
        /**
         * The zero digit of the locale the current formatter was built for. format compares it on
         * each call.
         */
        public char zeroDigit;

        public TwoDigitFormatter() {
            this.updateLocale(Locale.getDefault());
        }

        public static char getZeroDigit(Locale locale) {
            Object zeroDigitData = LocaleDataCompat.getLocaleData(locale);
            // Falls back to '0' when no locale data is returned.
            return zeroDigitData == null ? '0' : LocaleDataCompat.getZeroDigit(zeroDigitData);
        }

        public String format(int value) {
            Locale currentLocale = Locale.getDefault();
            // Only a change in the zero digit triggers a rebuild, so switching between locales
            // that share the same zero digit keeps the existing formatter.
            if (this.zeroDigit != getZeroDigit(currentLocale)) {
                this.updateLocale(currentLocale);
            }

            this.args[0] = value;
            synchronized(this.builder) {
                // The builder is the formatter's destination, so clearing it first leaves only
                // this call's output.
                this.builder.delete(0, this.builder.length());
                this.formatter.format("%02d", this.args);
            }
            // Formatter.toString returns its destination's text, which is the builder just filled.
            // Example: 7 gives "07" and 123 gives "123", because %02d only pads up to a minimum
            // width of two.
            return this.formatter.toString();
        }

        public final Formatter createFormatter(Locale locale) {
            // Every formatter built here writes into the same builder.
            return new Formatter(this.builder, locale);
        }

        public final void updateLocale(Locale locale) {
            this.formatter = this.createFormatter(locale);
            this.zeroDigit = getZeroDigit(locale);
        }
    }

    public interface TextFormatter {
        String format(int value);
    }

    /**
     * An EditText that shifts its drawing vertically and adds a spoken suffix to the text reported
     * to accessibility.
     */
    public static class CustomEditText extends EditText {
        public String suffix = "";
        public int yOffset;

        public CustomEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Example: text "12" with suffix "min" gives "12, min", and empty text gives ", min". With
         * an empty suffix the text is returned unchanged.
         */
        public final CharSequence getTextWithSuffix() {
            CharSequence text = this.getText();
            if (!this.suffix.equals("")) {
                if (!TextUtils.isEmpty(text)) {
                    text = text.toString() + ", " + this.suffix;
                } else {
                    text = ", " + this.suffix;
                }
            }

            return text;
        }

        public void setYOffset(int offset) {
            this.yOffset = offset;
        }

        public void setSuffix(String text) {
            this.suffix = text;
        }

        public void onDraw(Canvas canvas) {
            // Translating before EditText draws shifts all of its content down by yOffset pixels,
            // or up if the offset is negative.
            canvas.translate(0.0F, (float)this.yOffset);
            super.onDraw(canvas);
        }

        public void onEditorAction(int actionCode) {
            super.onEditorAction(actionCode);
            // 6 is the platform's EditorInfo.IME_ACTION_DONE, so pressing Done drops focus from
            // the field.
            if (actionCode == 6) {
                this.clearFocus();
            }

        }

        public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(info);
            // The accessibility node exposes the suffixed text rather than the raw text.
            info.setText(this.getTextWithSuffix());
        }

        public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
            // The list size is recorded before super runs so that any text entry super appends can
            // be found afterwards.
            int oldEventTextSize = event.getText().size();
            super.onPopulateAccessibilityEvent(event);
            int newEventTextSize = event.getText().size();
            if (newEventTextSize > oldEventTextSize) {
                // Drops the last entry super added, so the plain text is not reported alongside
                // the replacement added below.
                event.getText().remove(newEventTextSize - 1);
            }

            CharSequence text;
            // 16 and 8192 are the platform's text-changed and text-selection-changed event types.
            // Those keep the raw text, while every other event reports the suffixed version.
            if (event.getEventType() != 16 && event.getEventType() != 8192) {
                text = this.getTextWithSuffix();
            } else {
                text = this.getText();
            }

            // Nothing is added for empty text, so the event can end up carrying no text from this
            // view.
            if (!TextUtils.isEmpty(text)) {
                event.getText().add(text);
            }

        }
    }

    public interface OnValueChangedListener {
        /**
         * Receives the picker together with the value before and after the change.
         */
        void onValueChanged(SeslwNumberPicker picker, int oldVal, int newVal);
    }

    public interface OnEditTextModeChangedListener {
        void onEditTextModeChanged(SeslwNumberPicker picker, boolean editTextMode);
    }

    public interface OnEditModeChangedListener {
        void onEditModeChanged(SeslwNumberPicker picker, boolean editMode);
    }

    public interface OnScrollListener {
        /**
         * scrollState is passed through from the delegate unchanged.
         */
        void onScroll(SeslwNumberPicker picker, int scrollState);
    }

    /**
     * The contract the picker forwards to. Each picker method above calls exactly one of these
     * members, and LinearLayout behaviour is used where isPreview is true.
     */
    public interface PickerDelegate {
        void setOnEditTextModeChangedListener2(SeslwNumberPicker.OnEditTextModeChangedListener listener);

        void setPickerContentDescription2(String text);

        void setFormatter2(TextFormatter formatter);

        void layout(boolean changed, int left, int top, int right, int bottom);

        boolean isEditMode();

        boolean isEditTextMode();

        EditText getEditText2();

        AccessibilityNodeProvider getAccessibilityNodeProvider2();

        void setEditMode2(boolean flag);

        void setScrollEnabled(boolean scrollEnabled);

        void setTextSize2(float textSize);

        void scrollBy2(int x, int y);

        boolean onInterceptTouchEvent2(MotionEvent event);

        void setOnValueChangedListener2(SeslwNumberPicker.OnValueChangedListener listener);

        void setDisplayedText(String text, boolean errorCheck);

        boolean dispatchKeyEventPreIme2(KeyEvent event);

        void setMaxInputLength2(int length);

        void setPaintFlags2(int paintFlags);

        void setMaxValue2(int maxValue);

        void setValue2(int value);

        void setCustomIntervalValue2(int intervalValue);

        void refresh();

        void setDisplayedValues2(String[] displayedValues);

        void setErrorToastMessage2(String text);

        void setSubTextSize2(float subTextSize);

        boolean onGenericMotionEvent2(MotionEvent event);

        int getMaxValue2();

        void onWindowVisibilityChanged2(int visibility);

        /**
         * The picker checks this before hover dispatch, the accessibility provider, drawing and
         * click; true selects LinearLayout's own behaviour.
         */
        boolean isPreview();

        void onPopulateAccessibilityEvent2(AccessibilityEvent event);

        void performLongClickFallback();

        /**
         * Must leave a measured size set, through measureSuper or setMeasuredSize.
         */
        void onMeasure2(int widthMeasureSpec, int heightMeasureSpec);

        boolean dispatchKeyEvent(KeyEvent event);

        boolean dispatchTouchEvent(MotionEvent event);

        void dispatchTrackballEvent(MotionEvent event);

        void setEditTextMode2(boolean flag);

        void setTitleTextSize2(float titleTextSize);

        void onInitializeAccessibilityEvent2(AccessibilityEvent event);

        int computeVerticalScrollOffset2();

        void setWheelEnabled(boolean wheelEnable);

        int getValue();

        void computeScroll2();

        void setAmPm2(boolean amPmEnabled);

        void performClickFallback();

        int computeVerticalScrollRange2();

        int getMinValue2();

        String[] getDisplayedValues2();

        boolean getWrapSelectorWheel2();

        void setOnScrollListener2(SeslwNumberPicker.OnScrollListener listener);

        void onAttachedToWindow();

        int computeVerticalScrollExtent2();

        void onConfigurationChanged(Configuration newConfig);

        void onDetachedFromWindow();

        void onWindowFocusChanged(boolean hasWindowFocus);

        boolean onTouchEvent2(MotionEvent event);

        boolean onHoverEvent(MotionEvent event);

        void setOnEditModeChangedListener2(SeslwNumberPicker.OnEditModeChangedListener listener);

        void onFocusChanged2(boolean hasFocus, int direction, Rect previouslyFocusedRect);

        void setInitialHighlightEnabled2(boolean initialHighlightEnable);

        void setEnabled(boolean enabled);

        int getPaintFlags2();

        void setTextTypeface2(Typeface typeface);

        void setWrapSelectorWheel2(boolean wrapSelectorWheel);

        void setMinValue2(int minValue);

        void performClickFallbackLong();

        void onDraw2(Canvas canvas);
    }

    /**
     * Stores the picker and context passed in, for delegate implementations to use.
     */
    public abstract static class DelegateBase implements PickerDelegate {
        public SeslwNumberPicker picker;
        public Context context;

        public DelegateBase(SeslwNumberPicker picker, Context context) {
            this.picker = picker;
            this.context = context;
        }
    }
}
