/*
 * Implements LayoutBinder by holding one SeslDatePickerSpinnerLayout.
 */
package androidx.picker.widget;

public final class LayoutHolder implements LayoutBinder
{
  public final SeslDatePickerSpinnerLayout layout;
  
  public LayoutHolder(SeslDatePickerSpinnerLayout layout)
  {
    this.layout = layout;
  }
}
