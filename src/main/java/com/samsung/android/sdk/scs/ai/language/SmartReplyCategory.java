/*
 * Two smart reply categories, LONG and SHORT, each returning its own constant name from getName().
 */
package com.samsung.android.sdk.scs.ai.language;

/**
 * Defines the SmartReply categories.
 *
 */
public enum SmartReplyCategory {
    LONG("LONG"),
    SHORT("SHORT");

    private final String name;

    SmartReplyCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
