/*
 * Watches the time edit fields, read as hour at index 0 and minute at index 1, and moves on once a
 * typed entry cannot grow into another valid value. onTextChanged decides using the old text and
 * insert count recorded by beforeTextChanged. updateFocus moves focus forward, or, on the minute
 * field or under touch exploration, commits the value and selects it. Minute typing also sets the
 * controller's minuteAutoAdvanced and keepMinuteStep flags.
 */
package androidx.picker.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

public final class FieldTextWatcher implements TextWatcher
{
  public int afterCount;
  public String lastText;
  public final PickerSpinnerController owner;
  public final int fieldIndex;
  public final int nextIndex;
  
  public FieldTextWatcher(PickerSpinnerController owner, int fieldIndex)
  {
    this.owner = owner;
    
    afterCount = 0;
    this.fieldIndex = fieldIndex;
    fieldIndex += 1;
    // Field 0 gets next index 1; later fields get -1.
    nextIndex = (fieldIndex >= 2 ? -1 : fieldIndex);
  }
  
  /**
   * Returns the match position among the first 70 DIGIT_CHARACTERS modulo 10, so each run of ten
   * maps to 0 to 9. For example, position 23 gives 3. A result of -1 means no match.
   */
  public static int indexOfDigit(String paramString)
  {
    int i = 0;
    int j = 0;
    while (i < 70)
    {
      if (paramString.equals(Character.toString(PickerSpinnerController.DIGIT_CHARACTERS[i]))) {
        return j % 10;
      }
      i += 1;
      j += 1;
    }
    return -1;
  }
  
  public final void updateFocus()
  {
    PickerSpinnerController controller = owner;
    EditText[] texts = controller.pickerTexts;
    boolean touchExplorationEnabled = ((AccessibilityManager)controller.pickerContext.getSystemService("accessibility")).isTouchExplorationEnabled();
    int index = fieldIndex;
    if (touchExplorationEnabled) {
      if (index == 0)
      {
        controller.applyHour(Integer.parseInt(String.valueOf(texts[index].getText())), true);
        texts[index].selectAll();
      }
      else if (index == 1)
      {
        controller.applyMinute(Integer.parseInt(String.valueOf(texts[index].getText())));
        texts[index].selectAll();
      }
    }
    else if (nextIndex >= 0)
    {
      texts[nextIndex].requestFocus();
      if (texts[index].isFocused()) {
        texts[index].clearFocus();
      }
    }
    else if (index == 1)
    {
      controller.applyMinute(Integer.parseInt(String.valueOf(texts[index].getText())));
      texts[index].selectAll();
    }
  }
  
  @Override
  public final void afterTextChanged(Editable editable) {}
  
  @Override
  public final void beforeTextChanged(CharSequence sequence, int version, int format, int keyCode)
  {
    String str = sequence.toString();
    lastText = str;
    afterCount = keyCode;
  }
  
  @Override
  public final void onTextChanged(CharSequence sequence, int version, int keyCode, int i)
  {
    PickerSpinnerController owner = this.owner;
    EditText[] texts = owner.pickerTexts;
    int index = fieldIndex;
    String tag = (String)texts[index].getTag();
    if ((tag != null) && ((tag.equals("onClick")) || (tag.equals("onLongClick"))))
    {
      // The tag is cleared so that only this one change is skipped.
      texts[index].setTag("");
      return;
    }
    if (index != 0)
    {
      if (index != 1)
      {
        if ((lastText.length() < sequence.length()) && (sequence.length() == 2) && (texts[index].isFocused())) {
          updateFocus();
        }
      }
      else if (afterCount == 1) {
        if (sequence.length() == 2)
        {
          if (texts[index].isFocused()) {
            updateFocus();
          }
        }
        else if (sequence.length() > 0)
        {
          version = indexOfDigit(sequence.toString());
          // A first minute digit from 6 to 9 cannot take a second digit, so it advances and sets
          // minuteAutoAdvanced. A following single 5 or 0 turns that into keepMinuteStep, which
          // EditorActionListener reads on Done.
          if ((version >= 6) && (version <= 9))
          {
            if (texts[index].isFocused())
            {
              owner.minuteAutoAdvanced = true;
              updateFocus();
            }
          }
          else if ((owner.minuteAutoAdvanced) && ((version == 5) || (version == 0)))
          {
            owner.minuteAutoAdvanced = false;
            owner.keepMinuteStep = true;
          }
          else
          {
            owner.minuteAutoAdvanced = false;
            owner.keepMinuteStep = false;
          }
        }
      }
    }
    else if (afterCount == 1) {
      if (sequence.length() == 2)
      {
        if (texts[index].isFocused()) {
          updateFocus();
        }
      }
      else if (sequence.length() > 0)
      {
        version = indexOfDigit(sequence.toString());
        // Hour digits 0 and 1, plus 2 on a 24-hour clock, may take a second digit, so they wait; a
        // non-digit (-1) waits too. For example, a typed 3 on a 12-hour clock advances.
        if ((version <= 2) && ((version <= 1) || (owner.is24Hour))) {
          return;
        }
        if (texts[index].isFocused()) {
          updateFocus();
        }
      }
    }
  }
}
