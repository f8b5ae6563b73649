// Stand-in for the Microsoft Graph To Do service (https://graph.microsoft.com/v1.0/) that
// GraphApiWithVolley talks to: a small HTTP server on this machine that keeps what is uploaded in
// memory and returns it on GET, in delta queries and in $batch. Point the app at it with the
// "reminder.graph.base_url" system property (GraphContract.resolveUrl), e.g. getBaseUrl().
package graphserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GraphStandInServer {
    /** Resources by path (e.g. /me/todo/lists/L1/tasks/T1), with the change number of each. */
    private final Map<String, JSONObject> items = new LinkedHashMap<>();
    private final Map<String, Long> changedAt = new LinkedHashMap<>();
    private final Map<String, Long> removedAt = new LinkedHashMap<>();
    private long changeCount = 0;
    private HttpServer server;

    public synchronized String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1.0/";
    }

    public GraphStandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores an item under a collection path as if a client had posted it; returns it with its id. */
    public synchronized JSONObject put(String collection, JSONObject item) throws Exception {
        String id = item.optString("id", "");
        if (id.isEmpty()) {
            id = item.has("extensionName") ? item.getString("extensionName") : UUID.randomUUID().toString();
            item.put("id", id);
        }
        item.put("lastModifiedDateTime", java.time.Instant.now().toString());
        item.putOpt("createdDateTime", item.optString("createdDateTime", item.getString("lastModifiedDateTime")));
        String path = collection + "/" + id;
        items.put(path, item);
        touch(path);
        return item;
    }

    /** Items directly under a collection path. */
    public synchronized List<JSONObject> list(String collection) {
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : items.entrySet()) {
            if (parent(e.getKey()).equals(collection)) {
                out.add(e.getValue());
            }
        }
        return out;
    }

    private void touch(String path) {
        changeCount++;
        // a change to a sub-resource (extension, checklist item) is a change of its owner too
        for (String p = path; p.length() > 0; p = parent(parent(p))) {
            if (items.containsKey(p)) {
                changedAt.put(p, changeCount);
            }
        }
    }

    private static String parent(String path) {
        int i = path.lastIndexOf('/');
        return i <= 0 ? "" : path.substring(0, i);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        Object[] answer;
        try {
            answer = dispatch(ex.getRequestMethod(), path.replaceFirst("^/v1\\.0", ""), query,
                    body.length == 0 ? null : new JSONObject(new String(body, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            answer = new Object[] {500, error("InternalServerError", String.valueOf(e))};
        }
        int status = (Integer) answer[0];
        byte[] out = answer[1] == null ? new byte[0] : answer[1].toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object[] dispatch(String method, String path, String query, JSONObject body) throws Exception {
        String q = query == null ? "" : URLDecoder.decode(query, "UTF-8");
        if (path.equals("/me")) {
            return new Object[] {200, new JSONObject().put("id", "me").put("userPrincipalName", "user@example.com")
                    .put("mail", "user@example.com").put("displayName", "User")};
        }
        if (path.equals("/$batch") && method.equals("POST")) {
            JSONArray responses = new JSONArray();
            JSONArray requests = body.getJSONArray("requests");
            for (int i = 0; i < requests.length(); i++) {
                JSONObject r = requests.getJSONObject(i);
                String[] url = r.getString("url").split("\\?", 2);
                Object[] a = dispatch(r.optString("method", "GET"), url[0].startsWith("/") ? url[0] : "/" + url[0],
                        url.length > 1 ? url[1] : null, r.optJSONObject("body"));
                responses.put(new JSONObject().put("id", r.optString("id")).put("status", a[0]).putOpt("body", a[1]));
            }
            return new Object[] {200, new JSONObject().put("responses", responses)};
        }
        if (path.endsWith("/delta") && method.equals("GET")) {
            String collection = path.substring(0, path.length() - "/delta".length());
            long since = q.contains("$deltatoken=") ? Long.parseLong(q.replaceAll(".*\\$deltatoken=(\\d+).*", "$1")) : 0;
            JSONArray value = new JSONArray();
            for (JSONObject item : list(collection)) {
                if (changedAt.get(collection + "/" + item.getString("id")) > since) {
                    value.put(item);
                }
            }
            for (Map.Entry<String, Long> e : removedAt.entrySet()) {
                if (since > 0 && e.getValue() > since && parent(e.getKey()).equals(collection)) {
                    value.put(new JSONObject().put("id", e.getKey().substring(collection.length() + 1))
                            .put("@removed", new JSONObject().put("reason", "deleted")));
                }
            }
            return new Object[] {200, new JSONObject().put("value", value)
                    .put("@odata.deltaLink", getBaseUrl() + path.substring(1) + "?$deltatoken=" + changeCount)};
        }
        switch (method) {
            case "POST":
                return new Object[] {201, put(path, body)};
            case "PATCH":
                if (!items.containsKey(path)) {
                    return notFound();
                }
                JSONObject item = items.get(path);
                for (java.util.Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    item.put(k, body.get(k));
                }
                item.put("lastModifiedDateTime", java.time.Instant.now().toString());
                touch(path);
                return new Object[] {200, item};
            case "DELETE":
                if (items.remove(path) == null) {
                    return notFound();
                }
                items.keySet().removeIf(k -> k.startsWith(path + "/"));
                touch(parent(path));
                removedAt.put(path, changeCount);
                return new Object[] {204, null};
            default:
                if (items.containsKey(path)) {
                    JSONObject found = new JSONObject(items.get(path).toString());
                    if (q.contains("$expand=extensions")) {
                        found.put("extensions", new JSONArray(list(path + "/extensions")));
                    }
                    return new Object[] {200, found};
                }
                if (items.containsKey(parent(path)) || path.equals("/me/todo/lists") || path.equals("/subscriptions")) {
                    return new Object[] {200, new JSONObject().put("value", new JSONArray(list(path)))};
                }
                return notFound();
        }
    }

    private static Object[] notFound() throws Exception {
        return new Object[] {404, error("ItemNotFound", "The requested resource was not found.")};
    }

    private static JSONObject error(String code, String message) {
        try {
            return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
