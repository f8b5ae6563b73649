// Stands in for the SMP (marketing push) SDK's STask.MarketingAction: per-marketing-message task kinds; each kind owns a block of job ids (BASIC up to CLEAR, ...), one id per message.
package com.samsung.android.sdk.smp.task;

public enum STask$MarketingAction {
    BASIC(10000),
    CLEAR(20000),
    CHECK_NOTIFICATION_CLEARED(30000),
    SCREEN_ON(40000),
    CUSTOM_FEEDBACK(50000);

    private final int baseId;

    STask$MarketingAction(int baseId) {
        this.baseId = baseId;
    }

    /** First job id of this kind's block; SmpJobService treats [BASIC.id(), CLEAR.id()) as basic marketing jobs. */
    public int id() {
        return baseId;
    }
}
