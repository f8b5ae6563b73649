package welnetix.reminder.handler;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Writes a double value into the first element of the target array.
 */
public final class FirstElementSetter implements Function1 {

  /** Target array receiving the value. */
  public final double[] values;

  public FirstElementSetter(double[] tempValues) {
    this.values = tempValues;
  }

  @Override
  public Object invoke(Object o) {
    // The unboxing cast throws if the argument is not a Double, and the write throws if the array
    // is empty.
    double value = (Double) o;
    values[0] = value;
    return Unit.INSTANCE;
  }
}
