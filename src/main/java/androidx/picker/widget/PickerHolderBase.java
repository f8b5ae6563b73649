/*
 * Base class holding a Context and a SeslNumberPicker for subclasses.
 */
package androidx.picker.widget;

import android.content.Context;

public abstract class PickerHolderBase
{
  public Context context;
  public SeslNumberPicker picker;
}
