package app.push2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.telephony.TelephonyManager;

import com.samsung.android.app.reminder.data.sync.push.PushDataPreference;
import com.samsung.android.app.reminder.data.sync.receiver.ReminderSmpFcmService;
import com.samsung.android.sdk.smp.SmpJobService;
import com.samsung.android.sdk.smp.task.STask$CommonAction;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import push.smp.PushSettings;
import push.smp.PushStorage;

@RunWith(RobolectricTestRunner.class)
public class SmpClientUploadTest {

    /** FCM hands the registered push client a new token: it is stored, and the client upload it queues sends it to the push server. */
    @Test
    public void aNewFcmTokenIsUploadedToThePushServer() throws Exception {
        // The push server, on this machine.
        AtomicReference<String> received = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(reply); }
        });
        server.start();
        // A phone starts a fresh process: an earlier test's push init (SCloudSyncTest's push registration) left
        // the process-wide PushSettings with aid YOUR_SMP_APP_ID, and its PushStorage holds an earlier app.
        PushSettings.instance = null;
        PushStorage.instance = null;
        try {
            Application app = RuntimeEnvironment.getApplication();
            // A client the server registered a day ago, on FCM; a SIM in the phone.
            PushStorage storage = PushStorage.getInstance(app);
            storage.putString("baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
            storage.putString("aid", "reminder-app");
            storage.putString("smpid", "smp-1");
            storage.putString("webid", "web-1");
            storage.putString("ptype", "fcm");
            storage.putString("pid", "fcm-token-1");
            storage.putLong("smp_first_upload_time", System.currentTimeMillis() - 86_400_000L);
            TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
            shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
            shadowOf(telephony).setSimOperator("310260");

            Robolectric.buildService(ReminderSmpFcmService.class).create().get().onNewToken("fcm-token-2");
            assertEquals("fcm-token-2", storage.getPid());
            // ActivationHelper reports the new token to the app's SmpEventReceiver, which stores it.
            ShadowLooper.idleMainLooper();
            assertEquals("fcm-token-2", PushDataPreference.getPushToken(app));
            JobScheduler scheduler = app.getSystemService(JobScheduler.class);
            JobInfo job = scheduler.getPendingJob(STask$CommonAction.UPLOAD_CLIENTS.id());
            assertNotNull("no upload queued", job);
            scheduler.cancel(job.getId());
            // The job scheduler runs the job on SmpJobService.
            SmpJobService service = Robolectric.buildService(SmpJobService.class).create().get();
            service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null,
                    null, 0, false, false, false, null, null, null));
            for (int i = 0; i < 200 && storage.getLong(0L, "last_upload_complete_time") == 0L; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }

            String request = received.get();
            assertTrue("server got " + request, request != null && request.startsWith("POST /reminder-app/clients/smp-1 {"));
            JSONObject basic = new JSONObject(request.substring(request.indexOf('{'))).getJSONObject("basic");
            assertEquals("fcm-token-2", basic.getString("pid"));
            assertEquals("310", basic.getString("mcc"));
            assertTrue(storage.getLong(0L, "last_upload_complete_time") > 0L);
            assertEquals("smp-1", storage.getSmpId());
        } finally {
            server.stop(0);
            // The store is a process-wide singleton: the next test starts from its own app's.
            PushStorage.instance = null;
        }
    }
}
