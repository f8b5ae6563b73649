package app.window.flags;

/**
 * The platform-dependent accessibility feature set ExtensionFlagsProvider picks once per process:
 * this one for platforms before SEM 2801, SemAccessibilityDelegate from it on. Callers only read
 * the chosen instance.
 */
public class AccessibilityDelegate {
    public AccessibilityDelegate() {
    }
}
