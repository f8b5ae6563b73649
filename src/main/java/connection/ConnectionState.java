package connection;

/**
 * Connection state of a continuity session, as the continuity service reports it to its listener.
 * DEFAULT is the state a session returns to when its saved state is restored.
 */
public enum ConnectionState {
    DEFAULT
}
