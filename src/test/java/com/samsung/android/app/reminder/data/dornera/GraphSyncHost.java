package com.samsung.android.app.reminder.data.dornera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.sync.GarroVoManager2;
import app.sync.SyncGlobals;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The phone around a Graph sync, in test code: what the host lacks and a signed-in account's token. */
public final class GraphSyncHost {
    /**
     * The phone's HttpURLConnection sends PATCH (Graph's update), the JDK's refuses it (ProtocolException): URLs under the
     * stand-in's base (reminder.graph.base_url) get a connection that sends any method through java.net.http, the rest
     * keep the JDK's own http handler. The factory is the JVM's one: set once, later sandboxes find it set.
     */
    private static void acceptPatch() throws IOException {
        URL jdkHttp = new URL("http://localhost/"); // a URL holding the JDK's http handler, for the other URLs
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    String base = System.getProperty("reminder.graph.base_url");
                    return base != null && url.toString().startsWith(base) ? new AnyMethodConnection(url) : new URL(jdkHttp, url.toString()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // an earlier sandbox of this JVM set it
        }
    }

    /** An HttpURLConnection that sends any method, PATCH included, with java.net.http. */
    private static final class AnyMethodConnection extends HttpURLConnection {
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private HttpResponse<byte[]> response;

        AnyMethodConnection(URL url) {
            super(url);
        }

        @Override public void setRequestMethod(String method) { this.method = method; }
        @Override public OutputStream getOutputStream() { return body; }
        @Override public void connect() { }
        @Override public void disconnect() { }
        @Override public boolean usingProxy() { return false; }

        private HttpResponse<byte[]> response() throws IOException {
            if (response == null) {
                HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url.toString())).method(method,
                        body.size() == 0 ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body.toByteArray()));
                getRequestProperties().forEach((name, values) -> values.forEach(value -> request.header(name, value)));
                try {
                    response = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build().send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return response;
        }

        @Override public int getResponseCode() throws IOException { return response().statusCode(); }
        @Override public int getContentLength() { return response == null ? -1 : response.body().length; }
        @Override public Map<String, List<String>> getHeaderFields() { return response == null ? Map.of() : response.headers().map(); }
        @Override public InputStream getErrorStream() { return response == null || response.statusCode() < 400 ? null : new ByteArrayInputStream(response.body()); }

        @Override
        public InputStream getInputStream() throws IOException {
            if (response().statusCode() >= 400) {
                throw new IOException("HTTP " + response.statusCode());
            }
            return new ByteArrayInputStream(response.body());
        }
    }

    /** The account app is installed, the main process is named after the package (WorkManager runs work only there), Wi-Fi is up, PATCH is sent. */
    public static void setUp(Context context) throws IOException {
        acceptPatch();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.osp.app.signin";
        shadowOf(context.getPackageManager()).installPackage(accountApp);
        context.getApplicationInfo().processName = context.getPackageName();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // A WorkManager that an earlier test's app started stays in WorkManagerImpl's statics (Robolectric makes a new
        // Application per test, the JVM keeps them): drop it so the app initialises its own for this Application.
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            try {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts a sync as the app does (with a fresh sign-in token) and waits for its GarroVoWorker. */
    public static WorkInfo.State sync(Context context) throws Exception {
        SyncGlobals.pendingRequest.set("stand-in-token");
        SyncGlobals.lastRunTime = System.currentTimeMillis();
        new GarroVoManager2(context).startSync(true);
        for (int i = 0; i < 300; i++, Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("OneTimeWorkRequest").get();
            if (!infos.isEmpty() && infos.get(0).getState().isFinished()) return infos.get(0).getState();
        }
        return null;
    }
}
