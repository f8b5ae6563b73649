package components;

/**
 * Component holder of the application and its activities. getComponent() returns the same
 * lazily created component that entry-point lookups reach through generatedComponent().
 */
public interface ComponentHolder extends component.ComponentHolder {
    Object getComponent();

    @Override
    default Object generatedComponent() {
        return getComponent();
    }
}
