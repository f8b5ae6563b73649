/*
 * Receives reminder sync traffic from the paired device and hands it to WearSyncManager. Messages
 * and non-v2 channels are read as UTF-8 text and routed by path through handleReceivedData.
 * Channels whose path contains "_v2" are read as bytes on a worker thread, decoded with
 * SyncDataCodec and processed. Processing may produce a reply that is encoded and written back on
 * the same channel. Each worker-thread read or write is bounded by a 20-second wait on a
 * FutureTask. Two static wake locks keep the device awake, one while a v2 channel is handled and
 * one briefly after a reply. Capability changes switch between connected and disconnected
 * handling.
 */
package com.samsung.android.app.reminder.data.sync;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import c.c.a.a.g.h;
import c.c.a.a.h.a_2;
import c.c.a.a.h.j;
import c.c.a.a.h.n;
import c.c.a.a.h.o;

import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.app.reminder.core.sync.wear.SyncDataCodec;
import com.samsung.android.app.reminder.core.sync.wear.WearSyncManager;
import logging.Logger;
import com.samsung.android.app.reminder.repository.wear.impl.WearReminderRepository;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class SyncService extends o {
    /**
     * Taken for at most 3 s after a v2 reply is written, and released when the next v2 channel
     * opens.
     */
    public static PowerManager.WakeLock phoneWaitingWakeLock = null;
    /**
     * Covers reading and processing a v2 channel, for the timeout passed to acquireWatchWakeLock
     * (10 s from h).
     */
    public static PowerManager.WakeLock watchWakeLock = null;

    public SyncService() {
        Logger.info("SyncService", "SyncService");
    }

    @Override
    public void onCreate() {
        Logger.info("SyncService", "[onCreate]");

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        Logger.info("SyncService", "[onStartCommand] startId: " + startId + ", action: " + (intent != null ? intent.getAction() : null));
        // START_STICKY asks the system to recreate the service after it is killed. The start
        // intent itself carries no work here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.info("SyncService", "[onDestroy]");
        super.onDestroy();
    }

    /**
     * Strips the routing prefix to get the key WearSyncManager receives. Example:
     * "/c_reminder/abc" becomes "abc". Any other path has each "/c_reminder_" occurrence removed,
     * so "/c_reminder_xyz" becomes "xyz", and a path without it passes unchanged.
     */
    public final void handleReceivedData(String path, String svcIDorNodeID, String message) {
        if (path.startsWith("/c_reminder/")) {
            WearSyncManager.Companion.getInstance().onDataReceived(getApplicationContext(), svcIDorNodeID, path.replace("/c_reminder/", ""), message);
        } else {
            WearSyncManager.Companion.getInstance().onDataReceived(getApplicationContext(), svcIDorNodeID, path.replace("/c_reminder_", ""), message);
        }
    }

    @Override // c.c.a.a.h.o
    public void m(j messageEvent) {
        String path = messageEvent.getPath();
        String nodeId = messageEvent.j();
        byte[] payload = messageEvent.b();
        Logger.info("SyncService", "[onMessageReceived(" + nodeId + ")] " + path);
        String message = new String(payload, StandardCharsets.UTF_8);
        if (!Logger.isSecureMode()) {
            Logger.debug("SyncService", "[onMessageReceived] " + message);
        } else {
            Logger.info("SyncService", "[onMessageReceived] " + message.length());
        }
        handleReceivedData(path, nodeId, message);
    }

    /**
     * Writes the encoded reply from a new thread while the caller blocks for up to 20 s. The
     * FutureTask only reads atomicReference, and the worker runs it after setting the flag, so get
     * returns the write outcome. On timeout or failure result stays false, and the worker may
     * still finish later.
     */
    public final void sendResultData(Context context, ChannelClient.Channel channel, String resultData) {
        Logger.info("SyncService", "sendResultData start");

        AtomicReference<Boolean> atomicReference = new AtomicReference<>();
        FutureTask futureTask = new FutureTask(() -> atomicReference.get());
        new Thread(() -> {
            // The OutputStream opened for this channel is closed by try-with-resources once the
            // encoded reply is written, and also when writing fails.
            try (OutputStream outputStream = h.a(n.a(context).l(channel))) {
                outputStream.write(SyncDataCodec.encode(resultData));
                atomicReference.set(true);
            } catch (Exception e) {
                Logger.info("SyncService", "sendResultData failed " + e.getMessage());
                atomicReference.set(false);
            }
            // Runs on the failure path too, so get does not wait out the full timeout after an
            // exception.
            futureTask.run();
        }).start();
        boolean result = false;
        try {
            result = (boolean) futureTask.get(20000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger.info("SyncService", "sendResultData timeout");
        }
        Logger.info("SyncService", "sendResultData done " + result);
    }

    @Override // c.c.a.a.h.o
    public void h(final ChannelClient.Channel channel) {
        String path = channel.getPath();
        final String nodeId = channel.getNodeId();
        Logger.info("SyncService", "[onChannelOpened(" + nodeId + ")] " + path);

        if(path.contains("_v2")) {
            // The previous reply's waiting lock is dropped, and a 10 s watch lock covers the read
            // and the processing.
            releasePhoneWaitingWakeLock();
            acquireWatchWakeLock(getApplicationContext(), 10000);
            String received = getReceivedData(getApplicationContext(), channel);
            if (received != null && received.length() > 0) {

                Logger.info("SyncService", "received v2 data");
                // The "_v2" part stays in the key. Example: "/c_reminder/key_v2" gives "key_v2".
                String serialKey = path.replace("/c_reminder/", "");
                String resultData = WearSyncManager.Companion.getInstance().processChannelData(this, serialKey, received);
                // A null result means no reply. Otherwise the 3 s waiting lock is taken before the
                // blocking write.
                if (resultData != null) {
                    acquirePhoneWaitingWakeLock(getApplicationContext());
                    sendResultData(getApplicationContext(), channel, resultData);
                }
            }
            // Reached after any reply finishes, and also after an empty, failed or timed-out read.
            releaseWatchWakeLock();
        } else {
            try {
                // Only opening the stream falls to the outer catch for ExecutionException and
                // InterruptedException. Read and handling errors go to the inner catch.
                InputStream inputStream = h.a(n.a(getApplicationContext()).k(channel));
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // readLine drops line breaks, so a '\n' is added after every line.
                        // Example: "a\nb" is rebuilt as "a\nb\n".
                        builder.append(readLine);
                        builder.append('\n');
                    }
                    String message = builder.toString();
                    if (!Logger.isSecureMode()) {
                        Logger.debug("SyncService", "[onChannelOpened(" + nodeId + ")] " + message);
                    } else {
                        Logger.info("SyncService", "[onChannelOpened(" + nodeId + ")] " + message.length());
                    }
                    handleReceivedData(path, nodeId, message);
                } catch (Exception e) {
                    Logger.error("SyncService", "Exception onChannelOpened: " + e.getMessage());
                } finally {
                    // The channel is closed after the message is handled, or after reading fails.
                    n.a(getApplicationContext()).j(channel);
                }
            } catch (ExecutionException | InterruptedException e) {
                Logger.error("SyncService", "Exception onChannelOpened2: " + e.getMessage());
            }
        }

    }

    @Override // c.c.a.a.h.o
    public void g(ChannelClient.Channel channel, int i, int i2) {
        Logger.info("SyncService", "[onChannelClosed(" + channel.getNodeId() + ")] " + channel.getPath() + ", closeReason: " + i + ", errorCode: " + i2);
    }

    @Override // c.c.a.a.h.o
    public void f(a_2 capabilityInfo) {
        Logger.info("SyncService", "[onCapabilityChanged] " + capabilityInfo.o() + ": " + (Logger.isSecureMode() ? Integer.valueOf(capabilityInfo.c().size()) : capabilityInfo.c().toString()));
        if (capabilityInfo.c().size() > 0) {
            WearSyncManager.Companion.getInstance().onConnected(getApplicationContext());
        } else {
            WearReminderRepository.getInstance(getApplicationContext()).onDisconnected();
            Logger.info("SyncService", "[onCapabilityChanged] Disconnected");
        }
    }

    /**
     * Reads the whole channel into memory on a new thread in 8196-byte chunks and decodes it with
     * SyncDataCodec. The caller waits up to 20 s for the result. An empty decode, an exception or
     * a timeout all give null, so callers must check for null.
     */
    public final String getReceivedData(Context context, final ChannelClient.Channel channel) {
        AtomicReference<String> atomicReference = new AtomicReference<>();
        FutureTask futureTask = new FutureTask<String>(() -> atomicReference.get());

        new Thread(() -> {
            try (InputStream inputStream = h.a(n.a(context).k(channel))) {
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                    byte[] buf = new byte[8196];
                    while (true) {
                        int read = inputStream.read(buf, 0, 8196);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(buf, 0, read);
                    }
                    byteArrayOutputStream.flush();
                    String decodedString = SyncDataCodec.decode(byteArrayOutputStream.toByteArray());
                    // TextUtils.isEmpty treats null and "" alike, and both are stored as null.
                    if (TextUtils.isEmpty(decodedString)) {
                        atomicReference.set(null);
                    } else {
                        atomicReference.set(decodedString);
                    }
                }
            } catch (Exception e) {
                Logger.info("SyncService", "getReceivedData failed " + e.getMessage());
                atomicReference.set(null);
            }
            // Runs after the result is stored, on the failure path too, so get returns without
            // waiting the full 20 s.
            futureTask.run();
        }).start();
        String data = null;
        try {
            data = (String) futureTask.get(20000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger.info("SyncService", "getResult timeout");
        }
        String logMessage;
        // In secure mode only null or the length is logged, keeping synced text out of logs.
        if (!Logger.isSecureMode()) {
            logMessage = "[getReceivedData] " + data;
        } else if (data == null) {
            logMessage = "[getReceivedData] message is null";
        } else {
            logMessage = "[getReceivedData] " + data.length();
        }
        Logger.info("SyncService", logMessage);
        return data;
    }

    /**
     * Each call creates a new lock and replaces the static field. The 3000 ms timeout ends the
     * lock by itself if nothing releases it.
     */
    public final void acquirePhoneWaitingWakeLock(Context context) {
        Logger.info("SyncService", "acquirePhoneWaitingWakeLock ");
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        phoneWaitingWakeLock = powerManager.newWakeLock(1, ":Reminder_SyncService_waiting");
        phoneWaitingWakeLock.acquire(3000L);
    }

    /**
     * Same pattern as acquirePhoneWaitingWakeLock, with the caller's timeout in milliseconds.
     */
    public final void acquireWatchWakeLock(Context context, final long timeoutValue) {
        Logger.info("SyncService", "acquireWatchWakeLock " + timeoutValue);
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        watchWakeLock = powerManager.newWakeLock(1, ":Reminder_SyncService_watch");
        watchWakeLock.acquire(timeoutValue);
    }

    /**
     * Releasing a wake lock that is no longer held throws, so release runs only while it is held.
     * A null field means none has been acquired yet.
     */
    public static void releasePhoneWaitingWakeLock() {
        Logger.debug("SyncService", "releasePhoneWaitingWakeLock");
        PowerManager.WakeLock wakeLock = phoneWaitingWakeLock;
        if (wakeLock != null && wakeLock.isHeld()) {
            phoneWaitingWakeLock.release();
        }
    }

    /**
     * Guarded the same way as releasePhoneWaitingWakeLock. It is called once a v2 channel has been
     * handled.
     */
    public static void releaseWatchWakeLock() {
        Logger.debug("SyncService", "releaseWatchWakeLock");
        PowerManager.WakeLock wakeLock = watchWakeLock;
        if (wakeLock != null && wakeLock.isHeld()) {
            watchWakeLock.release();
        }
    }
}
