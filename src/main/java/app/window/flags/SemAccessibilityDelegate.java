package app.window.flags;

/**
 * The accessibility feature set of platforms from SEM 2801 on (see ExtensionFlagsProvider).
 */
public final class SemAccessibilityDelegate extends AccessibilityDelegate {
    public SemAccessibilityDelegate() {
        super();
    }
}
