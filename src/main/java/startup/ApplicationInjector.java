package startup;

/**
 * Implemented by the application component; the application casts its component to this type once
 * at start-up to inject itself. The application has no injected fields, so there is nothing to set.
 */
public interface ApplicationInjector {
}
