package engine;

/**
 * Callback handed to the context engine binding (ContextServiceConnection and its connect and
 * disconnect tasks). The tasks hold it but report the connection state through
 * ContextEngineManager.connected, so no method is called on it.
 */
public interface ContextEngineCallback {
}
