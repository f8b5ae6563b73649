/*
 * Parses the stored week-start text into an Integer, so "2" gives 2. Text that is not a number
 * gives -1, the same value used for "not set".
 */
package app.device;

import java.util.function.Function;

public final class WeekStartDayParseFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        int i;
        String str = (String) obj;
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            i = -1;
        }
        return Integer.valueOf(i);
    }
}
