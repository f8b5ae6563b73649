package task;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.samsung.android.sdk.smp.task.STask$CommonAction;
import com.samsung.android.sdk.smp.task.STask$MarketingAction;

/**
 * One unit of marketing push (SMP) work: an SDK-wide action plus its optional extras.
 * TaskScheduler runs it as a job of SmpJobService under {@link #getJobId()}, and
 * CommonActionHandler.handleAction carries it out. MarketingTask adds the message it acts on.
 */
public class CommonTask {
    static final String KEY_ACTION = "smp_task_action";
    static final String KEY_MARKETING_ID = "smp_task_mid";
    static final String KEY_EXTRAS = "smp_task_extras";

    /** A STask$CommonAction, or a STask$MarketingAction for a MarketingTask. */
    public final Enum<?> action;
    public final Bundle bundle;

    public CommonTask(STask$CommonAction action, Bundle bundle) {
        this((Enum<?>) action, bundle);
    }

    protected CommonTask(Enum<?> action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }

    /** Common tasks use their action's own id, so one pending job exists per action. */
    public int getJobId() {
        return ((STask$CommonAction) action).id();
    }

    /** The task as job extras: action name, marketing id and the bundle's plain values. */
    public PersistableBundle toExtras() {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(KEY_ACTION, action.name());
        if (bundle != null) {
            PersistableBundle values = new PersistableBundle();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    values.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    values.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    values.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    values.putBoolean(key, (Boolean) value);
                } else if (value instanceof Double) {
                    values.putDouble(key, (Double) value);
                }
            }
            extras.putPersistableBundle(KEY_EXTRAS, values);
        }
        return extras;
    }

    /** Rebuilds the task a job was scheduled with; null when the extras name no known action. */
    public static CommonTask fromExtras(PersistableBundle extras) {
        if (extras == null) {
            return null;
        }
        String actionName = extras.getString(KEY_ACTION);
        if (actionName == null) {
            return null;
        }
        Bundle bundle = null;
        PersistableBundle values = extras.getPersistableBundle(KEY_EXTRAS);
        if (values != null) {
            bundle = new Bundle();
            bundle.putAll(values);
        }
        String marketingId = extras.getString(KEY_MARKETING_ID);
        try {
            if (marketingId != null) {
                return new MarketingTask(STask$MarketingAction.valueOf(actionName), bundle, marketingId);
            }
            return new CommonTask(STask$CommonAction.valueOf(actionName), bundle);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Rebuilds the task an alarm intent carries: the keys of toExtras in a plain Bundle (its extras
     * as a Bundle or a PersistableBundle); null when they name no known action.
     */
    public static CommonTask fromBundle(Bundle extras) {
        if (extras == null || extras.getString(KEY_ACTION) == null) {
            return null;
        }
        String actionName = extras.getString(KEY_ACTION);
        Object values = extras.get(KEY_EXTRAS);
        Bundle bundle = null;
        if (values instanceof Bundle) {
            bundle = (Bundle) values;
        } else if (values instanceof PersistableBundle) {
            bundle = new Bundle();
            bundle.putAll((PersistableBundle) values);
        }
        String marketingId = extras.getString(KEY_MARKETING_ID);
        try {
            if (marketingId != null) {
                return new MarketingTask(STask$MarketingAction.valueOf(actionName), bundle, marketingId);
            }
            return new CommonTask(STask$CommonAction.valueOf(actionName), bundle);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "CommonTask{action=" + action + "}";
    }
}
