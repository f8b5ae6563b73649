package alarm;

/**
 * Keeps a fixed reference to one focus fragment.
 */
public final class FragmentHolder {
    public final FocusTargets fragment;

    /**
     * Creates a fragment holder with target fragment.
     *
     * @param targetFragment Target focus fragment
     */
    public FragmentHolder(FocusTargets targetFragment) {
        this.fragment = targetFragment;
    }
}
