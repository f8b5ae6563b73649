/*
 * Handles a get-record request. It needs two descriptors from the bundle, one to write records to
 * and one holding an id list. Both are added to the service's openDescriptors under key str, the
 * id list is read through the service, and a JSON array writer is opened on the record descriptor.
 * The finally block closes the array and the record descriptor.
 */
package app.backup;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.backup.util.BundleFactory;

import handler.ActionHandler;
import app.log2.Logger2;

public final class GetRecordHandler implements ActionHandler {
    public final BackupService2 service;

    public GetRecordHandler(BackupService2 service) {
        this.service = service;
    }

    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        BackupService2 backupService2 = this.service;
        HashMap hashMap = backupService2.openDescriptors;
        Bundle buildResult = BundleFactory.buildResult("[", str, "] GET_RECORD", "o");
        // Starts out false and is not set to true anywhere in this method.
        buildResult.putBoolean("is_success", false);
        ParcelFileDescriptor recordDescriptor = (ParcelFileDescriptor) bundle.getParcelable("record_pfd");
        ParcelFileDescriptor idListDescriptor = (ParcelFileDescriptor) bundle.getParcelable("idlist_file");
        // If either descriptor is missing, nothing is recorded and the handler goes straight to
        // the log line below.
        if (recordDescriptor != null && idListDescriptor != null) {
            List list = (List) hashMap.get(str);
            if (list == null) {
                list = new ArrayList();
            }
            list.add(recordDescriptor);
            list.add(idListDescriptor);
            hashMap.put(str, list);
            // The id list is read before the record writer is opened.
            ArrayList uploadList = BackupService2.readIdList(backupService2, new JsonReader(new FileReader(idListDescriptor.getFileDescriptor())));
            Uri.parse(bundle.getString("observing_uri"));
            JsonArrayWriter jsonArrayWriter = null;
            try {
                JsonWriter jsonWriter = new JsonWriter(new FileWriter(recordDescriptor.getFileDescriptor()));
                uploadList.size();
                jsonArrayWriter = new JsonArrayWriter(str, jsonWriter);
                jsonArrayWriter.openArray();
                // Always fails: obj is null or of an unsupported type
                if (obj == null) {
                    throw null;
                }
                throw new ClassCastException();
            } finally {
                if (jsonArrayWriter != null) {
                    jsonArrayWriter.closeArray();
                }
                try {
                    recordDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when a descriptor is missing, because the block above never completes
        // normally.
        Logger2.info("o", "[" + str + "] pfd is null or uploadList is null");
        return buildResult;
    }
}
