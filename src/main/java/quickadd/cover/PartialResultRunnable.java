package quickadd.cover;

/**
 * Posted to the UI thread; true marks the text as a partial, not final, result.
 */
public final class PartialResultRunnable implements Runnable {
    public final QuickAddCoverDelegate owner;
    public final String s;

    public PartialResultRunnable(QuickAddCoverDelegate owner, String s) {
        this.owner = owner;
        this.s = s;
    }

    @Override
    public final void run() {
        this.owner.setResultText(this.s, true);
    }
}
