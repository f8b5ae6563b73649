/*
 * Turns the records held in an ApiContext into one or more JSON delete bodies and hands each one
 * to a DeleteDataApiImpl for sending. The registered request walks context.contentParams and
 * builds one {record_id, <time column>} object per record. It sends the array built so far
 * whenever the running character count or the item count reaches its cap, and it sends the
 * leftover array after the loop. Each send overwrites the "deleteItems" entry in context.apiParams
 * before calling api.delete, so the request builder always reads the batch that is current at that
 * moment.
 */
package com.samsung.android.app.reminder.data.sync.core.api;

import android.content.ContentValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.samsung.android.sdk.scloud.api.Api;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.decorator.data.api.costant.DataApiContract;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;

public class DeleteApiControl extends ApiControl.AbstractApiControl {

    /**
     * Every batch goes through this one instance, and getApi returns the same instance, so the
     * framework and the request below share it.
     */
    private final Api api = new DeleteDataApiImpl();

    public DeleteApiControl() {
        add(new DeleteRequest("DELETE") {
            @Override
            public void execute(ApiContext context, Listeners listeners) throws SamsungCloudException {

                JsonArray deleteItems = new JsonArray();

                int numDataItems = 0;
                // Starts at 20 to account for the wrapping {"records":[...]} body around the
                // items; every flush resets to that base plus the item carried into the next batch.
                long sumTotalSize = 20L;

                // records are sent in batches limited by payload size and record count
                for (ContentValues contentValues : context.contentParams.values()) {
                    try {
                        JsonObject item = new JsonObject();
                        // The time property name is not fixed here: it comes from apiParams
                        // "modifyTime", which ForceDelete sets to mod_timestamp.
                        item.addProperty("record_id", DataApiContract.getKey(contentValues));
                        item.addProperty(context.apiParams.getAsString("modifyTime"), DataApiContract.getTimeStamp(contentValues));

                        sumTotalSize += item.toString().length();

                        // The check runs before the current item is added, so that item is carried
                        // into the next batch. For example, with 500 items already queued, the
                        // 501st sends those 500 and starts a fresh array that holds only itself.
                        if (sumTotalSize >= 10485760L || numDataItems >= 500) {
                            JsonObject body = new JsonObject();
                            body.add("records", deleteItems);
                            context.apiParams.put("deleteItems", body.toString());
                            api.delete(context, listeners);

                            deleteItems = new JsonArray();
                            sumTotalSize = 20L + item.toString().length();
                            numDataItems = 0;
                        }
                        deleteItems.add(item);

                        numDataItems++;
                    } catch (JsonParseException e) {
                        throw new SamsungCloudException(e, 400019700L);
                    }
                }

                try {
                    // An empty contentParams map leaves the array empty, so no request is sent at
                    // all.
                    if (deleteItems.size() > 0) {
                        JsonObject body = new JsonObject();
                        body.add("records", deleteItems);
                        context.apiParams.put("deleteItems", body.toString());
                        api.delete(context, listeners);
                    }
                } catch (JsonParseException e) {
                    throw new SamsungCloudException(e, 400019700L);
                }
            }
        });
    }

    @Override
    public Api getApi() {
        return api;
    }
}
