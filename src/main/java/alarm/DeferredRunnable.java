package alarm;

/**
 * Type 0 loads the fragment defaults (the only type its callers build).
 */
public final class DeferredRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DeferredRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int actionType = type;
        Object obj = target;
        switch (actionType) {
            case 0:
                ((FocusTargets) obj).showDefaultLayout();
                break;
        }
    }
}
