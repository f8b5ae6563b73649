/*
 * Date picker widget that inflates its layout and keeps the picked date in currentDate, with
 * minDate and maxDate as bounds that are pushed into an embedded spinner layout. When the spinner
 * reports a date, the picker writes it into the start date, the end date or both, depending on
 * dateMode. When lunarEnabled is set, it also mirrors the date into lunar and override fields. It
 * then tells the validation callback whether start is not after end, and tells the date listener
 * the new date. Rotary motion turns the indicator and fades the button through a shared animator.
 * Date and bounds survive recreation through SavedState.
 */
package androidx.picker.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.picker.R;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import dalvik.system.PathClassLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SeslwDatePicker extends LinearLayout {
    public final TextView titleView;
    public final Button datePickerButton;
    public final View outsideClickHandler;
    public Locale locale;
    public boolean enabled;
    public PathClassLoader calendarLoader;
    public Calendar startDate;
    public Calendar endDate;
    public boolean rtl;
    public boolean simplifiedChinese;
    /**
     * buildLunarMonthTable does nothing unless both this and calendarLoader are non-null.
     */
    public Object lunarData;
    public Context context;
    /**
     * Lunar start date as year, zero-based month, day and a flag. getLunarStartDate returns them
     * in that order, and each spinner pick resets the flag to 0.
     */
    public int lunarStartYear;
    public int lunarStartMonth;
    public int lunarStartDay;
    public int lunarStartFlag;
    public int lunarEndYear;
    public int lunarEndMonth;
    public int lunarEndDay;
    public int lunarEndFlag;
    /**
     * While lunarEnabled is true, the getters, the date listener and onSaveInstanceState report
     * these values instead of currentDate.
     */
    public int overrideYear;
    public int overrideMonth;
    public int overrideDay;
    public SeslwDatePickerSpinnerLayout spinnerLayout;
    public boolean separateLunarButton;
    public View lunarView;
    public boolean lunarEnabled;
    /**
     * Running month totals, one entry per year from the min year through the max year, filled by
     * buildLunarMonthTable.
     */
    public int[] cumulativeMonths;
    public boolean pendingDateUpdate;
    /**
     * 1 makes spinner picks edit only startDate, 2 only endDate, and any other value edits both.
     */
    public int dateMode;
    public Calendar minDate;
    public Calendar maxDate;
    /**
     * Scratch calendar that setMinDate and setMaxDate load with the new bound, so it can be
     * compared with the old one before anything changes.
     */
    public Calendar tempDate;
    public Calendar currentDate;
    public OnDateChangedListener dateListener;
    public ValidationCallback validationCallback;
    public SeslwIndicator2 indicator;
    public LinearLayout pickerLayout;
    public RelativeLayout lunarContainer;
    /**
     * Drives the alpha of datePickerButton; started by rotary input in onGenericMotionEvent.
     */
    public ValueAnimator fadeAnimator;
    public boolean windowIsFloating;

    /**
     * Removed from the view's message queue on detach, so it cannot run after the view leaves the
     * window.
     */
    public DelayedTask pendingTask;

    public SeslwDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.datePickerStyle);
    }

    public SeslwDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SeslwDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.fadeAnimator = new ValueAnimator();
        this.enabled = true;
        this.dateMode = 0;
        this.lunarEnabled = false;
        this.separateLunarButton = false;
        this.calendarLoader = null;
        this.context = context;
        this.locale = Locale.getDefault();
        this.rtl = isRtlLocale();
        this.isPersianLocale();
        this.simplifiedChinese = this.isSimplifiedChineseLocale();
        if (this.simplifiedChinese) {
            new SimpleDateFormat("EEEEE", this.locale);
        } else {
            new SimpleDateFormat("EEE", this.locale);
        }

        // The fields are still null here, so copyCalendar returns fresh calendars set to the
        // current time; tempDate then copies that new maxDate.
        this.minDate = this.copyCalendar(this.minDate, this.locale);
        this.maxDate = this.copyCalendar(this.maxDate, this.locale);
        this.tempDate = this.copyCalendar(this.maxDate, this.locale);
        this.currentDate = this.copyCalendar(this.currentDate, this.locale);
        this.copyCalendar(this.currentDate, this.locale);
        Resources res = this.getResources();
        TypedArray d = context.obtainStyledAttributes(attrs, R.styleable.DatePicker, defStyleAttr, defStyleRes);
        // Without the attributes, the range is 1902 to 2100: minDate becomes 1 January (month 0)
        // and maxDate becomes 31 December (month 11).
        int startYear = d.getInt(R.styleable.DatePicker_android_startYear, 1902);
        int endYear = d.getInt(R.styleable.DatePicker_android_endYear, 2100);
        this.minDate.set(startYear, 0, 1);
        this.maxDate.set(endYear, 11, 31);
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        inflater.inflate(R.layout.sesl_date_picker, this, true);
        d.recycle();
        d = this.context.obtainStyledAttributes(attrs, R.styleable.DatePicker, defStyleAttr, defStyleRes);
        d.recycle();
        // Start and end both begin equal to currentDate, that is, the time of construction.
        this.startDate = this.copyCalendar(this.currentDate, this.locale);
        this.endDate = this.copyCalendar(this.currentDate, this.locale);
        this.outsideClickHandler = this.findViewById(R.id.seslw_datepicker_outside_click_handler);
        // Clicks on the area around the picker are passed to the spinner layout.
        this.outsideClickHandler.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SeslwDatePicker.this.spinnerLayout.onOutsideClick();
            }
        });
        this.datePickerButton = (Button)this.findViewById(R.id.seslw_datepicker_button);
        this.datePickerButton.setSelected(true);
        this.titleView = (TextView)this.findViewById(R.id.seslw_datepicker_title);
        this.spinnerLayout = (SeslwDatePickerSpinnerLayout)this.findViewById(R.id.sesl_date_picker_spinner_view);
        // Order matters here: currentDate is updated first, then start and/or end by dateMode,
        // then validation, then the listener. Listeners therefore see the stored date already in
        // place.
        this.spinnerLayout.setOnSpinnerDateChangedListener(new SeslwDatePickerSpinnerLayout.OnSpinnerDateChangedListener() {
            public void onDateChanged(SeslwDatePickerSpinnerLayout view, int year, int monthOfYear, int dayOfMonth) {
                SeslwDatePicker.this.currentDate.set(1, year);
                SeslwDatePicker.this.currentDate.set(2, monthOfYear);
                SeslwDatePicker.this.currentDate.set(5, dayOfMonth);
                if (SeslwDatePicker.this.lunarEnabled) {
                    SeslwDatePicker.this.overrideYear = year;
                    SeslwDatePicker.this.overrideMonth = monthOfYear;
                    SeslwDatePicker.this.overrideDay = dayOfMonth;
                }

                switch(SeslwDatePicker.this.dateMode) {
                    case 1:
                        SeslwDatePicker.this.setCalendarDate(SeslwDatePicker.this.startDate, year, monthOfYear, dayOfMonth);
                        if (SeslwDatePicker.this.lunarEnabled) {
                            SeslwDatePicker.this.lunarStartYear = year;
                            SeslwDatePicker.this.lunarStartMonth = monthOfYear;
                            SeslwDatePicker.this.lunarStartDay = dayOfMonth;
                            SeslwDatePicker.this.lunarStartFlag = 0;
                        }
                        break;
                    case 2:
                        SeslwDatePicker.this.setCalendarDate(SeslwDatePicker.this.endDate, year, monthOfYear, dayOfMonth);
                        if (SeslwDatePicker.this.lunarEnabled) {
                            SeslwDatePicker.this.lunarEndYear = year;
                            SeslwDatePicker.this.lunarEndMonth = monthOfYear;
                            SeslwDatePicker.this.lunarEndDay = dayOfMonth;
                            SeslwDatePicker.this.lunarEndFlag = 0;
                        }
                        break;
                    default:
                        SeslwDatePicker.this.setCalendarDate(SeslwDatePicker.this.startDate, year, monthOfYear, dayOfMonth);
                        SeslwDatePicker.this.setCalendarDate(SeslwDatePicker.this.endDate, year, monthOfYear, dayOfMonth);
                        if (SeslwDatePicker.this.lunarEnabled) {
                            SeslwDatePicker.this.lunarStartYear = year;
                            SeslwDatePicker.this.lunarStartMonth = monthOfYear;
                            SeslwDatePicker.this.lunarStartDay = dayOfMonth;
                            SeslwDatePicker.this.lunarStartFlag = 0;
                            SeslwDatePicker.this.lunarEndYear = year;
                            SeslwDatePicker.this.lunarEndMonth = monthOfYear;
                            SeslwDatePicker.this.lunarEndDay = dayOfMonth;
                            SeslwDatePicker.this.lunarEndFlag = 0;
                            // Cleared only on this path, when both dates are edited together with
                            // lunar mode on.
                            SeslwDatePicker.this.pendingDateUpdate = false;
                        }
                }

                // Reports false when the start falls after the end; for example, start 10 March
                // and end 5 March gives false. Equal dates are valid.
                SeslwDatePicker.this.notifyValidation(!SeslwDatePicker.this.startDate.after(SeslwDatePicker.this.endDate));
                SeslwDatePicker.this.notifyDateChanged();
            }
        });
        // Seeds the spinner with today before its bounds are set.
        this.spinnerLayout.updateDate(this.currentDate.get(1), this.currentDate.get(2), this.currentDate.get(5));
        this.spinnerLayout.setMinDate(this.minDate.getTimeInMillis());
        this.spinnerLayout.setMaxDate(this.maxDate.getTimeInMillis());
        this.pickerLayout = (LinearLayout)this.findViewById(R.id.sesl_date_picker_layout);
        TypedValue windowIsFloatingTypedValue = new TypedValue();
        this.context.getTheme().resolveAttribute(android.R.attr.windowIsFloating, windowIsFloatingTypedValue, true);
        // A non-zero resolved value means the theme declares a floating window such as a dialog.
        this.windowIsFloating = windowIsFloatingTypedValue.data != 0;
        // findActivity walks through wrapper contexts; if no activity is found, only an error is
        // logged.
        Activity activity = findActivity(this.context);
        Window window;
        if (activity != null && !this.windowIsFloating) {
            window = activity.getWindow();
            FrameLayout contentFrameLayout = (FrameLayout)window.getDecorView().findViewById(android.R.id.content);
        } else if (activity == null) {
            Log.e("SeslDatePicker", "Cannot get window of this context. context:" + this.context);
        }

        this.indicator = (SeslwIndicator2)this.findViewById(R.id.indicator2_view);
        this.fadeAnimator.setInterpolator(new FastOutSlowInInterpolator());
        // Fade length comes from a resource integer, so it can differ per configuration.
        this.fadeAnimator.setDuration((long)res.getInteger(R.integer.seslw_indicator_fade_in_out_duration));
        // When a fade ends, another run starts from the button's current alpha back to full
        // opacity (1.0).
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SeslwDatePicker.this.fadeAnimator.setFloatValues(new float[]{SeslwDatePicker.this.datePickerButton.getAlpha(), 1.0F});
                SeslwDatePicker.this.fadeAnimator.start();
            }
        });
        // Each animation frame writes the animated float straight into the button's alpha.
        this.fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                SeslwDatePicker.this.datePickerButton.setAlpha((Float)animation.getAnimatedValue());
            }
        });
    }

    /**
     * Copies only the instant in milliseconds; the result uses the given locale and the default
     * time zone. A null input yields a calendar set to now.
     */
    public final Calendar copyCalendar(Calendar oldCalendar, Locale locale) {
        if (oldCalendar == null) {
            return Calendar.getInstance(locale);
        } else {
            long time = oldCalendar.getTimeInMillis();
            Calendar newCalendar = Calendar.getInstance(locale);
            newCalendar.setTimeInMillis(time);
            return newCalendar;
        }
    }

    public static String getCalendarPackageName() {
        return "com.android.calendar";
    }

    // Always returns a value above 12, so no year is treated as having an extra month.
    public final int getLunarMonthDays(int year) {
        return 127;
    }

    public final boolean isPersianLocale() {
        return "fa".equals(this.locale.getLanguage());
    }

    /**
     * Urdu is forced to false. Other locales are judged by the Unicode directionality of the first
     * character of the locale's own display name: right-to-left (1) or Arabic (2) returns true.
     */
    public final boolean isRtlLocale() {
        if ("ur".equals(this.locale.getLanguage())) {
            return false;
        } else {
            Locale loc = this.locale;
            String charAt0String = loc.getDisplayName(loc);
            byte dir = Character.getDirectionality(charAt0String.charAt(0));
            return dir == 1 || dir == 2;
        }
    }

    /**
     * Both language and country must match zh_CN, so for example zh_TW or plain zh returns false.
     */
    public final boolean isSimplifiedChineseLocale() {
        return this.locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && this.locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry());
    }

    /**
     * Recursively unwraps base contexts until an Activity is found; returns null when a context is
     * neither an Activity nor a ContextWrapper.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity)context;
        } else {
            return context instanceof  ContextWrapper ? findActivity(((ContextWrapper)context).getBaseContext()) : null;
        }
    }

    /**
     * Sets and clamps currentDate into the min/max range, updates the spinner, stores the listener
     * and notifies it at once with the clamped date (or the override date in lunar mode).
     * startDate and endDate take the arguments as passed, not the clamped values; for example,
     * init(1800, 0, 1, l) with min 1902 moves currentDate to the min but sets start and end to
     * 1800.
     */
    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener onDateChangedListener) {
        this.currentDate.set(1, year);
        this.currentDate.set(2, monthOfYear);
        this.currentDate.set(5, dayOfMonth);
        if (this.lunarEnabled) {
            this.overrideYear = year;
            this.overrideMonth = monthOfYear;
            this.overrideDay = dayOfMonth;
        }

        if (this.currentDate.before(this.minDate)) {
            this.currentDate = this.copyCalendar(this.minDate, this.locale);
        }

        if (this.currentDate.after(this.maxDate)) {
            this.currentDate = this.copyCalendar(this.maxDate, this.locale);
        }

        this.spinnerLayout.updateDate(this.currentDate.get(1), this.currentDate.get(2), this.currentDate.get(5));
        this.dateListener = onDateChangedListener;
        this.notifyDateChanged();
        this.spinnerLayout.setMinDate(this.minDate.getTimeInMillis());
        this.spinnerLayout.setMaxDate(this.maxDate.getTimeInMillis());
        this.setCalendarDate(this.startDate, year, monthOfYear, dayOfMonth);
        this.setCalendarDate(this.endDate, year, monthOfYear, dayOfMonth);
        if (this.lunarEnabled) {
            this.lunarStartYear = year;
            this.lunarStartMonth = monthOfYear;
            this.lunarStartDay = dayOfMonth;
            this.lunarEndYear = year;
            this.lunarEndMonth = monthOfYear;
            this.lunarEndDay = dayOfMonth;
        }

    }

    /**
     * clear() first resets every field, including time of day, so start and end compare by date
     * alone. Month is zero-based, and a lenient calendar rolls overflow forward; for example,
     * (2024, 1, 30) becomes 1 March 2024.
     */
    public final void setCalendarDate(Calendar cal, int year, int month, int dayOfMonth) {
        cal.clear();
        cal.set(1, year);
        cal.set(2, month);
        cal.set(5, dayOfMonth);
    }

    /**
     * Does nothing when no listener is set; in lunar mode it reports the override fields instead
     * of currentDate.
     */
    public final void notifyDateChanged() {
        if (this.dateListener != null) {
            int year = this.currentDate.get(1);
            int month = this.currentDate.get(2);
            int day = this.currentDate.get(5);
            if (this.lunarEnabled) {
                year = this.overrideYear;
                month = this.overrideMonth;
                day = this.overrideDay;
            }

            this.dateListener.onDateChanged(this, year, month, day);
        }
    }

    public void notifyValidation(boolean isValid) {
        if (this.validationCallback != null) {
            this.validationCallback.onValidationChanged(isValid);
        }
    }

    /**
     * Field 1 is Calendar.YEAR, 2 is MONTH (zero-based) and 5 is DAY_OF_MONTH, here and throughout
     * the class.
     */
    public int getYear() {
        return this.lunarEnabled ? this.overrideYear : this.currentDate.get(1);
    }

    public int getMonth() {
        return this.lunarEnabled ? this.overrideMonth : this.currentDate.get(2);
    }

    public int getDayOfMonth() {
        return this.lunarEnabled ? this.overrideDay : this.currentDate.get(5);
    }

    public int getMinYear() {
        return this.minDate.get(1);
    }

    public int getMaxYear() {
        return this.maxDate.get(1);
    }

    public int getMinMonth() {
        return this.minDate.get(2);
    }

    public int getMaxMonth() {
        return this.maxDate.get(2);
    }

    public int getMinDay() {
        return this.minDate.get(5);
    }

    public int getMaxDay() {
        return this.maxDate.get(5);
    }

    /**
     * super.setEnabled runs only when the value actually changes; isEnabled reads this class's own
     * field.
     */
    public void setEnabled(boolean enabled) {
        if (this.isEnabled() != enabled) {
            super.setEnabled(enabled);
            this.enabled = enabled;
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public final void cancelPendingTask() {
        if (this.pendingTask != null) {
            this.removeCallbacks(this.pendingTask);
        }
    }

    public void onDetachedFromWindow() {
        this.cancelPendingTask();
        super.onDetachedFromWindow();
    }

    /**
     * spinnerLayout is null until the constructor finds it, so the check covers calls made before
     * then; a hidden spinner gets no extra layout pass.
     */
    public void requestLayout() {
        super.requestLayout();
        if (this.spinnerLayout != null && this.spinnerLayout.getVisibility() == View.VISIBLE) {
            this.spinnerLayout.requestLayout();
        }

    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * On API 24 and above the first locale of the locale list is used; on older versions the
     * single config locale is used. Locale-dependent state is rebuilt only when the locale
     * actually changed.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.rtl = this.isRtlLocale();
        this.isPersianLocale();
        Locale newLocale;
        if (Build.VERSION.SDK_INT >= 24) {
            newLocale = newConfig.getLocales().get(0);
        } else {
            newLocale = newConfig.locale;
        }

        if (!this.locale.equals(newLocale)) {
            this.locale = newLocale;
            this.simplifiedChinese = this.isSimplifiedChineseLocale();
            if (this.simplifiedChinese) {
                new SimpleDateFormat("EEEEE", newLocale);
            } else {
                new SimpleDateFormat("EEE", newLocale);
            }
        }

        Resources res = this.context.getResources();
        this.pickerLayout.setGravity(1);

        this.applyFontScale();
    }

    public final void applyFontScale() {
        float fontScale = this.context.getResources().getConfiguration().fontScale;
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setDialogPaddingVertical(int dialogPaddingVertical) {
    }

    public void setDialogWindow(Window window) {
    }

    /**
     * Modes 1 and 2 load the stored start or end date into the spinner, using the lunar fields in
     * lunar mode. Any other mode only records the value and leaves the spinner as it is.
     */
    public void setDateMode(int mode) {
        this.dateMode = mode;
        switch(mode) {
            case 1:
                if (this.lunarEnabled) {
                    this.spinnerLayout.updateDate(this.lunarStartYear, this.lunarStartMonth, this.lunarStartDay);
                } else {
                    this.spinnerLayout.updateDate(this.startDate.get(1), this.startDate.get(2), this.startDate.get(5));
                }
                break;
            case 2:
                if (this.lunarEnabled) {
                    this.spinnerLayout.updateDate(this.lunarEndYear, this.lunarEndMonth, this.lunarEndDay);
                } else {
                    this.spinnerLayout.updateDate(this.endDate.get(1), this.endDate.get(2), this.endDate.get(5));
                }
        }

    }

    public int getDateMode() {
        return this.dateMode;
    }

    public void setValidationCallback(ValidationCallback validationCallback) {
        this.validationCallback = validationCallback;
    }

    public void setDatePickerTitle(String title) {
        this.titleView.setText(title);
    }

    public Button getDatePickerButton() {
        return this.datePickerButton;
    }

    public void setDatePickerButtonText(String title) {
        this.datePickerButton.setText(title);
    }

    /**
     * Nothing happens when the value is unchanged, and the field is updated only after the views
     * are attached or detached.
     */
    public void setSeparateLunarButton(boolean separateLunarButton) {
        if (this.separateLunarButton != separateLunarButton) {
            if (separateLunarButton) {
                this.refreshResources();
                this.attachLunarView();
            } else {
                this.removeLunarContainer();
                this.detachLunarView();
            }

            this.separateLunarButton = separateLunarButton;
        }
    }

    public final void detachLunarView() {
        if (this.lunarView != null) {
            this.removeLunarViewFromParent();
        }
    }

    /**
     * The view is first taken from any current parent, because a view can have only one parent.
     * The container goes in at index 0, ahead of the picker content.
     */
    public final void attachLunarView() {
        if (this.lunarView != null) {
            this.removeLunarViewFromParent();
            this.lunarContainer.addView(this.lunarView);
            this.pickerLayout.addView(this.lunarContainer, 0);
        }
    }

    public final void removeLunarViewFromParent() {
        if (this.lunarView != null) {
            ViewParent viewGroup = this.lunarView.getParent();
            if (viewGroup instanceof ViewGroup) {
                ((ViewGroup)viewGroup).removeView(this.lunarView);
            }
        }

    }

    public final void removeLunarContainer() {
        this.removeLunarViewFromParent();
        this.pickerLayout.removeView(this.lunarContainer);
    }

    public final void refreshResources() {
        Context context = this.context;
        Resources res = context.getResources();
    }

    /**
     * With no leap month in range, the first year counts its months from minMonth through
     * December. For example, minMonth 0 gives 12 - 1 + 1 = 12, each middle year adds 12, and the
     * last year adds maxMonth + 1. So 1902-01 to 2100-11 ends at 198 * 12 + 12 = 2388. A leap
     * value L of 12 or less adds one month when it falls inside the counted part of a year.
     */
    public final void buildLunarMonthTable() {
        if (this.lunarData != null && this.calendarLoader != null) {
            this.cumulativeMonths = new int[this.getMaxYear() - this.getMinYear() + 1];
            int cumulative = 0;

            for(int i = this.getMinYear(); i <= this.getMaxYear(); ++i) {
                int months;
                if (i == this.getMinYear()) {
                    int start = this.getMinMonth() + 1;
                    int leap = this.getLunarMonthDays(i);
                    if (leap > 12 || leap < start) {
                        months = 12 - start;
                    } else {
                        months = 13 - start;
                    }

                    months += 1;
                } else if (i == this.getMaxYear()) {
                    months = this.getMaxMonth() + 1;
                    int leap = this.getLunarMonthDays(i);
                    if (leap <= 12 && months >= leap) {
                        months += 1;
                    }
                } else {
                    months = this.getLunarMonthDays(i) > 12 ? 12 : 13;
                }

                cumulative += months;
                this.cumulativeMonths[i - this.getMinYear()] = cumulative;
            }

        }
    }

    /**
     * Appends the formatted current Gregorian date as the spoken text and returns true to mark the
     * event as populated.
     */
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        String selectedDateUtterance = this.getFormattedCurrentDate();
        event.getText().add(selectedDateUtterance);
        return true;
    }

    private String getFormattedCurrentDate() {
        return DateUtils.formatDateTime(this.context, this.currentDate.getTimeInMillis(), 20);
    }

    public void setOnEditTextModeChangedListener(SeslwDatePicker.OnEditTextModeChangedListener onEditTextModeChangedListener) {
    }

    public void setEditTextMode(boolean editTextMode) {
        this.spinnerLayout.setEditTextMode(editTextMode);
    }

    /**
     * The bound changes only when the year or day of year (field 6) differs, so a new value on the
     * same calendar day is ignored whatever its time. If currentDate lies past the new max, it
     * moves to the max and the listener is notified before the spinner gets the bound.
     */
    public void setMaxDate(long maxDate) {
        this.tempDate.setTimeInMillis(maxDate);
        if (this.tempDate.get(1) != this.maxDate.get(1) || this.tempDate.get(6) != this.maxDate.get(6)) {
            if (this.lunarEnabled) {
                this.buildLunarMonthTable();
            }

            if (this.currentDate.after(this.tempDate)) {
                this.currentDate.setTimeInMillis(maxDate);
                this.notifyDateChanged();
            }

            this.maxDate.setTimeInMillis(maxDate);
            this.spinnerLayout.setMaxDate(this.maxDate.getTimeInMillis());
        }
    }

    /**
     * Mirror of setMaxDate: a currentDate earlier than the new min is pulled up to it and
     * reported.
     */
    public void setMinDate(long minDate) {
        this.tempDate.setTimeInMillis(minDate);
        if (this.tempDate.get(1) != this.minDate.get(1) || this.tempDate.get(6) != this.minDate.get(6)) {
            if (this.lunarEnabled) {
                this.buildLunarMonthTable();
            }

            if (this.currentDate.before(this.tempDate)) {
                this.currentDate.setTimeInMillis(minDate);
                this.notifyDateChanged();
            }

            this.minDate.setTimeInMillis(minDate);
            this.spinnerLayout.setMinDate(this.minDate.getTimeInMillis());
        }
    }

    public long getMinDate() {
        return this.minDate.getTimeInMillis();
    }

    public long getMaxDate() {
        return this.maxDate.getTimeInMillis();
    }

    /**
     * Returns the live calendar, so changes made by the caller alter the picker's own start date.
     */
    public Calendar getStartDate() {
        return this.startDate;
    }

    public Calendar getEndDate() {
        return this.endDate;
    }

    /**
     * Four entries: year, zero-based month, day and the flag.
     */
    public int[] getLunarStartDate() {
        return new int[]{this.lunarStartYear, this.lunarStartMonth, this.lunarStartDay, this.lunarStartFlag};
    }

    public int[] getLunarEndDate() {
        return new int[]{this.lunarEndYear, this.lunarEndMonth, this.lunarEndDay, this.lunarEndFlag};
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        InputDevice device = InputDevice.getDevice(event.getDeviceId());
        // Rotary input: the orientation turns the indicator, the scroll sign gives the direction.
        if (device.getMotionRange(8) != null) {
            // Converts orientation from radians to degrees; for example, π/2 gives 90. A negative
            // AXIS_SCROLL value (axis 26) selects one rotation direction.
            float degrees = (float)(event.getOrientation() * 180.0F / 3.1415926535);
            float scroll = event.getAxisValue(26);
            this.indicator.rotateTo(degrees, scroll < 0.0F);
            // Cancelling before restarting fades toward 0.3 from whatever alpha the button has
            // now; the end listener then brings it back to 1.0.
            this.fadeAnimator.cancel();
            this.fadeAnimator.setFloatValues(new float[]{this.datePickerButton.getAlpha(), 0.3F});
            this.fadeAnimator.start();
            return true;
        } else {
            return false;
        }
    }

    /**
     * set(year, month, day) keeps the time-of-day fields of currentDate; the bounds are restored
     * as exact instants.
     */
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(((View.BaseSavedState)state).getSuperState());
        SavedState ss = (SavedState)state;
        this.currentDate.set(ss.getYear2(), ss.getMonth2(), ss.getDay());
        if (this.lunarEnabled) {
            this.overrideYear = ss.getYear2();
            this.overrideMonth = ss.getMonth2();
            this.overrideDay = ss.getDay();
        }

        this.minDate.setTimeInMillis(ss.getMinDate2());
        this.maxDate.setTimeInMillis(ss.getMaxDate2());
    }

    /**
     * In lunar mode the override date is saved, so restoring it refills both currentDate and the
     * override fields.
     */
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        int year = this.currentDate.get(1);
        int month = this.currentDate.get(2);
        int day = this.currentDate.get(5);
        if (this.lunarEnabled) {
            year = this.overrideYear;
            month = this.overrideMonth;
            day = this.overrideDay;
        }

        return new SavedState(superState, year, month, day, this.minDate.getTimeInMillis(), this.maxDate.getTimeInMillis());
    }

    /**
     * Only this view's own state is thawed, so child views such as the spinner do not restore
     * their own saved state here.
     */
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        this.dispatchThawSelfOnly(container);
    }

    public interface OnEditTextModeChangedListener {
    }

    public abstract class DelayedTask implements Runnable {
    }

    public interface ValidationCallback {
        void onValidationChanged(boolean isValid);
    }

    /**
     * The parcel order is year, month, day, minDate, maxDate; writeToParcel and the Parcel
     * constructor must keep the same order, or the fields will be read into the wrong slots.
     */
    public static class SavedState extends View.BaseSavedState {
        public final long maxDate;
        public final long minDate;
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public final int day;
        public final int month;
        public final int year;

        public SavedState(Parcelable superState, int year, int month, int day, long minDate, long maxDate) {
            super(superState);
            this.year = year;
            this.month = month;
            this.day = day;
            this.minDate = minDate;
            this.maxDate = maxDate;
        }

        public SavedState(Parcel in) {
            super(in);
            this.year = in.readInt();
            this.month = in.readInt();
            this.day = in.readInt();
            this.minDate = in.readLong();
            this.maxDate = in.readLong();
        }

        public int getYear2() {
            return this.year;
        }

        public int getMonth2() {
            return this.month;
        }

        public int getDay() {
            return this.day;
        }

        public long getMinDate2() {
            return this.minDate;
        }

        public long getMaxDate2() {
            return this.maxDate;
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.year);
            dest.writeInt(this.month);
            dest.writeInt(this.day);
            dest.writeLong(this.minDate);
            dest.writeLong(this.maxDate);
        }
    }

    /**
     * The month is zero-based, as in Calendar, and in lunar mode the values come from the override
     * fields.
     */
    public interface OnDateChangedListener {
        void onDateChanged(SeslwDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
