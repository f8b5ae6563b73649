/*
 * Receives messages on an Android Handler, turns each into a Protocol, checks it, and runs the
 * CommandExecutor mapped to its control command string, passing the owning service. The first
 * incoming message with a replyTo Messenger sets the reply channel, and the static send methods
 * use that channel for outgoing Protocols. All of this state is static, so it is shared by every
 * instance, and building a new handler clears the reply channel.
 */
package com.samsung.android.sdk.scloud.uiconnection;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.android.sdk.scloud.uiconnection.exception.UIConnectionException;
import com.samsung.android.sdk.scloud.uiconnection.protocol.Protocol;
import com.samsung.android.sdk.scloud.uiconnection.protocol.ProtocolFactory;
import com.samsung.android.sdk.scloud.uiconnection.util.LOG;

import java.util.HashMap;
import java.util.Map;

public class SamsungCloudUIConnectionHandler extends Handler {
    private static final String TAG = "SamsungCloudUIConnectionHandler";
    /**
     * Static, so the service given to the most recently built handler receives every dispatched
     * command.
     */
    private static SamsungCloudUIConnectionService uiConnectionService;
    /**
     * Reply channel that stays null until a message with replyTo arrives; while it is null,
     * outgoing messages are dropped.
     */
    private static Messenger messenger;
    /**
     * A command string with no entry here, such as "PAUSE", makes handleMessage raise error code
     * 100.
     */
    private static final Map<String, CommandExecutor> HANDLER_MAP = new HashMap<String, CommandExecutor>();
    static {
        HANDLER_MAP.put("GET", new GetControlDataImpl());
        HANDLER_MAP.put("UPDATE", new UpdateControlDataImpl());
        HANDLER_MAP.put("START", new StartCommandImpl());
        HANDLER_MAP.put("CANCEL", new CancelCommandImpl());
        HANDLER_MAP.put("FINISH", new FinishCommandImpl());
    }

    public SamsungCloudUIConnectionHandler(SamsungCloudUIConnectionService service) {
        uiConnectionService = service;
        messenger = null;
    }

    @Override
    public void handleMessage(Message msg) {
        LOG.i(TAG, "receive message from SamsungCloud");

        // Only the first replyTo is kept, and later ones are ignored until a new handler resets
        // this field.
        if (messenger == null && msg.replyTo != null) {
            LOG.i(TAG, "replace replyTo");
            messenger = msg.replyTo;
        }

        Protocol protocol = ProtocolFactory.getProtocol(msg);
        try {
            checkValidation(protocol);
            String control = protocol.getControlCommand().getCommand();
            CommandExecutor executor = HANDLER_MAP.get(control);
            if (executor == null) {
                throw new UIConnectionException(100, "Protocol ControlCommand is not supported");
            }
            executor.execute(uiConnectionService, protocol);
        } catch (UIConnectionException e) {
            // Validation and dispatch failures are only printed, and no error reply is sent back.
            e.printStackTrace();
        }
    }

    private void checkValidation(Protocol protocol) throws UIConnectionException {
        if(protocol == null) {
            throw new UIConnectionException(100, "Protocol is null");
        }

        if(protocol.getControlCommand() == null) {
            throw new UIConnectionException(100, "Protocol ControlCommand is null");
        }
    }

    public static void send(Protocol p) {
        LOG.d(TAG, "send message");
        Message msg = ProtocolFactory.obtain(p);
        send(msg);
    }

    /**
     * Returns true only when the reply channel exists and delivery succeeds, but the public send
     * ignores this result.
     */
    private static boolean send(Message msg) {
        if (messenger != null) {
            try {
                messenger.send(msg);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
