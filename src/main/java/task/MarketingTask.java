package task;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.samsung.android.sdk.smp.task.STask$MarketingAction;

/**
 * A marketing push task for one message: its action's job id block plus a slot taken from the
 * message id, so each message keeps its own pending job of each kind.
 */
public class MarketingTask extends CommonTask {
    /** Size of each marketing action's job id block (BASIC 10000, CLEAR 20000, ...). */
    private static final int SLOTS_PER_ACTION = 10000;

    public final String marketingId;

    public MarketingTask(STask$MarketingAction action, Bundle bundle, String marketingId) {
        super(action, bundle);
        this.marketingId = marketingId;
    }

    @Override
    public int getJobId() {
        int slot = marketingId == null ? 0 : (marketingId.hashCode() & 0x7fffffff) % SLOTS_PER_ACTION;
        return ((STask$MarketingAction) action).id() + slot;
    }

    @Override
    public PersistableBundle toExtras() {
        PersistableBundle extras = super.toExtras();
        extras.putString(KEY_MARKETING_ID, marketingId == null ? "" : marketingId);
        return extras;
    }

    @Override
    public String toString() {
        return "MarketingTask{action=" + action + ", mid=" + marketingId + "}";
    }
}
