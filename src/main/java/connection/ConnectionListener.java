package connection;

import engine.ContextEngineCallback;

/**
 * ContextEngineManager's callback for the context engine binding. The connected state itself is
 * written by ServiceConnectedNotifier and ServiceDisconnectedTask.
 */
public final class ConnectionListener implements ContextEngineCallback {
}
