/*
 * Turns Graph JSON strings into the sync model types with Gson, building a fresh Gson on every
 * call so no parser state is shared between calls. Three setups are used. Plain Gson serves most
 * types. Checklist items and task folders use Gson limited to fields marked @Expose. Tasks and
 * task extensions use Gson with OutlookExtensionDeserializer registered, and folder extensions use
 * OutlookFolderExtensionDeserializer. The input must be the JSON of the target type, such as an
 * array for the list methods; malformed text makes Gson throw JsonSyntaxException, and null input
 * returns null.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionBatchResponse;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtension;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionDeserializer;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtension;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtension2;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtensionDeserializer;

import java.util.List;

public class JsonUtils {
    public static List<OutlookTaskCheckListItem> getCheckListItemListFromJson(String json) {
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // OutlookTaskCheckListItem objects rather than generic maps; only @Expose fields are
        // filled, and all others are left unset.
        return (List) new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, new TypeToken<List<OutlookTaskCheckListItem>>() {
        }.getType());
    }

    public static ExtensionBatchResponse getExtensionBatchResponse(String json) {
        return (ExtensionBatchResponse) new Gson().fromJson(json, ExtensionBatchResponse.class);
    }

    public static OutlookExtension getExtensionsFromJson(String json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering the deserializer means every OutlookExtension value in the input, at top
        // level or nested, is built by OutlookExtensionDeserializer instead of by reflection.
        gsonBuilder.registerTypeAdapter(OutlookExtension.class, new OutlookExtensionDeserializer());
        return (OutlookExtension) gsonBuilder.create().fromJson(json, OutlookExtension.class);
    }

    public static OutlookExtension getFolderExtensionsFromJson(String json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // This has the same target type as getExtensionsFromJson but uses a folder deserializer,
        // so the two methods can return different results for the same JSON.
        gsonBuilder.registerTypeAdapter(OutlookExtension.class, new OutlookFolderExtensionDeserializer());
        return (OutlookExtension) gsonBuilder.create().fromJson(json, OutlookExtension.class);
    }

    public static OutlookFolderExtension getFolderFirstExtensionsFromJson(String json) {
        return (OutlookFolderExtension) new Gson().fromJson(json, OutlookFolderExtension.class);
    }

    public static OutlookFolderExtension2 getFolderSecondExtensionsFromJson(String json) {
        return (OutlookFolderExtension2) new Gson().fromJson(json, OutlookFolderExtension2.class);
    }

    public static OutlookTaskError getOutlookTaskErrorFromJson(String json) {
        return (OutlookTaskError) new Gson().fromJson(json, OutlookTaskError.class);
    }

    public static OutlookTask getOutlookTaskFromJson(String json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(OutlookExtension.class, new OutlookExtensionDeserializer());
        return (OutlookTask) gsonBuilder.create().fromJson(json, OutlookTask.class);
    }

    public static List<OutlookTask> getOutlookTaskListFromJson(String json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(OutlookExtension.class, new OutlookExtensionDeserializer());
        return (List) gsonBuilder.create().fromJson(json, new TypeToken<List<OutlookTask>>() {
        }.getType());
    }

    /**
     * This uses plain Gson with no registered deserializer, unlike getExtensionsFromJson, so
     * OutlookExtensionReminder2 fields are mapped directly by reflection.
     */
    public static OutlookExtensionReminder2 getSecondExtensionsFromJson(String json) {
        return (OutlookExtensionReminder2) new Gson().fromJson(json, OutlookExtensionReminder2.class);
    }

    public static OutlookSubscription getSubscriptionFromJson(String json) {
        return (OutlookSubscription) new Gson().fromJson(json, OutlookSubscription.class);
    }

    public static TaskFolder getTaskFolderFromJson(String json) {
        return (TaskFolder) new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, TaskFolder.class);
    }

    public static List<TaskFolder> getTaskFolderListFromJson(String json) {
        return (List) new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, new TypeToken<List<TaskFolder>>() {
        }.getType());
    }
}
