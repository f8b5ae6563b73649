/*
 * Builds the default set of JSON serializers: one new instance of each of seven types, returned as
 * a list of BaseJsonSerializer.
 */
package app.defaults;

import app.json.callback.AttachedFileSerializer;
import app.json.callback.BaseJsonSerializer;
import app.json.callback.CardDataSerializer;
import app.json.callback.ContentsSerializer;
import app.json.callback.DatesSerializer;
import app.json.callback.WebCardDataJsonWriter;
import app.json.callback.ReminderEventSerializer;
import app.json.callback.ReminderSerializer;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DefaultItemList {

    /**
     * Every call constructs new serializer objects, so two callers never share instances, and the
     * list keeps the order in which the arguments are written.
     */
    public static List<BaseJsonSerializer> create() {
        return CollectionsKt.listOf(
                new ReminderSerializer(),
                new ReminderEventSerializer(),
                new ContentsSerializer(),
                new DatesSerializer(),
                new AttachedFileSerializer(),
                new CardDataSerializer(),
                new WebCardDataJsonWriter());
    }
}
