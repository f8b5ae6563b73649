/*
 * Validates typing in one of three date edit fields. Digits that cannot lead to a valid month, day
 * or year are cleared or cut back, and focus moves on once an entry is complete. onTextChanged
 * uses the old text and insert count stored by beforeTextChanged, so it acts only on single typed
 * characters. Rejections go through setFieldText, which also shows a toast.
 */
package androidx.picker.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public final class DigitTextWatcher implements TextWatcher
{
  /**
   * Inserted character count from beforeTextChanged; the checks in onTextChanged need it to be 1.
   */
  public int afterCount;
  public String lastText;
  public final SeslDatePickerSpinnerLayout layout;
  public final int fieldIndex;
  public final int maxDigits;
  public final boolean isHourField;
  public final int nextIndex;
  public final int prevIndex;
  
  public DigitTextWatcher(SeslDatePickerSpinnerLayout layout, int maxDigits, int fieldIndex, boolean isHourField)
  {
    this.layout = layout;
    boolean exceedsLast = false;
    afterCount = 0;
    this.fieldIndex = fieldIndex;
    this.maxDigits = maxDigits;
    this.isHourField = isHourField;
    int i = fieldIndex - 1;
    // Wraps backward: field 0 gets 2, and fields 1 and 2 get 0 and 1.
    prevIndex = i < 0 ? 2 : i;
    i = fieldIndex + 1;
    if (i > 2) {
      exceedsLast = true;
    }
    // Field 2 gets -1, which makes advanceFocus do nothing; fields 0 and 1 get 1 and 2.
    nextIndex = (exceedsLast ^ true ? i : -1);
  }
  
  public final void advanceFocus()
  {
    AccessibilityManager accessibilityManager = (AccessibilityManager)layout.context.getSystemService("accessibility");
    if ((accessibilityManager != null) && (accessibilityManager.isTouchExplorationEnabled())) {
      return;
    }
    layout.getClass();
    int i = nextIndex;
    if (i >= 0)
    {
      // The next field is focused only if the previous one is not. The current field then drops
      // focus.
      if (!layout.editTexts[prevIndex].isFocused()) {
        layout.editTexts[i].requestFocus();
      }
      if (layout.editTexts[fieldIndex].isFocused()) {
        layout.editTexts[fieldIndex].clearFocus();
      }
    }
  }
  
  /**
   * A cursor position of 0 leaves the selection untouched. The toast is built once from
   * layout.toastText with a custom view, then reused for every rejection.
   */
  public final void setFieldText(int cursorPos, String text)
  {
    SeslDatePickerSpinnerLayout layout = this.layout;
    EditText[] editTexts = layout.editTexts;
    editTexts[fieldIndex].setText(text);
    if (cursorPos != 0) {
      layout.editTexts[fieldIndex].setSelection(cursorPos);
    }
    if (layout.toast == null)
    {
      layout.toast = Toast.makeText(layout.context, layout.toastText, 0);
      View toastView = LayoutInflater.from(layout.context).inflate(2131560081, null);
      ((TextView)toastView.findViewById(2131363416)).setText(layout.toastText);
      layout.toast.setView(toastView);
    }
    layout.toast.show();
  }
  
  @Override
  public final void afterTextChanged(Editable editable)
  {
    editable.toString();
    int fieldCount = SeslDatePickerSpinnerLayout.FIELD_COUNT;
    layout.getClass();
  }
  
  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
    Objects.toString(sequence);
    int fieldCount = SeslDatePickerSpinnerLayout.FIELD_COUNT;
    layout.getClass();
    String str = sequence.toString();
    lastText = str;
    afterCount = after;
  }
  
  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
    SeslNumberPicker yearPicker = layout.yearPicker;
    SeslNumberPicker dayPicker = layout.dayPicker;
    Locale locale = layout.locale;
    SeslNumberPicker monthPicker = layout.monthPicker;
    Objects.toString(sequence);
    int fieldCount = SeslDatePickerSpinnerLayout.FIELD_COUNT;
    int length = sequence.length();
    String text = sequence.toString();
    String tag = (String)layout.editTexts[fieldIndex].getTag();
    // Changes tagged as a click or long click skip validation, as do changes to an unfocused
    // field.
    if ((tag != null) && (("onClick".equals(tag)) || ("onLongClick".equals(tag)))) {
      return;
    }
    if (!layout.editTexts[fieldIndex].isFocused()) {
      return;
    }
    if (isHourField)
    {
      // Numeric month: a full-length entry below the minimum keeps its first digit if that digit
      // is 0 or 1, and is cleared otherwise. For example, minimum 3 turns "02" into "0". An entry
      // at or above the minimum advances.
      if ((layout.isNumericMonth()) && (afterCount == 1))
      {
        int minValue = monthPicker.getMinValue();
        int value = Integer.parseInt(text);
        if (length == maxDigits)
        {
          if (value < minValue)
          {
            if (Character.getNumericValue(text.charAt(0)) < 2)
            {
              setFieldText(1, Character.toString(text.charAt(0)));
              return;
            }
            setFieldText(0, "");
            return;
          }
          advanceFocus();
          return;
        }
        if (length <= 0) {
          return;
        }
        // A lone 0 is cleared when the minimum is 10 or more. Otherwise 0 and 1 wait for a second
        // digit, and other digits advance or, if below the minimum, are cleared.
        if ((minValue < 10) || (!"0".equals(text)))
        {
          if (("1".equals(text)) || ("0".equals(text))) {
            return;
          }
          if (value < minValue)
          {
            setFieldText(0, "");
            return;
          }
          advanceFocus();
          return;
        }
        setFieldText(0, "");
        return;
      }
      String previous = lastText;
      if (!TextUtils.isEmpty(previous)) {
        if (Character.isDigit(previous.charAt(0))) {
          return;
        }
      }
      if (length >= maxDigits)
      {
        String language = locale.getLanguage();
        // Outside ar, fa and ur, reaching maxDigits advances. In those languages it advances only
        // if the field was empty before and the text equals one of the first monthCount month
        // names.
        if (!"ar".equals(language) && !"fa".equals(language) && !"ur".equals(language))
        {
          advanceFocus();
          return;
        }
        if (TextUtils.isEmpty(lastText))
        {
          for (int i = 0; i < layout.monthCount; i++)
          {
            if (text.equals(layout.monthNames[i]))
            {
              advanceFocus();
              return;
            }
          }
        }
      }
      else
      {
        String language = locale.getLanguage();
        // For these language codes, any non-empty entry not starting with a digit advances at
        // once.
        if (("hi".equals(language) || "ta".equals(language) || "ml".equals(language)
            || "te".equals(language) || "or".equals(language) || "ne".equals(language)
            || "as".equals(language) || "bn".equals(language) || "gu".equals(language)
            || "si".equals(language) || "pa".equals(language) || "kn".equals(language)
            || "mr".equals(language) || "fa".equals(locale.getLanguage())) && length > 0)
        {
          if (!TextUtils.isEmpty(text) && Character.isDigit(text.charAt(0))) {
            return;
          }
          advanceFocus();
          return;
        }
      }
    }
    else
    {
      if (afterCount != 1) {
        return;
      }
      // maxDigits below 3 marks the day field, checked against dayPicker; otherwise the year is
      // checked against yearPicker.
      if (maxDigits < 3)
      {
        int minValue = dayPicker.getMinValue();
        int value = Integer.parseInt(text);
        // A day that grows to full length below the minimum keeps its first digit if that digit is
        // below 4. For example, minimum 5 turns "03" into "0".
        if ((lastText.length() < length) && (length == maxDigits))
        {
          if (value < minValue) {
            if (Character.getNumericValue(text.charAt(0)) < 4)
            {
              setFieldText(1, Character.toString(text.charAt(0)));
              return;
            }
            setFieldText(0, "");
            return;
          }
          advanceFocus();
          return;
        }
        // A first digit is cleared when every day starting with it stays below the minimum. For
        // example, minimum 20 rejects 0 and 1.
        if (((minValue >= 10) && (value == 0)) || ((minValue >= 20) && ((value == 0) || (value == 1))) || ((minValue >= 30) && ((value == 0) || (value == 1) || (value == 2)))) {
          setFieldText(0, "");
          return;
        }
        if (value > 3)
        {
          if (value < minValue)
          {
            setFieldText(0, "");
            return;
          }
          advanceFocus();
        }
        // Month index 1, February in Calendar numbering, also makes a typed 3 a complete day.
        if ((layout.isNumericMonth() ? monthPicker.getValue() - 1 : monthPicker.getValue()) == 1 && value == 3)
        {
          if (value < minValue)
          {
            setFieldText(0, "");
            return;
          }
          advanceFocus();
          return;
        }
      }
      else
      {
        int minValue = yearPicker.getMinValue();
        int maxValue = yearPicker.getMaxValue();
        int value = Integer.parseInt(text);
        if ((lastText.length() < length) && (length == maxDigits))
        {
          // A full year is cut back to its first three characters, cursor at 3, when it falls
          // outside yearPicker's range. The same happens when its date with the current month and
          // day falls before minDate or after maxDate.
          if ((value < minValue) || (value > maxValue))
          {
            setFieldText(3, text.substring(0, 3));
            return;
          }
          int month;
          if (layout.isNumericMonth()) {
            month = monthPicker.getValue() - 1;
          } else {
            month = monthPicker.getValue();
          }
          layout.tempDate.clear();
          layout.tempDate.set(value, month, dayPicker.getValue());
          // Only the year, month and day of minDate (Calendar fields 1, 2, 5) are copied, so a
          // time of day on minDate does not reject that date.
          Calendar lowerBound = Calendar.getInstance();
          lowerBound.clear();
          lowerBound.set(layout.minDate.get(1), layout.minDate.get(2), layout.minDate.get(5));
          if ((layout.tempDate.before(lowerBound)) || (layout.tempDate.after(layout.maxDate)))
          {
            setFieldText(3, text.substring(0, 3));
            return;
          }
          advanceFocus();
          return;
        }
        // Allowed range for the digits typed so far
        int divisor = (int)(1000.0D / Math.pow(10.0D, length - 1));
        // Example for years 1900 to 2100: divisor is 1000, 100 and 10 for lengths 1, 2 and 3. A
        // first digit 3 exceeds 2100/1000 = 2 and is removed, and "22" exceeds 21 and becomes "2".
        String prefix = "";
        if (length != 1) {
          prefix = text.substring(0, length - 1);
        }
        if ((value < minValue / divisor) || (value > maxValue / divisor)) {
          setFieldText(length - 1, prefix);
        }
      }
    }
  }
}
