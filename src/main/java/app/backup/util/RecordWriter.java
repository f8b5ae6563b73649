/*
 * Appends record entries to the inherited JsonWriter, each an object with the record string and,
 * when files are given, an array describing each file by absolute path, byte size and the digest
 * from FileDigests.sha256Hex. One method takes a file list; the other takes a map whose keys are
 * written with each file as hash_field_name.
 */
package app.backup.util;

import android.os.ParcelFileDescriptor;
import android.util.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log2.Logger2;
import util2.FileDigests;

public final class RecordWriter extends AbstractRecordWriter {
	public RecordWriter(ParcelFileDescriptor pfd) {
		super(pfd);
	}

	public final void addRecordAndFiles(String timestamp, String tag, String recordData, List files) {
		JsonWriter w = jsonWriter;

		try {
			w.beginObject();
			w.name("record").value(recordData);
			// Null or empty lists omit the "files" key entirely rather than writing an empty
			// array.
			if (files != null && files.size() > 0) {
				w.name("files");
				w.beginArray();

				for (int i = 0; i < files.size(); i++) {
					File file = (File) files.get(i);
					w.beginObject();
					w.name("path").value(file.getAbsolutePath());
					w.name("size").value(file.length());
					String hash = FileDigests.sha256Hex(file);
					w.name("hash").value(hash);
					w.endObject();
				}

				w.endArray();
			}

			w.endObject();
		} catch (IOException e) {
			// The IOException is logged, not rethrown, so the caller carries on.
			Logger2.error(e, "I", "addRecordAndFiles ");
		}

	}

	public final void addRecordWithHashes(String recordId, Map fileMap) {
		JsonWriter w = jsonWriter;

		try {
			String hash;
			w.beginObject();
			w.name("record").value(recordId);
			// Null or empty maps likewise omit the "files" key.
			if (fileMap != null && fileMap.size() > 0) {
				w.name("files");
				w.beginArray();
				Set<String> uniqueKeys = fileMap.keySet();
				Iterator iterator = uniqueKeys.iterator();

				// Entries follow the map's own key iteration order.
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					w.beginObject();

					File file = (File) fileMap.get(key);
					w.name("path").value(file.getAbsolutePath());
					w.name("size").value(file.length());

					hash = FileDigests.sha256Hex(file);
					w.name("hash").value(hash);
					w.name("hash_field_name").value(key);
					w.endObject();
				}

				w.endArray();
			}

			w.endObject();
		} catch (IOException e) {
			Logger2.error(e, "I", "addRecordAndFiles ");
		}

	}
}
