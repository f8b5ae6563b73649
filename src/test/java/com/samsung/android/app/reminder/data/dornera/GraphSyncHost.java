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
import com.microsoft.identity.common.components.AndroidPlatformComponentsFactory;
import com.microsoft.identity.common.java.cache.MsalOAuth2TokenCache;
import com.microsoft.identity.common.java.dto.AccountRecord;
import com.microsoft.identity.common.java.dto.IdTokenRecord;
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

    /**
     * A Microsoft account signed in, as MSAL's sign-in (whose service can't be had here) leaves it: the account and its ID token
     * (an unsigned JWT) for the app's client id in MSAL's own cache, and the app's signed-in flag with sync on.
     */
    public static void signIn(Context context, String username) throws Exception {
        java.util.Base64.Encoder base64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String claims = new org.json.JSONObject().put("oid", "uid").put("tid", "utid").put("preferred_username", username).toString();
        AccountRecord account = new AccountRecord();
        IdTokenRecord idToken = new IdTokenRecord();
        account.setHomeAccountId("uid.utid");
        idToken.setHomeAccountId("uid.utid");
        account.setEnvironment("login.windows.net");
        idToken.setEnvironment("login.windows.net");
        account.setRealm("utid");
        idToken.setRealm("utid");
        account.setLocalAccountId("uid");
        account.setUsername(username);
        account.setAuthorityType("MSSTS");
        idToken.setCredentialType("IdToken");
        idToken.setClientId(new org.json.JSONObject(new String(context.getResources().openRawResource(
                com.samsung.android.app.reminder.R.raw.auth_config_single_account_e_integration).readAllBytes())).getString("client_id"));
        idToken.setAuthority("https://login.microsoftonline.com/utid");
        idToken.setSecret(base64.encodeToString("{\"alg\":\"none\"}".getBytes()) + "." + base64.encodeToString(claims.getBytes()) + ".");
        // A phone's MSAL keeps its cache key in the AndroidKeyStore, which Robolectric lacks: MSAL's setting for a key of the app's own stands in.
        com.microsoft.identity.common.adal.internal.AuthenticationSettings.INSTANCE.setSecretKey(new byte[32]);
        // MSAL keeps each of its stores, with an earlier test's app behind it, in a process-wide cache; a phone starts a fresh process.
        com.microsoft.identity.common.internal.cache.SharedPreferencesFileManager.clearSingletonCache();
        MsalOAuth2TokenCache.create(AndroidPlatformComponentsFactory.createFromContext(context)).save(account, idToken);
        // An earlier test's app left its MSAL helper (and that app's context) in AuthHelper's static; a phone starts a fresh process.
        java.lang.reflect.Field helper = com.samsung.android.app.reminder.data.sync.graph.AuthHelper.class.getDeclaredField("sInstance");
        helper.setAccessible(true);
        helper.set(null, null);
        context.getSharedPreferences("graph_sync_shared_data_basic_setting", 0).edit().putBoolean("graph_signin", true).putInt("is_sync_on", 1).commit();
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
