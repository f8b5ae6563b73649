// Stand-in for the Samsung Cloud data server (SCSP "/data/v3/" tables) that SamsungCloudE2EESync talks to:
// a small HTTP server on this machine that keeps the uploaded documents of each table in memory and
// returns them in document queries, event queries (changes since a check point) and event lookups by id.
// The account has end-to-end encryption off (its E2EE policy lists no content), so data travels unencrypted.
// Point the SDK at it with the "reminder.scloud.base_url" system property (Scsp.getServerUrl), e.g. getBaseUrl().
package scloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SCloudStandInServer {
    /** Per table: document id -> stored document ({"data":{..},"files":[..],"needToDecrypt":false}). */
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    /** Per table: document id -> deletion ({"id","documentDeletedAt","serverPublishedAt"}). */
    private final Map<String, Map<String, JsonObject>> deletions = new HashMap<>();
    /** Per table: document id -> the server time it was last written or deleted at. */
    private final Map<String, Map<String, Long>> publishedAt = new HashMap<>();
    private long lastTime = 0;
    private HttpServer server;

    public synchronized String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public SCloudStandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores a document's data in a table as if a device had upserted it; its id is data.record_id. */
    public synchronized void put(String table, JsonObject data) {
        JsonObject document = new JsonObject();
        document.add("data", data);
        document.add("files", new JsonArray());
        document.addProperty("needToDecrypt", false);
        String id = data.get("record_id").getAsString();
        table(tables, table).put(id, document);
        table(deletions, table).remove(id);
        table(publishedAt, table).put(id, now());
    }

    /** The data of the documents a table holds. */
    public synchronized List<JsonObject> list(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject document : table(tables, table).values()) {
            out.add(document.getAsJsonObject("data"));
        }
        return out;
    }

    private static <T> Map<String, T> table(Map<String, Map<String, T>> all, String table) {
        return all.computeIfAbsent(table, t -> new LinkedHashMap<>());
    }

    /** Server time in ms, strictly rising so that every change has its own check point. */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        JsonObject answer;
        try {
            answer = dispatch(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), query(ex.getRequestURI().getRawQuery()),
                    body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            if (answer == null) {
                status = 404;
                answer = error(40400000, "Not found: " + ex.getRequestURI());
            }
        } catch (Exception e) {
            status = 500;
            answer = error(50000000, String.valueOf(e));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return q;
    }

    private synchronized JsonObject dispatch(String method, String path, Map<String, String> q, JsonObject body) {
        if (!path.startsWith("/data/v3/")) {
            return null;
        }
        String rest = path.substring("/data/v3/".length());
        if (rest.equals("e2ee/policy")) {
            // no table of this account is E2EE protected
            JsonObject policy = new JsonObject();
            policy.addProperty("serviceId", "reminder");
            policy.addProperty("groupId", "reminder");
            policy.add("contents", new JsonArray());
            return policy;
        }
        int slash = rest.indexOf('/');
        if (slash < 0) {
            return null;
        }
        String table = rest.substring(0, slash);
        String op = method + " " + rest.substring(slash + 1);
        Map<String, JsonObject> documents = table(tables, table);
        Map<String, JsonObject> deleted = table(deletions, table);
        Map<String, Long> times = table(publishedAt, table);
        switch (op) {
            case "POST documents/upsert": {
                for (JsonElement e : body.getAsJsonArray("documents")) {
                    JsonObject document = e.getAsJsonObject();
                    JsonObject stored = new JsonObject();
                    stored.add("data", document.get("data"));
                    stored.add("files", document.has("files") && !document.get("files").isJsonNull() ? document.get("files") : new JsonArray());
                    stored.addProperty("needToDecrypt", false);
                    String id = document.getAsJsonObject("data").get("record_id").getAsString();
                    documents.put(id, stored);
                    deleted.remove(id);
                    times.put(id, now());
                }
                return failed(new JsonArray());
            }
            case "POST documents/delete": {
                for (JsonElement e : body.getAsJsonArray("documents")) {
                    String id = e.getAsJsonObject().get("id").getAsString();
                    long time = now();
                    documents.remove(id);
                    JsonObject deletion = new JsonObject();
                    deletion.addProperty("id", id);
                    deletion.addProperty("documentDeletedAt", e.getAsJsonObject().get("deletedAt").getAsLong());
                    deletion.addProperty("serverPublishedAt", time);
                    deleted.put(id, deletion);
                    times.put(id, time);
                }
                return failed(new JsonArray());
            }
            case "GET documents": {
                // the page token is the index of the page's first document and the paging start time
                String token = q.get("pageToken");
                int from = token == null ? 0 : Integer.parseInt(token.split("_")[0]);
                long startedAt = token == null ? now() : Long.parseLong(token.split("_")[1]);
                int limit = Integer.parseInt(q.getOrDefault("limit", "1000"));
                List<JsonObject> all = new ArrayList<>(documents.values());
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(all.size(), from + limit); i++) {
                    page.add(all.get(i));
                }
                JsonObject answer = new JsonObject();
                answer.add("documents", page);
                answer.addProperty("hasNext", from + limit < all.size());
                answer.addProperty("pagingStartedAt", startedAt);
                if (from + limit < all.size()) {
                    answer.addProperty("nextPageToken", (from + limit) + "_" + startedAt);
                }
                return answer;
            }
            case "GET events": {
                // changes after the check point, oldest first; the new check point is the last one sent
                long since = Long.parseLong(q.getOrDefault("lastCheckPoint", "0"));
                int limit = Integer.parseInt(q.getOrDefault("limit", "1000"));
                List<Map.Entry<String, Long>> changes = new ArrayList<>();
                for (Map.Entry<String, Long> e : times.entrySet()) {
                    if (e.getValue() > since) {
                        changes.add(e);
                    }
                }
                changes.sort(Map.Entry.comparingByValue());
                List<String> ids = new ArrayList<>();
                long checkPoint = since;
                for (int i = 0; i < Math.min(limit, changes.size()); i++) {
                    ids.add(changes.get(i).getKey());
                    checkPoint = changes.get(i).getValue();
                }
                return events(documents, deleted, ids, changes.size() > limit, ids.isEmpty() ? Math.max(since, lastTime) : checkPoint);
            }
            case "POST events/find": {
                List<String> ids = new ArrayList<>();
                for (JsonElement e : body.getAsJsonArray("events")) {
                    ids.add(e.getAsString());
                }
                return events(documents, deleted, ids, false, lastTime);
            }
            default:
                return null;
        }
    }

    private static JsonObject events(Map<String, JsonObject> documents, Map<String, JsonObject> deleted, List<String> ids,
            boolean hasNext, long checkPoint) {
        JsonArray updated = new JsonArray();
        JsonArray removed = new JsonArray();
        for (String id : ids) {
            if (documents.containsKey(id)) {
                JsonObject event = new JsonObject();
                event.add("document", documents.get(id));
                updated.add(event);
            } else if (deleted.containsKey(id)) {
                removed.add(deleted.get(id));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("updated", updated);
        answer.add("deleted", removed);
        answer.addProperty("hasNext", hasNext);
        answer.addProperty("checkPoint", checkPoint);
        return answer;
    }

    private static JsonObject failed(JsonArray failed) {
        JsonObject answer = new JsonObject();
        answer.add("failed", failed);
        return answer;
    }

    private static JsonObject error(int rcode, String rmsg) {
        JsonObject error = new JsonObject();
        error.addProperty("rcode", rcode);
        error.addProperty("rmsg", rmsg);
        return error;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
