package quickadd.cover;

/**
 * Posted to the UI thread; false marks the text as the final result.
 */
public final class ResultRunnable implements Runnable {
    public final QuickAddCoverDelegate owner;
    public final String s;

    public ResultRunnable(QuickAddCoverDelegate owner, String s) {
        this.owner = owner;
        this.s = s;
    }

    @Override
    public final void run() {
        this.owner.setResultText(this.s, false);
    }
}
