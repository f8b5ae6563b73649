package lifecycle;

/**
 * Pause and stop of a screen handed down to the fragment it hosts (SettingsActivity forwards them
 * to the fragment in its settings container when that fragment implements this too).
 */
public interface ChildFragmentLifecycle {
    void onChildFragmentPause();

    void onChildFragmentStop();
}
