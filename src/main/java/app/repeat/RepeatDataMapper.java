/*
 * Adapts RepeatDataParser to a Function whose result is cast to RepeatData; a result of another
 * type throws ClassCastException.
 */
package app.repeat;

import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData;

import java.util.function.Function;

public final class RepeatDataMapper implements Function {

    public final RepeatDataParser parser;

    public RepeatDataMapper(RepeatDataParser repeatDataParser) {
        this.parser = repeatDataParser;
    }

    @Override
    public final Object apply(Object obj) {
        return (RepeatData) this.parser.invoke(obj);
    }
}
