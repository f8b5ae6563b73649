package statehandler;

/**
 * Supplies the app-state JSON (concepts and LLM context) that the assistant asks for.
 */
public abstract class AppStateHandler {

    public abstract String getAppState();
}
