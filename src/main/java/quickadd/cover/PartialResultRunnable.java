/*
 * Runnable that sends a partial recognition text to the owner's result setter with the flag set to
 * true.
 */
package quickadd.cover;

public final class PartialResultRunnable implements Runnable {
    public final QuickAddCoverDelegate owner;
    public final String text;

    public PartialResultRunnable(QuickAddCoverDelegate owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        this.owner.setResultText(this.text, true);
    }
}
