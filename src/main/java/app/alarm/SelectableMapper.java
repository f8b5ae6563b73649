package app.alarm;

import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.ui.list.category.select.CastToCategoryFunction;

import app.group.GroupInfo;
import reminder.list2.ListItem2;

import java.util.function.Function;

/**
 * The category-function constructor sets kind 1 and keeps no reference to its argument.
 */
public final class SelectableMapper implements Function {
    public final int kind;

    public SelectableMapper(CastToCategoryFunction categoryFunction) {
        kind = 1;
    }

    public SelectableMapper() {
        kind = 0;
    }


    @Override
    public final Object apply(Object input) {
        switch (kind) {
            // Kind 0 maps an Alarm to its reminder uuid; kind 1 casts a GroupInfo to a list item.
            case 0:
    		Alarm alarm = (Alarm) input;
         	   return alarm.getReminderUuid();
            default:
                GroupInfo group = (GroupInfo) input;

                return (ListItem2) group;
        }
    }
}
