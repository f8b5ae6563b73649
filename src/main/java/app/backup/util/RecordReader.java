/*
 * Parses restore records from a JSON stream into RecordEntry objects, each pairing a RecordHeader
 * with a RecordPayload of the record's JSON and its file list. Top-level objects are read from the
 * inherited reader until no values remain.
 */
package app.backup.util;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger2;
import app.data.model.RecordEntry;
import app.data.model.RecordHeader;
import app.data.model.RecordPayload;
import util2.JsonConverter;

public final class RecordReader extends AbstractRecordReader {
	public RecordReader(ParcelFileDescriptor pfd) {
		super(pfd);
	}

	public final ArrayList readRecords() throws IOException, JSONException {
		ArrayList<RecordEntry> entries = new ArrayList<>();

		// A do-while, so one object is read before hasNext is checked; each must carry a "records"
		// array or getJSONArray throws JSONException.
		do {
			JSONObject json = JsonConverter.readJsonObject(jsonReader);
			JSONArray records = json.getJSONArray("records");
			int length = records.length();

			for (int i = 0; i < length; i++) {
				JSONObject elem = records.getJSONObject(i);
				String recordString = elem.getString("record");
				Logger2.debug("H", "resultString : " + recordString);

				// The "record" value is JSON text, so it is parsed a second time; a missing
				// "record_id" throws.
				JSONObject recordJson = new JSONObject(recordString);
				String recordId = recordJson.getString("record_id");
				long timestamp = 0L;
				// Falls back from "timestamp" to "modified_time" to "mod_timestamp", else 0; e.g.
				// with modified_time 5 and mod_timestamp 7 the header gets 5.
				if (recordJson.has("timestamp")) {
					timestamp = recordJson.getLong("timestamp");
				} else if (recordJson.has("modified_time")) {
					timestamp = recordJson.getLong("modified_time");
				} else if (recordJson.has("mod_timestamp")) {
					timestamp = recordJson.getLong("mod_timestamp");
				}

				RecordHeader header = new RecordHeader(recordId, null, timestamp, "normal");
				RecordPayload data = new RecordPayload(recordJson, AbstractRecordReader.parseFiles(elem));
				RecordEntry entry = new RecordEntry(header, data);
				entries.add(entry);
			}
		} while (jsonReader.hasNext());

		return entries;
	}
}
