/*
 * Holds six flag values, each computed by its initializer object only when its value is first read
 * and then cached; Kotlin's default lazy mode also synchronizes that first computation, so
 * concurrent readers share one result.
 */
package com.samsung.android.sdk.aisuggestion.capability.impl;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class RuneFlags {
    public static final Lazy aiSuggestionAvailable = LazyKt.lazy(Rune$AI_SUGGESTION_AVAILABLE$2.INSTANCE);
    public static final Lazy featureConfigAiVersion = LazyKt.lazy(Rune$FEATURE_CONFIG_AI_VERSION$2.INSTANCE);
    public static final Lazy featureDisableNativeAi = LazyKt.lazy(Rune$FEATURE_DISABLE_NATIVE_AI$2.INSTANCE);
    public static final Lazy featureSupportAiBriefForUt = LazyKt.lazy(Rune$FEATURE_SUPPORT_AI_BRIEF_FOR_UT$2.INSTANCE);
    public static final Lazy supportDataPlatform = LazyKt.lazy(Rune$SUPPORT_DATA_PLATFORM$2.INSTANCE);
    public static final Lazy oneUi70GtOrEq = LazyKt.lazy(Rune$ONE_UI_7_0_GT_OR_EQ$2.INSTANCE);
}
