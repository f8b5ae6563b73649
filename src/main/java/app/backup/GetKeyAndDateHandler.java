/*
 * Handles a get-key-and-date request. It takes the file descriptor from the request bundle, adds
 * it to the service's shared openDescriptors map under key str, and opens a JSON array writer on
 * it. The finally block closes the array writer if one was created, then closes the descriptor.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.JsonWriter;

import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import handler.ActionHandler;
import app.log2.Logger2;

public final class GetKeyAndDateHandler implements ActionHandler {
    public final BackupService2 service;

    public GetKeyAndDateHandler(BackupService2 service) {
        this.service = service;
    }

    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        HashMap hashMap = this.service.openDescriptors;
        Logger2.info("o", "[" + str + "] GET_KEY_AND_DATE");
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) bundle.getParcelable("file_descriptor");
        // Without a descriptor the handler returns an empty bundle and records nothing.
        if (parcelFileDescriptor == null) {
            Logger2.info("o", "[" + str + "] pfd is null");
            return new Bundle();
        }
        // Descriptors accumulate per key. The first one for a key starts a new list, which is
        // stored back into the map.
        List list = (List) hashMap.get(str);
        if (list == null) {
            list = new ArrayList();
        }
        list.add(parcelFileDescriptor);
        hashMap.put(str, list);
        // Stays null until it is built, so finally closes only a writer that exists.
        JsonArrayWriter jsonArrayWriter = null;
        try {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            JsonWriter jsonWriter = new JsonWriter(new FileWriter(fileDescriptor));
            // Fields are set one by one; this has the same effect as the two-argument constructor.
            jsonArrayWriter = new JsonArrayWriter();
            jsonArrayWriter.writer = jsonWriter;
            jsonArrayWriter.tag = str;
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
                // An IOException on close is printed and swallowed, so it never replaces an
                // exception already leaving the try block.
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
