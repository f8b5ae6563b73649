package com.samsung.android.app.sdk.deepsky.visiontext.selectionui;

import java.util.function.Supplier;

/**
 * The suppliers VisionTextActionModeHelper hands to its classification code. Kinds 0 and 1 supply
 * the helper's text classification session (VisionTextActionModeHelper.getSessionFor); kind 2 runs
 * the TextClassificationHelper's classification (classifyText) for the async task.
 */
final class ClassifierSupplier implements Supplier {
    private final int kind;
    private final Object target;

    ClassifierSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        if (kind == 2) {
            return ((VisionTextActionModeHelper.TextClassificationHelper) target).classifyText();
        }
        return VisionTextActionModeHelper.getSessionFor((VisionTextActionModeHelper) target);
    }
}
