package welnetix.reminder.handler;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Writes a double value into the second element of the target array.
 */
public final class SecondElementSetter implements Function1 {

  public final double[] values;

  public SecondElementSetter(double[] tempValues) {
    this.values = tempValues;
  }

  @Override
  public Object invoke(Object o) {
    // The target array needs at least two elements, otherwise the write throws.
    double value = (Double) o;
    values[1] = value;
    return Unit.INSTANCE;
  }
}
