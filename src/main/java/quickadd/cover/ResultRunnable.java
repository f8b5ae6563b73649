/*
 * Runnable that sends a final recognition text to the owner's result setter with the flag set to
 * false.
 */
package quickadd.cover;

public final class ResultRunnable implements Runnable {
    public final QuickAddCoverDelegate owner;
    public final String text;

    public ResultRunnable(QuickAddCoverDelegate owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        this.owner.setResultText(this.text, false);
    }
}
